package itemclick;

import android.view.View;

import com.bralerix.data.model.ThemePageItem;

import themes.ThemePageViewHolder;

/** Card clicks of ThemeItemAdapter; kind 2 hands the card's item to its holder's click handler. */
public final class ItemClickListener implements View.OnClickListener {
    public final ThemePageViewHolder holder;
    public final ThemePageItem item;
    public final int kind;

    public ItemClickListener(ThemePageViewHolder holder, ThemePageItem item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            holder.clickHandler.invoke(item);
        }
    }
}
