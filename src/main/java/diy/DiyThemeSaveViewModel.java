/*
 * Builds a CustomTheme from the DIY screen's intent and publishes its parts as LiveData for the
 * screen to observe. A local picture or a plain colour is ready at once, so the constructor sets
 * the background and the PURCHASE status right away. An http address starts download instead. On
 * its own background thread, download saves the picture to the cache and posts the progress, the
 * path, the download state and PURCHASE, or on failure a network error and STATE_FAILED.
 */
package diy;

import analytics.AnalyticsLogger;

import android.content.Intent;
import android.graphics.Typeface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.plugin.manager.App;
import com.bralerix.themecreator.model.ButtonEffectItem;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;

import creator.DiyImageSource;
import diytheme.DiyTheme;
import download.Downloader;
import ext.ContextExt;
import theme.ThemeInfo;

/**
 * The custom theme of the DIY save screen, built from the intent: "bg_color" (a colour) or "bg_image"
 * (a picture path, or an http address that is downloaded first), "sound" (a sound name), "effect_id"/"effect_type".
 */
public final class DiyThemeSaveViewModel extends ViewModel {
    /**
     * These values are posted to downloadState; DownloadStateObserver acts only on STATE_FAILED.
     */
    public static final int STATE_DONE = 1;
    public static final int STATE_FAILED = 2;

    /** A DIY theme with its key-press effect. */
    public static final class CustomTheme extends DiyTheme {
        public ButtonEffectItem buttonEffect;

        public CustomTheme(String name, int background) {
            // The background colour comes from the caller; the key and text colours are the same
            // fixed values for every DIY theme.
            super(name, background, 0x40FFFFFF, 0xFFFFFFFF);
        }
    }

    public final MutableLiveData<DiyThemeStatus> mutableStatus = new MutableLiveData<>();
    public final LiveData<DiyThemeStatus> status = mutableStatus;
    public final MutableLiveData<Boolean> networkError = new MutableLiveData<>();
    /**
     * Holds either a String path or an Integer colour, which is why its type is Object.
     */
    public final MutableLiveData<Object> background = new MutableLiveData<>();
    public final MutableLiveData<Integer> keyBackground = new MutableLiveData<>();
    public final MutableLiveData<Typeface> font = new MutableLiveData<>(Typeface.DEFAULT);
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> downloadVisibility = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> downloadState = new MutableLiveData<>();
    public final MutableLiveData<ButtonEffectItem> buttonEffect = new MutableLiveData<>();
    public final MutableLiveData<DiyTheme> previewTheme = new MutableLiveData<>();
    public final MutableLiveData<Integer> blurEffect = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> previewKeyboard = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>();
    public final LiveData<Boolean> applyResult = themeApplied;
    public final CustomTheme customTheme;
    public ThemeInfo savedTheme;

    public DiyThemeSaveViewModel(Intent intent) {
        int color = intent.getIntExtra("bg_color", 0xFF6A3FB5);
        String image = intent.getStringExtra("bg_image");
        customTheme = new CustomTheme("DIY", color);
        customTheme.sound = intent.getStringExtra("sound");
        customTheme.buttonEffect = new ButtonEffectItem(intent.getIntExtra("effect_id", 0), intent.getIntExtra("effect_type", 0));
        keyBackground.setValue(customTheme.getColor("key", 0));
        buttonEffect.setValue(customTheme.buttonEffect);
        previewTheme.setValue(customTheme);
        boolean remote = image != null && image.startsWith("http");
        // This is a static field, so it is reset to null for a local image rather than keeping an
        // earlier screen's address.
        DiyImageSource.url = remote ? image : null;
        if (remote) {
            download(image);
        } else {
            customTheme.bgImagePath = image;
            // With no image, the colour is boxed and published; for example 0xFF6A3FB5 when the
            // intent has no bg_color either.
            background.setValue(image != null ? image : (Object) color);
            // PURCHASE is set synchronously here. On the remote path it comes only after a
            // successful download, so a failed download leaves status unset.
            mutableStatus.setValue(DiyThemeStatus.PURCHASE);
        }
    }

    private void download(String url) {
        downloadVisibility.setValue(true);
        // The file name is the hex of the address's hash, so the same address always reuses one
        // file; a hash of 255 gives diy_bg_ff and a hash of -1 gives diy_bg_ffffffff.
        File out = new File(App.getContext().getCacheDir(), "diy_bg_" + Integer.toHexString(url.hashCode()));
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                Downloader.fetch(url, out, downloadProgress::postValue);
                customTheme.bgImagePath = out.getPath();
                background.postValue(out.getPath());
                downloadState.postValue(STATE_DONE);
                mutableStatus.postValue(DiyThemeStatus.PURCHASE);
            } catch (IOException e) {
                networkError.postValue(true);
                downloadState.postValue(STATE_FAILED);
            }
            // Reached after both success and IOException, so the bar hides either way.
            downloadVisibility.postValue(false);
        });
    }

    public void onClose() {
        AnalyticsLogger.logEvent(null, "diy_finish_page", "close", ContextExt.createEventExtra(App.getContext()));
    }
}
