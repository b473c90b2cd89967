/*
 * Toggles a clipboard row between pinned and unpinned. Each instance is made at bind time with the
 * adapter, the bound item and that row's position. Unpinning stamps the item with the current
 * time, clears its pin flag, re-sorts the panel's list, saves the item and notifies the adapter of
 * the move. Pinning first counts the pinned items and refuses at five; otherwise it stamps the
 * item, moves it to index 0, saves it and scrolls to the top. Both paths then run
 * RequestManager.execute and log a click, even when nothing changed.
 */
package app.keyboard.menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import com.bralerix.request.RequestManager;
import ui.ToastUtils;

public final class PinClickListener implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final ClipBoardItem item;
    /**
     * Row position at bind time, used to look the item up again in the panel's list.
     */
    public final int position;

    public PinClickListener(ClipboardPanel.ClipboardAdapter adapter, ClipBoardItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the captured item's flag, but the item that gets edited is re-read
        // from panel.items at position.
        if (item.isTop()) {
            ClipboardPanel panel = adapter.getPanel();
            if (position >= 0) {
                ArrayList<ClipBoardItem> items = panel.items;
                if (items != null && position < items.size()) {
                    ClipBoardItem clipBoardItem = panel.items.get(position);
                    if (clipBoardItem != null && clipBoardItem.isValid() && panel.repository != null) {
                        // The timestamp is updated before sorting, so the new time can decide
                        // where the item lands.
                        clipBoardItem.setTimestamp(System.currentTimeMillis());
                        clipBoardItem.setTop(false);
                        // After the re-sort, indexOf finds the item's new slot, which drives the
                        // notifications below.
                        Collections.sort(panel.items);
                        panel.repository.saveItem(clipBoardItem);
                        if (panel.adapter != null) {
                            if (panel.items.size() > 1) {
                                int indexOf = panel.items.indexOf(clipBoardItem);
                                if (indexOf >= 0) {
                                    // Moved to an earlier slot. For example, 3 to 1 calls
                                    // notifyItemMoved(3, 1) and then rebinds 3 rows starting at 1,
                                    // so each shifted row's listeners capture its new position.
                                    if (position > indexOf) {
                                        panel.adapter.notifyItemMoved(position, indexOf);
                                        panel.adapter.notifyItemRangeChanged(indexOf, position - indexOf + 1);
                                    } else if (position == indexOf) {
                                        // Same slot: only this row is rebound, to drop its pinned
                                        // styling.
                                        panel.adapter.notifyItemRangeChanged(indexOf, 1);
                                    } else {
                                        // Moved to a later slot. For example, 1 to 4 calls
                                        // notifyItemMoved(1, 4) and then rebinds rows 1 through 4,
                                        // a count of 4.
                                        panel.adapter.notifyItemMoved(position, indexOf);
                                        panel.adapter.notifyItemRangeChanged(position, indexOf - position + 1);
                                    }
                                }
                            } else {
                                // A single-item list just does a full refresh.
                                panel.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else {
            ClipboardPanel panel = adapter.getPanel();
            // at most five items can be pinned
            int topCount = 0;
            if (panel.items != null && !panel.items.isEmpty()) {
                for (ClipBoardItem clipBoardItem : panel.items) {
                    if (clipBoardItem != null && clipBoardItem.isTop()) {
                        topCount++;
                    }
                }
            }
            // At five or more pinned items a toast is shown and the list is left unchanged.
            if (topCount >= 5) {
                ToastUtils.showToast(R.string.clipboard_top_limited);
            } else if (position >= 0) {
                ArrayList<ClipBoardItem> items = panel.items;
                if (items != null && position < items.size()) {
                    ClipBoardItem clipBoardItem = panel.items.get(position);
                    if (clipBoardItem != null && clipBoardItem.isValid() && panel.repository != null) {
                        clipBoardItem.setTimestamp(System.currentTimeMillis());
                        clipBoardItem.setTop(true);
                        // The item is taken out and put at the front with no re-sort. For example,
                        // moving position 4 to 0 shifts the old rows 0 to 3 down by one.
                        panel.items.remove(position);
                        panel.items.add(0, clipBoardItem);
                        panel.repository.saveItem(clipBoardItem);
                        if (panel.adapter != null) {
                            if (panel.items.size() > 1) {
                                panel.adapter.notifyItemMoved(position, 0);
                                // Every row is rebound because indexes 0 through position all
                                // shifted. The scroll then brings the newly pinned top row into
                                // view.
                                panel.adapter.notifyItemRangeChanged(0, panel.items.size());
                                LinearLayoutManager layoutManager = panel.layoutManager;
                                if (layoutManager != null) {
                                    layoutManager.scrollToPositionWithOffset(0, 0);
                                }
                            } else {
                                panel.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
        // Runs on every click, including refused and out-of-range ones.
        RequestManager.getInstance().execute();
        com.bralerix.event.app.EventReporter.logAction("copy_paste_tip", "pin", "click", null, null);
    }
}
