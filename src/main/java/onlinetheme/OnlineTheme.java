package onlinetheme;

import theme.ThemeInfo;

/** A theme published as an app, like this app's own theme. */
public class OnlineTheme extends ThemeInfo {
    public OnlineTheme(String pkgName, String name, int background, int key, int text, int colorSuggested) {
        super(pkgName, name, background, key, text, colorSuggested);
    }
}
