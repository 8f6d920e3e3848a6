/*
 * One Paint and the text's lines drive the drawable. setFontStyle sets the typeface and a 40sp
 * size, and setTextData splits the text. The intrinsic width and height measure those lines with
 * that Paint. draw scales the canvas by the bounds over that measured size, so the text stretches
 * to any bounds its holder sets. Set the font and the text before reading the intrinsic size,
 * since the size depends on both.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A text sticker: draws its text, line by line, scaled to fill its bounds. The intrinsic size is
 * that of the text.
 */
public class CalliDialogDrawable extends Drawable {

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	String[] lines = { "" };

	public void setFontStyle(Context context, Typeface typeface) {
		paint.setTypeface(typeface);
		// Forty scaled pixels: with a scaledDensity of 2 the text size is 80 px.
		paint.setTextSize(40 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextData(String text) {
		// String.split drops trailing empty strings, so "a\n" gives one line, while "" still gives
		// one empty line.
		lines = text.split("\n");
	}

	public void setTextColor(int color) {
		paint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		Paint.FontMetrics fm = paint.getFontMetrics();
		canvas.save();
		canvas.translate(bounds.left, bounds.top);
		// Example: measured text of 200 x 100 in bounds of 400 x 100 scales x by 2 and y by 1.
		canvas.scale(bounds.width() / (float) getIntrinsicWidth(), bounds.height() / (float) getIntrinsicHeight());
		for (int i = 0; i < lines.length; i++) {
			// Line i's baseline sits at -ascent plus i line heights, so the first line's top lands
			// at y 0 of the bounds.
			canvas.drawText(lines[i], 0, -fm.ascent + i * (fm.descent - fm.ascent), paint);
		}
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth() {
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, paint.measureText(line));
		}
		return (int) Math.ceil(width);
	}

	@Override
	public int getIntrinsicHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// A line's height is descent minus ascent (ascent is negative), multiplied by the line
		// count and rounded up.
		return (int) Math.ceil(lines.length * (fm.descent - fm.ascent));
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
