/*
 * Holds a chosen image's id, pixel size, Uri and position; imgPos starts at -1 until a caller sets
 * it.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import android.net.Uri;

public class AlbumImageSelect {

    public Integer imgId;
    public  int height;
    public int width;
    public Uri imgUri;
    /**
     * Starts at -1 rather than 0, so an object whose position was never set can be told apart from
     * position 0.
     */
    public int imgPos=-1;
}
