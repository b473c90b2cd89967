/*
 * A keyboard menu entry that carries one theme's info for display in the menu list.
 */
package com.bralerix.menu.model;

import theme.ThemeInfo;

public final class KeyboardThemeItem implements Item {
    public final ThemeInfo theme;

    public KeyboardThemeItem(ThemeInfo theme) {
        this.theme = theme;
    }
}
