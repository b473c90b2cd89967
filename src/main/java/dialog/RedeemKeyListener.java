package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key dismisses the redeem sheet. */
public final class RedeemKeyListener implements DialogInterface.OnKeyListener {
    public final RedeemDialogFragment fragment;

    public RedeemKeyListener(RedeemDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismiss();
        }
        return true;
    }
}
