/*
 * View binding for the keyboard home screen. It holds a coordinator root with an app bar, tabs
 * over a ViewPager2, a keyboard preview with its apply button and stripe, a background image, a
 * DIY float action and a status page. The constructor only stores the views it is given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentKeyboardHomeBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    /**
     * The field name keeps its capital K, while the constructor parameter is keyboardContainer.
     */
    public final KeyboardPreviewView KeyboardContainer;
    public final AppBarLayout appActionBar;
    public final AppCompatImageView appMore;
    public final RippleTextView applyV;
    public final AppCompatImageView bgIV;
    public final StatusPageView categoryStatusView;
    /** The same view as categoryStatusView, under the name SwitchObserver reads. */
    public final StatusPageView statusView;
    public final AppCompatImageView diyFloatAction;
    public final FrameLayout stripeView;
    public final TabLayout tabLayout;
    public final FrameLayout toolBar;
    public final ViewPager2 viewPager2;

    /**
     * categoryStatusView is the only status page parameter, and it fills two fields.
     */
    public FragmentKeyboardHomeBinding(CoordinatorLayout rootView, KeyboardPreviewView keyboardContainer, AppBarLayout appActionBar,
            AppCompatImageView appMore, RippleTextView applyV, AppCompatImageView bgIV, StatusPageView categoryStatusView,
            AppCompatImageView diyFloatAction, FrameLayout stripeView, TabLayout tabLayout, FrameLayout toolBar, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.KeyboardContainer = keyboardContainer;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.categoryStatusView = categoryStatusView;
        this.statusView = categoryStatusView;
        this.diyFloatAction = diyFloatAction;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
