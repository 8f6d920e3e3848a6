/*
 * Gson root that reads the "frames" array into CollageInfo layouts.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollageJson {

    @SerializedName("frames")
    public List<CollageInfo> imgInfo;

}
