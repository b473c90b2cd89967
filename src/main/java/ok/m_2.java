package ok;

import kotlin.Unit;

/** kotlin.Unit under its short name: {@code a} is the instance. */
public final class m_2 {
    public static final Unit a = Unit.INSTANCE;

    private m_2() {
    }
}
