package themepack;

import theme.ThemeInfo;

/** A theme that ships with the keyboard or with an installed theme app. */
public class ThemePackage extends ThemeInfo {
    public ThemePackage(String pkgName, String name, int background, int key, int text, int colorSuggested) {
        super(pkgName, name, background, key, text, colorSuggested);
    }
}
