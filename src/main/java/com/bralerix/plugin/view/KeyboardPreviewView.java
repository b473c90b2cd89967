/*
 * Inflates a preview holding a KeyboardView and a key popup, and keeps the package whose theme is
 * shown. set looks up that package's theme and refreshes the keyboard. update, onShow and resume
 * apply the stored package again, while onHide and pause only hide the popup. A tapped key appears
 * in the popup and stays there until onHide.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import theme.ThemeManager;

/**
 * A keyboard preview showing one theme; a tapped key shows in the key popup.
 */
public class KeyboardPreviewView extends FrameLayout {
    public final KeyboardView keyboardView;
    public final TextView keyPopup;
    /**
     * Starts empty, so calling update before any set looks up the theme for an empty package name.
     */
    private String packageName = "";

    public KeyboardPreviewView(Context context) {
        this(context, null);
    }

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.keyboard_preview_content, this, true);
        keyboardView = findViewById(R.id.keyboardView);
        keyPopup = findViewById(R.id.keyPopupTV);
        // Backspace arrives as the '\b' character, which the popup shows as it is.
        keyboardView.setKeyListener(key -> {
            keyPopup.setText(key);
            keyPopup.setVisibility(View.VISIBLE);
        });
    }

    /** Shows the theme of that package; an unknown package shows the current theme. */
    public void set(String packageName) {
        this.packageName = packageName;
        keyboardView.setTheme(ThemeManager.Holder.INSTANCE.findTheme(packageName));
        keyboardView.refresh();
    }

    public void update() {
        set(packageName);
    }

    public void onShow() {
        update();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void onHide() {
        keyPopup.setVisibility(View.GONE);
    }

    public void resume() {
        onShow();
    }

    public void pause() {
        onHide();
    }
}
