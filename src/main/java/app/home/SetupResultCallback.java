package app.home;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Once keyboard setup returns done, the home page goes on to the try-out screen. */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    public final KeyboardHomeFragment fragment;

    public SetupResultCallback(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.openTryoutKeyboard();
        }
    }
}
