/*
 * A singleton that keeps the floating flag in the keyboard_settings preferences; setFloating
 * writes the flag and then asks LayoutUpdater to apply the layout.
 */
package floating;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;
import keyboardlayout.LayoutUpdater;

/** Keeps whether the keyboard floats. */
public final class FloatKeyboardManager {
    private static final FloatKeyboardManager INSTANCE = new FloatKeyboardManager();

    public static FloatKeyboardManager getInstance() {
        return INSTANCE;
    }

    /**
     * The preferences are fetched on every call rather than cached.
     */
    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext()
                .getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    public boolean isFloating() {
        return prefs().getBoolean("floating", false);
    }

    public void setFloating(boolean floating) {
        prefs().edit().putBoolean("floating", floating).apply();
        // apply writes to disk later but updates memory at once, so the layout update already
        // reads the new value.
        LayoutUpdater.apply();
    }
}
