/*
 * Gson model holding one int read from the "row" key into numRow.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import com.google.gson.annotations.SerializedName;

public class FrameRCInfo {

    @SerializedName("row")
    public int numRow;


}
