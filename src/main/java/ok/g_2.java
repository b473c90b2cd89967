package ok;

/** A pair of values (kotlin's Pair is final, so this holds its own). */
public final class g_2<A, B> {
    public final A first;
    public final B second;

    public g_2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
