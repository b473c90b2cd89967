/*
 * Static check that reports true while this keyboard is either not enabled or not selected.
 */
package keyboard;

import android.content.Context;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

public final class KeyboardSetup {
    public static boolean needsSetup(Context context) {
        return !SetupKeyboardActivity.isKeyboardEnabled(context) || !SetupKeyboardActivity.isKeyboardSelected(context);
    }
}
