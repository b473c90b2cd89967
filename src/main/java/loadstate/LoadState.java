package loadstate;

/** State of a data load. */
public enum LoadState {
    LOADING,
    SUCCESS,
    ERROR
}
