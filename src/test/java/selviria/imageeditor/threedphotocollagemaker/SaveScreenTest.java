package selviria.imageeditor.threedphotocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class SaveScreenTest {

	Activity main, picker;
	SaveActivity save;
	View frame;
	File dir;

	@Before
	public void setUp() throws Exception {
		resetStatics();
		main = Robolectric.buildActivity(PhotoCollegeMainActivity.class).setup().get();
		picker = start(main, R.id.btnStart);
		save = openFromDone(picker);
		frame = save.findViewById(R.id.framemain);
		dir = new File(Environment.getExternalStorageDirectory(), "3D Photo Collage");
	}

	@After
	public void tearDown() {
		resetStatics();
	}

	/** Static state shared by the test classes: the text settings the app starts with, no image loader. */
	static void resetStatics() {
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
		Utils.typeface = "fontfile/0.ttf";
		Utils.clr = Color.BLACK;
		Utils.text = "Add Text";
	}

	/** Puts a red and a blue photo on the phone, selects both, and opens the save screen by the editor's Done. */
	static SaveActivity openFromDone(Activity picker) throws Exception {
		PreferenceManager.Final_Selected_Image.clear();
		Utils.listbitmap.clear();
		for (int c : new int[] { Color.RED, Color.BLUE }) {
			Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
			b.eraseColor(c);
			PreferenceManager.Final_Selected_Image.add(PhonePhotos.add(picker, "Cam", c + ".jpg", b).toString());
			Utils.listbitmap.add(b);
		}
		Activity editor = Robolectric.buildActivity(CollageMakerActivity.class,
				new Intent().putExtra("position", 11).putExtra("noofframe", 2)).setup().get();
		idle(0);
		editor.findViewById(R.id.btnDone).performClick();
		SaveActivity save = Robolectric.buildActivity(SaveActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		idle(50);
		return save;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Clicks a view and starts the activity it asks for. */
	static Activity start(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
	}

	static Bitmap shot(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static Bitmap crop(Bitmap b, Rect r) {
		return Bitmap.createBitmap(b, r.left, r.top, r.width(), r.height());
	}

	/** Mean channel difference of two bitmaps of one size. */
	static double diff(Bitmap a, Bitmap b) {
		assertEquals(a.getWidth() + "x" + a.getHeight(), b.getWidth() + "x" + b.getHeight());
		long sum = 0;
		for (int y = 0; y < a.getHeight(); y++)
			for (int x = 0; x < a.getWidth(); x++)
				for (int s = 0; s < 24; s += 8)
					sum += Math.abs((a.getPixel(x, y) >> s & 255) - (b.getPixel(x, y) >> s & 255));
		return sum / (3.0 * a.getWidth() * a.getHeight());
	}

	/** A finger goes down at (x0, y0) and moves in four steps to (x1, y1). */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** Saves (on the app's background task) and waits until the screen closes. */
	void clickSave() throws Exception {
		save.findViewById(R.id.btnsave).performClick();
		for (int i = 0; i < 1000 && !save.isFinishing(); i++) {
			idle(10);
			Thread.sleep(10);
		}
	}

	/** Saves and returns the written picture. */
	Bitmap saveAndWait() throws Exception {
		clickSave();
		File[] files = dir.listFiles((d, n) -> n.matches("Image-\\d+\\.jpg"));
		assertEquals(1, files.length);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
		return BitmapFactory.decodeFile(files[0].getPath());
	}

	// Save: the screen shows the collage; Save writes it to <external>/<app_name>/Image-N.jpg,
	// scans it into the media store, says "Your Image Saved", and closes with the picker. The views
	// are drawn for it on the UI thread only.
	@Test
	public void saveWritesTheCollage() throws Exception {
		final Set<Thread> drawnOn = Collections.synchronizedSet(new HashSet<Thread>());
		((StickerView) save.findViewById(R.id.imagemain)).addSticker(new ColorDrawable(Color.TRANSPARENT) {
			@Override
			public void draw(Canvas c) {
				drawnOn.add(Thread.currentThread());
			}
		});
		assertEquals(0, diff(shot(frame), Utils.collageBitmap), 0);
		assertTrue(diff(saveAndWait(), Utils.collageBitmap) < 5);
		assertEquals("Your Image Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(save.isFinishing() && picker.isFinishing());
		assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), drawnOn);
	}

	// Save with every name from Image-0 to Image-9999 taken adds a picture and keeps all of those.
	@Test
	public void saveKeepsEarlierImages() throws Exception {
		dir.mkdirs();
		for (int i = 0; i < 10000; i++)
			new File(dir, "Image-" + i + ".jpg").createNewFile();
		clickSave();
		File[] images = dir.listFiles((d, n) -> n.startsWith("Image-"));
		assertEquals(10001, images.length);
		assertEquals(10000, Arrays.stream(images).filter(f -> f.length() == 0).count());
		assertEquals("Your Image Saved", ShadowToast.getTextOfLatestToast());
	}

	// On storage where nothing can be written (a plain file), Share offers nothing and Save scans
	// nothing; each says it failed.
	@Test
	public void failedWritesAreReported() throws Exception {
		File storage = new File(dir.getParentFile(), "plain-file");
		assertTrue(storage.createNewFile());
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		int scanned = ShadowMediaScannerConnection.getSavedPaths().size();
		save.findViewById(R.id.btnshare).performClick();
		assertEquals(null, shadowOf(save).getNextStartedActivity());
		assertEquals("Image not shared", ShadowToast.getTextOfLatestToast());
		clickSave();
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		assertEquals(scanned, ShadowMediaScannerConnection.getSavedPaths().size());
	}

	// Saved pixels: the file holds the collage as shown with its text, sticker and brush strokes.
	@Test
	public void savedFileHasDecorations() throws Exception {
		Utils.text = "Hi";
		Utils.clr = Color.GREEN;
		save.findViewById(R.id.btntext).performClick();
		shadowOf(save).receiveResult(shadowOf(save).getNextStartedActivity(), Activity.RESULT_OK, null);
		Utils.SelectedTattooName = "sticker/sticker5/1.png";
		save.findViewById(R.id.btnstiker).performClick();
		shadowOf(save).receiveResult(shadowOf(save).getNextStartedActivity(), Activity.RESULT_OK, null);
		drag(frame, 160, 160, 240, 260);
		save.findViewById(R.id.btnbrush).performClick();
		((AdapterView<?>) save.findViewById(R.id.hbrush)).performItemClick(null, 1, 1);
		idle(0);
		drag(frame, 20, 20, 100, 60);
		Bitmap shown = shot(frame);
		Bitmap saved = saveAndWait();
		assertTrue(diff(saved, shown) < 5);
		// the sticker's and the strokes' areas changed the collage and are so in the file
		for (Rect r : new Rect[] { new Rect(200, 220, 280, 300), new Rect(40, 30, 160, 120) })
			assertTrue(diff(crop(shown, r), crop(Utils.collageBitmap, r)) > 15 && diff(crop(saved, r), crop(shown, r)) < 8);
		// the green text in the middle
		int green = 0;
		for (int x = 130; x < 190; x++)
			for (int y = 140; y < 180; y++) {
				int p = saved.getPixel(x, y);
				green += Color.green(p) - Color.red(p) - Color.blue(p) > 100 ? 1 : 0;
			}
		assertTrue(green > 50);
	}

	// Share: the collage is written to temp2.png and a chooser offers it by ACTION_SEND.
	@Test
	public void shareSendsTheCollage() {
		save.findViewById(R.id.btnshare).performClick();
		Intent chooser = shadowOf(save).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		File file = new File(dir, "temp2.png");
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(diff(BitmapFactory.decodeFile(file.getPath()), Utils.collageBitmap) < 5);
	}

	// Back: the save screen and the picker close down to the main screen, whose picker then
	// opens with nothing selected.
	@Test
	public void backReturnsToMainScreen() throws Exception {
		save.findViewById(R.id.btnback).performClick();
		assertTrue(save.isFinishing() && picker.isFinishing());
		assertFalse(main.isFinishing());
		Activity again = start(main, R.id.btnStart);
		assertEquals(0, ((LinearLayout) again.findViewById(R.id.llHsList)).getChildCount());
	}
}
