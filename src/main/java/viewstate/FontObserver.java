/*
 * Applies each new typeface to every key label of the DIY save screen's keyboard preview; the
 * constructor casts its target to that activity, so any other target type throws
 * ClassCastException.
 */
package viewstate;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** DIY save screen: the theme font on the preview key labels. */
public final class FontObserver implements Observer<Typeface> {
    private final DiyThemeSaveActivity activity;

    public FontObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
    }

    @Override
    public void onChanged(Typeface value) {
        for (TextView label : activity.getMPreviewHolder().labels) label.setTypeface(value);
    }
}
