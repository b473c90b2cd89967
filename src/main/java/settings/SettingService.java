/*
 * Reads and writes keyboard settings as SharedPreferences values. One-hand mode and the
 * wide-screen check are static, and the rest are instance methods over the same preferences file.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * Keyboard settings kept in SharedPreferences "keyboard_settings". Volume is 0..100.
 */
public class SettingService {
    /**
     * Fetched on each call through the app context holder, which must hold a context by then.
     */
    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext()
                .getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    public static boolean isWideScreen() {
        // Wide means at least 600dp across, so a 600dp tablet counts and a 411dp phone does not.
        return AppContextHolder.getInstance().getContext().getResources().getConfiguration().screenWidthDp >= 600;
    }

    public static boolean isOneHandMode() {
        return prefs().getBoolean("one_hand", false);
    }

    public static void setOneHandMode(boolean on) {
        prefs().edit().putBoolean("one_hand", on).apply();
    }

    public boolean isSplitMode() {
        return prefs().getBoolean("split", false);
    }

    public void setSplitMode(boolean on) {
        prefs().edit().putBoolean("split", on).apply();
    }

    public boolean isSoundEnabled() {
        return prefs().getBoolean("sound_enabled", true);
    }

    public void setSoundEnabled(boolean on) {
        prefs().edit().putBoolean("sound_enabled", on).apply();
    }

    public int getSoundVolume() {
        // Defaults: sound on, at volume 50.
        return prefs().getInt("sound_volume", 50);
    }

    public void setSoundVolume(int volume) {
        // Stored as given; keeping it within 0..100 is up to the caller.
        prefs().edit().putInt("sound_volume", volume).apply();
    }
}
