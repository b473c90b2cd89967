/*
 * A Kotlin Function0 that returns the given activity's default view model factory each time it is
 * invoked, for APIs that take a factory producer.
 */
package com.bralerix.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0<ViewModelProvider.Factory> {
    private final ComponentActivity activity;

    public ViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
