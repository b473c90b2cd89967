/*
 * Builds the menu board: it inflates the frame, adds three pages to one content container and
 * wires one tab to each page. Page 0, the theme panel, shows first. select shows one page and
 * hides the rest. onShow records on the theme panel where the menu was opened from, and onClose
 * removes the theme panel from ThemeManager's listeners.
 */
package board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import app.keyboard.menu.ClipboardPanel;
import app.keyboard.menu.ThemePanel;
import app.zallerio.ui.ZalleRioTabView;
import theme.ThemeManager;
import ui.ToastUtils;

/**
 * The menu: tabs for the theme panel, the clipboard panel and the cool-font tab.
 */
public final class MenuBoard implements Board {
    public final View view;
    public final ThemePanel themePanel;
    public final ClipboardPanel clipboardPanel;
    public final ZalleRioTabView fontTab;
    private final View[] pages;

    public MenuBoard(Context context, LatinIME ime) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.keyboard_menu_board, null);
        ViewGroup content = view.findViewById(R.id.menu_content);
        // Pages are inflated with the content as parent only for layout params and are not
        // attached, so the loop below adds them in order.
        View themeView = inflater.inflate(R.layout.menu_theme_panel, content, false);
        themePanel = new ThemePanel(context, themeView, ime);
        View clipboardView = inflater.inflate(R.layout.menu_clipboard_panel, content, false);
        clipboardPanel = new ClipboardPanel(context, clipboardView);
        fontTab = new ZalleRioTabView();
        pages = new View[]{themeView, clipboardView, fontTab.createView(context)};
        // Tab ids match pages by index, so both arrays must keep the same order and length.
        int[] tabs = {R.id.menu_tab_theme, R.id.menu_tab_clipboard, R.id.menu_tab_font};
        for (int i = 0; i < pages.length; i++) {
            content.addView(pages[i]);
            // The lambda needs a final copy of i; each tab then selects its own index.
            final int page = i;
            view.findViewById(tabs[i]).setOnClickListener(v -> select(page));
        }
        // Closing goes through ToastUtils by board type.
        view.findViewById(R.id.menu_close).setOnClickListener(v -> ToastUtils.closeBoard(BoardType.BOARD_MENU));
        select(0);
    }

    public void select(int page) {
        for (int i = 0; i < pages.length; i++) {
            // GONE rather than INVISIBLE, so hidden pages take no space; a page outside 0 to 2
            // hides every page.
            pages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    /** arg is where the menu was opened from; clicks are logged with it. */
    @Override
    public void onShow(Object arg) {
        // A null arg is recorded as "menu".
        themePanel.source = arg == null ? "menu" : arg.toString();
    }

    @Override
    public void onClose() {
        ThemeManager.Holder.INSTANCE.removeListener(themePanel);
    }
}
