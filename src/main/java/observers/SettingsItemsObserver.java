/*
 * Passes the settings list from its LiveData into the settings screen's adapter.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.settings.AppSettingsActivity;

import java.util.List;

import menu.SettingsItem;

public final class SettingsItemsObserver implements Observer<List<SettingsItem>> {
    private final AppSettingsActivity target;
    private final int kind;

    public SettingsItemsObserver(AppSettingsActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<SettingsItem> items) {
        // Only kind 5 feeds the adapter; other kinds and null lists leave it unchanged.
        if (kind == 5 && items != null) {
            target.adapter.setItems(items);
        }
    }
}
