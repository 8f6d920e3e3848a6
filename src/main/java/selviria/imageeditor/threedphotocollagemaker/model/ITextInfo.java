/*
 * Holds one text item's string, font name, color, frame layout params and rotation, which starts
 * at 0.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import android.widget.FrameLayout;

public class ITextInfo {
    public float paramsRotation = 0;
    public FrameLayout.LayoutParams params;
    public String usertext,userfont;
    public int usercolor;
}
