package app.keyboard.menu;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import adapters.ThemeAdapter;

/** The custom themes row; its card clicks log "custom_theme". */
public final class CustomThemeAdapter extends ThemeAdapter {
    public CustomThemeAdapter(ThemePanel panel, List items, LatinIME ime) {
        super(panel, items, ime, "custom_theme");
    }
}
