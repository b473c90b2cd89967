package com.bralerix.ui;

import android.app.Activity;
import android.os.Bundle;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/** The try-out screen under another name: opens TryoutKeyboardActivity on the theme its "name" extra names. */
public final class KeyboardTryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(TryoutKeyboardActivity.factory.createPackageIntent(this, getIntent().getStringExtra("name"), getIntent().getStringExtra("type")));
        finish();
    }
}
