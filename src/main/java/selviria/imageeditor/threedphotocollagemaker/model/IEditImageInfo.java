/*
 * Holds per-image edit state: a Matrix, brightness and contrast that start at 0, saturation that
 * starts at 256, and lists of drawn paths and text items.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import android.graphics.Matrix;

import java.util.ArrayList;

public class IEditImageInfo {
    public Matrix matrix = null;
    public int brightness = 0;
    public int contrast = 0;
    public int saturation = 256;
    public ArrayList<IPathInfo> patharr;
    public ArrayList<ITextInfo> textarr = null;
}
