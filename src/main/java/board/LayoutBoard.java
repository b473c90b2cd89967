/*
 * A board that inflates the layout menu view without a parent and wraps it in a LayoutMenuPanel.
 * Showing the board brings its view to the front. Closing it clears the panel's context, so the
 * panel keeps no context after close.
 */
package board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import app.keyboard.menu.LayoutMenuPanel;

/** The layout menu's board. */
public final class LayoutBoard implements Board {
    public final View view;
    public final LayoutMenuPanel panel;

    public LayoutBoard(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.menu_layout_panel, null);
        panel = new LayoutMenuPanel(context, view);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onShow(Object arg) {
        view.bringToFront();
    }

    @Override
    public void onClose() {
        panel.context = null;
    }
}
