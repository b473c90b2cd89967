/*
 * The store is looked up on each invoke, not at construction, because a fragment has no activity
 * before it is attached. Invoking while detached makes requireActivity throw.
 */
package app.download.dialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The sheet shares its host activity's view models. */
public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    private final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
