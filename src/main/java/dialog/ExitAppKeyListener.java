/*
 * Closes the given DialogFragment on the back key and passes every other key on.
 */
package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/** The back key closes the sheet only. */
public class ExitAppKeyListener implements DialogInterface.OnKeyListener {
    public final DialogFragment fragment;

    public ExitAppKeyListener(DialogFragment fragment) {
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
        // Consuming both the down and the up event keeps the dialog's own back handling out, and
        // dismissing only on up closes it once per press.
        return true;
    }
}
