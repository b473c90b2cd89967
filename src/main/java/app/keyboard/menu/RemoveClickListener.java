/*
 * Removes the clipboard entry at the position captured when the listener was made, from both
 * panel.items and panel.repository. A position past the end of the list is ignored.
 */
package app.keyboard.menu;

import android.view.View;

import com.bralerix.model.app.ClipBoardItem;

/** Deletes the row's item from the list and the repository. */
public final class RemoveClickListener implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final int position;

    public RemoveClickListener(ClipboardPanel.ClipboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel panel = adapter.getPanel();
        if (position >= panel.items.size()) {
            return;
        }
        ClipBoardItem item = panel.items.remove(position);
        panel.repository.removeItem(item);
        adapter.notifyItemRemoved(position);
        // The rows after the removed one shift up by one. For example, removing index 1 of 5
        // leaves 4 items, so rows from 1 are refreshed with a count of 3.
        adapter.notifyItemRangeChanged(position, panel.items.size() - position);
        panel.updateEmptyView();
    }
}
