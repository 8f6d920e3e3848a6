/*
 * Holds one Path together with its color, stroke size and eraser size as ints.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import android.graphics.Path;

public class IPathInfo {
    public int colorpath , strokesize ,erasersize;
    public Path path;
}
