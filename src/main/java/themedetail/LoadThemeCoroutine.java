/*
 * Coroutine body that fetches one theme's detail by key and hands the outcome to
 * ThemeDetailViewModel. It sets the loading flag, queues the request and returns at once. The
 * callback later calls onThemeLoaded or onLoadFailed, and both of them clear the flag.
 */
package themedetail;

import com.bralerix.model.app.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import http.NetworkRequest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadThemeCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ThemeDetailViewModel viewModel;
    private final String key;

    public LoadThemeCoroutine(ThemeDetailViewModel viewModel, String key, Item item, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.loading.setValue(Boolean.TRUE);
        RequestManager.getInstance().getApi().getThemeDetail(key).enqueue(new RequestManager.Callback() {
            @Override
            public void success(NetworkRequest response, Object result) {
                ResultData<?> data = (ResultData<?>) result;
                // A null response body, or a payload that is not a Theme, is handled the same way
                // as a network failure.
                if (data == null || !(data.data instanceof Theme)) {
                    viewModel.onLoadFailed();
                } else {
                    viewModel.onThemeLoaded((Theme) data.data);
                }
            }

            @Override
            public void onFailure() {
                viewModel.onLoadFailed();
            }
        });
        // The coroutine finishes here, before the request answers, so the result arrives only
        // through the callback.
        return Unit.INSTANCE;
    }
}
