/*
 * Reacts to the try-out screen's apply result. On success it rebinds the toolbar to the screen's
 * package, refreshes the keyboard in preview mode and shows the preview; otherwise it shows a
 * theme-not-found toast.
 */
package observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import databinding.TryoutKeyboardBinding;

public final class DownloadStateObserver implements Observer<Boolean> {
    public final TryoutKeyboardActivity target;
    public final int kind;

    public DownloadStateObserver(TryoutKeyboardActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean applied) {
        // Null counts as failure, because Boolean.TRUE.equals matches only a true value.
        if (!Boolean.TRUE.equals(applied)) {
            Toast.makeText(target, R.string.theme_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        TryoutKeyboardBinding binding = (TryoutKeyboardBinding) target.getBinding();
        binding.toolBar.bindThemePackage(target.packageName);
        if (target.isPreviewTryout()) {
            binding.keyboardContainer.update();
        }
        target.showPreviewIfNeeded();
    }
}
