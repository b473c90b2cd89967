/*
 * Detects the soft keyboard from a root view's layouts: each global layout compares the visible
 * frame's bottom with the given screen height, and listeners hear only when the shown or hidden
 * state flips. The constructor registers the layout listener, so watching starts on construction.
 */
package keyboardlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public final class KeyboardLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface Listener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public final View rootView;
    public final int screenHeight;
    public final List<Listener> listeners = new ArrayList<>();
    /**
     * Starts false, so a first layout with the keyboard hidden notifies nobody.
     */
    private boolean shown;

    public KeyboardLayoutHelper(View rootView, int screenHeight) {
        this.rootView = rootView;
        this.screenHeight = screenHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        // Shown means more than a quarter is covered: with height 2000, bottom 1400 gives 600 >
        // 500, shown; bottom 1600 gives 400, hidden.
        boolean nowShown = screenHeight - frame.bottom > screenHeight / 4;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (nowShown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }
}
