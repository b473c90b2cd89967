package callbacks;

import com.kika.modulesystem.workman.WorkMan;

import app.keyboard.menu.ThemePanel;
import theme.ThemeManager;

/** The UI step after the themes were read off the main thread: takes them in and refills the panel. */
public final class ThemeLoadCallback implements WorkMan.Callback<Object> {
    public final ThemePanel panel;

    public ThemeLoadCallback(ThemePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(Object stored) {
        ThemeManager.Holder.INSTANCE.reload(stored);
        panel.reloadItems();
    }
}
