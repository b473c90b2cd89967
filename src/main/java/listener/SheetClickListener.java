/*
 * Dispatches clicks by kind, casting the target to the fragment that kind expects; any other kind
 * does nothing.
 */
package listener;

import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import app.home.KeyboardHomeFragment;

import bundles.SetupBundles;

import dialog.RedeemDialogFragment;

import ext.Extensions;

/** Kind 3: the redeem sheet's closeIV dismisses it; kind 4: opens keyboard setup through the home page's settingsLauncher. */
public final class SheetClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SheetClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((RedeemDialogFragment) target).dismiss();
        } else if (kind == 4) {
            KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
            // Builds the setup intent with a fresh SetupBundles bundle and launches it through the
            // home page's result launcher, so the result returns there; requireActivity throws if
            // the fragment is detached.
            Extensions.launchSafely(fragment.settingsLauncher, SetupKeyboardActivity.factory.createIntent(fragment.requireActivity(), SetupBundles.create()));
        }
    }
}
