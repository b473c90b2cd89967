/*
 * Shows a sound pack's name and, on a button click, downloads the pack into the file
 * SoundRepository gives for that name. Downloader's progress goes into the progress LiveData,
 * which a SwitchObserver watches. An IOException sets dataError, which ErrorToastObserver watches,
 * and re-enables the button for another try.
 */
package com.bralerix.sound.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.io.IOException;
import java.util.concurrent.Executors;

import app.ui.observers.ErrorToastObserver;
import app.ui.observers.SwitchObserver;
import bindings.SoundContentBinding;
import download.Downloader;
import sound.SoundRepository;

/** A sound pack ("sound_name", "sound_url" extras): its name, and a download with progress into the sounds. */
public final class SoundContentActivity extends AppCompatActivity {
    /**
     * Posted from the download thread with postValue, so observers receive it on the main thread.
     */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataError = new MutableLiveData<>();
    private SoundContentBinding binding;

    public SoundContentBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then wrapped in the binding by hand from its view ids.
        View root = getLayoutInflater().inflate(R.layout.sound_content, null);
        binding = new SoundContentBinding((LinearLayout) root, root.findViewById(R.id.soundNameTV), root.findViewById(R.id.soundProgress),
                root.findViewById(R.id.soundProgressTV), root.findViewById(R.id.doneView), root.findViewById(R.id.downloadTV));
        setContentView(root);
        String name = getIntent().getStringExtra("sound_name");
        binding.nameTV.setText(name);
        progress.observe(this, new SwitchObserver(this, 0));
        dataError.observe(this, ErrorToastObserver.INSTANCE);
        // The URL is read from the intent at click time; the name is read once, at creation.
        binding.downloadTV.setOnClickListener(v -> download(name, getIntent().getStringExtra("sound_url")));
    }

    private void download(String name, String url) {
        // Disabled so a second click can't start a parallel download. It is enabled again only
        // after a failure.
        binding.downloadTV.setEnabled(false);
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                Downloader.fetch(url, SoundRepository.file(this, name), progress::postValue);
            } catch (IOException e) {
                dataError.postValue(true);
                runOnUiThread(() -> binding.downloadTV.setEnabled(true));
            }
        });
    }
}
