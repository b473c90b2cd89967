/*
 * Tracks one pack theme download for a sheet by turning PackThemeDownloadService's local
 * broadcasts into LiveData values. The receiver is registered in the constructor and unregistered
 * in onCleared, so it lives exactly as long as the view model. While url is null, only broadcasts
 * without a url extra match, since TextUtils.equals treats two nulls as equal.
 */
package app.download.dialog;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.service.PackThemeDownloadService;
import com.ikeyboard.theme.purple.lux.butterfly.R;

public final class DownloadViewModel extends AndroidViewModel {
    public final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    // The pack this sheet follows; broadcasts for other urls are ignored
    public String url;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(url, intent.getStringExtra("url"))) {
                return;
            }
            if (PackThemeDownloadService.ACTION_PROGRESS.equals(intent.getAction())) {
                // A progress broadcast with no progress extra posts 0.
                progressLiveData.setValue(intent.getIntExtra("progress", 0));
                return;
            }
            // The filter admits only the progress and status actions, so everything that reaches
            // this line is a status broadcast. A missing status is posted as -1.
            int status = intent.getIntExtra("status", -1);
            stateLiveData.setValue(status);
            if (status == PackThemeDownloadService.STATUS_FAILED) {
                // Only STATUS_FAILED sets the error text. Other statuses leave errorLiveData
                // unchanged. setValue is allowed here because LocalBroadcastManager delivers on
                // the main thread.
                errorLiveData.setValue(context.getString(R.string.theme_download_failed));
            }
        }
    };

    public DownloadViewModel(Application application) {
        super(application);
        IntentFilter filter = new IntentFilter(PackThemeDownloadService.ACTION_PROGRESS);
        filter.addAction(PackThemeDownloadService.ACTION_STATUS);
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, filter);
    }

    @Override
    protected void onCleared() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(receiver);
    }
}
