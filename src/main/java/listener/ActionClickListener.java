/*
 * Click handler keyed by kind; only kind 5 acts, and every other kind ignores the click.
 */
package listener;

import android.view.View;

import dialog.ExitAppDialogFragment;

/** Kind 5: the exit sheet's "no" closes the sheet only. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // For kind 5 the target must be an ExitAppDialogFragment, or the cast throws
        // ClassCastException.
        if (kind == 5) {
            ((ExitAppDialogFragment) target).dismiss();
        }
    }
}
