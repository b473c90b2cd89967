/*
 * Runs on every scroll event. When the adapter has items and the last visible row is the final
 * one, it asks the view model for the next page: with 20 items, last visible position 19 triggers
 * it. Repeated triggers are filtered inside loadMore.
 */
package app.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for the next page once the last row is on screen. */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ThemeHomeFragment fragment;

    public LoadMoreScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = fragment.themeAdapter.getItemCount();
        if (count > 0 && manager.findLastVisibleItemPosition() >= count - 1) {
            fragment.getViewModel().loadMore();
        }
    }
}
