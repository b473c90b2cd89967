package tabstyle;

import kotlin.Pair;

public final class TabStyle {
    /** Text colours of the home tabs: first selected, second the others. */
    public static Pair<Integer, Integer> tabColors() {
        return new Pair<>(0xFFFFFFFF, 0x99FFFFFF);
    }
}
