/*
 * Walks the user through turning this app's keyboard on: one button opens the system input-method
 * settings to enable it, the other opens the input-method picker to make it the default. refresh
 * reads both states from the system, then updates the two buttons and the status text. Once the
 * keyboard is both enabled and selected, refresh returns RESULT_OK with the bundle the activity
 * was started with. It runs on resume and whenever the window regains focus, because the user
 * changes both states outside this activity.
 */
package com.android.inputmethod.latin.setup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import app.ui.wallpaper.PreviewPagerAdapter;

/** Keyboard setup: enable this keyboard, then select it; RESULT_OK once both are done. */
public class SetupKeyboardActivity extends AppCompatActivity {
    /**
     * Builds the starting intent; the bundle travels as "extra_bundle" and is handed back in the
     * result.
     */
    public static final IntentFactory factory = new IntentFactory();
    public TextView tvEnable;
    public TextView tvSelect;
    public TextView tvStatus;

    public static final class IntentFactory {
        public Intent createIntent(Context context, Bundle bundle) {
            return new Intent(context, SetupKeyboardActivity.class).putExtra("extra_bundle", bundle);
        }
    }

    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard counts as enabled when any enabled input method belongs to this app's
        // package, whatever its class.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKeyboardSelected(Context context) {
        // The system stores the default input method as a flattened component name; an unset value
        // gives null, which counts as not selected.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName name = id == null ? null : ComponentName.unflattenFromString(id);
        return name != null && context.getPackageName().equals(name.getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_keyboard);
        tvEnable = findViewById(R.id.tvSetupEnable);
        tvSelect = findViewById(R.id.tvSetupSelect);
        tvStatus = findViewById(R.id.tvSetupStatus);
        ((ViewPager) findViewById(R.id.vpSetupPreview)).setAdapter(new PreviewPagerAdapter());
        tvEnable.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        tvSelect.setOnClickListener(v -> ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The picker dialog opens over this activity without pausing it, so onResume does not run
        // when the dialog closes; regaining focus is the cue to read the state again.
        if (hasFocus) {
            refresh();
        }
    }

    /** Shows which step is missing; finishes with RESULT_OK once the keyboard is enabled and selected. */
    public void refresh() {
        boolean enabled = isKeyboardEnabled(this);
        // Selection only counts once the keyboard is enabled, so the status has three cases: not
        // enabled gives the enable step, enabled but not default gives the select step, and both
        // give done.
        boolean selected = enabled && isKeyboardSelected(this);
        tvEnable.setEnabled(!enabled);
        tvEnable.setText(enabled ? R.string.setup_enabled : R.string.setup_enable);
        tvSelect.setEnabled(enabled && !selected);
        tvSelect.setText(selected ? R.string.setup_selected : R.string.setup_select);
        tvStatus.setText(!enabled ? R.string.setup_step_enable : selected ? R.string.setup_done : R.string.setup_step_select);
        if (selected) {
            // Returns the bundle from the starting intent, which is null if none was put there.
            setResult(RESULT_OK, new Intent().putExtra("extra_bundle", getIntent().getBundleExtra("extra_bundle")));
            finish();
        }
    }
}
