/*
 * Activate button of the try-out screen: ignores kind, packs the screen's analytics name, key and
 * source into a bundle and launches keyboard setup for a result through the activity's launcher.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import utils.ActivityUtils;

public final class ActivateClickListener implements View.OnClickListener {
    public final TryoutKeyboardActivity target;
    public final int kind;

    public ActivateClickListener(TryoutKeyboardActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Capacity 3 matches the three entries put below.
        Bundle bundle = new Bundle(3);
        bundle.putString("name", target.getAnalyticsName());
        bundle.putString("key", target.getAnalyticsKey());
        bundle.putString("source", target.source);
        ActivityUtils.launchForResult(target.intentLauncher, SetupKeyboardActivity.factory.createIntent(target, bundle));
    }
}
