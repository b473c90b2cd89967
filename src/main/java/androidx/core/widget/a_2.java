package androidx.core.widget;

import android.view.View;

import com.bralerix.ui.MainActivity;

import adapters.ThemeAdapter;
import app.keyboard.menu.ThemePanel;

/** The theme panel's add entry (4): opens the app. */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ThemeAdapter.open((ThemePanel) target, "theme_add", MainActivity.class);
    }
}
