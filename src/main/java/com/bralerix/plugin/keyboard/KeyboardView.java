/*
 * Draws a four-row keyboard for theme previews. onDraw places each key with keyRect and paints it
 * in the theme's colours. keyAt reuses the same keyRect geometry, so a tap maps to the key drawn
 * under it, and onTouchEvent passes that key to the listener. refresh reads split mode again
 * before the next layout and draw.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import service.ServiceManager;
import service.ServiceType;
import settings.SettingService;
import theme.ThemeInfo;
import theme.ThemeManager;

/**
 * Draws the keys in a theme's colours and reports the key under a tap.
 */
public class KeyboardView extends View {
    public interface KeyListener {
        void onKey(String key);
    }

    /**
     * Backspace is the '\b' in the third row; it is drawn as "<" but reported as '\b'.
     */
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm\b", " "};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared scratch rectangle: keyRect writes into it, so each read must follow its own keyRect
     * call.
     */
    private final RectF rect = new RectF();
    private ThemeInfo theme;
    private KeyListener keyListener;
    public boolean split;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** A null theme follows the current theme. */
    public void setTheme(ThemeInfo theme) {
        this.theme = theme;
        invalidate();
    }

    public ThemeInfo getTheme() {
        return theme != null ? theme : ThemeManager.Holder.INSTANCE.theme;
    }

    public void setKeyListener(KeyListener listener) {
        keyListener = listener;
    }

    public void refresh() {
        split = ((SettingService) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isSplitMode();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 dp per row, for example 384 px at density 2; the parent's spec may override
        // this.
        int height = (int) (ROWS.length * 48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private void keyRect(int row, int index) {
        String keys = ROWS[row];
        float w = getWidth() / 10f, h = getHeight() / (float) ROWS.length;
        // A key is a tenth of the width and the space bar half of it, with each row centred. At
        // width 1000, the nine-key row starts at 50 and the space bar at 250.
        float keyWidth = keys.equals(" ") ? w * 5 : w;
        float left = (getWidth() - keyWidth * keys.length()) / 2 + index * keyWidth;
        if (split && keys.length() > 1) {
            // In split mode the left half of a row shifts half a key left and the rest half a key
            // right. Keys 0 to 3 of the eight-key row move left, and the one-key space row stays
            // in place.
            left += (index < keys.length() / 2 ? -1 : 1) * w / 2;
        }
        rect.set(left + 2, row * h + 2, left + keyWidth - 2, (row + 1) * h - 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ThemeInfo info = getTheme();
        canvas.drawColor(info.getColor("background", 0));
        paint.setTextSize(getHeight() / (float) ROWS.length / 2);
        for (int row = 0; row < ROWS.length; row++) {
            for (int i = 0; i < ROWS[row].length(); i++) {
                keyRect(row, i);
                paint.setColor(info.getColor("key", 0));
                canvas.drawRoundRect(rect, 8, 8, paint);
                paint.setColor(info.getColor("text", 0));
                char c = ROWS[row].charAt(i);
                canvas.drawText(c == '\b' ? "<" : String.valueOf(c), rect.centerX(), rect.centerY() + paint.getTextSize() / 3, paint);
            }
        }
    }

    /** The key at a point, or null. */
    public String keyAt(float x, float y) {
        for (int row = 0; row < ROWS.length; row++) {
            for (int i = 0; i < ROWS[row].length(); i++) {
                keyRect(row, i);
                if (rect.contains(x, y)) {
                    return String.valueOf(ROWS[row].charAt(i));
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-up fires a key; returning true for every event keeps the gesture coming to
        // this view.
        if (event.getAction() == MotionEvent.ACTION_UP && keyListener != null) {
            String key = keyAt(event.getX(), event.getY());
            if (key != null) {
                keyListener.onKey(key);
            }
        }
        return true;
    }
}
