package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.home.KeyboardHomeFragment;
import dialog.ExitAppDialogFragment;

/** The launcher: the home page, with the exit sheet on back. */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new KeyboardHomeFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        new ExitAppDialogFragment().show(getSupportFragmentManager(), "exit_app");
    }
}
