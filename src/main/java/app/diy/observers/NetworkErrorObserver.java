/*
 * Shows a short network-error toast through the shared app context whenever an observed value is
 * true; false does nothing.
 */
package app.diy.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorObserver implements Observer<Object> {
    public static final NetworkErrorObserver INSTANCE = new NetworkErrorObserver();

    @Override
    public final void onChanged(Object obj) {
        // A null value fails the check below, and a value that is not a Boolean fails this cast.
        Boolean booleanValue = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(booleanValue, "dataError");
        if (booleanValue) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
