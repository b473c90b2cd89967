package observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import com.ikeyboard.theme.purple.lux.butterfly.R;

/** DIY save screen: once the saved theme is applied, says so and closes. */
public final class ApplyResultObserver implements Observer<Boolean> {
    private final DiyThemeSaveActivity activity;

    /**
     * kind is ignored; the target must be the DIY save activity, or the cast throws at
     * construction.
     */
    public ApplyResultObserver(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
    }

    @Override
    public void onChanged(Boolean value) {
        // Null and false are treated alike, so only true shows the toast and finishes.
        if (Boolean.TRUE.equals(value)) {
            Toast.makeText(activity, R.string.diy_theme_applied, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
