/*
 * Gson root for border data, reading the "Borderframes" array into BorderListInfo groups.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BorderMainJson {

    @SerializedName("Borderframes")
    public List<BorderListInfo> borderListInfo;

}
