/*
 * Keeps a duplicate-free list of listeners and calls each one when themes change; notification
 * walks a copy of the list.
 */
package theme;

import java.util.ArrayList;

public class ThemeObservable {
    public interface Listener {
        void onThemesChanged();
    }

    private final ArrayList<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyThemesChanged() {
        // Iterating a copy lets a listener add or remove listeners inside onThemesChanged without
        // a ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onThemesChanged();
        }
    }
}
