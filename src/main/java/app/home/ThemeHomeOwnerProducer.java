/*
 * Returns the theme home fragment as the owner, so view models fetched through it belong to that
 * single fragment instance.
 */
package app.home;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ThemeHomeOwnerProducer implements Function0<ViewModelStoreOwner> {
    public final ThemeHomeFragment fragment;

    public ThemeHomeOwnerProducer(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return fragment;
    }
}
