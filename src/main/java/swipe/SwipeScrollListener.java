/*
 * Closes any open swipe row as soon as the list scrolls vertically. A scroll with dy of 0 leaves
 * it open.
 */
package swipe;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Closes the open row when the list scrolls. */
public final class SwipeScrollListener extends RecyclerView.OnScrollListener {
    public final SwipeTouchHelper helper;

    public SwipeScrollListener(SwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            helper.close();
        }
    }
}
