package textutils;

/** String checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(String s) {
        // True for null, empty or whitespace-only text such as "  ".
        return s == null || s.trim().isEmpty();
    }
}
