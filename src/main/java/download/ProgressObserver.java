/*
 * Puts each download percentage from the DIY view model onto the loading bar of
 * DiyThemeSaveActivity.
 */
package download;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import databinding.DiyThemeSaveBinding;

/** DIY save screen: the background picture download percent on the loading bar. */
public final class ProgressObserver implements Observer<Integer> {
    private final DiyThemeSaveActivity activity;

    public ProgressObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
    }

    @Override
    public void onChanged(Integer value) {
        ProgressBar bar = ((DiyThemeSaveBinding) activity.getBinding()).loadingIV;
        // The bar must leave indeterminate mode for setProgress to show; the value runs from 0 to
        // 100, as Downloader reports it.
        bar.setIndeterminate(false);
        bar.setProgress(value);
    }
}
