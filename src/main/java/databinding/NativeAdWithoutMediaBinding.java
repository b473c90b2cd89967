/*
 * View binding for a native ad without media: an ad view holding title, body and call-to-action
 * text and an icon.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdWithoutMediaBinding implements ViewBinding {
    /**
     * root and adView are separate fields of the same type, and getRoot returns root.
     */
    public final NativeAdView root;
    public final NativeAdView adView;
    public final TextView bodyTV;
    public final TextView ctaTV;
    public final ImageView iconIV;
    public final TextView titleTV;

    public NativeAdWithoutMediaBinding(NativeAdView root, NativeAdView adView, TextView bodyTV, TextView ctaTV, ImageView iconIV, TextView titleTV) {
        this.root = root;
        this.adView = adView;
        this.bodyTV = bodyTV;
        this.ctaTV = ctaTV;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
