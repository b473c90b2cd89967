package app.keyboard.menu;

import android.view.View;

/** The app's click listeners of the keyboard's theme panel, one case per kind. */
public final class ThemePanelClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ThemePanelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7:
                // my themes' "more" entry: the panel's own "more" click (logs and opens the app's theme list)
                new ThemeMoreClickListener((ThemePanel) target, 7).onClick(view);
                return;
            default:
        }
    }
}
