/*
 * A TabLayoutMediator calls onConfigureTab for each position as it builds tabs. The titles come
 * from fragment.pagerAdapter, so that adapter must be set before the mediator attaches.
 */
package app.home;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Names each home tab after its category. */
public final class CategoryTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final KeyboardHomeFragment fragment;

    public CategoryTabStrategy(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(fragment.pagerAdapter.getTitle(position));
    }
}
