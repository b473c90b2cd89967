/*
 * Hooks the fragment's empty-state layout: once the layout's view exists, it stores the title and
 * button views on the fragment and wires the button's clicks, while show and hide do nothing.
 */
package theme.list;

import android.view.View;
import android.widget.TextView;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.widget.EmptyLayout;

import listener.ScreenClickListener;

public final class EmptyLayoutListener implements EmptyLayout.EmptyLifeCycle {
    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onViewCreated(View container) {
        fragment.emptyTitle = (TextView) container.findViewById(R.id.empty_title);
        fragment.emptyButton = (TextView) container.findViewById(R.id.empty_btn);
        ThemeListFragment themeListFragment = fragment;
        View button = themeListFragment.emptyButton;
        // The button is optional in the inflated view; if findViewById finds no match, the
        // fragment keeps a null emptyButton and no click is wired.
        if (button != null) {
            button.setOnClickListener(new ScreenClickListener(themeListFragment, 6));
        }
    }

    public EmptyLayoutListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    public final ThemeListFragment fragment;
}
