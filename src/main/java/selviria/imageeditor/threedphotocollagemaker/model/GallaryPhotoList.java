package selviria.imageeditor.threedphotocollagemaker.model;

import android.net.Uri;

/**
 * One photo folder of the picker's list: its bucket, a cover image and its number of photos.
 */
public class GallaryPhotoList {

    private String bucketId;
    private String bucketName;
    private int count;
    private int imgId;
    private Uri imgUri;
    private int folderSize;

    public GallaryPhotoList(String bucketId, String bucketName, int count, int imgId, Uri imgUri, int folderSize) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.count = count;
        this.imgId = imgId;
        this.imgUri = imgUri;
        this.folderSize = folderSize;
    }

    public Uri getFile_imgUri() {
        return imgUri;
    }

    public String getFile_bucketName() {
        return bucketName;
    }

    public int get_Folder_Size() {
        return folderSize;
    }
}
