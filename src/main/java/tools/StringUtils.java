/*
 * Reports whether a package is installed by asking the PackageManager for its info.
 */
package tools;

import android.content.Context;
import android.content.pm.PackageManager;

/** Package lookups. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed, and no lookup is made.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
