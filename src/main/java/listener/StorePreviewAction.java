/*
 * Serves as both a Runnable and a click listener whose behaviour is picked by kind, casting the
 * target without checks. A kind 2 click opens the main activity through ThemeAdapter; any other
 * click falls through to run, which acts only for kind 6.
 */
package listener;

import android.view.View;

import com.bralerix.ui.MainActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import adapters.ThemeAdapter;

import app.keyboard.menu.ThemePanel;

import databinding.TryoutKeyboardBinding;

/**
 * 2: the theme panel's store entry opens the app. 6: shows the try-out screen's in-page keyboard
 * preview and its Activate button.
 */
public final class StorePreviewAction implements Runnable, View.OnClickListener {
    public final Object target;
    public final int kind;

    public StorePreviewAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            // The binding is cast to the try-out layout's type; the preview frame and the Activate
            // label are shown together and nothing here hides them again.
            TryoutKeyboardBinding binding = (TryoutKeyboardBinding) ((TryoutKeyboardActivity) target).getBinding();
            binding.flPreview.setVisibility(View.VISIBLE);
            binding.tvActivate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            ThemeAdapter.open((ThemePanel) target, "theme_recom", MainActivity.class);
        } else {
            run();
        }
    }
}
