/*
 * Holds the try-out screen's state: the item list, theme change events and the progress of a pack
 * download. From the constructor until onCleared it listens to ThemeManager and to local progress
 * broadcasts. onCleared undoes both, so the view model stops receiving once it is cleared.
 */
package tryoutmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.service.PackThemeDownloadService;

import com.bralerix.data.model.Multiple;

import java.util.List;

import appcontext.AppContextHolder;
import theme.ThemeInfo;
import theme.ThemeManager;
import theme.ThemeObservable;

public final class TryoutViewModel extends ViewModel {
    public final MutableLiveData<List<Multiple>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeApplied = new MutableLiveData<>();
    /**
     * downloadState is the same object as themeApplied, exposed read-only, so a value set on one
     * is seen through both.
     */
    public final LiveData<Boolean> downloadState = themeApplied;
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<ThemeInfo> themeEvent = new MutableLiveData<>();
    /**
     * postValue lets the theme change arrive from any thread, and the event carries ThemeManager's
     * current theme at that moment.
     */
    private final ThemeObservable.Listener themeListener = () -> themeEvent.postValue(ThemeManager.Holder.INSTANCE.currentTheme);

    // The package of the pack whose progress downloadProgress holds
    public String downloadPackage;
    // A pack downloading while the try-out screen is open reports its progress here
    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The package is stored before the progress is set, so an observer of downloadProgress
            // reads the matching package. A missing progress extra counts as 0.
            downloadPackage = intent.getStringExtra("package_name");
            downloadProgress.setValue(intent.getIntExtra("progress", 0));
        }
    };

    public TryoutViewModel() {
        ThemeManager.Holder.INSTANCE.addListener(themeListener);
        broadcasts().registerReceiver(progressReceiver, new IntentFilter(PackThemeDownloadService.ACTION_PROGRESS));
    }

    private static LocalBroadcastManager broadcasts() {
        return LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext());
    }

    @Override
    protected void onCleared() {
        ThemeManager.Holder.INSTANCE.removeListener(themeListener);
        broadcasts().unregisterReceiver(progressReceiver);
    }
}
