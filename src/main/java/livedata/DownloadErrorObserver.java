/*
 * On a load state, kind 5 adds or removes a trailing loading row on the theme grid so that exactly
 * one row shows during LOADING; other kinds are ignored.
 */
package livedata;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.LoadingItem;

import java.util.ArrayList;

import app.home.ThemeHomeFragment;
import loadstate.LoadState;
import ui.ThemeItemAdapter;

/** Kind 6: a loading row ends the theme grid while its next page loads. */
public final class DownloadErrorObserver implements Observer {
    public final Object target;
    public final int kind;

    public DownloadErrorObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 6) {
            return;
        }
        ThemeItemAdapter adapter = ((ThemeHomeFragment) target).themeAdapter;
        ArrayList items = adapter.items;
        int last = items.size() - 1;
        // Only the last item is checked; an empty list has last = -1 and counts as having no
        // loading row.
        boolean hasLoadingRow = last >= 0 && items.get(last) instanceof LoadingItem;
        // With 10 items, LOADING appends at index 10 and notifies insertion there; a later SUCCESS
        // or ERROR removes index 10. A repeated LOADING adds no second row.
        if (value == LoadState.LOADING && !hasLoadingRow) {
            items.add(new LoadingItem());
            adapter.notifyItemInserted(last + 1);
        } else if (value != LoadState.LOADING && hasLoadingRow) {
            // last is an int, so this removes by index, not by object.
            items.remove(last);
            adapter.notifyItemRemoved(last);
        }
    }
}
