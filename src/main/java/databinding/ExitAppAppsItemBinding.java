/*
 * View binding for an item in the exit dialog: a ratio frame, so its height can follow its width,
 * holding one preview image.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioFrameLayout;

public final class ExitAppAppsItemBinding implements ViewBinding {
    public final RatioFrameLayout rootView;
    public final ImageView previewIV;

    public ExitAppAppsItemBinding(RatioFrameLayout rootView, ImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
