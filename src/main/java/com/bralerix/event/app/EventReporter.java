/*
 * Logs keyboard menu events. logClick and logAction build an extra holding the type and an
 * optional value, then send it with no context. logEvent defers to EventLogger, which does pass a
 * context.
 */
package com.bralerix.event.app;

import android.content.Context;

import analytics.AnalyticsLogger;
import tracking.Tracker;

/** Keyboard menu events; delegates to the one event log. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void logEvent(Context context, String category, String action, String type) {
        EventLogger.logEvent(context, category, action, type);
    }

    public static void logClick(String category, String action, String type, Tracker.Extra extra) {
        logAction(category, action, type, extra, null);
    }

    public static void logAction(String category, String action, String type, Tracker.Extra extra, Object value) {
        // When the caller passes an extra, the type and value are put into that same object rather
        // than into a new one.
        Tracker.Extra all = extra != null ? extra : new Tracker.Extra();
        all.put("type", type);
        if (value != null) {
            // Any value is stored in string form; for example, 3 becomes "3".
            all.put("value", String.valueOf(value));
        }
        AnalyticsLogger.logEvent(null, category, action, all);
    }
}
