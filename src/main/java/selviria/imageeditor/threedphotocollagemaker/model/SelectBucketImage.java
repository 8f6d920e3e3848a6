/*
 * Groups AlbumImageSelect items under a bucket id, with a count that is stored separately.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import java.util.ArrayList;

public class SelectBucketImage {
    public int count;
    public String bucketid;
    public ArrayList<AlbumImageSelect> imgUri;


}
