package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralerix.data.model.Category;

import theme.list.ThemeListFragment;

/** Makes the page of a home tab: the full theme list for its category, else that category's theme grid. */
public final class HomePageCreator {
    public static final HomePageCreator INSTANCE = new HomePageCreator();

    public Fragment create(Category category) {
        if (category.themeList) {
            return new ThemeListFragment();
        }
        Bundle args = new Bundle();
        args.putString("request_api_key", category.key);
        args.putString("tab_name", category.name);
        ThemeHomeFragment fragment = new ThemeHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
