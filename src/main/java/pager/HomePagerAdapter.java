/*
 * Serves one fragment per category to a ViewPager2, built by the page creator, with the category
 * names as titles.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bralerix.data.model.Category;

import java.util.ArrayList;
import java.util.List;

import app.home.HomePageCreator;

/** One home page per category. */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final HomePageCreator pageCreator;
    public final List<Category> categories = new ArrayList<>();

    public HomePagerAdapter(Fragment fragment, HomePageCreator pageCreator) {
        super(fragment);
        this.pageCreator = pageCreator;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't reach the
     * pager until setData runs again; a full refresh follows.
     */
    public void setData(List<Category> list) {
        categories.clear();
        categories.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Position must be within 0..getItemCount()-1, or get throws.
     */
    public String getTitle(int position) {
        return categories.get(position).name;
    }

    @Override
    public Fragment createFragment(int position) {
        return pageCreator.create(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
