/*
 * Runs an action picked by index on a target object. Only index 9 acts: it resets an
 * AboutActivity's click count to its default.
 */
package core;

import com.bralerix.ui.settings.AboutActivity;

public final class IndexedRunnable implements Runnable {
    private final Object target;
    private final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 9) {
            ((AboutActivity) target).clickCount = AboutActivity.DEFAULT_CLICK_COUNT;
        }
    }
}
