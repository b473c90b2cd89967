/*
 * Shows clipboard entries in a vertical list inside a keyboard panel, with swipe-to-reveal buttons
 * on each row. The constructor wires the list, its adapter and a swipe helper, then copies the
 * repository's items into the panel's own `items` list, sorts it, and refreshes the adapter and
 * the empty-state label. The adapter reads `items` on every bind and gives each row new listeners
 * that hold the adapter, the item and the row position. Through `getPanel` those listeners reach
 * the panel's `items`, `repository`, `adapter` and `layoutManager` to reorder and save entries.
 */
package app.keyboard.menu;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * Clipboard panel.
 */
public final class ClipboardPanel extends panel.BasePanel implements View.OnClickListener {
    /**
     * Used to inflate rows and read resources; onClick does nothing while it is null.
     */
    public Context context;

    /**
     * Sorted copy of the repository's items that backs the adapter. Listeners edit it in place and
     * then notify the adapter, so its order is the display order. A null list counts as empty
     * everywhere.
     */
    public ArrayList<ClipBoardItem> items;
    public ClipboardAdapter adapter;

    /**
     * Singleton fetched in the constructor; pin listeners save edited items through it.
     */
    public clipboard.ClipboardRepository repository;
    /**
     * Kept as a field so pinning can scroll the list back to the first row.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Empty-state label, visible only when items is null or empty.
     */
    public AppCompatTextView emptyView;

    /**
     * The adapter is set before items is filled, so it reports zero rows until the
     * notifyDataSetChanged near the end. The empty label is updated last so it sees the loaded
     * list.
     */
    public ClipboardPanel(Context context, View actionView) {
        super(actionView);
        this.context = context;
        repository = clipboard.ClipboardRepository.getInstance();
        View panelView = (View) rootView;
        RecyclerView recyclerView = panelView.findViewById(R.id.coverflow);
        emptyView = panelView.findViewById(R.id.tv_clipboard_empty);
        // Theme color named "colorSuggested", with 0 as the fallback value.
        int color = theme.ThemeManager.Holder.INSTANCE.getColor("colorSuggested", 0);
        emptyView.setTextColor(color);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClipboardAdapter();
        recyclerView.setAdapter(adapter);
        swipe.SwipeCallback swipeHelperCallback = new swipe.SwipeCallback();
        swipe.SwipeTouchHelper itemTouchHelper = new swipe.SwipeTouchHelper(swipeHelperCallback);
        // attach the swipe helper to the list, detaching it from any previous one
        RecyclerView attachedView = itemTouchHelper.recyclerView;
        // Rewiring happens only when the helper points at a different list, so attaching to the
        // same list again adds no duplicate listeners.
        if (attachedView != recyclerView) {
            // Tear-down for a previous list: remove the decoration and the touch and child-attach
            // listeners, clear the recover animations, and recycle the velocity tracker. The
            // tracker field is then nulled so a new one is obtained later.
            if (attachedView != null) {
                attachedView.removeItemDecoration(itemTouchHelper);
                itemTouchHelper.recyclerView.removeOnItemTouchListener(itemTouchHelper.touchListener);
                itemTouchHelper.recyclerView.removeOnChildAttachStateChangeListener(itemTouchHelper);
                int size = itemTouchHelper.recoverAnimations.size();
                while (--size >= 0) {
                    swipe.SwipeTouchHelper.RecoverAnimation animation =
                            (swipe.SwipeTouchHelper.RecoverAnimation) itemTouchHelper.recoverAnimations.get(0);
                    itemTouchHelper.callback.clearView(animation.viewHolder);
                }
                itemTouchHelper.recoverAnimations.clear();
                VelocityTracker velocityTracker = itemTouchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.velocityTracker = null;
                }
            }
            itemTouchHelper.recyclerView = recyclerView;
            // Escape velocities come from dimension resources, and touch slop comes from
            // ViewConfiguration for the new list's context, so all three thresholds follow screen
            // density.
            Resources resources = recyclerView.getResources();
            itemTouchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            itemTouchHelper.swipeEscapeMaxVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            itemTouchHelper.touchSlop = ViewConfiguration.get(itemTouchHelper.recyclerView.getContext()).getScaledTouchSlop();
            itemTouchHelper.recyclerView.addItemDecoration(itemTouchHelper);
            itemTouchHelper.recyclerView.addOnItemTouchListener(itemTouchHelper.touchListener);
            itemTouchHelper.recyclerView.addOnChildAttachStateChangeListener(itemTouchHelper);
            itemTouchHelper.recyclerView.addOnScrollListener(new swipe.SwipeScrollListener(itemTouchHelper));
        }
        itemTouchHelper.mode = 2;
        // A new ArrayList, so sorting and moves here change only this panel's order. The
        // ClipBoardItem objects themselves are shared with the repository.
        items = new ArrayList<>(repository.getItems());
        // Uses ClipBoardItem's natural ordering, the same ordering the unpin path re-sorts with.
        Collections.sort(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * Keeps the label in step with items. It is a no-op when the label was not found, and it must
     * be called again after items changes.
     */
    public void updateEmptyView() {
        if (emptyView != null) {
            if (items == null || items.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        int id = v.getId();
        // Handles only the content text view's id. The text comes from the view's tag, and a null
        // or empty tag is ignored.
        if (id == R.id.tv1) {
            String text = (String) v.getTag();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Sends the text to subscribers on the default EventBus, wrapped in a KeyboardEvent
            // with code 17.
            EventBus.getDefault().post(new events.KeyboardEvent(17, text));
        }
    }

    /**
     * Inner, non-static class, so it reads the panel's items and context directly; getPanel gives
     * row listeners the same access.
     */
    public final class ClipboardAdapter extends RecyclerView.Adapter {

        ClipboardPanel getPanel() {
            return ClipboardPanel.this;
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the row view itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.setting_clipboard_item, parent, false);
            return new ClipboardViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ClipboardViewHolder viewHolder = (ClipboardViewHolder) holder;
            final ClipBoardItem clipBoardItem = (items == null || position >= items.size()) ? null : items.get(position);
            // Null content is shown as an empty string, and that same string goes to the click and
            // share handlers.
            final String content = clipBoardItem.getContent() == null ? "" : clipBoardItem.getContent();
            viewHolder.content.setText(content);
            // Listeners are created again on every bind so they capture the current position. Pin
            // moves therefore notify whole ranges, which rebinds the shifted rows with fresh
            // positions.
            viewHolder.content.setOnClickListener(new ContentClickListener(this, content));
            viewHolder.content.post(new tasks.ViewTask(viewHolder, 4));
            viewHolder.topButton.setOnClickListener(new PinClickListener(this, clipBoardItem, position));
            viewHolder.removeButton.setOnClickListener(new RemoveClickListener(this, position));
            viewHolder.shareButton.setOnClickListener(new actions.TextAction(this, content, 1));
            final int visibility;
            // Pinned rows show the pin icon, a gray background and the button divider. Unpinned
            // rows clear all three, because recycled holders would otherwise keep another row's
            // styling.
            if (clipBoardItem.isTop()) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
                viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.top_gray_background));
                visibility = View.VISIBLE;
            } else {
                viewHolder.topIcon.setVisibility(View.GONE);
                viewHolder.root.setBackground(null);
                visibility = View.GONE;
            }
            viewHolder.splitView.setVisibility(visibility);
        }
    }

    /**
     * Clipboard item ViewHolder.
     */
    public static final class ClipboardViewHolder extends RecyclerView.ViewHolder implements swipe.SwipeTouchHelper.SwipeableHolder {
        /**
         * Row container, returned as the swipe item container.
         */
        public final View root;
        public final TextView content;

        public View topButton;
        public View shareButton;
        public View removeButton;
        public View slide;
        public View topIcon;
        public View splitView;

        /**
         * Looks up every child view once, when the holder is created.
         */
        public ClipboardViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_clipboard_item);
            content = itemView.findViewById(R.id.tv1);
            topButton = itemView.findViewById(R.id.button_top);
            shareButton = itemView.findViewById(R.id.button_share);
            removeButton = itemView.findViewById(R.id.button_remove);
            slide = itemView.findViewById(R.id.slide);
            topIcon = itemView.findViewById(R.id.iv_clipboard_item_top);
            splitView = itemView.findViewById(R.id.view_button_split);
        }

        @Override
        public View getItemContainer() {
            return root;
        }

        @Override
        public View getContentView() {
            return content;
        }

        @Override
        public float getMenuWidth() {
            // Width of the revealed button menu: 136 + 8 = 144 dp, converted to pixels for the
            // row's context.
            return util.DisplayUtils.dpToPx(itemView.getContext(), 136 + 8);
        }
    }
}
