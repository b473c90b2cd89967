package panel;

import android.view.View;

/** A keyboard panel over its root view. */
public class BasePanel {
    public final View rootView;

    public BasePanel(View rootView) {
        this.rootView = rootView;
    }
}
