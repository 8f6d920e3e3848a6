/*
 * Process-wide static state shared between the collage screens: the current collage bitmap, the
 * selected text style, border and corner progress values, and lists of selected images, bitmaps
 * and layouts. It also offers two helpers, one for screen width and one for dp conversion. The
 * fields are plain public statics with no locking, so every screen reads and writes the same
 * values until the process ends.
 */
package selviria.imageeditor.threedphotocollagemaker.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;

import selviria.imageeditor.threedphotocollagemaker.model.CollageData;
import selviria.imageeditor.threedphotocollagemaker.model.SelectBucketImage;

import java.util.ArrayList;
import java.util.Arrays;

public class Utils {

    public static Bitmap collageBitmap = null;
    public static String SelectedTattooName;
    public static int position, selectedPos;
    public static int count = 0;
    public static String typeface = "fontfile/0.ttf";
    public static int clr = Color.BLACK;
    public static String[] cnt = {"2", "8", "10", "11", "14", "15", "16", "17", "20", "21", "22"};
    public static String text = "Add Text";
    /**
     * A mutable copy of cnt; changing arr leaves cnt unchanged.
     */
    public static ArrayList<String> arr = new ArrayList<String>(Arrays.asList(cnt));
    public static ArrayList<CollageData> collageData = new ArrayList<>();
    public static ArrayList<Bitmap> listbitmap = new ArrayList<>();
    public static ArrayList<SelectBucketImage> imageUri = new ArrayList<>();
    public static String mediaUrl = "";
    public static int Imag;
    public static ArrayList<RoundedCornerLayout> roundlayout = new ArrayList<RoundedCornerLayout>();
    public static ArrayList<FrameLayout> flDrawLayout = new ArrayList<>();
    public static int getScreenWidth() {
        // Uses the system display metrics, which are not tied to any activity's configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
    public static int borderProgress = 0;
    public static int roundProgress = 0;
    public static String selectedText = "";
    public static int dpToPx(int dp) {
        // The cast truncates, so 10 dp at density 2.75 gives 27 px, not 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


}
