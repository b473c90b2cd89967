/*
 * Mirrors download progress into the progress dialog's bar and percentage text, and ignores
 * updates while the dialog has no binding.
 */
package common;

import androidx.lifecycle.Observer;

import app.download.dialog.DownloadProgressDialogFragment;
import bindings.DownloadProgressDialogBinding;

public final class DownloadProgressObserver implements Observer<Integer> {
    private final DownloadProgressDialogFragment target;

    public DownloadProgressObserver(DownloadProgressDialogFragment target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(Integer progress) {
        DownloadProgressDialogBinding binding = (DownloadProgressDialogBinding) target.binding;
        // Only 0..100 is shown. A value of 42 sets the bar to 42 and the text to 42%, while -1 or
        // 101 are dropped.
        if (binding != null && progress != null && progress >= 0 && progress <= 100) {
            binding.pbDownloadPercent.setProgress(progress);
            binding.tvDownloadPercent.setText(progress + "%");
        }
    }
}
