package keyboard;

import android.content.Context;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

public final class KeyboardChecker {
    /** True once this keyboard is both enabled and selected as the input method. */
    public static boolean isKeyboardReady(Context context) {
        return SetupKeyboardActivity.isKeyboardEnabled(context) && SetupKeyboardActivity.isKeyboardSelected(context);
    }
}
