/*
 * Dispatches clicks by kind, casting the target to the type that kind expects; any other kind does
 * nothing.
 */
package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bralerix.ui.tryout.TryToolBarLayout;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import dialog.RedeemDialogFragment;

import kotlin.jvm.functions.Function0;

/** Kind 1: the redeem sheet's moreAppsTV opens the store page; kind 3: the try-out toolbar's back arrow. */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToolbarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            RedeemDialogFragment fragment = (RedeemDialogFragment) target;
            // Opens the URL from the more_apps_url string with ACTION_VIEW; if no app can handle
            // it, startActivity throws ActivityNotFoundException, which this handler does not
            // catch.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.more_apps_url))));
        } else if (kind == 3) {
            Function0 listener = ((TryToolBarLayout) target).getNavigationListener();
            // The toolbar's navigation callback may be null when none was set; the back arrow
            // click then does nothing.
            if (listener != null) {
                listener.invoke();
            }
        }
    }
}
