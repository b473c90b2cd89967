/*
 * Horizontal list that, on each touch-down, asks its ancestors not to intercept the rest of the
 * gesture. Drags that start on it, in any direction, therefore stay with the list.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Horizontal list that keeps its drags from the parent (e.g. a pager it sits in). */
public class HorizontalRecyclerView extends RecyclerView {
    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The normal intercept logic still runs, so the list can still take a drag over from its
        // own children.
        return super.onInterceptTouchEvent(e);
    }
}
