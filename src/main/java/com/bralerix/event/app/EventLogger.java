/*
 * Sends settings and about-screen events to the analytics log. logEvent goes straight to
 * AnalyticsLogger with the type as the only extra. logClick routes through EventReporter.logAction
 * so that a value can be attached.
 */
package com.bralerix.event.app;

import android.content.Context;

import analytics.AnalyticsLogger;
import tracking.Tracker;

/** Settings/about events; the last string is the event type ("item", "page"). */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(Context context, String category, String action, String type) {
        AnalyticsLogger.logEvent(context, category, action, new Tracker.Extra().put("type", type));
    }

    public static void logClick(String category, String action, String type, Tracker.Extra extra, Object value) {
        EventReporter.logAction(category, action, type, extra, value);
    }
}
