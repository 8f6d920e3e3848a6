/*
 * Holds process-wide static state for the app banner: the package name, intent extra keys,
 * parallel arrays of app names, package names and descriptions, an image list, and progress flags.
 * It also shares one ImageLoader and its DisplayImageOptions, which TestFragment rebuilds and
 * uses. The private constructor keeps the outer class from being instantiated, so all access goes
 * through static members.
 */
package selviria.libs.adsbanner;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Class with collection of constants. Keys and values for application settings,
 * arguments name...
 */
public class Constants
{
	public static String PACKAGE_NAME; 
	private Constants()
	{
	}

	public static class Config
	{
		public static final boolean DEVELOPER_MODE = false;
	}

	public static class Extra
	{
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
		public static final String MENU_ITEMS = "com.nostra13.example.universalimageloader.MENU_ITEMS";
	}

 
	
	public static String[] IMAGES;
	public static String[] MENU_ITEMS;
	public static Context mContext;
	public static String[] appnamelistbanner;
	public static String[] apppackagtenamelistbenner;
	public static String[] appdesclistbanner;
	public static ArrayList<String> imageListbenner;
	public static int next=0;
	public static boolean isloadcomplete =false;
	public static boolean flg_bottom_img=false;
	public static DisplayImageOptions options;
	/**
	 * ImageLoader.getInstance returns the library's singleton when this class loads; the library
	 * expects it to be initialized with a configuration before images are displayed.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * A static holder for the app name, which stays an empty string until setappname is called.
	 */
	public static class variables
	{
		public static String APP_NAME = "";

		public static void setappname(String _appname)
		{
			APP_NAME = _appname;
		}

		public static String getappname()
		{
			return APP_NAME;
		}
	}
}
