// Stand-in for the xiaopo StickerView library: an ImageView that draws added stickers over its
// image; one finger drags the topmost sticker under it; createBitmap() renders image and stickers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

public class StickerView extends ImageView {

	private final ArrayList<Drawable> stickers = new ArrayList<Drawable>();
	private Drawable dragged;
	private float lastX, lastY;

	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the sticker at the view's centre, scaled down to fit in half the view. */
	public void addSticker(Drawable sticker) {
		int w = Math.max(1, sticker.getIntrinsicWidth()), h = Math.max(1, sticker.getIntrinsicHeight());
		float s = Math.min(1f, Math.min(getWidth() / 2f / w, getHeight() / 2f / h));
		if (s <= 0)
			s = 1;
		w = (int) (w * s);
		h = (int) (h * s);
		sticker.setBounds((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		stickers.add(sticker);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Drawable sticker : stickers)
			sticker.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragged = null;
			for (Drawable sticker : stickers)
				if (sticker.getBounds().contains((int) x, (int) y))
					dragged = sticker;
			if (dragged == null)
				return super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null) {
				// whole pixels only; the remainder carries over to the next move
				int dx = (int) (x - lastX), dy = (int) (y - lastY);
				Rect r = dragged.copyBounds();
				r.offset(dx, dy);
				dragged.setBounds(r);
				lastX += dx;
				lastY += dy;
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragged = null;
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}

	/** Draws the image and stickers into a new bitmap of the view's size; safe off the UI thread. */
	public Bitmap createBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}
}
