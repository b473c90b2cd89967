/*
 * Holds the views of the keyboard try-out screen: a KeyboardPreviewView, a text field to type
 * into, activate and preview frames, a list, a tool bar, an ad slot and a background image. The
 * constructor stores each of its thirteen views as given. getRoot returns root, not rootLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.tryout.TryToolBarLayout;

public final class TryoutKeyboardBinding implements ViewBinding {
    /**
     * This is the view getRoot returns; rootLayout is a second ConstraintLayout field and is not
     * the root.
     */
    public final ConstraintLayout root;
    public final KeyboardPreviewView keyboardContainer;
    public final FrameLayout adContainer;
    public final AppCompatImageView bgIV;
    public final AppCompatEditText etKeyboardTry;
    public final FrameLayout flActivate;
    public final FrameLayout flPreview;
    /**
     * Typed as a plain View, so any view class can fill it.
     */
    public final View inputView;
    public final RecyclerView recyclerList;
    public final ConstraintLayout rootLayout;
    public final FrameLayout stripeView;
    public final TryToolBarLayout toolBar;
    public final AppCompatTextView tvActivate;

    /**
     * root comes first and rootLayout tenth; both are ConstraintLayouts, so swapping them still
     * compiles but changes what getRoot returns.
     */
    public TryoutKeyboardBinding(ConstraintLayout root, KeyboardPreviewView keyboardContainer, FrameLayout adContainer,
            AppCompatImageView bgIV, AppCompatEditText etKeyboardTry, FrameLayout flActivate, FrameLayout flPreview,
            View inputView, RecyclerView recyclerList, ConstraintLayout rootLayout, FrameLayout stripeView,
            TryToolBarLayout toolBar, AppCompatTextView tvActivate) {
        this.root = root;
        this.keyboardContainer = keyboardContainer;
        this.adContainer = adContainer;
        this.bgIV = bgIV;
        this.etKeyboardTry = etKeyboardTry;
        this.flActivate = flActivate;
        this.flPreview = flPreview;
        this.inputView = inputView;
        this.recyclerList = recyclerList;
        this.rootLayout = rootLayout;
        this.stripeView = stripeView;
        this.toolBar = toolBar;
        this.tvActivate = tvActivate;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
