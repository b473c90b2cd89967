/*
 * Holds the settings menu entries in LiveData, filled once at construction in display order. Each
 * entry's type number travels with it and is independent of its position. Arrays.asList gives a
 * fixed-size list, so entries can be replaced in it but not added or removed.
 */
package menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.Arrays;
import java.util.List;

public final class SettingsViewModel extends ViewModel {
    public final MutableLiveData<List<SettingsItem>> items = new MutableLiveData<>(Arrays.asList(
            new SettingsItem(5, R.string.menu_settings, R.drawable.ic_menu_settings),
            new SettingsItem(3, R.string.menu_language, R.drawable.ic_menu_language),
            new SettingsItem(1, R.string.menu_dictionary, R.drawable.ic_menu_dictionary),
            new SettingsItem(6, R.string.title_feedback, R.drawable.ic_menu_feedback),
            new SettingsItem(7, R.string.title_faq, R.drawable.ic_menu_faq),
            new SettingsItem(11, R.string.menu_share, R.drawable.ic_menu_share),
            new SettingsItem(9, R.string.title_about, R.drawable.ic_menu_about)));
}
