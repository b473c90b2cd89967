/*
 * Puts the current theme's selectable-item background on a text view as its foreground, so that
 * the touch ripple draws over the text.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Clickable text with the theme's ripple drawn over it. */
public class RippleTextView extends AppCompatTextView {
    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
        // Clickable so that the ripple reacts to presses even when no click listener is set.
        setClickable(true);
    }
}
