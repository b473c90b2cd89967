/*
 * RecyclerView adapter that shows a mixed list of keyboard previews, titles, loading rows, theme
 * thumbnails, native ads and ad placeholders from the public items list. getItemViewType maps each
 * item's class to a layout resource id, and onCreateViewHolder uses that id as the view type to
 * build the matching holder. onBindViewHolder fills a holder only when the holder and the item at
 * that position have matching types. Taps on theme thumbnails reach the public itemClickListener
 * through ItemClickHandler. The adapter issues no change notifications itself, so code that edits
 * items must do that.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import databinding.PreviewKeyboardItemBinding;
import databinding.ThemePageItemBinding;

import itemclick.ItemClickListener;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listener.ClickAdapter;
import listener.NavigationClickListener;

import themes.PreviewViewHolder;
import themes.ThemePageViewHolder;

import viewholder.AdPlaceholderViewHolder;
import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.TitleViewHolder;

public final class ThemeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Read by position in getItemViewType and onBindViewHolder, and by size in getItemCount; a
     * position outside the list makes get throw IndexOutOfBoundsException.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * May stay null, in which case theme taps are ignored; it is read at each tap rather than
     * captured, so it can be set after holders exist.
     */
    public Function1<? super ThemePageItem, Unit> itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each case is a layout id returned by getItemViewType; any other value, including
        // R.layout.ad_placeholder_item, takes the default branch.
        switch (viewType) {
            case R.layout.loading_item:
                viewHolder = LoadingViewHolder.factory.create(viewGroup);
                return viewHolder;
            case R.layout.title_item:
                viewHolder = TitleViewHolder.factory.create(viewGroup);
                return viewHolder;
            case R.layout.more_apps_item_no_title: {
                ThemePageViewHolder.Factory factory = ThemePageViewHolder.factory;
                // Each theme holder gets its own handler, but every handler forwards to the same
                // adapter field.
                ItemClickHandler clickHandler = new ItemClickHandler();
                // attachToRoot is false because RecyclerView adds the item view to its parent
                // itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_apps_item_no_title, viewGroup, false);
                // The preview image is required; if it is absent the holder cannot be built and
                // the NullPointerException names the missing resource.
                RatioImageView previewImage = (RatioImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                if (previewImage == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.previewIV)));
                }
                // The inflated root is cast to RatioCardView, so the layout's root must be that
                // type or a ClassCastException follows.
                ThemePageItemBinding binding = new ThemePageItemBinding((RatioCardView) view, previewImage);
                viewHolder = new ThemePageViewHolder(binding, clickHandler);
                return viewHolder;
            }
            case R.layout.preview_keyboard_item: {
                PreviewViewHolder.Factory factory = PreviewViewHolder.factory;
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preview_keyboard_item, viewGroup, false);
                // Id of the first child view that could not be found
                int missingId = R.id.KeyboardContainer;
                // Before each lookup missingId is set to that view's id, so the throw below names
                // the first absent view; for example, with keyboardView missing, missingId ends as
                // R.id.keyboardView.
                KeyboardPreviewView keyboardPreview = (KeyboardPreviewView) ViewBindings.findChildViewById(view, R.id.KeyboardContainer);
                if (keyboardPreview != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyView = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyView != null) {
                        missingId = R.id.keyPopupTV;
                        // These lookups only check presence; their views are not passed to the
                        // binding.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView;
                                if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                        // The inflated root must be a ConstraintLayout, or this
                                        // cast throws.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                            FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.stripeView);
                                            if (stripeView != null) {
                                                PreviewKeyboardItemBinding binding = new PreviewKeyboardItemBinding(root, keyboardPreview, applyView, stripeView);
                                                viewHolder = new PreviewViewHolder(binding);
                                                return viewHolder;
                                            }
                                            // Every lookup succeeded except stripeView.
                                            missingId = R.id.stripeView;
                                        } else {
                                            missingId = R.id.stickerIV;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached whenever any lookup above returned null.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
            }
            case R.layout.native_ad_item:
                viewHolder = NativeAdViewHolder.factory.create(viewGroup);
                return viewHolder;
            default:
                // Covers R.layout.ad_placeholder_item and any unmapped view type.
                viewHolder = AdPlaceholderViewHolder.factory.create(viewGroup);
                return viewHolder;
        }
    }

    /**
     * A Kotlin one-argument function object, so it can be handed to ThemePageViewHolder where a
     * Function1 is expected.
     */
    final class ItemClickHandler extends Lambda implements Function1 {
        ItemClickHandler() {
            super(1);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Object invoke(Object obj) {
            // The argument must be a ThemePageItem; anything else throws ClassCastException.
            ThemePageItem item = (ThemePageItem) obj;
            Function1<? super ThemePageItem, Unit> clickListener = ThemeItemAdapter.this.itemClickListener;
            if (clickListener != null) {
                clickListener.invoke(item);
            }
            // Function1 must return a value, so Unit stands for no result.
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Item item = this.items.get(i);
        // Binding needs both the holder type and the item type to match; a mismatched pair falls
        // through every branch and the holder keeps whatever it showed before.
        if ((viewHolder instanceof PreviewViewHolder) && (item instanceof PreviewItem)) {
            PreviewItem previewItem = (PreviewItem) item;

            final PreviewViewHolder h = (PreviewViewHolder) viewHolder;
            // The apply result needs no further handling here.
            final class ApplyCallback extends Lambda implements Function1 {
                ApplyCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    return Unit.INSTANCE;
                }
            }
            // The same no-op callback backs both click listeners below.
            ApplyCallback applyClickListener = new ApplyCallback();

            if (previewItem != null) {
                // The package name is set first so the update call at the end renders the keyboard
                // for this item.
                h.binding.keyboardPreview.set(previewItem.getPackageName());
                h.binding.keyboardPreview.setOnClickListener(new ClickAdapter(applyClickListener, 9));
                h.binding.applyView.setOnClickListener(new NavigationClickListener(applyClickListener, 4));
                // Runs after the package and listeners are set so the preview reflects the current
                // item.
                h.binding.keyboardPreview.update();
            }

        } else if ((viewHolder instanceof TitleViewHolder) && (item instanceof TitleItem)) {
            ((TitleViewHolder) viewHolder).bind((TitleItem) item);
        } else if ((viewHolder instanceof ThemePageViewHolder) && (item instanceof ThemePageItem)) {
            ThemePageViewHolder themeHolder = (ThemePageViewHolder) viewHolder;
            ThemePageItem observableItem = (ThemePageItem) item;
            PageItem pageItem = observableItem.getPageItem();
            // Prefers the animated thumbnail and falls back to the static one when the GIF URL is
            // null or empty; with thumbUrlGif equal to "", str becomes getThumbUrl().
            String str = true ^ (pageItem.getThumbUrlGif() == null || pageItem.getThumbUrlGif().isEmpty()) ? pageItem.getThumbUrlGif() : pageItem.getThumbUrl();
            // The placeholder drawable is shown until the chosen URL has loaded.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(themeHolder.itemView.getContext()).load(str).placeholder(R.drawable.promotion_theme_placeholder);
            requestBuilder.into(themeHolder.binding.previewImage);
            // A new listener on every bind ties the tap to the item now shown, since holders are
            // reused across positions.
            themeHolder.binding.previewImage.setOnClickListener(new ItemClickListener(themeHolder, observableItem, 2));
        } else if ((viewHolder instanceof NativeAdViewHolder) && (item instanceof NativeAdItem)) {
                ((NativeAdViewHolder) viewHolder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in items; an empty list shows nothing.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // PreviewItem is checked first, then the chain below tests TitleItem, LoadingItem,
        // NativeAdItem and ThemePageItem in order; any other item gets the ad placeholder layout,
        // whose holder onBindViewHolder never fills.
        Item item = this.items.get(position);
        if (item instanceof PreviewItem) {
            return R.layout.preview_keyboard_item;
        }

        return item instanceof TitleItem
                ? R.layout.title_item
                : item instanceof LoadingItem
                ? R.layout.loading_item
                : item instanceof NativeAdItem
                ? R.layout.native_ad_item
                : item instanceof ThemePageItem
                ? R.layout.more_apps_item_no_title
                : R.layout.ad_placeholder_item;
    }
}
