/*
 * Runs as a coroutine body. It sets LOADING, enqueues the categories request and returns Unit at
 * once without suspending, so the outcome reaches the view model later through the request
 * callback.
 */
package app.home;

import com.bralerix.data.model.Category;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;

import http.NetworkRequest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import loadstate.LoadState;

/** Loads the home categories from the server into the view model, with the page status around it. */
public final class LoadHomeDataTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final KeyboardHomeViewModel viewModel;

    public LoadHomeDataTask(KeyboardHomeViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Set before enqueueing, so observers see LOADING first. setValue must run on the main
        // thread, so this body must be invoked there.
        viewModel.pageStatus.setValue(LoadState.LOADING);
        RequestManager.getInstance().getApi().getCategories().enqueue(new RequestManager.Callback() {
            @Override
            public void success(NetworkRequest response, Object result) {
                ResultData<List<Category>> data = (ResultData<List<Category>>) result;
                // A null response or null data is handled as a failure, which gives ERROR.
                if (data == null || data.data == null) {
                    onFailure();
                    return;
                }
                // The list is published before SUCCESS, so observers reacting to SUCCESS already
                // find the categories.
                viewModel.categoryList.setValue(data.data);
                viewModel.pageStatus.setValue(LoadState.SUCCESS);
            }

            @Override
            public void onFailure() {
                viewModel.pageStatus.setValue(LoadState.ERROR);
            }
        });
        return Unit.INSTANCE;
    }
}
