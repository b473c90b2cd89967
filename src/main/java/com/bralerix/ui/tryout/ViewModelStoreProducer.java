/*
 * A Kotlin Function0 that returns TryoutKeyboardActivity's ViewModelStore on each call, so view
 * models made with it live in that store.
 */
package com.bralerix.ui.tryout;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer implements Function0<ViewModelStore> {
    private final TryoutKeyboardActivity activity;

    public ViewModelStoreProducer(TryoutKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
