/*
 * Handles an activity result for the tryout keyboard screen. Only RESULT_OK runs SetupHelper.setup
 * on that activity; any other result code, such as a cancel, does nothing.
 */
package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import setup.SetupHelper;

public final class TryoutResultCallback implements ActivityResultCallback<ActivityResult> {
    public final TryoutKeyboardActivity target;
    public final int kind;

    public TryoutResultCallback(TryoutKeyboardActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            SetupHelper.setup(target);
        }
    }
}
