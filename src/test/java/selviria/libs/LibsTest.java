/*
 * Exercises the shared library's helpers under Robolectric against the test application's context.
 * The tests cover the recent-paths table and three adapters that get pictures from drawable
 * resources or from asset files supplied through a ResourcesLoader. They also draw the rounded
 * clipping layout into bitmaps to check pixels, load a fragment's picture through the Universal
 * Image Loader and follow its store link, and check the log helper's levels. picture makes solid
 * red bitmaps, so drawn or decoded pixels can be checked by colour or width, and draw renders an
 * already laid-out view.
 */
package selviria.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import selviria.imageeditor.threedphotocollagemaker.R;
import selviria.libs.Adpter.FrameGalleryAdapter;
import selviria.libs.Adpter.FreeGridSelectorAdpter;
import selviria.libs.Adpter.SubGridLayoutSelectorAdpter;
import selviria.libs.BitmapUtils.Debug;
import selviria.libs.BitmapUtils.Utils;
import selviria.libs.autoscroll.TestFragment;
import selviria.libs.utils.RoundClippingLinearLayout;

@RunWith(RobolectricTestRunner.class)
public class LibsTest {

	/**
	 * The application context that each test hands to the library's constructors and static
	 * helpers.
	 */
	private final Context c = RuntimeEnvironment.getApplication();

	private static Bitmap picture(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		return b;
	}

	// The recent-paths table: a path inserted twice keeps one row, a removed path is gone.
	@Test
	public void recentPathsKeepOneRowPerPath() {
		// The table starts empty. insertPath reports true even for a repeated path, yet inserting
		// a, b, a lists only a then b.
		assertTrue(Utils.getRecentList(c).isEmpty());
		assertTrue(Utils.insertPath(c, "/sd/a.jpg"));
		assertTrue(Utils.insertPath(c, "/sd/b.jpg"));
		assertTrue(Utils.insertPath(c, "/sd/a.jpg"));
		assertEquals(Arrays.asList("/sd/a.jpg", "/sd/b.jpg"), Utils.getRecentList(c));
		assertTrue(Utils.removePath(c, "/sd/a.jpg"));
		assertEquals(Arrays.asList("/sd/b.jpg"), Utils.getRecentList(c));
	}

	// The libs adapters build their cells: resource frames in a Gallery, asset pictures (images/,
	// halved while both halves keep 100 px, less one step) and drawable-ldpi/ tiles.
	@Test
	public void adaptersShowTheirPictures() throws Exception {
		// Robolectric opens a loader's path as a zip of assets/
		File zip = new File(c.getFilesDir(), "assets.zip");
		// Each picture is three quarters as high as it is wide, with integer division: 800x600,
		// 150x112 and 30x22.
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
			String[] names = {"assets/images/big.png", "assets/images/small.png", "assets/drawable-ldpi/tile.png"};
			int[] sizes = {800, 150, 30};
			for (int i = 0; i < 3; i++) {
				z.putNextEntry(new ZipEntry(names[i]));
				picture(sizes[i], sizes[i] * 3 / 4).compress(Bitmap.CompressFormat.PNG, 100, z);
			}
		}
		ResourcesLoader loader = new ResourcesLoader();
		loader.addProvider(ResourcesProvider.loadFromDirectory(zip.getPath(), null));
		// Adding the loader to the context's Resources is what lets the adapters' asset lookups
		// find the zip's entries.
		c.getResources().addLoaders(loader);

		FreeGridSelectorAdpter free = new FreeGridSelectorAdpter(c, Arrays.asList("big.png", "small.png", "none.png"));
		ImageView cell = (ImageView) free.getView(0, null, null).findViewById(R.id.gridView);
		// For 800x600, halving goes 400x300, then 200x150, then would give 100x75, which fails.
		// That allows two halvings; one less step leaves a single halving, so the width is 400.
		assertEquals(400, ((BitmapDrawable) cell.getBackground()).getBitmap().getWidth());
		// The cell's width comes from its layout params, 120 here, whatever size the picture has.
		assertEquals(120, cell.getLayoutParams().width);
		cell = (ImageView) free.getView(1, null, null).findViewById(R.id.gridView);
		// 150x112 cannot be halved even once, so it keeps its full width.
		assertEquals(150, ((BitmapDrawable) cell.getBackground()).getBitmap().getWidth());
		// a missing picture leaves the cell empty
		assertNull(((ImageView) free.getView(2, null, null).findViewById(R.id.gridView)).getBackground());

		SubGridLayoutSelectorAdpter sub = new SubGridLayoutSelectorAdpter(c, new int[] {R.drawable.custom});
		assertTrue(sub.getView(0, null, null).findViewById(R.id.gridView).getBackground() != null);
		// getAssetImage finds "tile" under drawable-ldpi/ and returns it unscaled, 30 px wide.
		assertEquals(30, ((BitmapDrawable) SubGridLayoutSelectorAdpter.getAssetImage(c, "tile")).getBitmap().getWidth());

		Gallery g = new Gallery(c);
		g.setAdapter(new FrameGalleryAdapter(c, new int[] {R.drawable.custom, R.drawable.s1_1}));
		// The Gallery creates its children only during measure and layout, so both run before the
		// children are counted.
		g.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		g.layout(0, 0, 320, 100);
		assertEquals(2, g.getChildCount());
		// The first frame cell is laid out 80 px wide inside the 320 px gallery.
		assertEquals(80, g.getChildAt(0).getWidth());
		assertTrue(((ImageView) g.getChildAt(1)).getDrawable() != null);
	}

	// RoundClippingLinearLayout (the collage cell): children clipped to a rounded, white-bordered
	// rectangle, and a photo moved in the cell leaves no old pixels behind; a cell made lower keeps
	// its border at its new edge.
	@Test
	public void roundClippingLayoutLeavesNoTrails() {
		RoundClippingLinearLayout v = new RoundClippingLinearLayout(c);
		// With a radius of 40, the corner pixel (0,0) lies outside the rounded rectangle and stays
		// fully transparent, which is what the 0 below checks.
		v.setRadius(40);
		View photo = new View(c);
		photo.setBackgroundColor(Color.RED);
		v.addView(photo, new RelativeLayout.LayoutParams(40, 40));
		v.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 200, 200);
		// The 40 px photo now spans 80..120 on both axes, covering the centre pixel (100,100).
		photo.setTranslationX(80);
		photo.setTranslationY(80);
		Bitmap out = draw(v);
		assertEquals(Color.RED, out.getPixel(100, 100));
		// The pixel at x = 2 falls inside the white border along the left edge.
		assertEquals(Color.WHITE, out.getPixel(2, 100));
		assertEquals(0, out.getPixel(0, 0));
		// The photo moves to 140..180. The centre must turn transparent rather than keep the red
		// drawn at the previous position.
		photo.setTranslationX(140);
		out = draw(v);
		assertEquals(0, Color.alpha(out.getPixel(100, 100)));
		assertEquals(Color.RED, out.getPixel(160, 100));
		// After a relayout at half the height, the border must follow the new bottom edge, so y =
		// 97 is white.
		v.layout(0, 0, 200, 100);
		assertEquals(Color.WHITE, draw(v).getPixel(100, 97));
	}

	private static Bitmap draw(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	// TestFragment shows its picture and a tap opens the store page named by the file name; on a
	// phone with no store app the tap does nothing.
	@Test
	public void fragmentShowsPictureAndTapOpensStorePage() throws Exception {
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The file name without ".jpg" becomes the id in the store link that is checked below.
		File f = new File(a.getFilesDir(), "com.example.app.jpg");
		try (FileOutputStream o = new FileOutputStream(f)) {
			picture(50, 40).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		// The loader singleton is initialised before the fragment asks it for the picture and
		// destroyed in finally, so a failed assertion still leaves it uninitialised.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(a).build());
		try {
			TestFragment t = TestFragment.newInstance("");
			t.setListData("file://" + f.getPath(), ImageLoader.getInstance());
			a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, t).commitNow();
			ImageView iv = (ImageView) t.getView().findViewById(R.id.imageView1);
			// The picture decodes off the main thread. The loop idles the main looper and sleeps
			// 10 ms, up to 1000 times, until the drawable is set.
			for (int i = 0; i < 1000 && iv.getDrawable() == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertEquals(50, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
			t.getView().performClick();
			assertEquals("market://details?id=com.example.app",
					shadowOf(a).getNextStartedActivity().getDataString());
			// checkActivities(true) makes startActivity fail when nothing resolves the intent, so
			// the second tap must start nothing.
			shadowOf(a.getApplication()).checkActivities(true);
			t.getView().performClick();
			assertNull(shadowOf(a).getNextStartedActivity());
		} finally {
			ImageLoader.getInstance().destroy();
		}
	}

	// Debug writes each message to the log at its own level.
	@Test
	public void debugLogsAtEachLevel() {
		ShadowLog.clear();
		Debug.logError("T", "e");
		Debug.logWarning("T", "w");
		Debug.logInfo("T", "i");
		Debug.logDebug("T", "d");
		// The expected levels follow the call order, and each message is the matching letter of
		// "ewid".
		int[] levels = {Log.ERROR, Log.WARN, Log.INFO, Log.DEBUG};
		for (int i = 0; i < 4; i++) {
			assertEquals(levels[i], ShadowLog.getLogsForTag("T").get(i).type);
			assertEquals("ewid".substring(i, i + 1), ShadowLog.getLogsForTag("T").get(i).msg);
		}
	}
}
