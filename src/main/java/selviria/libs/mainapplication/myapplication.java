/*
 * An Application subclass holding process-wide static slots for a bitmap array and a seekbar
 * value. onTerminate drops the array reference, although Android calls it only in emulated
 * processes, not on devices.
 */
package selviria.libs.mainapplication;

import android.app.Application;
import android.graphics.Bitmap;

public class myapplication extends Application 
{

    

    public static Bitmap[] bitmaps = null;
    public static int seekbar;
   
   
    @Override
    public void onTerminate()
    {
        super.onTerminate();
        if ( bitmaps != null )
        	bitmaps = null;
  
    }

}
