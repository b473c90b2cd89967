/*
 * A view binding for a sound item's content. It stores the views it is given and adds two setters,
 * one for the progress bar and one for its text.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SoundContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView nameTV;
    public final ProgressBar progressBar;
    public final TextView progressTV;
    public final View doneView;
    public final TextView downloadTV;

    public SoundContentBinding(LinearLayout rootView, TextView nameTV, ProgressBar progressBar, TextView progressTV, View doneView, TextView downloadTV) {
        this.rootView = rootView;
        this.nameTV = nameTV;
        this.progressBar = progressBar;
        this.progressTV = progressTV;
        this.doneView = doneView;
        this.downloadTV = downloadTV;
    }

    /**
     * The Integer is unboxed when passed to setProgress, so a null progress throws a
     * NullPointerException.
     */
    public void setProgress(Integer progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressText(String text) {
        progressTV.setText(text);
    }

    /**
     * Returns LinearLayout, narrower than ViewBinding's View, so callers get the concrete type
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
