/*
 * Holds the two views of one theme page list item: the RatioCardView root, which getRoot returns,
 * and the RatioImageView preview inside it, both stored as the constructor receives them.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.common.widgets.RatioImageView;

public final class ThemePageItemBinding implements ViewBinding {
    public final RatioCardView rootView;
    public final RatioImageView previewImage;

    public ThemePageItemBinding(RatioCardView rootView, RatioImageView previewImage) {
        this.rootView = rootView;
        this.previewImage = previewImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
