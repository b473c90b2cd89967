package tryoutmodel;

import androidx.lifecycle.Observer;

import events.KeyboardEvent;

import org.greenrobot.eventbus.EventBus;

import theme.ThemeInfo;

/** Tells the keyboard that the theme changed, as a finished pack download does. */
public final class ThemeObserver implements Observer<ThemeInfo> {
    public static final ThemeObserver INSTANCE = new ThemeObserver();

    private ThemeObserver() {
    }

    @Override
    public void onChanged(ThemeInfo theme) {
        EventBus.getDefault().post(new KeyboardEvent(46, theme));
    }
}
