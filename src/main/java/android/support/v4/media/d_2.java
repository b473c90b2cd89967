package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a layout with the context of a view group. */
public final class d_2 {
    private d_2() {
    }

    public static View a(ViewGroup contextOf, int layout, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(contextOf.getContext()).inflate(layout, parent, attach);
    }
}
