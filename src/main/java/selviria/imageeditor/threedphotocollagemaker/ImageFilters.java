package selviria.imageeditor.threedphotocollagemaker;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Per-pixel filters; each returns a new bitmap and leaves the source as it was.
 */
public class ImageFilters {

	/**
	 * Keeps of each pixel only the bits of shadingColor: CYAN drops red, YELLOW drops blue.
	 */
	public Bitmap applyShadingFilter(Bitmap source, int shadingColor) {
		int width = source.getWidth(), height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] &= shadingColor;
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Spreads each channel away from mid-grey by ((100 + value) / 100)^2, clamped to 0-255.
	 */
	public Bitmap applyContrastEffect(Bitmap source, double value) {
		double contrast = Math.pow((100 + value) / 100, 2);
		int width = source.getWidth(), height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Color.argb(Color.alpha(p), contrast(Color.red(p), contrast),
					contrast(Color.green(p), contrast), contrast(Color.blue(p), contrast));
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int contrast(int channel, double contrast) {
		int c = (int) (((channel / 255.0 - 0.5) * contrast + 0.5) * 255.0);
		return c < 0 ? 0 : c > 255 ? 255 : c;
	}

	/**
	 * Turns the hue of each pixel by degree degrees.
	 */
	public Bitmap applyTintEffect(Bitmap source, int degree) {
		int width = source.getWidth(), height = source.getHeight();
		int[] pixels = new int[width * height];
		float[] hsv = new float[3];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			Color.colorToHSV(pixels[i], hsv);
			hsv[0] = (hsv[0] + degree) % 360;
			pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
