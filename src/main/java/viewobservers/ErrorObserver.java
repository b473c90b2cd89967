package viewobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;

/** The download icon shows while the theme can be downloaded (first time or after a failure). */
public final class ErrorObserver implements Observer<Boolean> {
    private final ThemeDetailActivity target;

    public ErrorObserver(ThemeDetailActivity target, int kind) {
        this.target = target;
    }

    @Override
    public void onChanged(Boolean visible) {
        if (!target.isInstallMode()) {
            ((ThemeDetailBinding) target.getBinding()).tvDownload.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        }
    }
}
