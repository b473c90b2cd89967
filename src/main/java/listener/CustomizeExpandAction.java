/*
 * Serves as both a Runnable and a click listener whose behaviour is picked by kind; the target is
 * cast without checks, so its type must match the kind. A kind 10 click opens the DIY screen
 * through ThemeAdapter, and any other click falls through to run, which acts only for kind 13.
 */
package listener;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import adapters.ThemeAdapter;

import app.keyboard.menu.ThemePanel;

import dialog.RedeemDialogFragment;

/**
 * 10: the theme panel's customize entry opens the DIY screen. 13: after the redeem sheet's
 * layout, shows the sheet fully expanded.
 */
public final class CustomizeExpandAction implements Runnable, View.OnClickListener {
    public final Object target;
    public final int kind;

    public CustomizeExpandAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            // The fragment's root sits inside the sheet container, so its parent is the view
            // carrying the BottomSheetBehavior; requireView throws if the fragment has no view
            // yet.
            View sheet = (View) ((RedeemDialogFragment) target).requireView().getParent();
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onClick(View v) {
        if (kind == 10) {
            ThemeAdapter.open((ThemePanel) target, "theme_customize", DiyThemeSaveActivity.class);
        } else {
            run();
        }
    }
}
