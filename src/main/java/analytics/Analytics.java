package analytics;

import tracking.Tracker;

/** Event params under the name the try-out screen uses. */
public final class Analytics {
    private Analytics() {
    }

    public static class EventParams extends Tracker.Extra {
    }
}
