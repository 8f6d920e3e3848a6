/*
 * Thin wrappers over android.util.Log that pass a tag and message through at error, info, warning
 * or debug level only while DEBUG is true.
 */
package selviria.libs.BitmapUtils;

import android.util.Log;

public class Debug
{

	/**
	 * A compile-time constant, so setting it to false turns all four wrappers into no-ops.
	 */
	private static final boolean DEBUG = true;

	public static void logError(final String TAG, final String MSG)
	{
		if (DEBUG)
		{
			Log.e(TAG, MSG);
		}
	}

	public static void logInfo(final String TAG, final String MSG)
	{
		if (DEBUG)
		{
			Log.i(TAG, MSG);
		}
	}

	public static void logWarning(final String TAG, final String MSG)
	{
		if (DEBUG)
		{
			Log.w(TAG, MSG);
		}
	}

	public static void logDebug(final String TAG, final String MSG)
	{
		if (DEBUG)
		{
			Log.d(TAG, MSG);
		}
	}

}
