package app.home;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ThemeHomeFragment$OwnerProducer implements Function0<ViewModelStoreOwner> {
    public final ThemeHomeFragment fragment;

    public ThemeHomeFragment$OwnerProducer(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return fragment;
    }
}
