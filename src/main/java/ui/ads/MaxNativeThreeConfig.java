/*
 * Each getter returns a fixed resource constant, so the config holds no state and one instance can
 * serve any number of ads. Its seven view ids are the same ones MaxNativeTwoConfig returns; only
 * the layout resource differs.
 */
package ui.ads;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import maxad.MaxNativeAdConfig;

/**
 * Supplies the max_native3 layout and the ids of the views each ad asset is bound to.
 */
public final class MaxNativeThreeConfig implements MaxNativeAdConfig {
    @Override
    public final int getLayoutResId() {
        return R.layout.max_native3;
    }

    @Override
    public final int bindTitleView() {
        return R.id.titleTV;
    }

    @Override
    public final int getMediaViewId() {
        return R.id.mediaView;
    }

    @Override
    @IdRes
    public final int bindBodyView() {
        return R.id.bodyTV;
    }

    @Override
    public final int bindIconView() {
        return R.id.iconIV;
    }

    @Override
    public final int bindCallToActionView() {
        return R.id.ctaTV;
    }

    @Override
    @IdRes
    public final int bindOptionsView() {
        return R.id.optionsView;
    }

    @Override
    public final int bindAdvertiserView() {
        return R.id.advertiserTV;
    }
}
