/*
 * Names the boards that the keyboard shows and closes by type.
 */
package board;

public enum BoardType {
    BOARD_INPUT, BOARD_MENU, BOARD_LAYOUT
}
