/*
 * Holds the views of a theme preview layout: an addition frame, two dividers, numbered icon and
 * key tag containers, and a popup with its content frame. The constructor only stores the twenty
 * views it receives, and getRoot returns the top LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ThemePreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout addition;
    public final View divider1, divider2;
    /**
     * The icon containers carry only the numbers 4, 5, 6 and 8, so a loop over a number range
     * cannot assume that every index has a field.
     */
    public final FrameLayout iconContainer4, iconContainer5, iconContainer6, iconContainer8;
    /**
     * keyTagContainer10 is declared and passed second, right after keyTagContainer1, so the
     * positional order differs from the numeric order.
     */
    public final FrameLayout keyTagContainer1, keyTagContainer10, keyTagContainer2, keyTagContainer3, keyTagContainer4,
            keyTagContainer5, keyTagContainer6, keyTagContainer7, keyTagContainer8, keyTagContainer9;
    public final FrameLayout popup, popupContent;

    public ThemePreviewBinding(LinearLayout rootView, FrameLayout addition, View divider1, View divider2,
                               FrameLayout iconContainer4, FrameLayout iconContainer5, FrameLayout iconContainer6, FrameLayout iconContainer8,
                               FrameLayout keyTagContainer1, FrameLayout keyTagContainer10, FrameLayout keyTagContainer2, FrameLayout keyTagContainer3,
                               FrameLayout keyTagContainer4, FrameLayout keyTagContainer5, FrameLayout keyTagContainer6, FrameLayout keyTagContainer7,
                               FrameLayout keyTagContainer8, FrameLayout keyTagContainer9, FrameLayout popup, FrameLayout popupContent) {
        this.rootView = rootView;
        this.addition = addition;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.iconContainer4 = iconContainer4;
        this.iconContainer5 = iconContainer5;
        this.iconContainer6 = iconContainer6;
        this.iconContainer8 = iconContainer8;
        this.keyTagContainer1 = keyTagContainer1;
        this.keyTagContainer10 = keyTagContainer10;
        this.keyTagContainer2 = keyTagContainer2;
        this.keyTagContainer3 = keyTagContainer3;
        this.keyTagContainer4 = keyTagContainer4;
        this.keyTagContainer5 = keyTagContainer5;
        this.keyTagContainer6 = keyTagContainer6;
        this.keyTagContainer7 = keyTagContainer7;
        this.keyTagContainer8 = keyTagContainer8;
        this.keyTagContainer9 = keyTagContainer9;
        this.popup = popup;
        this.popupContent = popupContent;
    }

    /**
     * Declares LinearLayout instead of View as the return type, so callers get the root's own type
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
