/*
 * Reacts to download status changes in the progress dialog. A start status resets the views
 * through the fragment. A success status swaps the loading bar for the completion icon and the
 * action text. Any other status, a null status or a missing binding changes nothing.
 */
package common;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.service.PackThemeDownloadService;

import app.download.dialog.DownloadProgressDialogFragment;
import bindings.DownloadProgressDialogBinding;

public final class DownloadStateObserver implements Observer<Integer> {
    private final DownloadProgressDialogFragment target;

    public DownloadStateObserver(DownloadProgressDialogFragment target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(Integer status) {
        DownloadProgressDialogBinding binding = (DownloadProgressDialogBinding) target.binding;
        if (binding == null || status == null) {
            return;
        }
        if (status == PackThemeDownloadService.STATUS_STARTED) {
            target.resetViews();
        } else if (status == PackThemeDownloadService.STATUS_SUCCESS) {
            binding.loadingBar.setVisibility(View.GONE);
            binding.ivDownloadComplete.setVisibility(View.VISIBLE);
            binding.tvAction.setVisibility(View.VISIBLE);
        }
    }
}
