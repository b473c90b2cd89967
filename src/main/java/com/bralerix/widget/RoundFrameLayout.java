/*
 * Frame layout clipped to a rounded rectangle. The corner radius is worked out once in the
 * constructor. An outline provider then reports a rounded rectangle over the view's current
 * bounds, and setClipToOutline makes that outline the clip for drawing.
 */
package com.bralerix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.ikeyboard.theme.purple.lux.butterfly.R;

/** FrameLayout clipped to rounded corners (roundRadius attribute, 8dp by default). */
public class RoundFrameLayout extends FrameLayout {
    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        // The default is 8dp turned into pixels, so at density 3 it gives 24px.
        final float radius = a.getDimension(R.styleable.RoundFrameLayout_roundRadius,
                8 * getResources().getDisplayMetrics().density);
        a.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
