/*
 * Wraps one ad controller so that an ad can sit in a content list among theme and title rows.
 */
package com.bralerix.data.model;

import ads.AdController;

/** An ad row. */
public class NativeAdItem implements Item {
    private final AdController ad;

    public NativeAdItem(AdController ad) {
        this.ad = ad;
    }

    public AdController getAd() {
        return ad;
    }
}
