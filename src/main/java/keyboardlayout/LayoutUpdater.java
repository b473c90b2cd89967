package keyboardlayout;

import board.BoardType;
import input.InputBoard;
import ui.ToastUtils;

/** Applies the layout settings to the shown input board. */
public final class LayoutUpdater {
    public static void apply() {
        InputBoard board = (InputBoard) ToastUtils.getBoard(BoardType.BOARD_INPUT);
        if (board != null) {
            board.applyLayout();
        }
    }
}
