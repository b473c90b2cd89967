package tabs;

import android.content.Context;
import android.view.View;

/** A tab of the keyboard menu that builds its own view. */
public abstract class BaseTabView {
    public abstract View createView(Context context);
}
