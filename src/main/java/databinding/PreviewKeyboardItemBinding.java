/*
 * View binding for a keyboard preview item: a constraint root holding the preview view, an apply
 * button and a stripe frame. getRoot returns the constraint root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

public final class PreviewKeyboardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardPreview;
    public final RippleTextView applyView;
    public final FrameLayout stripeView;

    public PreviewKeyboardItemBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardPreview, RippleTextView applyView, FrameLayout stripeView) {
        this.rootView = rootView;
        this.keyboardPreview = keyboardPreview;
        this.applyView = applyView;
        this.stripeView = stripeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
