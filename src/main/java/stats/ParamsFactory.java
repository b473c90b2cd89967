/*
 * Creates analytics event params with the common extras already filled in from the context.
 */
package stats;

import android.content.Context;

import analytics.Analytics;

/** Makes event params with the common extras. */
public final class ParamsFactory {
    private ParamsFactory() {
    }

    public static Analytics.EventParams newParams(Context context) {
        Analytics.EventParams params = new Analytics.EventParams();
        ext.Extensions.fillCommon(params, context);
        return params;
    }
}
