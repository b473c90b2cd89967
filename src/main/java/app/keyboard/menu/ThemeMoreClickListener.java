/*
 * target must be a ThemePanel. A click starts MainActivity with EXTRA_THEME_LIST set to true
 * through ThemeAdapter.open. kind picks the logged name: 4 gives "theme_custom_more" and any other
 * value gives "theme_my_more".
 */
package app.keyboard.menu;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.MainActivity;

import adapters.ThemeAdapter;

/** The theme panel's more entries (4: custom row, 7: my row): open the app's theme list. */
public final class ThemeMoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ThemeMoreClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ThemePanel panel = (ThemePanel) target;
        Intent themeList = new Intent(panel.context, MainActivity.class).putExtra(MainActivity.EXTRA_THEME_LIST, true);
        ThemeAdapter.open(panel, kind == 4 ? "theme_custom_more" : "theme_my_more", themeList);
    }
}
