/*
 * On click, target must be a ThemePanel. It is cast, "theme_add" is reported, and MainActivity is
 * started in a new task through ThemeAdapter.open.
 */
package app.keyboard.menu;

import android.view.View;

import com.bralerix.ui.MainActivity;

import adapters.ThemeAdapter;

/** The theme panel's add entry (4): opens the app. */
public final class ThemeAddClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ThemeAddClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ThemeAdapter.open((ThemePanel) target, "theme_add", MainActivity.class);
    }
}
