package yk;

import kotlin.jvm.functions.Function1;

/** kotlin's Function1 under its short name. */
public interface l_2<P1, R> extends Function1<P1, R> {
}
