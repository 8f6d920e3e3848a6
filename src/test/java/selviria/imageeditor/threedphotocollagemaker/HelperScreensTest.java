/*
 * Checks several small screens and helpers, each test building its own activity or view and
 * reading the outcome through shadows, preferences or a drawn bitmap. It covers the text entry
 * screen's Done, Clear and Cancel results, the image view screen loading a picture from a path
 * extra, and the preferences wrapper's defaults and stored keys. It also covers
 * CustomRelativeView's rounded drawing and PagerViewer's one-time scroll to the end.
 */
package selviria.imageeditor.threedphotocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import selviria.imageeditor.threedphotocollagemaker.model.CustomRelativeView;
import selviria.imageeditor.threedphotocollagemaker.utils.PagerViewer;
import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.TEditTextActivity;

@RunWith(RobolectricTestRunner.class)
public class HelperScreensTest {

	/**
	 * Builds and fully starts the text entry screen with the given text in the "stringtext" extra,
	 * the key the screen reads its starting text from.
	 */
	private static TEditTextActivity textEntry(String text) {
		return Robolectric.buildActivity(TEditTextActivity.class,
				new Intent().putExtra("stringtext", text)).setup().get();
	}

	// The text entry shows "stringtext"; Done returns the text and its longest line.
	@Test
	public void textEntryDoneReturnsTextAndLongestLine() {
		TEditTextActivity a = textEntry("ab\nlongest\nlonger!");
		assertEquals("ab\nlongest\nlonger!", ((EditText) a.findViewById(R.id.edText)).getText().toString());
		a.findViewById(R.id.btn_done).performClick();
		ShadowActivity s = shadowOf(a);
		assertEquals(Activity.RESULT_OK, s.getResultCode());
		// The whole text comes back as a CharSequence extra, while the longest line comes back as
		// a String under "rectstring", so each is read with its matching getter.
		assertEquals("ab\nlongest\nlonger!", s.getResultIntent().getCharSequenceExtra("stringtext").toString());
		// of two longest lines the first is kept
		assertEquals("longest", s.getResultIntent().getStringExtra("rectstring"));
		assertTrue(a.isFinishing());
	}

	// Clear empties the field; Cancel returns RESULT_CANCELED with no data.
	@Test
	public void textEntryClearAndCancel() {
		TEditTextActivity a = textEntry("hello");
		EditText ed = (EditText) a.findViewById(R.id.edText);
		a.findViewById(R.id.btn_clear).performClick();
		assertEquals("", ed.getText().toString());
		a.findViewById(R.id.btn_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		// Cancel sets no result intent, so the caller gets null data rather than an empty intent.
		assertEquals(null, shadowOf(a).getResultIntent());
		assertTrue(a.isFinishing());
	}

	// The image view screen shows the picture file named by "videopath".
	@Test
	public void imageViewShowsFileAtVideopath() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		File f = new File(c.getFilesDir(), "shot.png");
		Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		try (FileOutputStream o = new FileOutputStream(f)) {
			// PNG is lossless, so the pure red checked after loading survives decoding exactly.
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		Activity a = Robolectric.buildActivity(ImageViewActivity.class,
				new Intent().putExtra("videopath", f.getPath())).setup().get();
		ImageView iv = (ImageView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap shown = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		assertEquals(30, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(15, 10));
	}

	// The Application keeps the rate flag and version in the preferences named app_name;
	// before any store they read false and "0".
	@Test
	public void rateFlagAndVersionKeptInAppPreferences() {
		Context c = RuntimeEnvironment.getApplication();
		assertFalse(PreferenceManager.getRateYes());
		assertEquals("0", PreferenceManager.getVersion());
		PreferenceManager.setRateYes(true);
		PreferenceManager.setVersion("2.1");
		// Opened directly under the app_name string to check the exact keys, israteyes and
		// version, that the setters wrote.
		SharedPreferences p = c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
		assertTrue(p.getBoolean("israteyes", false));
		assertEquals("2.1", p.getString("version", null));
		assertTrue(PreferenceManager.getRateYes());
		assertEquals("2.1", PreferenceManager.getVersion());
	}

	// CustomRelativeView shows its children in a rounded, white-bordered rectangle, and a
	// moved child leaves no old pixels behind.
	@Test
	public void customRelativeViewDrawsChildrenRoundedWithoutTrails() {
		Context c = RuntimeEnvironment.getApplication();
		CustomRelativeView v = new CustomRelativeView(c);
		View child = new View(c);
		child.setBackgroundColor(Color.RED);
		v.addView(child, new RelativeLayout.LayoutParams(40, 40));
		// The view is never attached to a window, so it is measured and laid out by hand at 200 by
		// 200 before drawing.
		v.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 200, 200);
		// Translation moves where the child is drawn without a new layout, so the red square sits
		// at 80 to 120 on both axes and covers the centre pixel (100, 100).
		child.setTranslationX(80);
		child.setTranslationY(80);
		Bitmap out = SaveScreenTest.shot(v);
		assertEquals(Color.RED, out.getPixel(100, 100));
		// The pixel at (100, 2) lies in the white border along the top edge; the corner (0, 0) is
		// fully transparent because it falls outside the rounded shape.
		assertEquals(Color.WHITE, out.getPixel(100, 2));
		assertEquals(0, out.getPixel(0, 0));
		child.setTranslationX(140);
		out = SaveScreenTest.shot(v);
		// After the move to 140 the square covers x 140 to 180; zero alpha at its old place shows
		// the earlier drawing was not kept, and (160, 100) is its new centre.
		assertEquals(0, Color.alpha(out.getPixel(100, 100)));
		assertEquals(Color.RED, out.getPixel(160, 100));
	}

	// fullScrollOnLayout (also behind the picker's strip) scrolls to the end on the next
	// layout only; later layouts keep the user's position.
	@Test
	public void pagerViewerScrollsToEndOnceOnLayout() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		PagerViewer p = new PagerViewer(a);
		LinearLayout strip = new LinearLayout(a);
		p.addView(strip);
		a.setContentView(p);
		strip.addView(new View(a), new LinearLayout.LayoutParams(1000, 50));
		p.fullScrollOnLayout(View.FOCUS_RIGHT);
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolled fully right, the scroll equals the 1000-pixel strip's width minus the viewer's
		// own width.
		assertEquals(1000 - p.getWidth(), p.getScrollX());
		p.scrollTo(0, 0);
		// Adding a child forces another layout; the scroll reset to 0 must stay, since the request
		// applied to one layout only.
		strip.addView(new View(a), new LinearLayout.LayoutParams(100, 50));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, p.getScrollX());
	}
}
