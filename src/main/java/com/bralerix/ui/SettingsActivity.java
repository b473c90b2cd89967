/*
 * Builds a padded vertical form in code, with a sound switch and a 0–100 volume bar, both loaded
 * from the SettingService obtained through ServiceManager. Each switch toggle and each bar change
 * is written straight to that service. The bar is enabled only while sound is on.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import service.ServiceManager;
import service.ServiceType;
import settings.SettingService;

// Edits the keyboard's sound settings: on and off, and the volume.
public class SettingsActivity extends AppCompatActivity {
    public SwitchCompat soundSwitch;
    public SeekBar volumeBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingService settings = (SettingService) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        soundSwitch = new SwitchCompat(this);
        soundSwitch.setText(R.string.settings_sound);
        soundSwitch.setChecked(settings.isSoundEnabled());
        TextView volumeLabel = new TextView(this);
        volumeLabel.setText(R.string.settings_sound_volume);
        volumeBar = new SeekBar(this);
        // Range 0 to 100. setProgress clamps a stored volume outside this range into it.
        volumeBar.setMax(100);
        // Set before the listener is attached, so loading the stored value does not write it back.
        volumeBar.setProgress(settings.getSoundVolume());
        // The bar starts enabled only when sound is already on.
        volumeBar.setEnabled(soundSwitch.isChecked());
        soundSwitch.setOnCheckedChangeListener((v, on) -> {
            settings.setSoundEnabled(on);
            volumeBar.setEnabled(on);
        });
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Writes on every change, whether from a user drag or from code; fromUser is not
                // checked.
                settings.setSoundVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        root.addView(soundSwitch);
        root.addView(volumeLabel);
        root.addView(volumeBar);
        setContentView(root);
    }
}
