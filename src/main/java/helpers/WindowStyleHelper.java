/*
 * Colours an activity's status bar white and switches its icons to the light-bar style.
 */
package helpers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class WindowStyleHelper {
    // A white status bar with dark icons.
    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        // This replaces the decor view's whole flag set, which clears any other system UI flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
