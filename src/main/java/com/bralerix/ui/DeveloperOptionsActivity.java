/*
 * Shows a single switch, padded by 16dp, whose state is read from and written straight back to the
 * boolean preference pref_developer_options, which defaults to false.
 */
package com.bralerix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import utils.PrefUtils;

// Turns "pref_developer_options" off and on.
public class DeveloperOptionsActivity extends AppCompatActivity {
    public static final String TAG = "DeveloperOptionsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwitchCompat toggle = new SwitchCompat(this);
        // 16dp in pixels; for example, 48 at density 3.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        toggle.setPadding(pad, pad, pad, pad);
        toggle.setText(R.string.developer_options);
        toggle.setChecked(PrefUtils.getBoolean("pref_developer_options", false));
        // Each toggle is written at once; there is no separate save step.
        toggle.setOnCheckedChangeListener((v, on) -> PrefUtils.putBoolean("pref_developer_options", on));
        setContentView(toggle);
    }
}
