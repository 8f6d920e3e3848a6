/*
 * A VideoView that paints a rounded rectangle filled from an offscreen bitmap onto its canvas,
 * then adds a 15 px white border. onSizeChanged creates the bounds and the bitmap that
 * dispatchDraw reads. dispatchDraw first runs the superclass drawing on the real canvas and then
 * again into the bitmap. It then paints the bitmap through a clamped shader into a round rect of
 * radius 20 and strokes the same rect.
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
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    /**
     * Read on every draw as both corner radii of the fill and the border.
     */
    public int mCornerRadius = 20;
    Bitmap bitmap = null;
    BitmapShader shader;
    Paint paint = new Paint();
    Paint paintborder = new Paint();
    private RectF bounds;
    private RectF bounds1;

    public CustomVideoView(Context c) {
        super(c);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt when the width or the height changes; dispatchDraw needs the bitmap created
        // here.
        if (w != oldw || h != oldh) {
            bounds = new RectF(0.0f, 0.0f, w, h);
            bounds1 = new RectF(0.0f, 0.0f, w, h);
            bitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_4444);
        }
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The second pass renders into the bitmap that the shader created below wraps.
        super.dispatchDraw(new Canvas(this.bitmap));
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
        // The shader, not the cyan color, supplies the fill pixels; outside the 20 px corners the
        // canvas keeps what the first pass drew.
        canvas.drawRoundRect(this.bounds, this.mCornerRadius, this.mCornerRadius, this.paint);
        // The stroke is 15 px wide and centered on the edge, so 7.5 px of it fall inside the rect.
        canvas.drawRoundRect(this.bounds1, this.mCornerRadius, this.mCornerRadius, this.paintborder);

    }
}
