/*
 * Packs the source, key and name of a setup request into a Bundle under those key names.
 */
package setup;

import android.os.Bundle;

public final class SetupBundles {
    public static Bundle create(String source, String key, String name) {
        Bundle bundle = new Bundle(3);
        bundle.putString("name", name);
        bundle.putString("key", key);
        bundle.putString("source", source);
        return bundle;
    }
}
