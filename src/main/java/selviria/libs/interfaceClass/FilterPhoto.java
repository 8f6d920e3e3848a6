/*
 * A callback contract for filter screens: one method receives a pixel array with its dimensions
 * and a target ImageView, and the other receives a Bitmap.
 */
package selviria.libs.interfaceClass;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface FilterPhoto
{
	public void setModifyView(int[] intarray, int width, int height,ImageView noteRemovalImage);
	public void SetFiler(Bitmap bitmap);
	
}
