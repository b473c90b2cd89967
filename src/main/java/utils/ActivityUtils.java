/*
 * Helpers for activities: launchForResult starts an intent through a result launcher and logs a
 * warning instead of throwing when no activity can handle it, and analyticsFor returns a new
 * analytics event builder bound to a context.
 */
package utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import analytics.AnalyticsEvent;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void launchForResult(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ActivityUtils", "no activity for " + intent, e);
        }
    }

    public static AnalyticsEvent.Builder analyticsFor(Context context) {
        return new AnalyticsEvent.Builder(context);
    }
}
