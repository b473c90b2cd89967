package dictionary;

public final class UserDictionarySupport {
    // The system's user dictionary settings screen is used, so no own dictionary state is kept.
    public static int state = 0;
}
