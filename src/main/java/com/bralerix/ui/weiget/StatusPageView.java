/*
 * Builds its spinner and error text in code, both centred and both hidden at first, and keeps its
 * own visibility in step with them. Each visibility setter calls update, which shows the whole
 * view only while at least one child is visible. The retry listener is read at click time, so it
 * can be set or replaced after construction; with none set, a click does nothing.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.purple.lux.butterfly.R;

import kotlin.jvm.functions.Function0;

/**
 * Overlay with a loading spinner and an error text; a click on the error runs the retry
 * listener. The view hides itself while neither is shown.
 */
public class StatusPageView extends FrameLayout {
    private final ProgressBar loadingView;
    private final TextView errorView;
    /**
     * Typed as Function0<?> so a lambda with any return type fits; the returned value is ignored.
     */
    private Function0<?> retryListener;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        loadingView.setId(R.id.status_loading);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setId(R.id.status_error);
        errorView.setText(R.string.status_error_retry);
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.invoke();
                }
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        // Starts gone, which matches what update would compute with both children hidden.
        setVisibility(GONE);
    }

    public void setRetryListener(Function0<?> listener) {
        retryListener = listener;
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    public void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    private void update() {
        // For example, loading off and error on gives VISIBLE; both off gives GONE.
        boolean shown = loadingView.getVisibility() == VISIBLE || errorView.getVisibility() == VISIBLE;
        setVisibility(shown ? VISIBLE : GONE);
    }
}
