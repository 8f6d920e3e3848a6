/*
 * Gson root that reads the "collageframes" array into FrameInfo entries.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollageFrameJson {

    @SerializedName("collageframes")
    public List<FrameInfo> imgInfo;

}
