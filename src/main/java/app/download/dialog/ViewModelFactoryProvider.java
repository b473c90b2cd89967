/*
 * Supplies the host activity's default view model factory when invoked. Because requireActivity
 * runs at that moment, invoking it while the fragment is detached throws IllegalStateException.
 */
package app.download.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
