/*
 * Shows a download error in the progress dialog. It hides the loading and percent bars and puts
 * the message where the percentage was. Nothing happens if the dialog has no binding or the error
 * is null.
 */
package common;

import android.view.View;

import androidx.lifecycle.Observer;

import app.download.dialog.DownloadProgressDialogFragment;
import bindings.DownloadProgressDialogBinding;

public final class DownloadErrorObserver implements Observer<String> {
    private final DownloadProgressDialogFragment target;

    public DownloadErrorObserver(DownloadProgressDialogFragment target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(String error) {
        DownloadProgressDialogBinding binding = (DownloadProgressDialogBinding) target.binding;
        if (binding != null && error != null) {
            binding.loadingBar.setVisibility(View.GONE);
            binding.pbDownloadPercent.setVisibility(View.GONE);
            binding.tvDownloadPercent.setText(error);
        }
    }
}
