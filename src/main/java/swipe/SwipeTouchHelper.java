/*
 * Lets rows of a RecyclerView slide sideways to reveal a menu. The touch listener finds the row
 * under each down, closes any other open row, and starts swiping once the finger passes the touch
 * slop. During a move the content offset is clamped between closed and fully open. On up or
 * cancel, distance and velocity decide whether the row animates open or back to closed, and the
 * open row is remembered. close, the scroll listener and detach handling snap that row shut
 * through the callback.
 */
package swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides a row's content sideways to reveal its buttons (mode 2: to the left, else to the right).
 */
public class SwipeTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    public interface SwipeableHolder {
        View getItemContainer();

        View getContentView();

        float getMenuWidth();
    }

    /** A row settling to its open or closed place. */
    public final class RecoverAnimation {
        public final RecyclerView.ViewHolder viewHolder;

        /**
         * The animator starts at once, and the entry removes itself from recoverAnimations when it
         * ends.
         */
        RecoverAnimation(RecyclerView.ViewHolder viewHolder, float to) {
            this.viewHolder = viewHolder;
            ((SwipeableHolder) viewHolder).getContentView().animate().translationX(to)
                    .withEndAction(() -> recoverAnimations.remove(this));
        }
    }

    public final SwipeCallback callback;
    public RecyclerView recyclerView;
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    public VelocityTracker velocityTracker;
    /**
     * Thresholds, touch slop and mode are not set here and stay 0 until the owner assigns them.
     * Velocities are in px/s.
     */
    public float swipeEscapeVelocity;
    public float swipeEscapeMaxVelocity;
    public int touchSlop;
    public int mode;
    /**
     * active is the holder under the latest down; open is the one left revealed.
     */
    private RecyclerView.ViewHolder active;
    private RecyclerView.ViewHolder open;
    private float downX;
    private float startTranslation;
    private boolean swiping;

    public final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                active = child == null ? null : rv.getChildViewHolder(child);
                // Touching any other row, or empty space, closes the open row first.
                if (open != active) {
                    close();
                }
                downX = e.getX();
                swiping = false;
                // Starting from the current offset lets a drag on an open row continue from its
                // open position.
                startTranslation = active instanceof SwipeableHolder ? ((SwipeableHolder) active).getContentView().getTranslationX() : 0;
                velocityTracker = VelocityTracker.obtain();
            }
            // Once past the touch slop on a swipeable row, swiping stays true until up or cancel.
            // Returning true hands the rest of the gesture to onTouchEvent.
            swiping |= active instanceof SwipeableHolder && Math.abs(e.getX() - downX) > touchSlop;
            velocityTracker.addMovement(e);
            return swiping;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            SwipeableHolder holder = (SwipeableHolder) active;
            // Signed menu width: mode 2 opens leftward, so a 200px menu gives -200.
            float width = holder.getMenuWidth() * (mode == 2 ? -1 : 1);
            float x = startTranslation + e.getX() - downX;
            velocityTracker.addMovement(e);
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Clamps between closed and fully open: with width -200, x -250 gives -200 and x
                // 30 gives 0.
                holder.getContentView().setTranslationX(width < 0 ? Math.max(width, Math.min(0, x)) : Math.min(width, Math.max(0, x)));
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                velocityTracker.computeCurrentVelocity(1000, swipeEscapeMaxVelocity);
                // Velocity in px/s, capped at the max and signed so that positive means toward
                // opening.
                float velocity = velocityTracker.getXVelocity() * Math.signum(width);
                // Opens on a fast fling toward open, or past half the width unless flung back
                // fast. For example, width -200, x -120 and velocity 0 opens.
                boolean toOpen = velocity > swipeEscapeVelocity || Math.abs(x) > Math.abs(width) / 2 && velocity > -swipeEscapeVelocity;
                recoverAnimations.add(new RecoverAnimation(active, toOpen ? width : 0));
                open = toOpen ? active : null;
                swiping = false;
            }
        }
    };

    public SwipeTouchHelper(SwipeCallback callback) {
        this.callback = callback;
    }

    /** Closes the open row. */
    public void close() {
        if (open != null) {
            // The callback snaps the row to closed without animation.
            callback.clearView(open);
            open = null;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // Clears the open mark when that row's view leaves the window, so its holder isn't treated
        // as open when reused.
        if (open != null && open.itemView == view) {
            close();
        }
    }
}
