package app.keyboard.menu;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import adapters.ThemeAdapter;

/** The my themes row; its card clicks log "my_theme". */
public final class MyThemeAdapter extends ThemeAdapter {
    public MyThemeAdapter(ThemePanel panel, List items, LatinIME ime) {
        super(panel, items, ime, "my_theme");
    }
}
