/*
 * Shows a two-column grid of themes fetched from the server and switches an EmptyLayout between
 * loading, content and empty states. initViews builds the layout and the grid. loadData fetches
 * only while the adapter holds no items, and loadThemes enqueues the request whose
 * ThemeListCallback later fills the adapter or calls showError. The view fields are public so that
 * EmptyLayoutListener and ThemeListCallback can set and read them.
 */
package theme.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import themes.ThemeAdapter;

import http.Call;

import base.BaseFragment;

public final class ThemeListFragment extends BaseFragment {
    public static final Companion companion = new Companion();
    /**
     * The adapter is created in initViews, and ThemeListCallback replaces its items on success.
     */
    public ThemeAdapter adapter;
    public EmptyLayout emptyLayout;
    /**
     * emptyTitle and emptyButton stay null until EmptyLayoutListener.onViewCreated fills them, so
     * any code that reads them checks for null.
     */
    public TextView emptyTitle;
    public TextView emptyButton;
    public RecyclerView recyclerView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_theme_list;
    }

    @Override
    public final void initViews(final View view) {
        this.emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        final EmptyLayout layout = this.emptyLayout;
        if (layout != null) {
            layout.setEmptyLifeCycle(new EmptyLayoutListener(this));
        }
        final EmptyLayout emptyLayout = this.emptyLayout;
        if (emptyLayout != null) {
            emptyLayout.setup();
        }
        this.recyclerView = (RecyclerView) view.findViewById(R.id.contentContainer);
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        final RecyclerView recycler = this.recyclerView;
        if (recycler != null) {
            recycler.setLayoutManager(manager);
        }
        adapter = new ThemeAdapter(this.getContext());
        final RecyclerView recyclerView1 = this.recyclerView;
        if (recyclerView1 != null) {
            recyclerView1.setAdapter(adapter);
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void loadData() {
        final ThemeAdapter adapter = this.adapter;
        // A null adapter counts as zero items, so loading still starts; once the grid holds
        // themes, later loadData calls skip the request.
        if ((adapter != null ? adapter.getItemCount() : 0) == 0) {
            loadThemes();
        }
    }

    @Override
    public final void onRelease() {
        cancelAllRequests();
        releaseResources();
    }

    public final void loadThemes() {
        final EmptyLayout contentLayout = this.emptyLayout;
        if (contentLayout != null) {
            // Loading state: content and empty views are hidden and the loading view is shown
            // until ThemeListCallback picks an outcome.
            contentLayout.showContent(false);
        }
        final EmptyLayout emptyStateLayout = this.emptyLayout;
        if (emptyStateLayout != null) {
            emptyStateLayout.showEmpty(false);
        }
        final EmptyLayout loadingLayout = this.emptyLayout;
        if (loadingLayout != null) {
            loadingLayout.showLoading(true);
        }
        final Call<ResultData<ThemeList>> call = RequestManager.getInstance().getApi().getThemeList("");
        call.enqueue(new ThemeListCallback(this));
        this.addRequest(call);
    }

    public static final void showError(final ThemeListFragment themeListFragment, final String text) {
        // Does nothing once the fragment is detached or not added, so late callbacks leave stale
        // views alone.
        if (themeListFragment.isDetached() || !themeListFragment.isAdded()) {
            return;
        }
        final EmptyLayout contentLayout = themeListFragment.emptyLayout;
        if (contentLayout != null) {
            contentLayout.showContent(false);
        }
        final EmptyLayout emptyStateLayout = themeListFragment.emptyLayout;
        if (emptyStateLayout != null) {
            emptyStateLayout.showEmpty(true);
        }
        final EmptyLayout loadingLayout = themeListFragment.emptyLayout;
        if (loadingLayout != null) {
            loadingLayout.showLoading(false);
        }
        // If EmptyLayoutListener has not yet stored the title view, the state still switches to
        // empty but the message is dropped.
        final TextView emptyTitle = themeListFragment.emptyTitle;
        if (emptyTitle != null) {
            emptyTitle.setText(text);
        }
    }

    public static final class Companion {
    }
}
