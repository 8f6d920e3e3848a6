/*
 * Gson model for one border group: a "values" list of BorderModel entries and the "postion" key
 * mapped to position.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BorderListInfo {

    @SerializedName("values")
    public List<BorderModel> borderinfo;
    @SerializedName("postion")
    public int position;

}
