/*
 * A view binding for the set-as-wallpaper screen. It stores the views it is given, and getRoot
 * returns the RelativeLayout root. Nothing here finds, checks or changes views.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so the caller must pass each view already
 * taken from the inflated layout.
 */
public final class WallpaperSetAsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CardView adFrame;
    public final FrameLayout progressBar;
    public final View setAsBothDivider;
    public final TextView setAsBothTV;
    public final View setAsLockscreenDivider;
    public final TextView setAsLockscreenTV;
    public final TextView setAsWallpaperTV;
    public final View touchView;

    /**
     * No argument is checked; a null view is stored as is and fails only when first used.
     */
    public WallpaperSetAsBinding(RelativeLayout rootView, CardView adFrame, FrameLayout progressBar, View setAsBothDivider, TextView setAsBothTV,
                                 View setAsLockscreenDivider, TextView setAsLockscreenTV, TextView setAsWallpaperTV, View touchView) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.progressBar = progressBar;
        this.setAsBothDivider = setAsBothDivider;
        this.setAsBothTV = setAsBothTV;
        this.setAsLockscreenDivider = setAsLockscreenDivider;
        this.setAsLockscreenTV = setAsLockscreenTV;
        this.setAsWallpaperTV = setAsWallpaperTV;
        this.touchView = touchView;
    }

    /**
     * A covariant override that returns RelativeLayout rather than View, so callers can use the
     * concrete root without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
