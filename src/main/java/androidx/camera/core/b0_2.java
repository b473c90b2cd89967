package androidx.camera.core;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.MainActivity;

import adapters.ThemeAdapter;
import app.keyboard.menu.ThemePanel;

/** The theme panel's more entries (4: custom row, 7: my row): open the app's theme list. */
public final class b0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public b0_2(Object target, int kind) {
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
