/*
 * Manages the boards inside the keyboard's input view through static state: one container, and at
 * most one board for each BoardType. attach must be called first. showBoard creates a board on
 * first use and adds its view to the container, and closeBoard removes and disposes of it so that
 * the next show builds a new one.
 */
package ui;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.keyboard.KeyboardView;

import java.util.EnumMap;

import appcontext.AppContextHolder;
import board.Board;
import board.BoardType;
import board.LayoutBoard;
import board.MenuBoard;
import input.InputBoard;
import settings.SettingService;

/**
 * Shows and closes the boards of the keyboard's input view.
 */
public final class ToastUtils {
    private static ViewGroup container;
    private static final EnumMap<BoardType, Board> boards = new EnumMap<>(BoardType.class);

    public static void attach(ViewGroup boardContainer) {
        // Switching containers first closes every board of the old one, so no board view stays in
        // a container that is no longer used.
        if (container != null) {
            for (BoardType type : BoardType.values()) {
                closeBoard(type);
            }
        }
        container = boardContainer;
    }

    /** Creates the board on first show; arg is the menu's source for BOARD_MENU. */
    public static void showBoard(BoardType type, Object arg) {
        // Before attach has been called, showing a board does nothing.
        if (container == null) {
            return;
        }
        Board board = boards.get(type);
        if (board == null) {
            // Input and menu boards are built around the running input method service, and any
            // other type becomes a LayoutBoard.
            if (type == BoardType.BOARD_INPUT) {
                board = new InputBoard(container.getContext(), LatinIME.instance);
            } else if (type == BoardType.BOARD_MENU) {
                board = new MenuBoard(container.getContext(), LatinIME.instance);
            } else {
                board = new LayoutBoard(container.getContext());
            }
            boards.put(type, board);
            container.addView(board.getView());
        }
        // Each show, whether the board is new or cached, makes it visible, puts it above its
        // siblings and passes arg to it.
        board.getView().setVisibility(View.VISIBLE);
        board.getView().bringToFront();
        board.onShow(arg);
    }

    public static void closeBoard(BoardType type) {
        Board board = boards.remove(type);
        if (board != null) {
            // The view leaves the container before onClose runs.
            container.removeView(board.getView());
            board.onClose();
        }
    }

    public static Object getBoard(BoardType type) {
        return boards.get(type);
    }

    public static KeyboardView getKeyboardView() {
        // The cast holds because showBoard only ever stores an InputBoard under BOARD_INPUT; the
        // result is null until that board has been shown.
        InputBoard board = (InputBoard) boards.get(BoardType.BOARD_INPUT);
        return board == null ? null : board.getKeyboardView();
    }

    /** Split keys need a wide screen or landscape. */
    public static boolean isSplitSupported() {
        return SettingService.isWideScreen() || AppContextHolder.getInstance().getContext().getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void showToast(int resId) {
        Toast.makeText(AppContextHolder.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
