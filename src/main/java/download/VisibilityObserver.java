/*
 * Shows the loading bar of DiyThemeSaveActivity while the view model's download visibility is
 * true, and hides it otherwise.
 */
package download;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import databinding.DiyThemeSaveBinding;

/** DIY save screen: the loading bar shows while the background picture downloads. */
public final class VisibilityObserver implements Observer<Boolean> {
    private final DiyThemeSaveActivity activity;

    public VisibilityObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
    }

    /**
     * A null value counts as false and hides the bar.
     */
    @Override
    public void onChanged(Boolean value) {
        ((DiyThemeSaveBinding) activity.getBinding()).loadingIV.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
    }
}
