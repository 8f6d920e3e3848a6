/*
 * Wraps one image Uri; the constructor sets it, and getFile_imgUri returns the same public field.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import android.net.Uri;

public class GallaryPhotoGrid {
    public Uri imgUri;

    public GallaryPhotoGrid(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public Uri getFile_imgUri() {
        return this.imgUri;
    }
}
