/*
 * Groups a bucket id and name with a count and with one image's Uri and id.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import android.net.Uri;

public class GallaryPhoto {

    public int count;
    public String bucketId;
    public Uri imgUri;
    public String bucketName;
    public int imgId;
}
