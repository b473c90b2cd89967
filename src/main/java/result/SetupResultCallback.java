package result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import databinding.DiyThemeSaveBinding;
import setup.SetupChecker;

/** Back from keyboard setup (kind 1: the DIY save screen): applies the theme once the keyboard is ready. */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    private final DiyThemeSaveActivity activity;

    public SetupResultCallback(Object target, int kind) {
        this.activity = (DiyThemeSaveActivity) target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (!SetupChecker.needSetup(activity)) {
            activity.onClick(((DiyThemeSaveBinding) activity.getBinding()).tvDiyThemeSaveApply);
        }
    }
}
