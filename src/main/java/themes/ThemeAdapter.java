/*
 * Backs a theme grid with thumbnails that callers put straight into items, because the adapter
 * never notifies itself of changes. Each card gets margins that depend on its column, a preview
 * loaded with Glide, and a click that starts the detail activity.
 */
package themes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.purple.lux.butterfly.R;

import java.util.ArrayList;

import theme.card.ThemeCardViewHolderAlt;

/** The two-column theme list grid; a card opens the detail page of its theme. */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeCardViewHolderAlt> {
    public final ArrayList<SingleCategoryThemeThumb> items = new ArrayList<>();
    public final Context context;

    public ThemeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThemeCardViewHolderAlt onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeCardViewHolderAlt(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_list_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeCardViewHolderAlt holder, int position) {
        final SingleCategoryThemeThumb thumb = items.get(position);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Margins mirror by column: a left-column card gets the large spacing on its left and the
        // small spacing on its right, and a right-column card gets the reverse. The grid's outer
        // edges therefore get the large gap, and the gap between the columns is two small
        // spacings.
        params.leftMargin = thumb.leftColumn ? holder.largeSpacingPx : holder.smallSpacingPx;
        params.rightMargin = thumb.leftColumn ? holder.smallSpacingPx : holder.largeSpacingPx;
        holder.itemView.setLayoutParams(params);
        // The placeholder shows until the preview image has loaded.
        Glide.with(holder.itemView.getContext()).load(thumb.preview).placeholder(R.drawable.theme_list_placeholder).into(holder.imageView);
        // The listener captures this thumb rather than the position, and it sends the thumb's key
        // and package name with the source theme_list.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(ThemeDetailActivity.currentValue
                .buildWithSource(v.getContext(), "theme_list").putExtra("key", thumb.key).putExtra("package_name", thumb.pkgName)));
    }
}
