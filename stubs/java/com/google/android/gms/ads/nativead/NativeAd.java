// Stand-in for Google AdMob's NativeAd (the ad network is a service not rebuilt here): it fills every native request with one plain placeholder ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final Drawable icon;
    private final Drawable image;

    public NativeAd(String headline, String body, String callToAction, String advertiser, Drawable icon, Drawable image) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.icon = icon;
        this.image = image;
    }

    /** The stand-in network answers every native request for an ad unit with the same placeholder ad. */
    public static NativeAd load(Context context, String adUnitId) {
        return new NativeAd("Sample ad", "A placeholder ad from the stand-in ad network.", "Open",
                "Stand-in network", new ColorDrawable(Color.rgb(255, 152, 0)), new ColorDrawable(Color.rgb(96, 125, 139)));
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getMediaImage() {
        return image;
    }
}
