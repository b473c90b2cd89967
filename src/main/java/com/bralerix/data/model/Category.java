package com.bralerix.data.model;

/** A home tab; themeList marks the tab that shows the full theme list. */
public class Category {
    public final String key;
    public final String name;
    public final boolean themeList;

    public Category(String key, String name, boolean themeList) {
        this.key = key;
        this.name = name;
        this.themeList = themeList;
    }
}
