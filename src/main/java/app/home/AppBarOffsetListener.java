/*
 * Runs on each app bar offset change and compares the new colour with fragment.bgColor, the last
 * colour applied, so the tab strip and stripe are repainted only when the colour changes. The bar
 * counts as collapsed once the offset reaches the full scroll range, and a range of 0 never
 * counts. For example, a range of 300 with an offset of -300 gives collapsed.
 */
package app.home;

import android.graphics.drawable.ColorDrawable;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;

/** Gives the tab strip the neon colour once the app bar is collapsed, the expanded background otherwise. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final KeyboardHomeFragment fragment;

    public AppBarOffsetListener(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        boolean collapsed = range > 0 && Math.abs(verticalOffset) >= range;
        int color = collapsed ? fragment.neonBgColor : fragment.expandedColor;
        if (color == fragment.bgColor) {
            return;
        }
        fragment.bgColor = color;
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) fragment.binding;
        binding.tabLayout.setBackground(collapsed ? new ColorDrawable(color) : fragment.expandedBackground);
        binding.stripeView.setBackgroundColor(color);
    }
}
