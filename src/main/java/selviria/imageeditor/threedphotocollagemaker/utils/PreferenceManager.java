/*
 * An Application subclass that holds app-wide static state: image path lists, temporary values and
 * a SharedPreferences file named after the app_name string. onCreate opens that file and keeps it
 * and its editor in static fields. The static rate and version accessors therefore only work once
 * the application has been created. Each setter writes through the shared editor and commits at
 * once.
 */
package selviria.imageeditor.threedphotocollagemaker.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import selviria.imageeditor.threedphotocollagemaker.R;

import java.util.ArrayList;

public class PreferenceManager extends Application {

    /**
     * These static lists live for the whole process and are shared by every caller; nothing in
     * this class clears them.
     */
    public static ArrayList<String> Final_Selected_Image = new ArrayList<>();
    public static ArrayList<String> Final_replace_Image = new ArrayList<>();
    public static ArrayList<String> Final_POS = new ArrayList<>();

    public static String Temp_URL;
    public static int Temp_Position;
    public static int count;
    public static boolean updateOnGrid = false;
    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(getResources().getString(R.string.app_name),
                Context.MODE_PRIVATE);
        // One editor is kept and reused by every setter.
        prefEditor = preferences.edit();
        prefEditor.commit();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    // store rate yes flag
    public static void setRateYes(boolean rateYes) {
        prefEditor.putBoolean("israteyes", rateYes);
        // commit writes synchronously, so the value is stored by the time setRateYes returns.
        prefEditor.commit();
    }


    // get rate yes
    public static Boolean getRateYes() {
        // Defaults to false when the flag was never stored.
        return preferences.getBoolean("israteyes",
                false);
    }

    // store Version
    public static void setVersion(String ver) {
        prefEditor.putString("version", ver);
        prefEditor.commit();

    }

    // get Version
    public static String getVersion() {
        // Returns "0" when no version has been stored yet.
        return preferences.getString("version", "0");
    }

}
