/*
 * Builds the input panel: a row of two toolbar buttons above a frame holding a full-width keyboard
 * and an end-aligned one-hand keyboard at four fifths of screen width. Both keyboards send keys to
 * the same IME onKey handler. Each show runs applyLayout, which picks the visible keyboard from
 * the one-hand setting, sizes the whole panel for floating mode and refreshes both keyboards.
 * Closing detaches the key listeners from both keyboards.
 */
package input;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import board.Board;
import board.BoardType;
import floating.FloatKeyboardManager;
import settings.SettingService;
import ui.ToastUtils;

/**
 * The keys: a toolbar over a normal and a one-hand keyboard.
 */
public final class InputBoard implements Board {
    public final LinearLayout view;
    public final KeyboardView normalKeyboard;
    public final KeyboardView oneHandKeyboard;

    public InputBoard(Context context, LatinIME ime) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout toolbar = new LinearLayout(context);
        // The menu button passes "toolbar" as its show argument; the layout button passes null.
        toolbar.addView(button(context, R.string.ime_menu, v -> ToastUtils.showBoard(BoardType.BOARD_MENU, "toolbar")));
        toolbar.addView(button(context, R.string.ime_layout, v -> ToastUtils.showBoard(BoardType.BOARD_LAYOUT, null)));
        view.addView(toolbar);
        FrameLayout keys = new FrameLayout(context);
        normalKeyboard = new KeyboardView(context);
        oneHandKeyboard = new KeyboardView(context);
        // Integer arithmetic with multiplication first: a 1080-pixel-wide screen gives 1080 * 4 /
        // 5 = 864 pixels.
        int oneHandWidth = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        keys.addView(normalKeyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both keyboards overlap in one frame, so only their visibility decides which is seen; END
        // gravity pins the narrower one-hand keyboard to the trailing edge.
        keys.addView(oneHandKeyboard, new FrameLayout.LayoutParams(oneHandWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        view.addView(keys);
        // A single method-reference listener is shared, so keys from either keyboard reach the IME
        // the same way.
        KeyboardView.KeyListener listener = ime::onKey;
        normalKeyboard.setKeyListener(listener);
        oneHandKeyboard.setKeyListener(listener);
    }

    private static TextView button(Context context, int text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Each show method makes one keyboard VISIBLE and the other GONE, so the hidden one takes no
     * space in the frame.
     */
    public void showNormalKeyboard() {
        normalKeyboard.setVisibility(View.VISIBLE);
        oneHandKeyboard.setVisibility(View.GONE);
    }

    public void showOneHandKeyboard() {
        oneHandKeyboard.setVisibility(View.VISIBLE);
        normalKeyboard.setVisibility(View.GONE);
    }

    public KeyboardView getKeyboardView() {
        // Views start VISIBLE, so before any show call this returns the one-hand keyboard; after
        // one, it returns whichever keyboard was shown.
        return oneHandKeyboard.getVisibility() == View.VISIBLE ? oneHandKeyboard : normalKeyboard;
    }

    /** One-hand, split and floating as the settings say; a floating board is narrower and centred. */
    public void applyLayout() {
        if (SettingService.isOneHandMode()) {
            showOneHandKeyboard();
        } else {
            showNormalKeyboard();
        }
        boolean floating = FloatKeyboardManager.getInstance().isFloating();
        // Floating uses the same four-fifths width as the one-hand keyboard and is centred;
        // otherwise the panel is full width at the bottom. The parameters are FrameLayout ones,
        // which suit a FrameLayout parent.
        int width = floating ? view.getResources().getDisplayMetrics().widthPixels * 4 / 5 : ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                floating ? Gravity.CENTER : Gravity.BOTTOM));
        // Both keyboards are refreshed, the hidden one included, so a later switch shows current
        // state.
        normalKeyboard.refresh();
        oneHandKeyboard.refresh();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onShow(Object arg) {
        // Re-applying on every show lets setting changes made while the board was hidden take
        // effect.
        applyLayout();
    }

    @Override
    public void onClose() {
        normalKeyboard.setKeyListener(null);
        oneHandKeyboard.setKeyListener(null);
    }
}
