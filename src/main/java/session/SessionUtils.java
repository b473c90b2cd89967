/*
 * Tracks whether an activity is visible, and counts app launches in the "session" preferences.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionUtils {
    /**
     * Volatile, so reads from other threads see the latest value.
     */
    public static volatile boolean activityVisible;

    private SessionUtils() {
    }

    public static void setActivityVisible(boolean visible) {
        activityVisible = visible;
    }

    public static int getLaunchCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        // Each call counts as one launch: the first returns 1, the next 2, and so on.
        int count = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", count).apply();
        return count;
    }
}
