package logging;

import android.content.Context;

/** Delegates to the one event log. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String category, String action) {
        analytics.AnalyticsLogger.logEvent(context, category, action);
    }
}
