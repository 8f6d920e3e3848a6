/*
 * A RelativeLayout that draws its children through an offscreen bitmap, so they appear clipped to
 * a rounded rectangle with a white stroked border. dispatchDraw depends on onSizeChanged having
 * run, because that method creates the bounds and the bitmap it reads, and both are null before
 * then. Each draw clears the bitmap, renders the children into it, wraps it in a clamped
 * BitmapShader, fills a round rect with that shader and then strokes the same rect.
 */
package selviria.imageeditor.threedphotocollagemaker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeView extends RelativeLayout {
    /**
     * Used as both the x and y corner radius of the fill and of the border; it is public, and a
     * change shows on the next draw.
     */
    public int mCornerRadius = 50;
    Bitmap bitmap = null;
    BitmapShader shader;
    Paint paint = new Paint();
    Paint paintborder = new Paint();
    private RectF bounds;
    private RectF bounds1;

    public CustomRelativeView(Context c) {
        super(c);
        // Clears the no-draw flag that a ViewGroup sets by default, so the framework does not skip
        // this view's own drawing pass.
        setWillNotDraw(false);
    }

    /**
     * Bounds and bitmap are rebuilt whenever the width or the height differs from the old size; the
     * first layout from 0x0 always rebuilds them.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            bounds = new RectF(0.0f, 0.0f, w, h);
            bounds1 = new RectF(0.0f, 0.0f, w, h);
            // ARGB_4444 stores 2 bytes per pixel, so a 400x300 view holds a 400*300*2 = 240,000
            // byte buffer that is replaced on every size change.
            bitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_4444);
        }
    }

    public CustomRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // children go to the cleared offscreen bitmap, which is then painted on the view's canvas
        this.bitmap.eraseColor(Color.TRANSPARENT);
        // Drawing the children into a Canvas over the bitmap, and not into the given canvas, keeps
        // them off screen until the shader paints them.
        super.dispatchDraw(new Canvas(this.bitmap));
        // CLAMP would repeat edge pixels beyond the bitmap, but the bitmap matches bounds in size,
        // so the round rect maps onto it pixel for pixel.
        this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.paint.setColor(Color.CYAN);
        this.paint.setAntiAlias(true);
        this.paint.setShader(this.shader);
        this.paintborder.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.paintborder.setColor(Color.WHITE);
        this.paintborder.setAntiAlias(true);
        this.paintborder.setStyle(Paint.Style.STROKE);
        this.paintborder.setStrokeWidth(15.0f);
        // The shader supplies the fill pixels in place of the cyan color, and the area outside the
        // rounded corners is left unpainted.
        canvas.drawRoundRect(this.bounds, this.mCornerRadius, this.mCornerRadius, this.paint);
        // The 15 px stroke is centered on the rect edge, so 7.5 px of it lie inside the bounds.
        canvas.drawRoundRect(this.bounds1, this.mCornerRadius, this.mCornerRadius, this.paintborder);

    }
}
