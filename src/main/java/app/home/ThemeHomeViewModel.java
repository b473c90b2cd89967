/*
 * Fetches a category's themes page by page through RequestManager using requestKey. page holds the
 * last page that loaded successfully. load restarts at page 1, while loadMore asks for page + 1
 * and appends it. Both go through fetch, which differs only in the status LiveData it drives.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import http.NetworkRequest;
import loadstate.LoadState;

/** Pages of one category's themes: status for the first page, loadMoreStatus for the next ones. */
public final class ThemeHomeViewModel extends ViewModel {
    public final MutableLiveData<List<Item>> items = new MutableLiveData<>();
    public final MutableLiveData<LoadState> status = new MutableLiveData<>();
    public final MutableLiveData<LoadState> loadMoreStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadMoreEnd = new MutableLiveData<>(Boolean.FALSE);
    /**
     * The caller sets this before load. fetch sends it to the server unchanged.
     */
    public String requestKey = "";
    public int page;

    public void load() {
        page = 0;
        fetch(status);
    }

    public void loadMore() {
        // Skipped when no pages remain, when the first page has not succeeded (including while it
        // is still loading), or while a load-more is already pending.
        if (Boolean.TRUE.equals(loadMoreEnd.getValue()) || status.getValue() != LoadState.SUCCESS
                || loadMoreStatus.getValue() == LoadState.LOADING) {
            return;
        }
        fetch(loadMoreStatus);
    }

    private void fetch(MutableLiveData<LoadState> state) {
        // The requested page is captured up front, and page advances only on success, so a failed
        // fetch retries the same page. For example, with page 2 the request asks for 3, and after
        // a failure page stays 2.
        final int next = page + 1;
        state.setValue(LoadState.LOADING);
        RequestManager.getInstance().getApi().getThemePage(requestKey, next).enqueue(new RequestManager.Callback() {
            @Override
            public void success(NetworkRequest response, Object result) {
                ResultData<List<Item>> data = (ResultData<List<Item>>) result;
                if (data == null || data.data == null) {
                    onFailure();
                    return;
                }
                List<Item> list = new ArrayList<>();
                // Page 1 replaces the list. Later pages append to a copy, so items always receives
                // a new list object.
                if (next > 1 && items.getValue() != null) {
                    list.addAll(items.getValue());
                }
                list.addAll(data.data);
                page = next;
                // When hasMore is false, loadMoreEnd blocks further loadMore calls. Every
                // successful fetch sets it again, including a fresh load.
                loadMoreEnd.setValue(!data.hasMore);
                items.setValue(list);
                state.setValue(LoadState.SUCCESS);
            }

            @Override
            public void onFailure() {
                state.setValue(LoadState.ERROR);
            }
        });
    }
}
