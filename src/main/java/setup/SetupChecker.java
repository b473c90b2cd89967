/*
 * Setup is needed when this keyboard is either not enabled or not the selected input method.
 */
package setup;

import android.content.Context;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

public final class SetupChecker {
    public static boolean needSetup(Context context) {
        return !SetupKeyboardActivity.isKeyboardEnabled(context) || !SetupKeyboardActivity.isKeyboardSelected(context);
    }
}
