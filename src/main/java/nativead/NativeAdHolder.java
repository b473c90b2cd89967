package nativead;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** The views of one inflated native ad layout. */
public abstract class NativeAdHolder {
    public abstract View getRoot();

    public abstract void bind(NativeAd ad, ImageView.ScaleType scaleType);

    /** Shows the ad's assets in the views and registers them with the ad view; media may be null. */
    protected static void fill(NativeAdView adView, TextView title, TextView body, TextView cta, ImageView icon,
                               MediaView media, NativeAd ad, ImageView.ScaleType scaleType) {
        title.setText(ad.getHeadline());
        body.setText(ad.getBody());
        cta.setText(ad.getCallToAction());
        icon.setImageDrawable(ad.getIcon());
        adView.setHeadlineView(title);
        adView.setBodyView(body);
        adView.setCallToActionView(cta);
        adView.setIconView(icon);
        if (media != null) {
            media.setImageScaleType(scaleType);
            media.setMediaContent(ad.getMediaImage());
            adView.setMediaView(media);
        }
        adView.setNativeAd(ad);
    }
}
