package selviria.imageeditor.threedphotocollagemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import selviria.imageeditor.threedphotocollagemaker.model.GallaryPhotoGrid;
import selviria.imageeditor.threedphotocollagemaker.utils.PreferenceManager;
import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	ActivityController<GallaryPhotoListActivity> picker;
	GallaryPhotoListActivity act;

	@Before
	public void reset() {
		PreferenceManager.Final_Selected_Image.clear();
		CollageMakerActivity.gal = null; // "x" (left by a replace) points the folder list at the replace screen
	}

	@After
	public void stopLoader() {
		ImageLoader.getInstance().destroy();
	}

	// A 1280 x 1280 photo of one colour, put on the phone as a camera app does.
	static Uri photo(String folder, int colour) throws Exception {
		Bitmap b = Bitmap.createBitmap(1280, 1280, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		return PhonePhotos.add(RuntimeEnvironment.getApplication(), folder, colour + ".jpg", b);
	}

	// Runs the main thread until the condition holds (20 s at most); the AsyncTasks and the image
	// loader work on other threads.
	static void until(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(5)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	// Whether colour c is `expected` give or take what JPEG and RGB_565 change.
	static boolean near(int c, int expected) {
		return Math.abs(Color.red(c) - Color.red(expected)) + Math.abs(Color.green(c) - Color.green(expected))
				+ Math.abs(Color.blue(c) - Color.blue(expected)) < 60;
	}

	// The colour a folder row's cover shows at its centre, once the image loader has shown it.
	int cover(int row) throws InterruptedException {
		ImageView v = list().getChildAt(row).findViewById(R.id.ivAlbumPhoto);
		until(() -> !(v.getDrawable() instanceof ColorDrawable));
		return SaveScreenTest.shot(v).getPixel(v.getWidth() / 2, v.getHeight() / 2);
	}

	ListView list() {
		return act.findViewById(R.id.listview);
	}

	GridView grid() {
		return act.findViewById(R.id.gridView);
	}

	LinearLayout strip() {
		return act.findViewById(R.id.llHsList);
	}

	String selected() {
		return ((TextView) act.findViewById(R.id.textViewselected)).getText().toString();
	}

	// Opens the picker from the main screen's button, as a user does, and waits for its folders.
	void open() throws Exception {
		PhotoCollegeMainActivity main = Robolectric.buildActivity(PhotoCollegeMainActivity.class).setup().get();
		main.findViewById(R.id.btnStart).performClick();
		picker = Robolectric.buildActivity(GallaryPhotoListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		act = picker.get();
		until(() -> list().getChildCount() > 0 && grid().getAdapter() != null);
	}

	void tapFolder(int row) throws InterruptedException {
		Adapter old = grid().getAdapter();
		list().getChildAt(row).performClick();
		until(() -> grid().getAdapter() != old && grid().getChildCount() > 0);
		assertEquals(View.VISIBLE, act.findViewById(R.id.lnr_gridview).getVisibility());
	}

	boolean ticked(int cell) {
		return grid().getChildAt(cell).findViewById(R.id.rev_selected).getVisibility() == View.VISIBLE;
	}

	Uri cellUri(int cell) {
		return ((GallaryPhotoGrid) grid().getAdapter().getItem(cell)).getFile_imgUri();
	}

	// Pick two photos of a folder and press Next: they are decoded, sampled to the screen
	// width, in selection order, and the frame choice opens for two photos.
	@Test
	public void pickTwoAndNextOpensFrameChoice() throws Exception {
		photo("Beach", Color.RED);
		photo("Beach", Color.BLUE);
		photo("Garden", Color.GREEN);
		open();
		tapFolder(0);
		assertEquals(2, grid().getAdapter().getCount());
		grid().getChildAt(1).performClick();
		grid().getChildAt(0).performClick();
		assertTrue(ticked(0) && ticked(1));
		assertEquals(2, strip().getChildCount());
		assertEquals("2", selected());
		assertEquals(" / 4 selected", ((TextView) act.findViewById(R.id.textViewTotal)).getText().toString());
		Utils.listbitmap.add(null); // left from an earlier pick
		act.findViewById(R.id.ivBtnNext).performClick();
		until(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(CollageFrameSelectionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("noofimages", 0));
		assertEquals(2, Utils.listbitmap.size());
		assertEquals(320, Utils.listbitmap.get(0).getWidth());
		assertTrue(near(Utils.listbitmap.get(0).getPixel(160, 160), Color.RED));
		assertTrue(near(Utils.listbitmap.get(1).getPixel(160, 160), Color.BLUE));
	}

	// The folder rows' names and counts.
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.title_list)).getText() + " "
					+ ((TextView) row.findViewById(R.id.title_list_size)).getText());
		}
		return rows;
	}

	// The folder list: one row per folder, named, with its photo count and its newest photo as
	// cover, the app's own folder and a folder whose files are gone left out, on the picker and
	// the replace screen; after the phone's folders change, a folder still shows its own photos,
	// also beside another folder of the same name.
	@Test
	public void foldersGroupedCountedAndAppFolderLeftOut() throws Exception {
		Uri g1 = photo("Garden", Color.GREEN);
		photo("Beach", Color.RED);
		photo(RuntimeEnvironment.getApplication().getString(R.string.app_folder_name), Color.BLACK);
		Uri g2 = photo("Garden", Color.YELLOW);
		ContentResolver phone = RuntimeEnvironment.getApplication().getContentResolver();
		try (Cursor c = phone.query(photo("Album", Color.GRAY), new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			c.moveToFirst();
			assertTrue(new File(c.getString(0)).delete());
		}
		open();
		assertEquals(Arrays.asList("Beach (1)", "Garden (2)"), rows(list()));
		assertTrue(near(cover(0), Color.RED) && near(cover(1), Color.YELLOW));
		ListView replaced = Robolectric.buildActivity(GallaryPhotoReplaceListActivity.class).setup().get().findViewById(R.id.listview);
		until(() -> replaced.getChildCount() == 2);
		assertEquals(rows(list()), rows(replaced));

		photo("Attic", Color.WHITE);
		Uri sea = photo("Sea", Color.CYAN); // shown as Garden, taken between Garden's photos
		ContentValues name = new ContentValues();
		name.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Garden");
		phone.update(sea, name, null, null);
		Uri g3 = photo("Garden", Color.BLUE);
		Adapter old = grid().getAdapter();
		picker.pause().resume();
		until(() -> list().getChildCount() == 4 && grid().getAdapter() != old);
		tapFolder(rows(list()).indexOf("Garden (3)"));
		assertEquals(Arrays.asList(g3, g2, g1), Arrays.asList(cellUri(0), cellUri(1), cellUri(2)));
		tapFolder(rows(list()).indexOf("Garden (1)"));
		assertEquals(sea, cellUri(0));
	}

	// The limit of 4: a fifth tap toasts; a thumbnail's delete button and delete-all update the
	// selection, the strip, the count and the ticks.
	@Test
	public void selectionLimitStripDeleteAndClearAll() throws Exception {
		for (int c : new int[] { Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA })
			photo("Beach", c);
		open();
		tapFolder(0);
		for (int i = 0; i < 5; i++)
			grid().getChildAt(i).performClick();
		assertEquals("Select At Least 4 Images ...", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		grid().getChildAt(4).findViewById(R.id.imgbtn_select).performClick(); // its select button
		assertEquals("Select At Least 4 Images ...", ShadowToast.getTextOfLatestToast());
		assertEquals(4, PreferenceManager.Final_Selected_Image.size());
		assertFalse(ticked(4));
		assertEquals(4, strip().getChildCount());
		assertEquals("4", selected());

		Uri second = cellUri(1);
		((LinearLayout) strip().getChildAt(1)).findViewById(R.id.btnDelete).performClick();
		assertFalse(PreferenceManager.Final_Selected_Image.contains(second.toString()));
		assertEquals("3", selected());
		until(() -> strip().getChildCount() == 3 && !ticked(1));

		act.findViewById(R.id.imageViewDelete).performClick();
		until(() -> !ticked(0));
		assertTrue(PreferenceManager.Final_Selected_Image.isEmpty());
		assertEquals(0, strip().getChildCount());
		assertEquals("0", selected());
	}

	// On a phone with no photos, Clear clears and Back leaves, on the picker and the replace
	// screen. Next with nothing selected toasts
	// and stays; Back (the screen's button) from the grid returns to the list with the selection
	// kept; Back from the list clears the selection and leaves.
	@Test
	public void emptyNextToastsAndBackSteps() throws Exception {
		GallaryPhotoListActivity.gridadapter = null; // as on a fresh start
		act = Robolectric.buildActivity(GallaryPhotoListActivity.class).setup().get();
		until(() -> "No Media Record Found".equals(ShadowToast.getTextOfLatestToast()));
		act.findViewById(R.id.imageViewDelete).performClick();
		assertEquals("0", selected());
		act.findViewById(R.id.ivBtnBack).performClick();
		assertTrue(act.isFinishing());
		GallaryPhotoReplaceListActivity.gridadapter = null;
		GallaryPhotoReplaceListActivity replace = Robolectric.buildActivity(GallaryPhotoReplaceListActivity.class).setup().get();
		until(() -> ShadowToast.shownToastCount() == 2);
		replace.findViewById(R.id.imageViewDelete).performClick();
		assertEquals("0", replace.textViewselected.getText().toString());

		photo("Beach", Color.RED);
		open();
		act.findViewById(R.id.ivBtnNext).performClick();
		assertEquals("Select At Least 4  Images ...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).peekNextStartedActivity());

		tapFolder(0);
		grid().getChildAt(0).performClick();
		act.findViewById(R.id.ivBtnBack).performClick();
		assertEquals(View.VISIBLE, list().getVisibility());
		assertFalse(act.findViewById(R.id.lnr_gridview).isShown());
		assertEquals(1, PreferenceManager.Final_Selected_Image.size());
		assertFalse(act.isFinishing());

		act.onBackPressed();
		assertTrue(act.isFinishing());
		assertTrue(PreferenceManager.Final_Selected_Image.isEmpty());
		assertEquals(0, strip().getChildCount());
	}
}
