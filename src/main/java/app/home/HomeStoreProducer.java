/*
 * Returns the ViewModelStore of whichever owner the wrapped producer gives at call time, so the
 * owner lookup stays lazy. With the home owner producers, that owner is the fragment itself.
 */
package app.home;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class HomeStoreProducer implements Function0<ViewModelStore> {
    public final Function0<ViewModelStoreOwner> ownerProducer;

    public HomeStoreProducer(Function0<ViewModelStoreOwner> ownerProducer) {
        this.ownerProducer = ownerProducer;
    }

    @Override
    public ViewModelStore invoke() {
        return ownerProducer.invoke().getViewModelStore();
    }
}
