/*
 * ThemeInfo subtype that passes its constructor arguments through unchanged and exposes the
 * inherited getDrawableByName as public loadDrawable.
 */
package livetheme;

import android.graphics.drawable.Drawable;

import theme.ThemeInfo;

public class LiveTheme extends ThemeInfo {
    public LiveTheme(String pkgName, String name, int background, int key, int text, int colorSuggested) {
        super(pkgName, name, background, key, text, colorSuggested);
    }

    public Drawable loadDrawable(String name) {
        return getDrawableByName(name);
    }
}
