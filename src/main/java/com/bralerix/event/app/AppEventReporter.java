package com.bralerix.event.app;

import tracking.Tracker;

/** DIY theme events; delegates to the one event log. */
public final class AppEventReporter {
    public static final String TAG = "AppEventReporter";

    private AppEventReporter() {
    }

    public static class Extra extends Tracker.Extra {
    }

    public static void report(String category, String action, String type, Tracker.Extra extra) {
        EventReporter.logAction(category, action, type, extra, null);
    }
}
