package bundles;

import android.os.Bundle;

public final class SetupBundles {
    /** The setup screen's "extra_bundle" when the home page opens it. */
    public static Bundle create() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "keyboard_page");
        return bundle;
    }
}
