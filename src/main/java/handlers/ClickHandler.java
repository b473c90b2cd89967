/*
 * A click listener that, for kind 7, treats its target as a KeyboardHomeFragment and starts
 * DiyThemeSaveActivity.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import app.home.KeyboardHomeFragment;

/** Kind 7: the home page's diyFloatAction opens the DIY theme screen. */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind ignores the click.
        if (kind == 7) {
            // A target of another type makes this cast throw.
            KeyboardHomeFragment fragment = (KeyboardHomeFragment) target;
            fragment.startActivity(new Intent(fragment.requireContext(), DiyThemeSaveActivity.class));
        }
    }
}
