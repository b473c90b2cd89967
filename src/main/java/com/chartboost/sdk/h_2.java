package com.chartboost.sdk;

import android.view.View;

import androidx.camera.core.b0_2;

import app.keyboard.menu.ThemePanel;

/** The app's click listeners of the keyboard's theme panel, one case per kind. */
public final class h_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7:
                // my themes' "more" entry: the panel's own "more" click (logs and opens the app's theme list)
                new b0_2((ThemePanel) target, 7).onClick(view);
                return;
            default:
        }
    }
}
