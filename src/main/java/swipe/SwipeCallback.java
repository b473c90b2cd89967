package swipe;

import androidx.recyclerview.widget.RecyclerView;

/** Puts a row back to its closed state. */
public class SwipeCallback {
    public void clearView(RecyclerView.ViewHolder holder) {
        if (holder instanceof SwipeTouchHelper.SwipeableHolder) {
            ((SwipeTouchHelper.SwipeableHolder) holder).getContentView().setTranslationX(0);
        }
    }
}
