/*
 * Shows its original children as content, an inflated empty-state view, or a spinner, each toggled
 * on its own, so callers decide which combination is visible. setup must run once, after the
 * children exist and before showEmpty or showLoading, which use the views it creates. The
 * lifecycle listener gets onViewCreated from setup and onShow or onHide from showEmpty.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between its own children (the content), an empty view (layout_empty_state: empty_title,
 * empty_btn) and a loading spinner. setup() adds the empty and loading views.
 */
public class EmptyLayout extends FrameLayout {
    public interface EmptyLifeCycle {
        void onShow();

        void onHide();

        void onViewCreated(View emptyView);
    }

    private final List<View> contentViews = new ArrayList<>();
    /**
     * Set this before setup to receive onViewCreated. A listener set later still receives onShow
     * and onHide.
     */
    private EmptyLifeCycle lifeCycle;
    private View emptyView;
    private View loadingView;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void setup() {
        // The children are captured before the empty and loading views are added, so those two are
        // never treated as content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        // With attachToRoot false, the view is inflated with this layout's params and then added
        // explicitly.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_state, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        loadingView = new ProgressBar(getContext());
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (lifeCycle != null) {
            lifeCycle.onViewCreated(emptyView);
        }
    }

    public void showContent(boolean show) {
        for (View view : contentViews) {
            // Affects only the captured children; the empty and loading views are left as they
            // are.
            view.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void showEmpty(boolean show) {
        emptyView.setVisibility(show ? VISIBLE : GONE);
        // onShow or onHide fires on every call, even when the visibility did not change.
        if (lifeCycle != null) {
            if (show) {
                lifeCycle.onShow();
            } else {
                lifeCycle.onHide();
            }
        }
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }
}
