/*
 * Has no layout of its own. It creates a view model that holds a theme name, attaches a
 * SwitchObserver to that name, then sets the name from the key_theme_name extra, which fires the
 * observer.
 */
package com.bralerix.ui.theme.detail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.observers.SwitchObserver;

/** Theme content of a category ("key_category_name"): once its view model names a theme ("key_theme_name"), that theme is tried. */
public final class ThemeContentActivity extends AppCompatActivity {

    public static final class ContentViewModel extends ViewModel {
        public final MutableLiveData<String> themeName = new MutableLiveData<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentViewModel viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        // The observer is attached before setValue, so it receives the value once the activity
        // reaches the started state.
        viewModel.themeName.observe(this, new SwitchObserver(this, 4));
        viewModel.themeName.setValue(getIntent().getStringExtra("key_theme_name"));
    }
}
