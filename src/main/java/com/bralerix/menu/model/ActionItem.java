package com.bralerix.menu.model;

import android.view.View;

/** An entry that runs an action; its background is a colour or a drawable resource. */
public final class ActionItem implements Item {
    public final int bgRes;
    public final boolean colorBg;
    public final int iconRes;
    public final View.OnClickListener listener;

    public ActionItem(int bgRes, boolean colorBg, int iconRes, View.OnClickListener listener) {
        this.bgRes = bgRes;
        this.colorBg = colorBg;
        this.iconRes = iconRes;
        this.listener = listener;
    }
}
