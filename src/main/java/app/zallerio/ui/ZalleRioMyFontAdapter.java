/*
 * Binds and handles clicks exactly as ZalleRioPopularAdapter does, over the user's fonts.
 */
package app.zallerio.ui;

import com.bralerix.menu.model.Item;

import java.util.List;

/** The user's fonts row. */
public final class ZalleRioMyFontAdapter extends ZalleRioPopularAdapter {
    public ZalleRioMyFontAdapter(List<Item> items) {
        super(items);
    }
}
