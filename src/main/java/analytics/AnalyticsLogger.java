package analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tracking.Tracker;

/** The one event log: every event goes to Log under "AppEvent" and into a short history. */
public final class AnalyticsLogger {
    public static final String TAG = "AppEvent";
    private static final int MAX_EVENTS = 200;
    private static final List<String> EVENTS = new ArrayList<>();

    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String category, String action, Tracker.Extra extra) {
        String line = category + "/" + action + " " + (extra == null ? "{}" : extra.toString());
        Log.i(TAG, line);
        synchronized (EVENTS) {
            EVENTS.add(line);
            if (EVENTS.size() > MAX_EVENTS) {
                EVENTS.remove(0);
            }
        }
    }

    public static void logEvent(Context context, String category, String action) {
        logEvent(context, category, action, null);
    }

    /** The last logged events, oldest first. */
    public static List<String> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
