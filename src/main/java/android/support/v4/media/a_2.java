package android.support.v4.media;

/** Floating keyboard state. */
public final class a_2 {
    private a_2() {
    }

    public static boolean i() {
        return com.google.gson.internal.f.O();
    }
}
