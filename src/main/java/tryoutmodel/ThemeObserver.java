package tryoutmodel;

import androidx.lifecycle.Observer;

import org.greenrobot.eventbus.EventBus;

import theme.ThemeInfo;

/** Tells the keyboard that the theme changed, as a finished pack download does. */
public final class ThemeObserver implements Observer<ThemeInfo> {
    public static final ThemeObserver INSTANCE = new ThemeObserver();

    private ThemeObserver() {
    }

    @Override
    public void onChanged(ThemeInfo theme) {
        android.support.v4.media.e.i(46, theme, EventBus.getDefault());
    }
}
