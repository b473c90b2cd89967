package download;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.google.gson.internal.f;

import databinding.DiyThemeSaveBinding;
import diy.DiyThemeSaveViewModel;

/** DIY save screen: a theme whose background picture failed to download cannot be unlocked. */
public final class DownloadStateObserver implements Observer<Integer> {
    private final DiyThemeSaveActivity activity;

    public DownloadStateObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
    }

    @Override
    public void onChanged(Integer value) {
        if (value == DiyThemeSaveViewModel.STATE_FAILED) {
            f.I(((DiyThemeSaveBinding) activity.getBinding()).bgAdView);
            f.I(((DiyThemeSaveBinding) activity.getBinding()).tvAdUnlock);
        }
    }
}
