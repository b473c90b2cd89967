package events;

/** An event for the keyboard on EventBus; code 17 commits data as text. */
public final class KeyboardEvent {
    public final int code;
    public final Object data;

    public KeyboardEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
