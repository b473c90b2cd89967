package core;

import android.inputmethodservice.InputMethodService;

// The keyboard service sets itself here while it runs.
public final class InputMethodHolder {
    public static final InputMethodHolder instance = new InputMethodHolder();
    public InputMethodService service;
}
