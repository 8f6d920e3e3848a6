package selviria.imageeditor.threedphotocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selviria.imageeditor.threedphotocollagemaker.SaveScreenTest.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

	SaveActivity save;
	FrameLayout frame;

	@Before
	@After
	public void reset() {
		resetStatics();
	}

	/** The save screen as the editor's Done opens it, over the main screen and picker. */
	void open() throws Exception {
		save = openFromDone(start(Robolectric.buildActivity(PhotoCollegeMainActivity.class).setup().get(), R.id.btnStart));
		frame = save.findViewById(R.id.framemain);
	}

	/** Opens the screen of a save-screen button for its result. */
	Intent request(int id) {
		save.findViewById(id).performClick();
		return shadowOf(save).getNextStartedActivity();
	}

	/** Hands a finished screen's result back to the save screen. */
	void returnTo(Intent request, Activity done) {
		assertTrue(done.isFinishing());
		shadowOf(save).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** The box of the pixels that differ between two shots. */
	static Rect changed(Bitmap before, Bitmap after) {
		Rect box = new Rect(after.getWidth(), after.getHeight(), 0, 0);
		for (int y = 0; y < after.getHeight(); y++)
			for (int x = 0; x < after.getWidth(); x++)
				if (after.getPixel(x, y) != before.getPixel(x, y))
					box.union(x, y, x + 1, y + 1);
		return box;
	}

	// A group button shows that sticker folder, a pick puts the sticker over the collage,
	// and a finger drags it.
	@Test
	public void stickerIsPickedAndDragged() throws Exception {
		open();
		Intent request = request(R.id.btnstiker);
		Activity grid = Robolectric.buildActivity(StickerGridActivity.class, request).setup().get();
		AdapterView<?> g = grid.findViewById(R.id.tattooGrid);
		grid.findViewById(R.id.btn_sticker5).performClick();
		idle(0);
		Bitmap heart = BitmapFactory.decodeStream(grid.getAssets().open("sticker/sticker5/1.png"));
		assertTrue(heart.sameAs(((BitmapDrawable) ((ImageView) g.getChildAt(0)).getDrawable()).getBitmap()));
		g.performItemClick(g.getChildAt(0), 0, 0);
		returnTo(request, grid);
		int c = heart.getPixel(48, 48);
		assertEquals(c, shot(frame).getPixel(160, 160));
		drag(frame, 160, 160, 240, 220);
		Bitmap moved = shot(frame);
		assertEquals(c, moved.getPixel(240, 220));
		assertEquals(Utils.collageBitmap.getPixel(160, 160), moved.getPixel(160, 160));
	}

	// Typed text shows in the preview, a tapped font and the dialog's colour apply, and
	// Next puts the text over the collage in that font and colour.
	@Test
	public void textIsAddedInFontAndColour() throws Exception {
		open();
		Intent request = request(R.id.btntext);
		Activity t = Robolectric.buildActivity(CalliEditTextActivity.class, request).setup().get();
		TextView preview = t.findViewById(R.id.output_autofit);
		((EditText) t.findViewById(R.id.edittext)).setText("ill");
		assertEquals("ill", preview.getText().toString());
		AdapterView<?> fonts = t.findViewById(R.id.fontgrid);
		assertEquals(3, fonts.getAdapter().getCount());
		fonts.performItemClick(fonts.getChildAt(1), 1, 1);
		Typeface font = Typeface.createFromAsset(t.getAssets(), "fontfile/1.ttf");
		assertEquals(font, preview.getTypeface());
		t.findViewById(R.id.btn_clr).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getWindow().getDecorView().findViewWithTag(Color.GREEN).performClick();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(Color.GREEN, preview.getCurrentTextColor());
		Bitmap before = shot(frame);
		t.findViewById(R.id.btn_next).performClick();
		returnTo(request, t);
		// the text's pixels: green ones among them, spanning the ink width of "ill" in that font
		Bitmap after = shot(frame);
		Rect box = changed(before, after);
		int green = 0;
		for (int y = box.top; y < box.bottom; y++)
			for (int x = box.left; x < box.right; x++)
				green += after.getPixel(x, y) == Color.GREEN ? 1 : 0;
		Paint p = new Paint();
		p.setTypeface(font);
		p.setTextSize(40);
		Rect ink = new Rect();
		p.getTextBounds("ill", 0, 3, ink);
		assertTrue(green > 0);
		assertEquals(ink.width(), box.width(), 3);
	}

	// Text sticker: a text wider than the sticker's room is scaled into it, whole and centred like
	// any sticker, not cut off at the picture's edge.
	@Test
	public void longTextIsScaledIntoItsSticker() throws Exception {
		open();
		Utils.text = "Hello World";
		Bitmap before = shot(frame);
		shadowOf(save).receiveResult(request(R.id.btntext), Activity.RESULT_OK, null);
		Rect box = changed(before, shot(frame));
		assertEquals(box.left, frame.getWidth() - box.right, 4);
	}

	// The strip shows the 9 brushes; brush 1 starts a layer that paints its four bitmaps in
	// turn where the finger moves.
	@Test
	public void brushPaintsWhereFingerMoves() throws Exception {
		open();
		save.findViewById(R.id.btnbrush).performClick();
		AdapterView<?> strip = save.findViewById(R.id.hbrush);
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(9, strip.getAdapter().getCount());
		Bitmap expected = shot(frame);
		strip.performItemClick(null, 1, 1);
		assertEquals(View.GONE, strip.getVisibility());
		idle(0);
		drag(frame, 40, 40, 200, 120);
		Bitmap[] brush = { SaveActivity.btm, SaveActivity.btm2, SaveActivity.btm3, SaveActivity.btm4 };
		Canvas c = new Canvas(expected);
		for (int i = 1; i <= 4; i++)
			c.drawBitmap(brush[i - 1], 40 + 40 * i, 40 + 20 * i, null);
		assertTrue(diff(shot(frame), expected) < 0.01);
	}

	// Brush layers: a pick of 1-8 replaces the layer on the frame and 0 removes it; a layer left
	// by the Sticker button lets the finger reach the sticker below.
	@Test
	public void brushLayersAddAndRemove() throws Exception {
		open();
		save.findViewById(R.id.btnbrush).performClick();
		AdapterView<?> strip = save.findViewById(R.id.hbrush);
		strip.performItemClick(null, 1, 1);
		strip.performItemClick(null, 8, 8);
		assertEquals(2, frame.getChildCount());
		strip.performItemClick(null, 0, 0);
		assertEquals(1, frame.getChildCount());
		strip.performItemClick(null, 3, 3);
		idle(0);
		Intent request = request(R.id.btnstiker);
		Utils.SelectedTattooName = "sticker/sticker5/1.png";
		shadowOf(save).receiveResult(request, Activity.RESULT_OK, null);
		int c = shot(frame).getPixel(160, 160);
		drag(frame, 160, 160, 240, 220);
		assertEquals(c, shot(frame).getPixel(240, 220));
	}

	// Digit rule: a font listed in Utils.arr (position 2) is refused for text with a digit, and
	// with it a typed digit stays out of the preview; OK copies the text all the same.
	@Test
	public void digitRule() {
		Activity t = Robolectric.buildActivity(CalliEditTextActivity.class).setup().get();
		EditText e = t.findViewById(R.id.edittext);
		TextView preview = t.findViewById(R.id.output_autofit);
		AdapterView<?> fonts = t.findViewById(R.id.fontgrid);
		e.setText("ab1");
		fonts.performItemClick(null, 1, 1);
		assertEquals("fontfile/1.ttf", Utils.typeface);
		fonts.performItemClick(null, 2, 2);
		assertEquals("Please Select another font style!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("fontfile/1.ttf", Utils.typeface);
		e.setText("ab");
		fonts.performItemClick(null, 2, 2);
		assertEquals("fontfile/2.ttf", Utils.typeface);
		e.append("1");
		assertEquals("ab", preview.getText().toString());
		t.findViewById(R.id.btn_ok).performClick();
		assertEquals("ab1", preview.getText().toString());
	}

	// Empty-text check: Next with no text toasts and stays.
	@Test
	public void nextNeedsText() {
		Activity t = Robolectric.buildActivity(CalliEditTextActivity.class).setup().get();
		t.findViewById(R.id.btn_next).performClick();
		assertEquals("Please Enter Text!", ShadowToast.getTextOfLatestToast());
		assertFalse(t.isFinishing());
	}
}
