/*
 * Passes an observed value on according to kind. Only kind 4 with a non-null value does anything:
 * the value goes into the home fragment's pager adapter as its list of tabs.
 */
package app.ui.observers;

import androidx.lifecycle.Observer;

import java.util.List;

import app.home.KeyboardHomeFragment;

/** Kind 4: the home page's categories become its tabs. */
public final class DispatchObserver implements Observer {
    public final Object target;
    public final int kind;

    public DispatchObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // For kind 4, target must be a KeyboardHomeFragment, or the cast throws.
        if (kind == 4 && value != null) {
            ((KeyboardHomeFragment) target).pagerAdapter.setData((List) value);
        }
    }
}
