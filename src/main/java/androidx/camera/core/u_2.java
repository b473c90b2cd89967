package androidx.camera.core;

import com.kika.modulesystem.workman.WorkMan;

import theme.ThemeManager;

/** The IO step of the theme panel's load: reads the stored themes. */
public final class u_2 implements WorkMan.Task<Object, Object> {
    public static final u_2 m = new u_2();

    @Override
    public Object run(Object input) {
        return ThemeManager.Holder.INSTANCE.readStored();
    }
}
