/*
 * Frame layout whose measured height can follow its width, plus the shared helpers that
 * RatioCardView and RatioImageView use for the same rule. readRatio gets the ratio from XML once,
 * and heightSpec turns it into a height spec on each measure pass.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.purple.lux.butterfly.R;

/** FrameLayout whose height is its width times the whRatio attribute (0 = normal measuring). */
public class RatioFrameLayout extends FrameLayout {
    private final float ratio;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = readRatio(context, attrs);
    }

    public static float readRatio(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        // An absent attribute gives 0, which heightSpec treats as ordinary measuring.
        float r = a.getFloat(R.styleable.RatioView_whRatio, 0f);
        a.recycle();
        return r;
    }

    public static int heightSpec(float ratio, int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0f || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            return heightMeasureSpec;
        }
        // A width of 1080 with a ratio of 0.5 gives an exact height of 540. In AT_MOST mode the
        // size is the width limit, not a measured width.
        int height = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
        return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
