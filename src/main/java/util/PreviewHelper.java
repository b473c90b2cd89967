/*
 * Shows or hides the soft keyboard for an activity's text field.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import keyboardsetup.KeyboardSetupChecker;

public final class PreviewHelper {
    private PreviewHelper() {
    }

    public static boolean showKeyboard(Activity activity, EditText editText) {
        // When the keyboard still needs setup, nothing gets focus, and false tells the caller that
        // the keyboard was not requested.
        if (KeyboardSetupChecker.needsSetup(activity)) {
            return false;
        }
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When no view has focus, the decor view still supplies a window token, so the hide
        // request can still be made.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
