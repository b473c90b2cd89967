/*
 * Keeps a TabLayout's tab text colours and weights in step with selection. Colours are set once in
 * the constructor, and the weight is updated on each selection event.
 */
package tabstyle;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/** Shows the selected tab's text bold in the first colour, the others plain in the second. */
public final class TabTextStyleListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout tabLayout;
    public final Pair<Integer, Integer> colors;

    public TabTextStyleListener(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        this.tabLayout = tabLayout;
        this.colors = colors;
        // setTabTextColors takes the normal colour, then the selected one, so the pair's second
        // colour is for normal tabs and the first for the selected tab.
        tabLayout.setTabTextColors(colors.getSecond(), colors.getFirst());
    }

    private void style(TabLayout.Tab tab, boolean selected) {
        ViewGroup tabView = tab.view;
        // Only direct TextView children of the tab view are restyled; text nested deeper keeps its
        // typeface.
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        style(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        style(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting keeps the tab bold.
        style(tab, true);
    }
}
