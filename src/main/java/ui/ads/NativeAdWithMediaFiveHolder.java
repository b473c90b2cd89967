/*
 * Binds a native ad by handing the container, title, description, button, icon and media view of
 * its media-five binding, together with the image scale type, to NativeAdHolder's shared fill
 * routine.
 */
package ui.ads;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAd;

import databinding.NativeAdWithMedia5Binding;
import nativead.NativeAdHolder;

public class NativeAdWithMediaFiveHolder extends NativeAdHolder {
    public final NativeAdWithMedia5Binding binding;

    public NativeAdWithMediaFiveHolder(NativeAdWithMedia5Binding binding) {
        this.binding = binding;
    }

    @Override
    public View getRoot() {
        return binding.root;
    }

    @Override
    public void bind(NativeAd ad, ImageView.ScaleType scaleType) {
        fill(binding.container, binding.adTitle, binding.adDesc, binding.adButton, binding.adIcon, binding.mediaView, ad, scaleType);
    }
}
