package selviria.imageeditor.threedphotocollagemaker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The phone's part, not the app's: puts pictures into Robolectric's own media store the way a
 * camera app does, so the picker finds them as folders of the phone's gallery.
 */
public class PhonePhotos {

	/** Adds every picture of each sub-folder of dir as a gallery folder of the same name. */
	public static void addFolders(Context context, File dir) throws Exception {
		File[] folders = dir.listFiles(File::isDirectory);
		Arrays.sort(folders);
		for (File folder : folders) {
			File[] photos = folder.listFiles();
			Arrays.sort(photos);
			for (File photo : photos) {
				add(context, folder.getName(), photo.getName(), Files.readAllBytes(photo.toPath()));
			}
		}
	}

	/** Adds the bitmap, taken as a JPEG photo, to the named folder and returns its content uri. */
	public static Uri add(Context context, String folder, String name, Bitmap photo) throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		return add(context, folder, name, jpeg.toByteArray());
	}

	/** Adds one picture to the named folder and returns its content uri. */
	public static Uri add(Context context, String folder, String name, byte[] bytes) throws Exception {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/" + folder + "/");
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.BUCKET_ID, folder.hashCode());
		values.put(MediaStore.MediaColumns.WIDTH, bounds.outWidth);
		values.put(MediaStore.MediaColumns.HEIGHT, bounds.outHeight);
		ContentResolver resolver = context.getContentResolver();
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (OutputStream out = resolver.openOutputStream(uri)) {
			out.write(bytes);
		}
		// The store names every bucket after the first path segment; the folder's own name is
		// set here, as the phone's gallery shows it.
		ContentValues bucket = new ContentValues();
		bucket.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
		resolver.update(uri, bucket, null, null);
		return uri;
	}
}
