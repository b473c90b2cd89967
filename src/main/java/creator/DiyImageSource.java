package creator;

/** The address of the picture the current custom theme was made from; null for the user's own picture or a colour. */
public final class DiyImageSource {
    public static String url;
}
