package android.support.v4.media;

import android.content.res.Resources;

/** dp to px and string building. */
public final class b {
    private b() {
    }

    public static int a(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String b(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
