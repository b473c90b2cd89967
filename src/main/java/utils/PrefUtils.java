/*
 * Reads and writes boolean flags in the app's default SharedPreferences, fetched afresh on each
 * call from the application context; putBoolean uses apply, so the new value is visible at once
 * but reaches disk asynchronously.
 */
package utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import appcontext.AppContextHolder;

public final class PrefUtils {
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
