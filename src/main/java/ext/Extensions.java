package ext;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import tracking.Tracker;

/** Small shared helpers: safe launches and event extras. */
public final class Extensions {
    private Extensions() {
    }

    /** Launches the intent; a launcher that can't start it is logged, not thrown. */
    public static void launchSafely(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (Exception e) {
            Log.w("Extensions", "launch failed", e);
        }
    }

    public static Tracker.Extra trackExtra(Context context) {
        return fillCommon(new Tracker.Extra(), context);
    }

    /** Puts the extras every event carries: the app's package. */
    public static <T extends Tracker.Extra> T fillCommon(T extra, Context context) {
        if (context != null) {
            extra.put("pkg", context.getPackageName());
        }
        return extra;
    }
}
