/*
 * Adapter for a list that mixes theme thumbnails with native ads. getItemViewType turns each item
 * into a layout resource id. onCreateViewHolder uses that id to pick a ThemePageViewHolder or a
 * NativeAdViewHolder. onBindViewHolder fills a holder only when both holder and item have the
 * matching types. Theme rows load their thumbnail with Glide and report clicks to the callback
 * with the item last bound to that holder.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioFrameLayout;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;

import java.util.List;

import viewholder.NativeAdViewHolder;

import kotlin.Unit;

import databinding.ExitAppAppsItemBinding;

import clicks.ClickListenerAdapter;

import callback.ItemCallback;

import image.CornerTransform;

import kotlin.jvm.internal.Lambda;

public final class ThemePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items are read by index straight from the list passed in, so changes to that list must be
     * announced to the adapter before the next layout.
     */
    public final List<Item> items;
    public final ItemCallback<ThemePageItem, Unit> onItemClick;

    public static final class ThemePageViewHolder extends RecyclerView.ViewHolder {

        public static final Companion companion = new Companion();
        public final ExitAppAppsItemBinding binding;
        public final ItemCallback<ThemePageItem, Unit> onClick;
        /**
         * Set on every bind, and the click handler reads it at click time, so a recycled holder
         * reports whichever item it currently shows. It stays null until the first bind, and
         * clicks before then do nothing.
         */
        public ThemePageItem themeItem;

        public static final class Companion {
        }

        public ThemePageViewHolder(ExitAppAppsItemBinding binding,
                                   ItemCallback<? super ThemePageItem, Unit> onClick) {
            super(binding.rootView);
            this.binding = binding;
            this.onClick = (ItemCallback<ThemePageItem, Unit>) onClick;
            // With a null callback no click listener is installed, so rows are not clickable.
            if (onClick != null) {
                View view = itemView;
                // The arity 1 given to Lambda matches the single argument invoke takes. The
                // argument itself is ignored, and the current themeItem is used instead.
                class ItemClickHandler extends Lambda implements ItemCallback {
                    @Override
                    public final Object invoke(Object o) {
                        ThemePageItem currentItem = ThemePageViewHolder.this.themeItem;
                        if (currentItem != null) {
                            ThemePageViewHolder.this.onClick.invoke(currentItem);
                        }
                        return Unit.INSTANCE;
                    }

                    public ItemClickHandler() {
                        super(1);
                    }
                }
                // ClickListenerAdapter wraps the handler so it can serve as the view's click
                // listener.
                view.setOnClickListener(new ClickListenerAdapter(new ItemClickHandler()));
            }
        }
    }

    public ThemePageAdapter(List<? extends Item> list,
                            ItemCallback<? super ThemePageItem, Unit> callback) {
        this.items = (List<Item>) list;
        this.onItemClick = (ItemCallback<ThemePageItem, Unit>) callback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = this.items.get(position);
        // A holder and item that do not match are left unbound. This also covers any item that is
        // neither a ThemePageItem nor a NativeAdItem, which still gets a native ad holder.
        if (holder instanceof ThemePageViewHolder && (item instanceof ThemePageItem)) {
            ThemePageViewHolder themePageViewHolder = (ThemePageViewHolder) holder;
            ThemePageItem themeItem = (ThemePageItem) item;
            themePageViewHolder.themeItem = themeItem;
            PageItem pageItem = themeItem.getPageItem();
            // The corner radius comes from the more_apps_item_corner dimension, which
            // getDimensionPixelSize converts to whole pixels for the current density.
            int dimensionPixelSize = themePageViewHolder.itemView.getResources().getDimensionPixelSize(com.ikeyboard.theme.purple.lux.butterfly.R.dimen.more_apps_item_corner);
            // Glide shows the placeholder until the thumbnail arrives and then rounds its corners.
            // Loading into the same ImageView replaces any earlier request for that recycled view.
            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(themePageViewHolder.itemView.getContext()).load(pageItem.getThumbUrl()).placeholder(com.ikeyboard.theme.purple.lux.butterfly.R.drawable.promotion_theme_placeholder)).transform(new CornerTransform(dimensionPixelSize));
            ImageView imageView = themePageViewHolder.binding.previewIV;
            request.into(imageView);
        } else if (holder instanceof NativeAdViewHolder && (item instanceof NativeAdItem)) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public final int getItemViewType(int position) {
        Item item = this.items.get(position);
        // Layout resource ids double as view type codes. Every item that is not a ThemePageItem
        // gets the native ad type, not only NativeAdItem instances.
        if (item instanceof ThemePageItem) {
            return com.ikeyboard.theme.purple.lux.butterfly.R.layout.exit_app_apps_item;
        }
        return com.ikeyboard.theme.purple.lux.butterfly.R.layout.native_ad_item;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == com.ikeyboard.theme.purple.lux.butterfly.R.layout.exit_app_apps_item) {
            ItemCallback<ThemePageItem, Unit> onClick = this.onItemClick;

            View view = LayoutInflater.from(parent.getContext()).inflate(com.ikeyboard.theme.purple.lux.butterfly.R.layout.exit_app_apps_item, parent, false);
            int id = com.ikeyboard.theme.purple.lux.butterfly.R.id.nameTV;
            // nameTV must exist for creation to succeed but is not stored in the binding;
            // previewIV is the only child it keeps.
            if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                id = com.ikeyboard.theme.purple.lux.butterfly.R.id.previewIV;
                ImageView previewIV = (ImageView) ViewBindings.findChildViewById(view, id);
                if (previewIV != null) {
                    ExitAppAppsItemBinding binding = new ExitAppAppsItemBinding((RatioFrameLayout) view, previewIV);
                    return new ThemePageViewHolder(binding, onClick);
                }
            }
            // id still holds the lookup that failed, so the message names nameTV or previewIV
            // accordingly.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Every view type other than the theme layout falls through to a native ad holder.
        return NativeAdViewHolder.Companion.create(parent);
    }
}
