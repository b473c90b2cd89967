/*
 * The input method service. When created, it publishes itself in static holders, registers with
 * EventBus and as a ThemeManager listener, and builds the clipboard repository early. Its input
 * view is a themed FrameLayout handed to ToastUtils, which then shows the input board. Typed keys
 * and EventBus key events are written through the current input connection. onDestroy closes every
 * board and then undoes the registrations in reverse order.
 */
package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import board.BoardType;
import clipboard.ClipboardRepository;
import common.CoolFontRepository;
import core.InputMethodHolder;
import events.KeyboardEvent;
import theme.ThemeManager;
import theme.ThemeObservable;
import ui.ToastUtils;

/**
 * The keyboard. Its input view is the container of the boards that ToastUtils shows.
 */
public class LatinIME extends InputMethodService implements ThemeObservable.Listener {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not alive.
     */
    public static LatinIME instance;

    public final Controller controller = new Controller();

    /** Closes every board, so the caller can show the input board afresh. */
    public static final class Controller {
        public void reset() {
            // Closes each board type in enum order: input, menu, then layout.
            for (BoardType type : BoardType.values()) {
                ToastUtils.closeBoard(type);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        InputMethodHolder.instance.service = this;
        EventBus.getDefault().register(this);
        ThemeManager.Holder.INSTANCE.addListener(this);
        // Texts copied before the menu is first opened are kept too
        ClipboardRepository.getInstance();
    }

    @Override
    public View onCreateInputView() {
        // The ContextThemeWrapper gives AppCompat views inside the service an AppCompat theme to
        // inflate against.
        FrameLayout container = new FrameLayout(new ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_NoActionBar));
        ToastUtils.attach(container);
        ToastUtils.showBoard(BoardType.BOARD_INPUT, null);
        return container;
    }

    @Override
    public void onDestroy() {
        // Boards are closed first, while the listeners and holders they may use are still set.
        controller.reset();
        ThemeManager.Holder.INSTANCE.removeListener(this);
        EventBus.getDefault().unregister(this);
        InputMethodHolder.instance.service = null;
        instance = null;
        super.onDestroy();
    }

    /** A typed key: delete, or text in the current cool font. */
    public void onKey(String key) {
        InputConnection ic = getCurrentInputConnection();
        // With no input connection there is no field to write to, so the key is dropped.
        if (ic == null) {
            return;
        }
        // The backspace string deletes one character before the cursor; any other key is converted
        // to the current cool font before it is committed.
        if ("\b".equals(key)) {
            ic.deleteSurroundingText(1, 0);
        } else {
            ic.commitText(CoolFontRepository.getInstance().convert(key), 1);
        }
    }

    @Subscribe
    public void onKeyboardEvent(KeyboardEvent event) {
        InputConnection ic = getCurrentInputConnection();
        // Only event code 17 is handled; its data is committed as String.valueOf of it.
        if (event.code == 17 && ic != null) {
            ic.commitText(String.valueOf(event.data), 1);
        }
    }

    @Override
    public void onThemesChanged() {
        // Checked because the keyboard view may not exist yet, for example before the input view
        // is built.
        if (ToastUtils.getKeyboardView() != null) {
            ToastUtils.getKeyboardView().refresh();
        }
    }
}
