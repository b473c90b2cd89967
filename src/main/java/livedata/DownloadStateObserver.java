/*
 * For kind 5, a non-null list replaces the adapter's items wholesale and redraws everything; null
 * leaves the grid as is. Clearing also drops any trailing loading row.
 */
package livedata;

import androidx.lifecycle.Observer;

import java.util.List;

import app.home.ThemeHomeFragment;

/** Kind 5: the theme tab's items fill its grid. */
public final class DownloadStateObserver implements Observer {
    public final Object target;
    public final int kind;

    public DownloadStateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 5 && value != null) {
            ThemeHomeFragment fragment = (ThemeHomeFragment) target;
            fragment.themeAdapter.items.clear();
            fragment.themeAdapter.items.addAll((List) value);
            fragment.themeAdapter.notifyDataSetChanged();
        }
    }
}
