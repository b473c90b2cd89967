/*
 * Builds a bundle with three entries, name, key and source, all "theme_detail"; the capacity of 3
 * only presizes it.
 */
package bundles;

import android.os.Bundle;

public final class BundleFactory {
    private BundleFactory() {
    }

    public static Bundle createSetupBundle() {
        Bundle bundle = new Bundle(3);
        bundle.putString("name", "theme_detail");
        bundle.putString("key", "theme_detail");
        bundle.putString("source", "theme_detail");
        return bundle;
    }
}
