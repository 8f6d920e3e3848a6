/*
 * Holds shared, mutable static state for the editing screens: brush colors and widths, a blend
 * mode, gesture point buffers, drawable resource lists, and font names paired with raw font files.
 * It also has small helpers. Each recent-path helper opens a new DatabaseHandler to read, add or
 * remove a stored file path. Another helper resolves a content URI to a file path through
 * MediaStore. Every field is public static without synchronization, so each caller in the process
 * sees and overwrites the same values.
 */
package selviria.libs.BitmapUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import selviria.libs.fotoeditor.DatabaseHandler;
import selviria.libs.gesture.GesturePoint;

import java.util.ArrayList;

public class Utils 
{
	
	public static int BLUR_STORKE_WIDTH;
	public static int BLUR_STORKE_SIZE = 20;
	public static Bitmap bmp,tempbitmap;
	public static int height,width;


	
	public static Integer[] cropArrRes={	selviria.imageeditor.threedphotocollagemaker.R.drawable.custom,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.s1_1,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.s2_3,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.s32,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.s34,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.s35,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.s45
		 };
	
	 public static Integer[] mThumbResId={

			 selviria.imageeditor.threedphotocollagemaker.R.drawable.crop_unpresed,

	 };
	 

	 /**
	  * ARGB values: the first entry is fully transparent, and every other one has alpha 0x55 (85
	  * of 255, about one third opacity) over a different tint.
	  */
	 public static Integer[] mColors = { 0x00000000, 0x55009933,0x55CCCC00, 0x55CC3300, 0x55FF0066,0x559966FF,
			 0x5566FFFF,0x55003366, 0x55999966, 0x55339966, 0x55990000,0x55996633,0x559900CC, 0x55FF9900
			 ,0x55191919 };
	
	public static int color = Color.GREEN;
	public static float STROKE_WIDTH = 5.0f;
	public static float ERASER_WIDTH = 5.0f;
	

	@SuppressLint("NewApi")
	public static PorterDuff.Mode mode = PorterDuff.Mode.ADD;
	/**
	 * Static lists that outlive any view; nothing here clears either of them, so points stay until
	 * some caller removes them.
	 */
	public static ArrayList<GesturePoint> PointBuffer = new ArrayList<GesturePoint>();
	public static ArrayList<GesturePoint> mPointBuffer = new ArrayList<GesturePoint>();
	
	public static int DEFAULT_GESTURE_STROKE_WIDTH = 15;
	public static int DEFAULT_GESTURE_COLOR = Color.WHITE;
	
	public static Integer[] mStrokeSizerRedEye={ 
		 
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.stroke_a ,
		  selviria.imageeditor.threedphotocollagemaker.R.drawable.stroke_b ,
		  selviria.imageeditor.threedphotocollagemaker.R.drawable.stroke_c ,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.stroke_d ,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.stroke_e,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.stroke_f,
		 selviria.imageeditor.threedphotocollagemaker.R.drawable.stroke_g
		 };

	/**
	 * Seven widths against the seven drawables in mStrokeSizerRedEye, so one index can address
	 * both arrays; index 2 gives width 25 and stroke_c.
	 */
	public static int[] mstrokeWidthRedEye = {5, 15, 25,35 ,45 , 55, 65 };
	public static int redeyecolor = Color.WHITE;
	
	public static int blemishcolor = Color.WHITE;
	
	public static int splashcolor = Color.BLUE;
	public static int splashstrokeWidth =  35;
	
	
	
	/* Font style */
	public static String[] arrayString = {"MyRaid Pro","Curlz MT","Chiller","Forte","Gigi Regular","Harrington"};

	
	/**
	 * Six raw font resources; both this array and arrayString hold six entries, so one position
	 * selects a display name and its font file.
	 */
	static int[] fontArray = {selviria.imageeditor.threedphotocollagemaker.R.raw.myriad_pro, selviria.imageeditor.threedphotocollagemaker.R.raw.curlz, selviria.imageeditor.threedphotocollagemaker.R.raw.chiller,
		selviria.imageeditor.threedphotocollagemaker.R.raw.forte, selviria.imageeditor.threedphotocollagemaker.R.raw.gigi, selviria.imageeditor.threedphotocollagemaker.R.raw.harington};

	/**
	 * Returns every stored path in the order SQLite yields the rows; with no rows stored, the list
	 * is empty rather than null.
	 */
	public static ArrayList<String> getRecentList(Context c)
	{
		DatabaseHandler db = new DatabaseHandler(c);
		ArrayList<String> namelist = db.getAllContacts();
		return namelist;
	}

	/**
	 * Returns false only when an exception escapes. SQLiteDatabase.insert reports a constraint
	 * failure, such as a path already present under the UNIQUE column, by returning -1 instead of
	 * throwing, so a duplicate path still yields true.
	 */
	public static boolean insertPath(Context c,String filePAth)
	{
		try 
		{
			DatabaseHandler db = new DatabaseHandler(c);
			db.addFilePath(filePAth);
			return true;
		} 
		catch (Exception e) 
		{
			return false;
		}
		
	}
	
	/**
	 * The count of deleted rows is ignored, so this returns true even when no stored path matched.
	 */
	public static boolean removePath(Context c,String filePAth)
	{
		try 
		{
			DatabaseHandler db = new DatabaseHandler(c);
			db.removeFilePath(filePAth);
			return true;
		} 
		catch (Exception e) 
		{
			return false;
		}
	}
	
	/**
	 * Asks only for the MediaStore DATA column; if the query yields no rows, the null initial
	 * value is returned.
	 */
	public static String getRealPathFromURI(Context c,Uri contentUri) 
	{
	    String res = null;
	    String[] proj = { MediaStore.Images.Media.DATA };
	    Cursor cursor = c.getContentResolver().query(contentUri, proj, null, null, null);
	    if(cursor.moveToFirst()){
	       int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	       res = cursor.getString(column_index);
	    }
	    cursor.close();
	    return res;
	}
	
	public static void showToast(Context c,String msg) {
		Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
	}
}
