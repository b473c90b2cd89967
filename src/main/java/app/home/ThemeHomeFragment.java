/*
 * Shows one tab of themes as a two-column grid backed by ThemeHomeViewModel. initViews reads
 * "request_api_key" and "tab_name" from the arguments and hands the key to the view model before
 * calling load. It then sets up the grid, its span lookup and a LoadMoreScrollListener.
 * initObservers observes items, status and loadMoreStatus against the view lifecycle. It also
 * sends item clicks to the theme detail screen with a "card_click" event, and makes the status
 * page's retry reload. Each resume logs "tab_show" with the tab name.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;

import databinding.FragmentThemeHomeBinding;

import livedata.DownloadStateObserver;
import livedata.DownloadProgressObserver;
import livedata.DownloadErrorObserver;

import ui.ThemeItemAdapter;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import analytics.AnalyticsLogger;

import base.BindingFragment;

import ext.Extensions;

import kotlin.jvm.functions.Function1;

import tracking.Tracker;

public final class ThemeHomeFragment extends BindingFragment {

    public static final Companion Companion = new Companion();

    public final Lazy viewModelLazy;

    /**
     * Stays "" until initViews copies the "tab_name" argument. It is sent with the detail intent,
     * the click event and the resume event.
     */
    public String tabName;

    /**
     * Created once per fragment instance, so it outlives any one view. Its click listener is
     * assigned in initObservers.
     */
    public final ThemeItemAdapter themeAdapter;

    public ThemeHomeFragment() {
        ThemeHomeOwnerProducer ownerProducer = new ThemeHomeOwnerProducer(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemeHomeViewModel.class), new HomeStoreProducer(ownerProducer), null);
        this.tabName = "";
        this.themeAdapter = new ThemeItemAdapter();
    }

    public final ThemeHomeViewModel getViewModel() {
        return (ThemeHomeViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The return below casts the root, so the layout's top element must be a FrameLayout.
        View root = layoutInflater.inflate(R.layout.fragment_theme_home, viewGroup, false);
        // Each required child is looked up in turn; the first one missing is reported below
        int missingId;
        // Same early-exit pattern as the keyboard home binding. For example, if statusPage is
        // missing, missingId holds R.id.statusPage when the block is left, and the exception names
        // it.
        missingViews:
        {
            missingId = R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(root, missingId);
            if (recyclerList == null) {
                break missingViews;
            }
            missingId = R.id.statusPage;
            StatusPageView statusPage = ViewBindings.findChildViewById(root, missingId);
            if (statusPage == null) {
                break missingViews;
            }
            return new FragmentThemeHomeBinding((FrameLayout) root, recyclerList, statusPage);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initObservers() {
        // Uses the view lifecycle owner, so these observers are removed when the view is
        // destroyed. A recreated view then registers a fresh set rather than piling up duplicates.
        getViewModel().items.observe(getViewLifecycleOwner(), new DownloadStateObserver(this, 5));
        getViewModel().status.observe(getViewLifecycleOwner(), new DownloadProgressObserver(this, 5));
        getViewModel().loadMoreStatus.observe(getViewLifecycleOwner(), new DownloadErrorObserver(this, 6));

        // Opens the theme detail page for the clicked item and reports the click
        final class ItemClickAction extends Lambda implements Function1 {
            public ItemClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // The adapter's callback argument must be a ThemePageItem, or this cast throws
                // ClassCastException.
                ThemePageItem item = (ThemePageItem) o;
                ThemeHomeFragment fragment = ThemeHomeFragment.this;
                PageItem pageItem = item.getPageItem();
                ThemeDetailActivity.IntentBuilder factory = ThemeDetailActivity.currentValue;
                FragmentActivity activity = fragment.requireActivity();
                Intent intent = factory.buildForItem(activity, pageItem.toItem(), fragment.tabName, "more_apps", 0, "");
                // FLAG_ACTIVITY_CLEAR_TOP: if a detail activity is already in the task, the
                // activities above it are finished instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.requireActivity().startActivity(intent);
                Context context = fragment.requireContext();
                Tracker.Extra extra = Extensions.trackExtra(context);
                String title = pageItem.getTitle();
                // A null title becomes "", so the event always carries a name value. The key field
                // is always sent empty.
                extra.put("name", title == null ? "" : title);
                extra.put("key", "");
                extra.put("tab", fragment.tabName);
                AnalyticsLogger.logEvent(fragment.requireActivity(), "keyboard_page", "card_click", extra);
                return Unit.INSTANCE;
            }
        }
        themeAdapter.itemClickListener = new ItemClickAction();
        FragmentThemeHomeBinding fragmentThemeHomeBinding = (FragmentThemeHomeBinding) binding;

        final class RetryAction extends Lambda implements Function0 {
            public RetryAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ThemeHomeViewModel viewModel = ThemeHomeFragment.this.getViewModel();
                // loadMoreEnd is set to FALSE before load() runs again.
                viewModel.loadMoreEnd.setValue(Boolean.FALSE);
                viewModel.load();
                return Unit.INSTANCE;
            }
        }
        fragmentThemeHomeBinding.statusPage.setRetryListener(new RetryAction());
    }

    @Override
    public final void initViews() {
        Bundle arguments = getArguments();
        // A missing bundle or missing key both give "" for the request key and, below, for the tab
        // name.
        String requestKey = arguments != null ? arguments.getString("request_api_key") : null;
        if (requestKey == null) {
            requestKey = "";
        }
        Bundle arguments2 = getArguments();
        String tabNameArgument = arguments2 != null ? arguments2.getString("tab_name") : null;
        this.tabName = tabNameArgument == null ? "" : tabNameArgument;
        ThemeHomeViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        viewModel.requestKey = requestKey;
        // Runs on every initViews call, so a recreated view starts a new load with the key from
        // the arguments.
        viewModel.load();
        FragmentThemeHomeBinding fragmentThemeHomeBinding = (FragmentThemeHomeBinding) binding;
        RecyclerView recyclerView = fragmentThemeHomeBinding.recyclerList;
        // Two columns, orientation 1 (RecyclerView.VERTICAL), not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2, 1, false));
        recyclerView.setAdapter(this.themeAdapter);
        FragmentThemeHomeBinding fragmentThemeHomeBinding2 = (FragmentThemeHomeBinding) binding;
        RecyclerView.LayoutManager layoutManager = fragmentThemeHomeBinding2.recyclerList.getLayoutManager();
        // The manager read back here is the one set just above, so the GridLayoutManager branch is
        // taken. ThemeSpanSizeLookup then decides how many of the two spans each position uses.
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(2);
            gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }
        FragmentThemeHomeBinding fragmentThemeHomeBinding3 = (FragmentThemeHomeBinding) binding;
        // Added after the adapter and layout manager are in place, so scroll callbacks see the
        // configured grid.
        fragmentThemeHomeBinding3.recyclerList.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fires on every resume, so returning to this tab logs "tab_show" again, with tabName as
        // read in initViews.
        Context requireContext = requireContext();
        Tracker.Extra extra = Extensions.trackExtra(requireContext);
        extra.put("tab", this.tabName);
        AnalyticsLogger.logEvent(requireActivity(), "keyboard_page", "tab_show", extra);
    }

    public static final class Companion {}
}
