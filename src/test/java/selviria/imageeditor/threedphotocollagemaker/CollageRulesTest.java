package selviria.imageeditor.threedphotocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import selviria.imageeditor.threedphotocollagemaker.utils.Utils;

/** The rules the editor's jobs rest on: frame position to frame art, cell ratios, borders, filters. */
@RunWith(RobolectricTestRunner.class)
public class CollageRulesTest {

	// At every position 1-40 (ten frames for 1, 2, 3 and 4 photos): the editor opens
	// with the art of frame/f<n>/<index>, n cells that tile the square by the ratio tables, each with
	// its photo; Border gives each cell collageBorderdata.json's outer (4, or 2 where a row is a fifth
	// of the square) and inner (half that) margins times 5; frame.json places each photo's copy under
	// its own cell, inside it by more than its largest margin, so the margins show the background only.
	@Test
	public void everyFramePositionOpensWithItsArtCellsAndBorders() throws Exception {
		new CollageEditorTest().setUp();
		int[] places = { R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4 };
		for (int position = 1; position <= 40; position++) {
			int n = (position - 1) / 10 + 1;
			ActivityController<CollageMakerActivity> c = CollageEditorTest.open(position, n);
			CollageMakerActivity a = c.get();
			String art = String.format("frame/f%d/%02d.png", n, (position - 1) % 10 + 1);
			Bitmap expected = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(a.getAssets().open(art)), 1242, 1242, false);
			assertTrue(art, ((BitmapDrawable) a.img.getDrawable()).getBitmap().sameAs(expected));
			for (int i = n; i < 4; i++) {
				ViewGroup.LayoutParams place = a.findViewById(places[i]).getLayoutParams();
				assertFalse("position " + position, place.width > 0 && place.height > 0);
			}

			assertEquals(n, a.ivFrame.size());
			int side = a.flContainer.getWidth(), y = 0;
			for (int i = 0; i < n; i++) {
				View cell = CollageMakerActivity.ll_addmain.get(i);
				String at = "position " + position + " cell " + i;
				assertEquals(at, 0, cell.getX(), 0);
				assertEquals(at, y, cell.getY(), 0);
				assertEquals(at, side, cell.getLayoutParams().width);
				y += cell.getLayoutParams().height;
				assertSame(at, Utils.listbitmap.get(i), ((BitmapDrawable) a.ivFrame.get(i).getDrawable()).getBitmap());
			}
			assertTrue("position " + position, y <= side && y > side - n);

			a.findViewById(R.id.btnBorder).performClick();
			CollageEditorTest.idle(100);
			Bitmap shot = SaveScreenTest.shot(a.flContainer1);
			int outer = position == 34 || position == 37 ? 10 : 20;
			for (int i = 0; i < n; i++) {
				LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) Utils.flDrawLayout.get(i).getLayoutParams();
				assertEquals(outer, m.leftMargin);
				assertEquals(outer, m.rightMargin);
				assertEquals(i == 0 ? outer : outer / 2, m.topMargin);
				assertEquals(i == n - 1 ? outer : outer / 2, m.bottomMargin);
				View cell = CollageMakerActivity.ll_addmain.get(i), copy = a.findViewById(places[i]);
				String at = "position " + position + " photo " + i;
				assertTrue(at, copy.getLeft() > outer && copy.getRight() < side - outer);
				assertTrue(at, copy.getTop() > cell.getY() + outer && copy.getBottom() < cell.getY() + cell.getHeight() - outer);
				int top = (int) cell.getY(), middle = top + cell.getHeight() / 2, pad = 2;
				for (int x = 0; x < pad + outer; x++) {
					assertEquals(at, Color.WHITE, shot.getPixel(x, middle));
					assertEquals(at, Color.WHITE, shot.getPixel(side - 1 - x, middle));
				}
				for (int row = top; row < top + pad + m.topMargin; row++)
					assertEquals(at, Color.WHITE, shot.getPixel(side / 2, row));
			}
			c.pause().stop().destroy();
		}
		ImageLoader.getInstance().destroy();
	}

	// The 16 effect styles: style 0 is the photo as it is, styles 1-15 each change its pixels, each
	// in its own way, and none touches the photo itself; a filter keeps its own photo while another
	// (the effect strip's tiles) works on another.
	@Test
	public void everyFilterStyleChangesThePixelsItsOwnWay() {
		Bitmap photo = Bitmap.createBitmap(48, 36, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, 0, 48, 36, Color.RED, Color.BLUE, Shader.TileMode.CLAMP));
		canvas.drawPaint(paint);
		paint.setShader(null);
		paint.setColor(Color.YELLOW);
		canvas.drawCircle(30, 14, 9, paint);
		Bitmap copy = photo.copy(Bitmap.Config.ARGB_8888, false);

		ImageFilter filter = new ImageFilter(null, photo);
		new ImageFilter(null, Bitmap.createBitmap(48, 36, Bitmap.Config.ARGB_8888)); // as the tiles' filter
		Bitmap[] out = new Bitmap[16];
		for (int style = 0; style < 16; style++) {
			out[style] = filter.applyStyle(style);
			for (int other = 0; other < style; other++)
				assertFalse("style " + style + " = style " + other, out[style].sameAs(out[other]));
		}
		assertTrue(out[0].sameAs(copy));
		assertTrue(photo.sameAs(copy));
	}
}
