/*
 * A view binding for a download progress dialog layout. It only stores the views it is given, and
 * getRoot returns the root LinearLayout. Nothing here finds, checks or changes views.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so the caller must pass each view already
 * taken from the inflated layout.
 */
public final class DownloadProgressDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final AppCompatImageView ivDownloadComplete;
    public final ProgressBar loadingBar;
    public final ProgressBar pbDownloadPercent;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvDownloadPercent;
    public final View viewBlocking;

    /**
     * No argument is checked; a null view is stored as is and fails only when something uses it.
     */
    public DownloadProgressDialogBinding(LinearLayout rootView, FrameLayout adContainer, AppCompatImageView ivDownloadComplete,
            ProgressBar loadingBar, ProgressBar pbDownloadPercent, AppCompatTextView tvAction,
            AppCompatTextView tvDownloadPercent, View viewBlocking) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvAction = tvAction;
        this.tvDownloadPercent = tvDownloadPercent;
        this.viewBlocking = viewBlocking;
    }

    /**
     * Returning rootView is what lets the owning fragment or dialog hand this layout back as its
     * content view.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
