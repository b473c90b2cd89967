/*
 * A title row of the try-out list that carries its own view type, so a list can pick the row's
 * layout from getItemType rather than from the class.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** The time title row of the try-out list. */
public class TryoutKeyboardTitle implements Multiple {
    private final int type;
    private final String title;

    public TryoutKeyboardTitle(int type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
