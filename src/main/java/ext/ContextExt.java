package ext;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import tracking.Tracker;

/** The same helpers as Extensions under the name the DIY screen uses. */
public final class ContextExt {
    private ContextExt() {
    }

    public static void launchSafely(ActivityResultLauncher<Intent> launcher, Intent intent) {
        Extensions.launchSafely(launcher, intent);
    }

    public static Tracker.Extra createEventExtra(Context context) {
        return Extensions.trackExtra(context);
    }
}
