/*
 * Decodes a content Uri in two passes. The first pass reads only the bounds to learn the image
 * size. The second decodes with a sample size from BitmapCompression.calculateInSampleSize. Each
 * pass opens a new stream because the first read consumes it.
 */
package selviria.imageeditor.threedphotocollagemaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import selviria.libs.BitmapUtils.BitmapCompression;

import java.io.IOException;
import java.io.InputStream;

public class DecodeUtils {

    /**
     * Decodes the image at uri, sampled down by a power of two to about maxW x maxH; null if it
     * cannot be read.
     */
    public static Bitmap decode(Context context, Uri uri, int maxW, int maxH) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth
            // and outHeight.
            options.inJustDecodeBounds = true;
            InputStream stream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            // Example: a 4000 x 3000 image with a 1000 x 1000 maximum has halves of 2000 x 1500. A
            // factor of 1 passes, so it doubles to 2. At 2, 750 is under 1000, so the loop stops
            // at 2 and the decode is 2000 x 1500.
            options.inSampleSize = BitmapCompression.calculateInSampleSize(options, maxW, maxH);
            options.inJustDecodeBounds = false;
            stream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            return bitmap;
        } catch (IOException e) {
            // A failed open or close gives null, so callers must check the result.
            return null;
        }
    }
}
