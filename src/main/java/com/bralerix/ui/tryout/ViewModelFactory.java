/*
 * A Kotlin Function0 that returns TryoutKeyboardActivity's default view model factory on each
 * call, for code that asks for a factory producer.
 */
package com.bralerix.ui.tryout;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0<ViewModelProvider.Factory> {
    private final TryoutKeyboardActivity activity;

    public ViewModelFactory(TryoutKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
