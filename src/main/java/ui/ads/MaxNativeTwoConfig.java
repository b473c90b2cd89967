package ui.ads;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import maxad.MaxNativeAdConfig;

/**
 * Supplies the max_native2 layout. The bind hooks are empty, so only the layout and the media view
 * id take effect.
 */
public final class MaxNativeTwoConfig implements MaxNativeAdConfig {
    @Override
    public final int getLayoutResId() {
        return R.layout.max_native2;
    }

    @Override
    public final void bindTitleView() {
    }

    @Override
    public final int getMediaViewId() {
        // This id must exist inside max_native2. The same id is used by max_native3.
        return R.id.mediaView;
    }

    @Override
    @IdRes
    public final void bindBodyView() {
    }

    @Override
    public final void bindIconView() {
    }

    @Override
    public final void bindCallToActionView() {
    }

    @Override
    @IdRes
    public final void bindOptionsView() {
    }

    @Override
    public final void bindAdvertiserView() {
    }
}
