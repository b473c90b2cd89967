/*
 * Immutable data for one card in the theme list grid. Every field is set once in the constructor,
 * and leftColumn tells the grid which column the card sits in.
 */
package com.bralerix.ui.store.singlecategory.model;

/** One card of the theme list grid; leftColumn says which column it sits in. */
public class SingleCategoryThemeThumb {
    public final String preview;
    public final String action;
    public final String pkgName;
    public final String downloadUrl;
    public final String key;
    public final String name;
    public final boolean leftColumn;

    public SingleCategoryThemeThumb(String preview, String action, String pkgName, String downloadUrl, String key, String name, boolean leftColumn) {
        this.preview = preview;
        this.action = action;
        this.pkgName = pkgName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
        this.leftColumn = leftColumn;
    }
}
