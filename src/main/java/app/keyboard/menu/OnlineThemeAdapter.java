package app.keyboard.menu;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import adapters.ThemeAdapter;

/** The online themes row; its card clicks log "online_theme". */
public final class OnlineThemeAdapter extends ThemeAdapter {
    public OnlineThemeAdapter(ThemePanel panel, List items, LatinIME ime) {
        super(panel, items, ime, "online_theme");
    }
}
