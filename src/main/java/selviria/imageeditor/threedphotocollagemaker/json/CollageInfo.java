/*
 * Gson model for one collage layout with up to four photo slots. Each slot is an x, y, width and
 * height int read from the keys frame_N_x, frame_N_y, frame_N_w and frame_N_h, for N from 1 to 4.
 * A key missing from the JSON leaves its field at 0, so a layout with fewer slots reads the unused
 * ones as zero-sized at the origin.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import com.google.gson.annotations.SerializedName;

public class CollageInfo {
        
        @SerializedName("frame_1_x")
        public int frame_1_x;
        @SerializedName("frame_1_y")
        public int frame_1_y;
        @SerializedName("frame_1_w")
        public int frame_1_w;
        @SerializedName("frame_1_h")
        public int frame_1_h;
        
        @SerializedName("frame_2_x")
        public int frame_2_x;
        @SerializedName("frame_2_y")
        public int frame_2_y;
        @SerializedName("frame_2_w")
        public int frame_2_w;
        @SerializedName("frame_2_h")
        public int frame_2_h;
        
        @SerializedName("frame_3_x")
        public int frame_3_x;
        @SerializedName("frame_3_y")
        public int frame_3_y;
        @SerializedName("frame_3_w")
        public int frame_3_w;
        @SerializedName("frame_3_h")
        public int frame_3_h;
        
        @SerializedName("frame_4_x")
        public int frame_4_x;
        @SerializedName("frame_4_y")
        public int frame_4_y;
        @SerializedName("frame_4_w")
        public int frame_4_w;
        @SerializedName("frame_4_h")
        public int frame_4_h;
}
