/*
 * Returns the keyboard home fragment as the owner, so view models obtained through it are scoped
 * to that fragment, not to its activity.
 */
package app.home;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class KeyboardHomeOwnerProducer implements Function0<ViewModelStoreOwner> {
    public final KeyboardHomeFragment fragment;

    public KeyboardHomeOwnerProducer(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return fragment;
    }
}
