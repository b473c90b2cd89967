/*
 * Drives the detail screen's download percent bar and label from a visibility flag: false or null
 * hides them through the activity, while true reads the view model's current progress, clamps it
 * and shows both views with that value.
 */
package viewobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;

public final class ProgressObserver implements Observer<Boolean> {
    private final ThemeDetailActivity target;

    public ProgressObserver(ThemeDetailActivity target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(Boolean visible) {
        if (!Boolean.TRUE.equals(visible)) {
            target.hideProgressViews();
            return;
        }
        Integer value = target.getThemeViewModel().progress.getValue();
        // Null progress counts as 0 and other values are clamped to 0..100, so 130 shows as 100%
        // and -5 as 0%.
        int progress = value == null ? 0 : Math.max(0, Math.min(100, value));
        ThemeDetailBinding binding = (ThemeDetailBinding) target.getBinding();
        binding.pbDownloadPercent.setProgress(progress);
        binding.tvDownloadPercent.setText(progress + "%");
        binding.pbDownloadPercent.setVisibility(View.VISIBLE);
        binding.tvDownloadPercent.setVisibility(View.VISIBLE);
    }
}
