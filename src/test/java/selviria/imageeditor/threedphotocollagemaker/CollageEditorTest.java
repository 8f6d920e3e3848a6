package selviria.imageeditor.threedphotocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

/** The collage editor as a user drives it, with two photos at frame 12. */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
	static final int[] COLOURS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
	static Uri[] photos = new Uri[4];
	CollageMakerActivity a;

	@Before
	public void setUp() throws Exception {
		PreferenceManager.Final_replace_Image.clear();
		GallaryPhotoListActivity.act = null;
		GallaryPhotoReplaceListActivity.gridadapter = null;
		for (int i = 0; i < 4; i++)
			photos[i] = photo("Cam", COLOURS[i]);
	}

	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	/** Puts a one-colour 400 x 300 photo on the phone, as a camera app does. */
	static Uri photo(String folder, int colour) throws Exception {
		Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		return PhonePhotos.add(RuntimeEnvironment.getApplication(), folder, colour + ".jpg", b);
	}

	/** The picker's hand-over (n photos selected and decoded, the picker open), then the editor, drawn. */
	static ActivityController<CollageMakerActivity> open(int position, int n) throws Exception {
		PreferenceManager.Final_Selected_Image.clear();
		Utils.listbitmap.clear();
		for (int i = 0; i < n; i++) {
			PreferenceManager.Final_Selected_Image.add(photos[i].toString());
			Utils.listbitmap.add(BitmapFactory.decodeStream(
					RuntimeEnvironment.getApplication().getContentResolver().openInputStream(photos[i])));
		}
		if (GallaryPhotoListActivity.act == null)
			Robolectric.buildActivity(GallaryPhotoListActivity.class).setup();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CollageMakerActivity.class)
				.putExtra("position", position).putExtra("noofframe", n);
		ActivityController<CollageMakerActivity> c = Robolectric.buildActivity(CollageMakerActivity.class, in).setup();
		idle(0);
		return c;
	}

	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets background tasks and the main looper run until the condition holds (at most 10 s). */
	static void waitUntil(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			idle(20);
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void touch(View v, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** A finger's tap, a while after the last one (so no double tap). */
	static void tap(View v) {
		idle(500);
		touch(v, MotionEvent.ACTION_DOWN, 20, 20);
		touch(v, MotionEvent.ACTION_UP, 20, 20);
		idle(0);
	}

	/** One finger put down, moved and lifted. */
	static void drag(View v, float fromX, float fromY, float toX, float toY) {
		touch(v, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(v, MotionEvent.ACTION_MOVE, toX, toY);
		touch(v, MotionEvent.ACTION_UP, toX, toY);
	}

	static int pixel(View v, int x, int y) {
		return SaveScreenTest.shot(v).getPixel(x, y);
	}

	/** Same colour up to JPEG rounding. */
	static boolean near(int expected, int actual) {
		for (int s = 0; s < 32; s += 8)
			if (Math.abs((expected >> s & 255) - (actual >> s & 255)) > 8)
				return false;
		return true;
	}

	void popupButton(int id) {
		a.popupWindow.getContentView().findViewById(id).performClick();
		idle(0);
	}

	// Drag, pinch and rotate a photo in its cell; a tap opens the popup every time; Back closes all.
	@Test
	public void photoMovesInItsCellTapsOpenThePopupAndBackLeaves() throws Exception {
		a = open(12, 2).get();
		ImageView photo = a.ivFrame.get(0), other = a.ivFrame.get(1);
		View cell = (View) photo.getParent();
		assertTrue(near(Color.RED, pixel(cell, 20, 20)));
		drag(photo, 10, 10, 70, 50);
		float[] p = { 0, 0 };
		photo.getImageMatrix().mapPoints(p);
		assertEquals(60, p[0], 0.1);
		assertEquals(40, p[1], 0.1);
		// the cell shows the photo moved, with nothing left behind where it was
		assertEquals(Color.TRANSPARENT, pixel(cell, 20, 20));
		assertTrue(near(Color.RED, pixel(cell, 100, 100)));

		// two fingers 100 px apart turn a quarter and spread to 200 px: twice the size, turned 90 degrees
		touch(other, MotionEvent.ACTION_DOWN, 100, 100);
		touch(other, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
		touch(other, MotionEvent.ACTION_MOVE, 150, 50, 150, 250);
		float[] v = { 1, 0 };
		other.getImageMatrix().mapVectors(v);
		assertEquals(0, v[0], 0.01);
		assertEquals(2, Math.abs(v[1]), 0.01);
		// one finger lifts and the other moves on: the photo stays as pinched; a new touch drags it from there
		touch(other, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 50, 150, 250);
		float[] at = { 0, 0 };
		other.getImageMatrix().mapPoints(at);
		touch(other, MotionEvent.ACTION_MOVE, 160, 60);
		touch(other, MotionEvent.ACTION_UP, 160, 60);
		float[] still = { 0, 0 };
		other.getImageMatrix().mapPoints(still);
		assertEquals(at[0], still[0], 0.01);
		assertEquals(at[1], still[1], 0.01);
		drag(other, 50, 50, 90, 50);
		other.getImageMatrix().mapPoints(still = new float[] { 0, 0 });
		assertEquals(at[0] + 40, still[0], 0.01);
		assertEquals(at[1], still[1], 0.01);
		tap(photo);
		assertTrue(a.popupWindow.isShowing());
		tap(photo);
		assertFalse(a.popupWindow.isShowing());
		tap(photo);
		// a touch outside the popup closes it; the next tap on a photo opens it again
		a.popupWindow.getContentView().getRootView().dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(a.popupWindow.isShowing());
		tap(other);
		assertTrue(a.popupWindow.isShowing());
		popupButton(R.id.btn_editor);
		assertFalse(a.popupWindow.isShowing());
		tap(other);
		assertTrue(a.popupWindow.isShowing());

		a.findViewById(R.id.btnBack).performClick();
		assertTrue(PreferenceManager.Final_Selected_Image.isEmpty());
		assertTrue(a.isFinishing());
		assertTrue(GallaryPhotoListActivity.act.isFinishing());
	}

	// Replace shows the cell's photo in the picker's strip; delete + Next toasts, Back keeps the
	// photo; a pick from another folder + Next puts it in that cell only.
	@Test
	public void replacePutsThePickedPhotoInTheTappedCell() throws Exception {
		a = open(12, 2).get();
		tap(a.ivFrame.get(1));
		popupButton(R.id.btn_replaceimage);
		Intent go = shadowOf(a).getNextStartedActivity();
		GallaryPhotoReplaceListActivity r = Robolectric.buildActivity(GallaryPhotoReplaceListActivity.class, go).setup().get();
		waitUntil(() -> GallaryPhotoReplaceListActivity.gridadapter != null);
		assertEquals(1, r.llHsList.getChildCount());
		assertEquals("1", r.textViewselected.getText().toString());
		r.llHsList.getChildAt(0).findViewById(R.id.btnDelete).performClick();
		assertEquals("0", r.textViewselected.getText().toString());
		r.findViewById(R.id.ivBtnNext).performClick();
		assertEquals("Select At Least one Images ...", ShadowToast.getTextOfLatestToast());
		assertEquals(photos[1].toString(), PreferenceManager.Final_Selected_Image.get(1));
		r.findViewById(R.id.ivBtnBack).performClick();
		assertTrue(r.isFinishing());
		shadowOf(a).receiveResult(go, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		assertTrue(near(Color.GREEN, pixel(a.ivFrame.get(1), 20, 20)));

		Uri beach = photo("Beach", Color.MAGENTA); // a new folder on the phone
		drag(a.ivFrame.get(1), 10, 10, 70, 50); // the old photo moved in its cell
		tap(a.ivFrame.get(1));
		popupButton(R.id.btn_replaceimage);
		go = shadowOf(a).getNextStartedActivity();
		GallaryPhotoReplaceListActivity.gridadapter = null;
		r = Robolectric.buildActivity(GallaryPhotoReplaceListActivity.class, go).setup().get();
		waitUntil(() -> GallaryPhotoReplaceListActivity.gridadapter != null);
		idle(100);
		r.listview.getChildAt(0).performClick(); // folders by name: Beach, Cam
		idle(600);
		waitUntil(() -> GallaryPhotoReplaceListActivity.gridView.getChildCount() == 1);
		View pick = GallaryPhotoReplaceListActivity.gridView.getChildAt(0);
		pick.findViewById(R.id.imgbtn_select).performClick(); // its select button, one photo held already
		assertEquals("Select At Least 1 Images ...", ShadowToast.getTextOfLatestToast());
		assertEquals(1, r.llHsList.getChildCount());
		pick.performClick();
		assertEquals(beach.toString(), PreferenceManager.Final_replace_Image.get(0));
		assertEquals(1, r.llHsList.getChildCount());
		assertEquals("1", r.textViewselected.getText().toString());
		r.findViewById(R.id.ivBtnNext).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
		shadowOf(a).receiveResult(go, Activity.RESULT_OK, shadowOf(r).getResultIntent());
		// the new photo shows from the cell's corner, as a new cell shows it, and a touch moves it from there
		assertTrue(a.ivFrame.get(1).getImageMatrix().isIdentity());
		assertTrue(near(Color.MAGENTA, pixel(a.ivFrame.get(1), 20, 20)));
		drag(a.ivFrame.get(1), 10, 10, 50, 10);
		float[] p = { 0, 0 };
		a.ivFrame.get(1).getImageMatrix().mapPoints(p);
		assertEquals(40, p[0], 0.1);
		assertEquals(0, p[1], 0.1);
		assertTrue(near(Color.RED, pixel(a.ivFrame.get(0), 20, 20)));
		assertEquals(2, Utils.listbitmap.size());
		assertTrue(near(Color.MAGENTA, Utils.listbitmap.get(1).getPixel(5, 5)));
		assertEquals(beach.toString(), PreferenceManager.Final_Selected_Image.get(1));
	}

	/** Taps effect tile i and waits for the filtered photo. */
	void effect(int i, ImageView cell) throws Exception {
		Object before = cell.getDrawable();
		((ViewGroup) a.effectLayout.getChildAt(i)).getChildAt(0).performClick();
		waitUntil(() -> cell.getDrawable() != before);
	}

	// Effect shows 16 filter tiles; a tile filters the tapped cell's own photo, visibly.
	@Test
	public void effectFiltersTheTappedCellsPhoto() throws Exception {
		a = open(12, 2).get();
		ImageView cell = a.ivFrame.get(0);
		tap(cell);
		popupButton(R.id.btn_effect);
		assertEquals(View.VISIBLE, a.slide_effect.getVisibility());
		waitUntil(() -> a.effectLayout.getChildCount() == 16);
		effect(1, cell); // grey
		int grey = pixel(cell, 20, 20);
		assertTrue(near(Color.rgb(76, 76, 76), grey));
		effect(2, cell); // cyan shading, of the photo itself, not of the grey one
		assertTrue(near(Color.BLACK, pixel(cell, 20, 20)));
		assertTrue(near(Color.GREEN, pixel(a.ivFrame.get(1), 20, 20)));
		assertTrue(near(Color.RED, Utils.listbitmap.get(0).getPixel(5, 5)));
		a.iv_effectclose.performClick();
		assertEquals(View.GONE, a.slide_effect.getVisibility());
	}

	// Layout opens the frame choice; the chosen frame redraws the collage, and an effect then
	// lands in the new cell on screen.
	@Test
	public void layoutRedrawsTheCollageWithTheChosenFrame() throws Exception {
		a = open(12, 2).get();
		a.findViewById(R.id.btnLayout).performClick();
		Intent choose = shadowOf(a).getNextStartedActivity();
		assertTrue(choose.getBooleanExtra("fromcollage", false));
		CollageFrameSelectionActivity f = Robolectric.buildActivity(CollageFrameSelectionActivity.class, choose).setup().get();
		GridView grid = (GridView) f.findViewById(R.id.grid);
		grid.performItemClick(grid.getChildAt(2), 2, 2); // frame 13: f2/03.png, rows 1:2
		shadowOf(a).receiveResult(choose, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
		idle(100);
		Bitmap art = BitmapFactory.decodeStream(a.getAssets().open("frame/f2/03.png"));
		assertTrue(((BitmapDrawable) a.img.getDrawable()).getBitmap().sameAs(Bitmap.createScaledBitmap(art, 1242, 1242, false)));
		assertEquals(2, a.absolute.getChildCount());
		View top = a.absolute.getChildAt(0), bottom = a.absolute.getChildAt(1);
		assertEquals(2 * top.getHeight(), bottom.getHeight(), 2);

		ImageView shown = (ImageView) bottom.findViewById(R.id.ivThumbImage);
		tap(shown);
		popupButton(R.id.btn_effect);
		waitUntil(() -> a.effectLayout.getChildCount() == 16);
		effect(1, shown);
		assertTrue(near(Color.rgb(150, 150, 150), pixel(shown, 20, 20)));
	}

	// Background shows its tiles; tile 0's colour dialog colours the background, another tile
	// tiles its picture.
	@Test
	public void backgroundTakesTheChosenColourOrTiledPicture() throws Exception {
		a = open(12, 2).get();
		a.findViewById(R.id.btnBackground).performClick();
		int tiles = 1 + a.getAssets().list("background").length;
		waitUntil(() -> a.effectLayout.getChildCount() == tiles);
		assertEquals(View.VISIBLE, a.slide_effect.getVisibility());
		((ViewGroup) a.effectLayout.getChildAt(0)).getChildAt(0).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getWindow().getDecorView().findViewWithTag(Color.CYAN).performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(Color.CYAN, ((ColorDrawable) a.flContainer.getBackground()).getColor());
		// after Border it fills the gaps and margins around the cells, and no photo shows there
		a.findViewById(R.id.btnBorder).performClick();
		idle(100);
		Bitmap shot = SaveScreenTest.shot(a.flContainer1);
		Rect[] cells = new Rect[2];
		for (int i = 0; i < 2; i++) {
			View cell = CollageMakerActivity.ll_addmain.get(i), inner = Utils.flDrawLayout.get(i);
			cells[i] = new Rect(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
			cells[i].offset((int) cell.getX(), (int) cell.getY());
			assertEquals(20, inner.getLeft() - 2);
		}
		for (int x = 0; x < shot.getWidth(); x++)
			for (int y = 0; y < shot.getHeight(); y++)
				if (!cells[0].contains(x, y) && !cells[1].contains(x, y))
					assertEquals(x + "," + y, Color.CYAN, shot.getPixel(x, y));

		((ViewGroup) a.effectLayout.getChildAt(2)).getChildAt(0).performClick();
		BitmapDrawable bg = (BitmapDrawable) a.flContainer.getBackground();
		assertEquals(Shader.TileMode.REPEAT, bg.getTileModeX());
		assertEquals(Shader.TileMode.REPEAT, bg.getTileModeY());
		assertTrue(bg.getBitmap().sameAs(BitmapFactory.decodeStream(a.getAssets().open("background/bg2.png"))));
		a.iv_effectclose.performClick();
		assertEquals(View.GONE, a.slide_effect.getVisibility());
	}

	// A long-press, then a drop on the other cell (its own drag listener), swaps the photos.
	@Test
	public void dropOnAnotherCellSwapsThePhotos() throws Exception {
		a = open(12, 2).get();
		ImageView first = a.ivFrame.get(0), second = a.ivFrame.get(1);
		touch(first, MotionEvent.ACTION_DOWN, 20, 20);
		idle(1000);
		touch(first, MotionEvent.ACTION_UP, 20, 20);
		View target = (View) second.getParent().getParent();
		assertEquals(R.id.ll_container, target.getId());
		View.OnDragListener listener = ReflectionHelpers.getField(
				ReflectionHelpers.callInstanceMethod(target, "getListenerInfo"), "mOnDragListener");
		for (int action : new int[] { DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED })
			listener.onDrag(target, DragEventBuilder.newBuilder().setAction(action).setLocalState(first).build());
		idle(100);
		assertSame(Utils.roundlayout.get(1), first.getParent());
		assertSame(Utils.roundlayout.get(0), second.getParent());
		assertTrue(near(Color.GREEN, pixel(a.flContainer1, 30, 30)));
		assertTrue(near(Color.RED, pixel(a.flContainer1, 30, 200)));
	}

	// Done captures the collage into Utils.collageBitmap and opens the save screen.
	@Test
	public void doneCapturesTheCollageAndOpensSave() throws Exception {
		a = open(12, 2).get();
		a.findViewById(R.id.btnDone).performClick();
		assertEquals(a.flContainer1.getWidth(), Utils.collageBitmap.getWidth());
		assertTrue(near(Color.RED, Utils.collageBitmap.getPixel(30, 30)));
		assertTrue(near(Color.GREEN, Utils.collageBitmap.getPixel(30, 200)));
		assertEquals(SaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
