/*
 * A coroutine body that requests the redeem app list and, on the main thread, fills the sheet's
 * RecyclerView with a ThemePageAdapter built from the result. It reads the fragment's binding at
 * delivery time, since the view may be gone by then. A null result or a missing binding goes to
 * onFailure, which hides the spinner and shows a toast only while the binding still exists.
 */
package dialog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.List;

import callback.ItemCallback;
import databinding.RedeemDialogFragmentBinding;
import http.NetworkRequest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Fills the redeem sheet's list with the server's apps; a card opens that theme's detail page. */
public final class RedeemAppsLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RedeemDialogFragment fragment;

    public RedeemAppsLoader(RedeemDialogFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // enqueue returns at once, so invoke finishes with Unit before the response arrives; the
        // coroutine does not wait for it.
        RequestManager.getInstance().getApi().getRedeemApps().enqueue(new RequestManager.Callback() {
            @Override
            public void success(NetworkRequest response, Object result) {
                ResultData<List<Item>> data = (ResultData<List<Item>>) result;
                // A missing binding also routes here; onFailure checks it again, so nothing is
                // touched on a destroyed view.
                if (data == null || data.data == null || fragment.binding == null) {
                    onFailure();
                    return;
                }
                RedeemDialogFragmentBinding binding = (RedeemDialogFragmentBinding) fragment.binding;
                binding.appsRV.setAdapter(new ThemePageAdapter(data.data, new ItemCallback<ThemePageItem, Unit>() {
                    @Override
                    public Unit invoke(ThemePageItem item) {
                        // Each tap builds the detail intent for the tapped card's item, with fixed
                        // source labels, and with 0 and an empty string as the last two arguments.
                        Intent intent = ThemeDetailActivity.currentValue.buildForItem(fragment.requireContext(),
                                item.getPageItem().toItem(), "redeem_pop", "more_apps", 0, "");
                        fragment.startActivity(intent);
                        return Unit.INSTANCE;
                    }
                }));
                binding.loadingPB.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                if (fragment.binding != null) {
                    ((RedeemDialogFragmentBinding) fragment.binding).loadingPB.setVisibility(View.GONE);
                    Toast.makeText(fragment.requireContext(), R.string.redeem_load_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return Unit.INSTANCE;
    }
}
