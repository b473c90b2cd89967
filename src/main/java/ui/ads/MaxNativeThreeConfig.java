package ui.ads;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import maxad.MaxNativeAdConfig;

/**
 * Supplies the max_native3 layout. The bind hooks do nothing, so only the layout and the media
 * view id matter.
 */
public final class MaxNativeThreeConfig implements MaxNativeAdConfig {
    @Override
    public final int getLayoutResId() {
        return R.layout.max_native3;
    }

    @Override
    public final void bindTitleView() {
    }

    @Override
    public final int getMediaViewId() {
        // This id must exist inside max_native3. It is the same id max_native2 uses.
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
