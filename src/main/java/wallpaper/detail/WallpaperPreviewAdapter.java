/*
 * Feeds a mixed wallpaper detail list in which a preview item, titles, native ads, loading rows,
 * more-wallpaper tiles and ad placeholders all live in one items list. getItemViewType maps each
 * item's class to a layout resource id, and onCreateViewHolder switches on that same id to build
 * the matching holder. onBindViewHolder binds only when the holder and item types agree. The
 * preview item nests a horizontal WallpaperDetailAdapter, and its action button reaches the owner
 * through onActionClick, while more-wallpaper tiles get a WallpaperClickListener.
 */
package wallpaper.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import java.util.ArrayList;

import viewholder.AdPlaceholderViewHolder;
import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.TitleViewHolder;

import wallpapers.WallpaperItemViewHolder;

import kotlin.Unit;

import databinding.WallpaperPreviewItemBinding;

import kotlin.jvm.functions.Function0;
import functions.ItemCallback;

import kotlin.jvm.internal.Lambda;

import listener.DetailClickListener;

public final class WallpaperPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Nothing in this class adds to the list, so whoever fills it must notify the adapter before
     * the rows refresh.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * Read at click time through ActionCallback, so it may be set or replaced after holders exist;
     * while it is null, clicks do nothing.
     */
    public Function0<Unit> onActionClick;
    public ItemCallback<? super Wallpaper, Unit> onWallpaperSelected;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch checks both the holder and the item type, so a mismatch binds nothing;
        // loading and placeholder rows have no branch at all.
        final Item item = this.items.get(position);
        if (holder instanceof WallpaperPreviewViewHolder && item instanceof WallpaperPreviewItem) {
            WallpaperPreviewViewHolder previewHolder = (WallpaperPreviewViewHolder) holder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem) item;
            Context context = previewHolder.binding.rootView.getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new inner adapter is built on every bind, so a recycled preview holder never keeps
            // the previous wallpaper's pages.
            WallpaperDetailAdapter detailAdapter = new WallpaperDetailAdapter(wallpaper);
            RecyclerView previewList = previewHolder.binding.previewRV;
            previewList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            previewList.setAdapter(detailAdapter);
            previewList.setHasFixedSize(true);
            TextView authorView = previewHolder.binding.tvAuthorName;
            boolean hasAuthorName = false;
            if (wallpaper != null) {
                Author author = wallpaper.getAuthor();
                if (author != null) {
                    String name = author.getName();
                    // A null wallpaper, a null author, a null name or an empty name all leave the
                    // author label blank.
                    if (name != null && name.length() > 0) {
                        hasAuthorName = true;
                    }
                }
            }
            // Setting an empty string, rather than skipping setText, clears any text a recycled
            // holder may still show.
            authorView.setText(hasAuthorName ? "@" + wallpaper.getAuthor().getName() : "");
            // Locked wallpapers get the unlock label and all others get apply; the listener
            // attached next is the same in both cases.
            previewHolder.binding.tvAction.setText(context.getString(WallpaperKt.isLocked(wallpaper)
                    ? R.string.unlock
                    : R.string.apply));
            previewHolder.binding.tvAction.setOnClickListener(new DetailClickListener(previewHolder, 6));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        } else if (item instanceof WallpaperItem && holder instanceof WallpaperItemViewHolder) {
            ((WallpaperItemViewHolder) holder).bind(((WallpaperItem) item).getWallpaper());
        } else if (item instanceof TitleItem && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases use the same layout ids that getItemViewType returns; any id not listed,
        // including ad_placeholder_item, falls to the placeholder holder.
        switch (viewType) {
            case R.layout.loading_item:
                return LoadingViewHolder.factory.create(parent);
            case R.layout.native_ad_item:
                return NativeAdViewHolder.factory.create(parent);
            case R.layout.more_wallpaper_item:
                WallpaperItemViewHolder holder = WallpaperItemViewHolder.factory.create(parent);
                // The click listener is attached once per created holder, not on every bind.
                holder.itemView.setOnClickListener(new WallpaperClickListener(this, holder));
                return holder;
            case R.layout.wallpaper_preivew_item: {
                // Each preview holder gets its own ActionCallback, which forwards to whatever
                // onActionClick holds at the moment it is invoked.
                final ActionCallback actionCallback = new ActionCallback();
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_preivew_item, parent, false);
                // missingId tracks the lookup in progress (previewRV, then tvAction, then
                // tvAuthorName), so the exception names the first absent view.
                int missingId = R.id.previewRV;
                HorizontalRecyclerView previewRV = (HorizontalRecyclerView) ViewBindings.findChildViewById(view, R.id.previewRV);
                if (previewRV != null) {
                    missingId = R.id.tvAction;
                    AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAction);
                    if (tvAction != null) {
                        missingId = R.id.tvAuthorName;
                        AppCompatTextView tvAuthorName = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAuthorName);
                        if (tvAuthorName != null) {
                            WallpaperPreviewItemBinding binding = new WallpaperPreviewItemBinding((ConstraintLayout) view, previewRV, tvAction, tvAuthorName);
                            return new WallpaperPreviewViewHolder(binding, actionCallback);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case R.layout.title_item:
                return TitleViewHolder.factory.create(parent);
            case R.layout.ad_placeholder_item:
            default:
                return AdPlaceholderViewHolder.factory.create(parent);
        }
    }

    public final class ActionCallback extends Lambda implements Function0 {
        public ActionCallback() {
            super(0);
        }

        @Override
        public final Object invoke() {
            final Function0<Unit> callback = WallpaperPreviewAdapter.this.onActionClick;
            if (callback != null) {
                callback.invoke();
            }
            // Returns Unit, as Function0 requires, even when no callback is set.
            return Unit.INSTANCE;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        final Item item = this.items.get(position);
        // The checks run in order and the first match wins; an item of any other class becomes an
        // ad placeholder.
        return item instanceof WallpaperPreviewItem ? R.layout.wallpaper_preivew_item :
                item instanceof TitleItem ? R.layout.title_item :
                        item instanceof NativeAdItem ? R.layout.native_ad_item :
                                item instanceof LoadingItem ? R.layout.loading_item :
                                        item instanceof WallpaperItem ? R.layout.more_wallpaper_item :
                                                R.layout.ad_placeholder_item;
    }
}
