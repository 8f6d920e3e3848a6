/*
 * A RelativeLayout that draws its children into an offscreen bitmap and then paints that bitmap
 * through a BitmapShader inside a rounded rectangle. A white rounded outline is stroked on top.
 * onSizeChanged creates the bitmap and both rects, and dispatchDraw reuses them on every frame, so
 * drawing depends on a non-zero size having been laid out first. mCornerRadius starts at 0, which
 * gives square corners until setRadius is called.
 */
package selviria.libs.utils;

import android.annotation.SuppressLint;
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

@SuppressLint("NewApi")
public class RoundClippingLinearLayout extends RelativeLayout
{
    private Paint roundPaint;
    private RectF bounds,bounds1;
    public int mCornerRadius; //  Round angle
    private Paint drawPaint;
    Bitmap bitmap=null;
   Paint paint,paintborder;
   BitmapShader shader;
   /**
    * defStyle is not passed on; this constructor calls the two-argument super like the one below.
    */
   public RoundClippingLinearLayout(Context context,AttributeSet attrs, int defStyle)
   {
        super(context,attrs);    
        onInit();
   }
    
    public RoundClippingLinearLayout(Context context,AttributeSet attrs)
    {
        super(context,attrs);    
        onInit();
    }

    public RoundClippingLinearLayout(Context context)
    {
        super(context); 
        onInit();
    }

    protected void onInit() 
    {
    	paint=new Paint();
    	paintborder=new Paint();
        // Clears the ViewGroup default that lets the framework skip this view's own drawing pass.
        setWillNotDraw(false);
    } 
   
    /**
     * The radius is in pixels. Nothing is invalidated here, so the change shows on the next
     * redraw.
     */
    public void setRadius(int radius)
    {mCornerRadius=radius;}	

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) 
            {
                super.onSizeChanged(w, h, oldw, oldh);
                // Runs when either dimension changes, so bitmap and bounds follow the new size.
                // createBitmap throws if either size is 0. ARGB_4444 uses 2 bytes per pixel, so
                // 1000x800 takes about 1.6 MB.
                if (w != oldw || h != oldh)
                {
                   bounds = new RectF(0, 0, w,h);
                   // The border rect equals the content rect. A 15-pixel stroke is centered on
                   // that edge, so about 7.5 pixels fall outside the view and only the inner half
                   // shows.
                   bounds1 = new RectF(0, 0, w,h);
                   bitmap = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_4444);
                }
            }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {        
       // children are drawn into an offscreen bitmap, then painted through a rounded rect
       bitmap.eraseColor(Color.TRANSPARENT);
       // Children draw onto the offscreen bitmap instead of the screen canvas, so the rounded
       // paint can clip them.
       super.dispatchDraw(new Canvas(bitmap)); 
       // The rect is the same size as the bitmap, so the shader maps pixels one to one, and CLAMP
       // only matters at the edges.
       shader=new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
       // While a BitmapShader is set, the paint's RGB is ignored and only its alpha applies; cyan
       // at full alpha leaves the content unchanged.
       paint.setColor(Color.CYAN);
       paint.setAntiAlias(true);
       paint.setShader(shader);
       
       paintborder.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
       paintborder.setColor(Color.WHITE);
       paintborder.setAntiAlias(true);
       paintborder.setStyle(Paint.Style.STROKE);
       paintborder.setStrokeWidth(15);

     // The content is drawn first and the border second, so the outline covers the clipped edge of
     // the children.
     canvas.drawRoundRect(bounds,mCornerRadius,mCornerRadius,paint);
     canvas.drawRoundRect(bounds1,mCornerRadius,mCornerRadius,paintborder);
    }
}
