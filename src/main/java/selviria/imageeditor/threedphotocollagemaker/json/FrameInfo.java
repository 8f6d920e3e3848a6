/*
 * Gson model for one collage frame: a string id and type, and four slot rectangles in the same
 * frame_N_x/y/w/h form as CollageInfo. It also holds a "noofrc" int beside a "values" list of
 * FrameRCInfo row entries. Nothing here ties noofRC to the list's size, and absent keys leave the
 * ints at 0 and the strings and list null.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrameInfo {

	@SerializedName("id")
	public String frameId;


	@SerializedName("type")
	public String frameType;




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


	@SerializedName("noofrc")
	public int noofRC;
	@SerializedName("values")
	public List<FrameRCInfo> rcValues;


}
