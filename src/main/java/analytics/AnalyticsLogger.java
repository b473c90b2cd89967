package analytics;

import android.content.Context;
import android.util.Log;

import tracking.Tracker;

/** The one event log: every event goes to Log under "AppEvent" with its extras. */
public final class AnalyticsLogger {
    public static final String TAG = "AppEvent";

    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String category, String action, Tracker.Extra extra) {
        Log.i(TAG, category + "/" + action + " " + (extra == null ? "{}" : extra.toString()));
    }

    public static void logEvent(Context context, String category, String action) {
        logEvent(context, category, action, null);
    }
}
