/*
 * On the try-out screen, shows the activation overlay while the keyboard still needs setup;
 * otherwise it hides the overlay and shows the keyboard on the try field.
 */
package setup;

import android.view.View;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutKeyboardBinding;
import keyboardsetup.KeyboardSetupChecker;
import util.PreviewHelper;

public final class SetupHelper {
    private SetupHelper() {
    }

    public static void setup(TryoutKeyboardActivity activity) {
        TryoutKeyboardBinding binding = (TryoutKeyboardBinding) activity.getBinding();
        // Checked once per call, and both the overlay and the keyboard follow this one result.
        boolean needsSetup = KeyboardSetupChecker.needsSetup(activity);
        binding.flActivate.setVisibility(needsSetup ? View.VISIBLE : View.GONE);
        if (!needsSetup) {
            PreviewHelper.showKeyboard(activity, binding.etKeyboardTry);
        }
    }
}
