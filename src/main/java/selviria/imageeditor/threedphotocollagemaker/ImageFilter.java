/*
 * Maps a numeric style to a filtered copy of the bitmap given at construction. A few numbers use
 * ImageFilters shading, contrast or tint with fixed colours or amounts. The listed ones pass fixed
 * extra arguments to BitmapFilter.changeStyle, and any other number goes to changeStyle unchanged.
 */
package selviria.imageeditor.threedphotocollagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import cn.Ragnarok.BitmapFilter;

public class ImageFilter {
	Bitmap originBitmap = null;
	Bitmap changeBitmap;
	Context context;
	ImageFilters imgFilter = new ImageFilters();
	
	public ImageFilter(Context ctx,Bitmap bmp)
	{
		originBitmap = bmp;
		context = ctx;
	}
	
	/**
	 * Each call starts again from originBitmap, so styles do not stack. The latest result is also
	 * kept in changeBitmap.
	 */
	public Bitmap applyStyle(int styleNo)
	{
		switch (styleNo) {
			case 0:
				// Style 0 returns the source bitmap object itself, not a copy.
				changeBitmap= originBitmap ;
			break;
			
			case 2:
				changeBitmap = imgFilter.applyShadingFilter(originBitmap, Color.CYAN) ;
			break;
			
			case 4:
				changeBitmap= BitmapFilter.changeStyle(originBitmap, 4, 15) ;
			break;
			
			case 7:
				changeBitmap= BitmapFilter.changeStyle(originBitmap, 7,1.2) ;
			break;
			
			case 8:
				changeBitmap= BitmapFilter.changeStyle(originBitmap, 8,0.6);
			break;
			
			case 9:
				changeBitmap=BitmapFilter.changeStyle(originBitmap, 9,15,1);
	    	break;
			
			case 11:
				changeBitmap=BitmapFilter.changeStyle(originBitmap, 11, 10);
	    	break;
			
			case 14:
				changeBitmap = imgFilter.applyShadingFilter(originBitmap, Color.YELLOW) ;
			break;
			
			case 15:
				changeBitmap = imgFilter.applyShadingFilter(originBitmap, Color.GREEN) ;
			break;
			
			case 16:
				// The argument is 95% of half the width. Example: a 800-pixel-wide bitmap gives
				// 800 / 2.0 * 95 / 100 = 380.0.
				changeBitmap=BitmapFilter.changeStyle(originBitmap, 16, originBitmap.getWidth() / 2.0 * 95.0 / 100.0);
	    	break;
			
			case 17:
				changeBitmap = imgFilter.applyContrastEffect(originBitmap, 70.0) ;
			break;
			
			case 18:
				changeBitmap = imgFilter.applyTintEffect(originBitmap, 100) ;
			break;
			
			default:
				// Every unlisted number, such as 1 or 3, is passed through with changeStyle's own
				// default parameters.
				changeBitmap= BitmapFilter.changeStyle(originBitmap, styleNo);
		}
				
		return changeBitmap;
	}
}
