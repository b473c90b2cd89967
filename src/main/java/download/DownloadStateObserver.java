/*
 * Observes the DIY view model's download state. On STATE_FAILED it hides the ad background and the
 * ad unlock text of DiyThemeSaveActivity; any other value changes nothing.
 */
package download;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import databinding.DiyThemeSaveBinding;
import diy.DiyThemeSaveViewModel;

/** DIY save screen: a theme whose background picture failed to download cannot be unlocked. */
public final class DownloadStateObserver implements Observer<Integer> {
    private final DiyThemeSaveActivity activity;

    public DownloadStateObserver(Object target, int kind) {
        // The target must be a DiyThemeSaveActivity, or this cast throws.
        this.activity = (DiyThemeSaveActivity) target;
    }

    @Override
    public void onChanged(Integer value) {
        if (value == DiyThemeSaveViewModel.STATE_FAILED) {
            ((DiyThemeSaveBinding) activity.getBinding()).bgAdView.setVisibility(View.GONE);
            ((DiyThemeSaveBinding) activity.getBinding()).tvAdUnlock.setVisibility(View.GONE);
        }
    }
}
