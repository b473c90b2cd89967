package ui.ads;

import databinding.NativeAdWithMedia6Binding;

/** Binds native_ad_with_media6, whose views are those of the media-five layout. */
public final class NativeAdWithMediaSixHolder extends NativeAdWithMediaFiveHolder {
    public NativeAdWithMediaSixHolder(NativeAdWithMedia6Binding binding) {
        super(binding);
    }
}
