/*
 * Builds a tracker extra filled with the common fields used by popup reports.
 */
package report;

import android.content.Context;

import tracking.Tracker;

/** Extras for the popup reports. */
public final class ReportUtils {
    private ReportUtils() {
    }

    public static Tracker.Extra getReportExtra(Context context) {
        return ext.Extensions.fillCommon(new Tracker.Extra(), context);
    }
}
