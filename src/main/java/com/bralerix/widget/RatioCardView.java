/*
 * Card view whose height can follow its width. The ratio is read once at construction through
 * RatioFrameLayout.readRatio. Each measure pass then swaps in the height spec from
 * RatioFrameLayout.heightSpec.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.common.widgets.RatioFrameLayout;

/** CardView whose height is its width times the whRatio attribute (0 = normal measuring). */
public class RatioCardView extends CardView {
    private final float ratio;

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioFrameLayout.readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, RatioFrameLayout.heightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
