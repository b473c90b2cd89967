package zk;

import kotlin.jvm.internal.Lambda;

/** kotlin's Lambda base under its short name (raw, so subclasses may also implement raw l_2). */
@SuppressWarnings("rawtypes")
public abstract class j_2 extends Lambda {
    public j_2(int arity) {
        super(arity);
    }
}
