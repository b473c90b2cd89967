package com.bralerix.themecreator.model;

/** A key-press effect of a custom theme; type 0 is no effect. */
public final class ButtonEffectItem {
    public final int id;
    public final int type;

    public ButtonEffectItem(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
