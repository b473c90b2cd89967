/*
 * Holds the fields a catalogue page gives for one theme: key, title, package, and the still and
 * animated thumbnail URLs. toItem turns it into the app-wide Item, which can be parcelled.
 */
package com.bralerix.data.model.dataset;

/** A theme as a catalogue page lists it. */
public class PageItem {
    public final String key;
    public final String title;
    public final String pkgName;
    public final String thumbUrl;
    public final String thumbUrlGif;

    public PageItem(String key, String title, String pkgName, String thumbUrl, String thumbUrlGif) {
        this.key = key;
        this.title = title;
        this.pkgName = pkgName;
        this.thumbUrl = thumbUrl;
        this.thumbUrlGif = thumbUrlGif;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getThumbUrlGif() {
        return thumbUrlGif;
    }

    /**
     * Maps title to name and the still thumbnail to icon; the animated thumbnail is dropped.
     */
    public com.bralerix.model.app.Item toItem() {
        return new com.bralerix.model.app.Item(key, pkgName, title, thumbUrl);
    }
}
