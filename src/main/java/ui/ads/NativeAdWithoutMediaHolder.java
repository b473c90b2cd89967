/*
 * Binds a native ad to a layout without a media view by passing its ad view, title, body,
 * call-to-action and icon to NativeAdHolder's fill routine.
 */
package ui.ads;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;

import databinding.NativeAdWithoutMediaBinding;
import nativead.NativeAdHolder;

public final class NativeAdWithoutMediaHolder extends NativeAdHolder {
    public final NativeAdWithoutMediaBinding binding;

    public NativeAdWithoutMediaHolder(NativeAdWithoutMediaBinding binding) {
        this.binding = binding;
    }

    @Override
    public View getRoot() {
        return binding.root;
    }

    @Override
    public void bind(NativeAd ad, ImageView.ScaleType scaleType) {
        // null is passed for the media view because this layout has none.
        fill(binding.adView, binding.titleTV, binding.bodyTV, binding.ctaTV, binding.iconIV, null, ad, scaleType);
    }
}
