/*
 * Uses the application context from AppContextHolder, so callers need no Activity or view at hand.
 */
package toast;

import android.widget.Toast;

import appcontext.AppContextHolder;

/** Short toasts on the application context. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(int resId) {
        Toast.makeText(AppContextHolder.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
