package viewstate;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** DIY save screen: the theme key colour on the preview letter keys and space bar. */
public final class KeyBackgroundObserver implements Observer<Integer> {
    private final DiyThemeSaveActivity activity;

    public KeyBackgroundObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
    }

    @Override
    public void onChanged(Integer value) {
        for (View key : activity.getMPreviewHolder().keys) key.setBackgroundColor(value);
        activity.getMPreviewHolder().space.setBackgroundColor(value);
    }
}
