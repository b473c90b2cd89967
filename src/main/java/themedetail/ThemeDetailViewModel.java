/*
 * Holds the state of the theme detail page as LiveData. A theme arrives through onThemeLoaded or
 * loadInstallTheme. A change to themeData or downloading recomputes downloadState, and the
 * constructor wires MediatorLiveData sources that derive the visibility flags and the error
 * message from these values. packageName is the key for every install and download lookup.
 */
package themedetail;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import theme.ThemeManager;
import tracking.DownloadTracker;

public final class ThemeDetailViewModel extends AndroidViewModel {
    public String source = "";
    public String packageName = "";
    public String downloadUrl;
    public boolean forVip;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Theme> themeData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> invalidKey = new MutableLiveData<>();
    public final MediatorLiveData<Boolean> targetEvent = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> downloading = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> showTip = new MutableLiveData<>();
    public final MediatorLiveData<DownloadState> downloadState = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> progressVisible = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> downloadVisible = new MediatorLiveData<>();
    public final MediatorLiveData<String> errorEvent = new MediatorLiveData<>();

    public ThemeDetailViewModel(Application application) {
        super(application);
        targetEvent.addSource(invalidKey, targetEvent::setValue);
        downloadState.addSource(themeData, t -> refreshDownloadState());
        downloadState.addSource(downloading, d -> refreshDownloadState());
        progressVisible.addSource(downloadState, s -> progressVisible.setValue(s == DownloadState.DOWNLOADING));
        // Each progress tick sets progressVisible again from the current state, so observers
        // receive it on every update even when the state has not changed.
        progressVisible.addSource(progress, p -> progressVisible.setValue(downloadState.getValue() == DownloadState.DOWNLOADING));
        // The download button shows only for DOWNLOAD and FAILED; LOADING, APPLY, INSTALLED and
        // DOWNLOADING hide it.
        downloadVisible.addSource(downloadState, s -> downloadVisible.setValue(s == DownloadState.DOWNLOAD || s == DownloadState.FAILED));
        errorEvent.addSource(showTip, tip -> {
            // Only a true value produces the message; a false or null value leaves errorEvent
            // unchanged.
            if (Boolean.TRUE.equals(tip)) {
                errorEvent.setValue(application.getString(R.string.theme_download_failed));
            }
        });
    }

    /**
     * The first matching check wins, in this order: no theme yet gives LOADING, then installed,
     * then present in ThemeManager (APPLY), then a failed download, then a running one; otherwise
     * the state is DOWNLOAD. For example, a package that the tracker marks as failed but that
     * ThemeManager already has yields APPLY.
     */
    public void refreshDownloadState() {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        DownloadTracker tracker = DownloadTracker.getInstance();
        DownloadState state = DownloadState.DOWNLOAD;
        if (themeData.getValue() == null) {
            state = DownloadState.LOADING;
        } else if (manager.findInstalledTheme(packageName) != null) {
            state = DownloadState.INSTALLED;
        } else if (manager.hasTheme(packageName)) {
            state = DownloadState.APPLY;
        } else if (tracker.isFailed(packageName)) {
            state = DownloadState.FAILED;
        } else if (tracker.isDownloading(packageName)) {
            state = DownloadState.DOWNLOADING;
        }
        downloadState.setValue(state);
    }

    public void onThemeLoaded(Theme theme) {
        downloadUrl = theme.download_url;
        // An absent or empty pkg_name keeps the packageName that was set before.
        if (theme.pkg_name != null && !theme.pkg_name.isEmpty()) {
            packageName = theme.pkg_name;
        }
        // packageName is set before themeData because setting themeData triggers
        // refreshDownloadState, which reads packageName.
        loading.setValue(Boolean.FALSE);
        themeData.setValue(theme);
    }

    public void onLoadFailed() {
        loading.setValue(Boolean.FALSE);
        errorEvent.setValue(getApplication().getString(R.string.theme_load_failed));
    }

    public void loadInstallTheme(Theme theme) {
        // Lookups then use this app's own package name. A null theme leaves themeData unchanged,
        // and so downloadState too.
        packageName = getApplication().getPackageName();
        loading.setValue(Boolean.FALSE);
        if (theme != null) {
            themeData.setValue(theme);
        }
    }

    /**
     * Logs a theme_detail_page exit event with the exit source, the current packageName, and
     * whether the page was in install mode.
     */
    public void recordExit(Context context, String exitSource, boolean installMode) {
        AnalyticsLogger.logEvent(context, "theme_detail_page", "exit", new AnalyticsEvent.Builder(context)
                .put("exit", exitSource).put("key", packageName).put("type", installMode ? "install" : "theme"));
    }
}
