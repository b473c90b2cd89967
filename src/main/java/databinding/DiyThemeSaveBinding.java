/*
 * View binding for the DIY theme save screen, holding direct references to its views so callers
 * skip lookups. The preview is a nested binding inside a rounded frame. Around it sit close and
 * apply controls, an ad area with its unlock text, and a loading bar.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RoundFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DiyThemeSaveBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final View bgAdView;
    public final FloatingActionButton fabKeyboardPreviewSwitch;
    public final AppCompatImageView ivDiyThemeSaveClose;
    public final ProgressBar loadingIV;
    /**
     * A binding of its own, used to reach the preview's inner views.
     */
    public final ThemePreviewBinding themePreview;
    /**
     * Clips the preview to rounded corners through RoundFrameLayout.
     */
    public final RoundFrameLayout themePreviewLayout;
    public final AppCompatTextView tvAdUnlock;
    public final AppCompatTextView tvDiyThemeSaveApply;
    public final View viewActionDivider;

    /**
     * Every view is passed in, and the constructor only stores the references.
     */
    public DiyThemeSaveBinding(ConstraintLayout rootView, FrameLayout adContainer, View bgAdView, FloatingActionButton fabKeyboardPreviewSwitch,
                               AppCompatImageView ivDiyThemeSaveClose, ProgressBar loadingIV, ThemePreviewBinding themePreview, RoundFrameLayout themePreviewLayout,
                               AppCompatTextView tvAdUnlock, AppCompatTextView tvDiyThemeSaveApply, View viewActionDivider) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bgAdView = bgAdView;
        this.fabKeyboardPreviewSwitch = fabKeyboardPreviewSwitch;
        this.ivDiyThemeSaveClose = ivDiyThemeSaveClose;
        this.loadingIV = loadingIV;
        this.themePreview = themePreview;
        this.themePreviewLayout = themePreviewLayout;
        this.tvAdUnlock = tvAdUnlock;
        this.tvDiyThemeSaveApply = tvDiyThemeSaveApply;
        this.viewActionDivider = viewActionDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
