/*
 * View binding for the exit dialog: a frame root with two text views, noTV and okTV. getRoot
 * returns the frame.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ExitAppDialogFragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView noTV;
    public final TextView okTV;

    public ExitAppDialogFragmentBinding(FrameLayout rootView, TextView noTV, TextView okTV) {
        this.rootView = rootView;
        this.noTV = noTV;
        this.okTV = okTV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
