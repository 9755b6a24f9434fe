/*
 * Both methods open the same private preferences file (mode 0) on every call, so a value written
 * by one is read back by the other under the same key.
 */
package app.util;

import android.content.Context;

/**
 * Reads and writes the app's text settings, kept in the "myAppSetting" preferences file.
 */
public class AppUtils {

    public static String readPreference(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("myAppSetting", 0).getString(key, defaultValue);
    }

    public static void writePreference(Context context, String key, String value) {
        context.getSharedPreferences("myAppSetting", 0).edit().putString(key, value).apply();
    }
}
