/*
 * Holds the views of one wallpaper preview item: a HorizontalRecyclerView of previews, an action
 * text and an author name text inside a ConstraintLayout. The constructor stores them as given,
 * and getRoot returns the ConstraintLayout with its own type.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

public final class WallpaperPreviewItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final HorizontalRecyclerView previewRV;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvAuthorName;

    public WallpaperPreviewItemBinding(ConstraintLayout rootView, HorizontalRecyclerView previewRV, AppCompatTextView tvAction, AppCompatTextView tvAuthorName) {
        this.rootView = rootView;
        this.previewRV = previewRV;
        this.tvAction = tvAction;
        this.tvAuthorName = tvAuthorName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
