/*
 * Non-instantiable helper: setup is needed unless this keyboard is both enabled and selected, the
 * same test as KeyboardSetup.needsSetup.
 */
package keyboardsetup;

import android.content.Context;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

public final class KeyboardSetupChecker {
    private KeyboardSetupChecker() {
    }

    public static boolean needsSetup(Context context) {
        return !(SetupKeyboardActivity.isKeyboardEnabled(context) && SetupKeyboardActivity.isKeyboardSelected(context));
    }
}
