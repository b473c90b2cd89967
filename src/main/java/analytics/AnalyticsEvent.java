package analytics;

import android.content.Context;

import tracking.Tracker;

/** Event extras under the name the theme detail screen uses. */
public final class AnalyticsEvent {
    private AnalyticsEvent() {
    }

    public static class Builder extends Tracker.Extra {
        public Builder() {
        }

        public Builder(Context context) {
            ext.Extensions.fillCommon(this, context);
        }
    }
}
