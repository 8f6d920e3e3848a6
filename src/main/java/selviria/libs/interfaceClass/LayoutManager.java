/*
 * A contract a layout screen implements so a host can read photo icons, pass in bitmaps, set a
 * border value, choose a filter by position and set a background drawable.
 */
package selviria.libs.interfaceClass;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface LayoutManager 
{
	public Bitmap[] GetPhotoIcons();
	public void SetBitmapPhoto(Bitmap bitmap);	
	public void SetFilterBitmap(Bitmap bitmap);
	public void SeekBorder(int border);
	
	public void ImageFilerSelction(int filterPosition);
	public void SetBackgroundTheme(Drawable d);
}
