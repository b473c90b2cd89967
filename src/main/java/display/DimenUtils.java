package display;

import android.content.Context;

/** dp to px, as util.DisplayUtils. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return util.DisplayUtils.dpToPx(context, dp);
    }
}
