package zk;

/** Holder of one static int that callers read to load the class. */
public final class p_2 {
    public static int b;

    private p_2() {
    }
}
