package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.home.KeyboardHomeFragment;
import theme.list.ThemeListFragment;
import dialog.ExitAppDialogFragment;

/** The launcher: the home page (or, asked by the keyboard, the theme list), with the exit sheet on back. */
public final class MainActivity extends AppCompatActivity {
    public static final String EXTRA_THEME_LIST = "theme_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    getIntent().getBooleanExtra(EXTRA_THEME_LIST, false) ? new ThemeListFragment() : new KeyboardHomeFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        new ExitAppDialogFragment().show(getSupportFragmentManager(), "exit_app");
    }
}
