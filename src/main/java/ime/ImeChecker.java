/*
 * Non-instantiable static wrapper that forwards the keyboard-enabled check to the setup activity.
 */
package ime;

import android.content.Context;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

public final class ImeChecker {
    private ImeChecker() {
    }

    public static boolean isKeyboardEnabled(Context context) {
        return SetupKeyboardActivity.isKeyboardEnabled(context);
    }
}
