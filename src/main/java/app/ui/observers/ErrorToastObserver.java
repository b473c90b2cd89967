/*
 * Shows a short toast with the network connection error message, using the context from
 * AppContextHolder, whenever the observed Boolean is true; false changes nothing.
 */
package app.ui.observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToastObserver implements Observer {
    public static final ErrorToastObserver INSTANCE = new ErrorToastObserver();

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null value fails this check with an exception instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(bool, "dataError");
        if (bool.booleanValue()) {
            Toast.makeText(AppContextHolder.getInstance().getContext(), R.string.connection_error_network, Toast.LENGTH_SHORT).show();
        }
    }
}
