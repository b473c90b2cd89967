package app.keyboard.menu;

import com.kika.modulesystem.workman.WorkMan;

import theme.ThemeManager;

/** The IO step of the theme panel's load: reads the stored themes. */
public final class StoredThemesTask implements WorkMan.Task<Object, Object> {
    public static final StoredThemesTask INSTANCE = new StoredThemesTask();

    @Override
    public Object run(Object input) {
        return ThemeManager.Holder.INSTANCE.readStored();
    }
}
