/*
 * Launches an intent through a result launcher; when no activity matches, the
 * ActivityNotFoundException is caught and its stack trace printed instead of crashing.
 */
package navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public final class LaunchUtils {
    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
