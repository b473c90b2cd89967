/*
 * Image view whose height can follow its width, using RatioFrameLayout's helpers. The ratio is
 * read once when the view is built and applied to the height spec on every measure pass.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView whose height is its width times the whRatio attribute (0 = normal measuring). */
public class RatioImageView extends AppCompatImageView {
    private final float ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioFrameLayout.readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, RatioFrameLayout.heightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
