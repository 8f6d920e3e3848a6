/*
 * Plain holder for one album image's id, index, content Uri and position.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import android.net.Uri;

public class AlbumImage {
    public int imgId;
    public int index;
    public Uri imgUri;
    public int imgPos;
}
