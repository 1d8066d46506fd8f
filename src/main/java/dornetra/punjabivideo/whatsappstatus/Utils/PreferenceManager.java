package dornetra.punjabivideo.whatsappstatus.Utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's Application (named in the manifest): it opens the app's shared preferences once at
 * start, so that the static accessors below need no Context.
 */
public class PreferenceManager extends Application {

    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static int GetCount() {
        return preferences.getInt("count", 0);
    }

    public static void SetCount(int count) {
        preferences.edit().putInt("count", count).apply();
    }

    public static String Getnextcursor() {
        return preferences.getString("nextcursor", "");
    }

    public static void Setnextcursor(String nextcursor) {
        preferences.edit().putString("nextcursor", nextcursor).apply();
    }
}
