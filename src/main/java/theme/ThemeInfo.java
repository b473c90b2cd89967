/*
 * Holds a theme's package, name and four named colours, and builds a preview icon from them.
 */
package theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.HashMap;

/**
 * A keyboard theme: its package, name and colours.
 */
public class ThemeInfo {
    public String name;
    public String pkgName;
    public String packageName;
    public final HashMap<String, Integer> colors = new HashMap<>();

    public ThemeInfo(String pkgName, String name, int background, int key, int text, int colorSuggested) {
        this.pkgName = pkgName;
        // pkgName and packageName start equal; both are public and differ once either is
        // reassigned.
        this.packageName = pkgName;
        this.name = name;
        colors.put("background", background);
        colors.put("key", key);
        colors.put("text", text);
        colors.put("colorSuggested", colorSuggested);
    }

    public int getColor(String name, int def) {
        Integer color = colors.get(name);
        // Unknown names give def; for example, getColor("accent", 0) returns 0.
        return color == null ? def : color;
    }

    public Drawable getIcon() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getColor("background", 0));
        // The icon is a rectangle filled with the background colour, with a 4px border in the key
        // colour.
        drawable.setStroke(4, getColor("key", 0));
        return drawable;
    }

    public Drawable getDrawableByName(String name) {
        // Only "keyboard_preview" resolves; any other name gives null.
        return "keyboard_preview".equals(name) ? getIcon() : null;
    }
}
