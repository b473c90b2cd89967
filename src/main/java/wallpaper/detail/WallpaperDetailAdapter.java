/*
 * Pages through three previews of a single wallpaper, each showing the wallpaper image under a
 * scene overlay picked by position. onBindViewHolder loads the image with Glide. It uses a
 * thumbnail request while the full image loads and a placeholder drawable before either arrives,
 * or a default image resource when the wallpaper is null. onCreateViewHolder binds the item layout
 * by hand and fails at once when a required child view is missing.
 */
package wallpaper.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.purple.lux.butterfly.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import databinding.WallpaperDetailItemBinding;

import util.ResourceUtils;

public final class WallpaperDetailAdapter extends RecyclerView.Adapter<WallpaperDetailAdapter.ImageViewHolder> {
    public final Wallpaper wallpaper;

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at three, whatever the wallpaper holds, with one page for each scene
        // case in onBindViewHolder.
        return 3;
    }

    @Override
    public final void onBindViewHolder(ImageViewHolder holder, int position) {
        int scenesRes;
        switch (position) {
            case 1:
                scenesRes = R.drawable.preview_desktop;
                break;
            case 2:
                scenesRes = R.drawable.preview_lockscreen;
                break;
            default:
                // Position 0 falls to the default case and gets 0, which names no drawable, so no
                // scene artwork is chosen for the first page.
                scenesRes = 0;
                break;
        }
        final Wallpaper wallpaper = this.wallpaper;
        final Context ctx = holder.itemView.getContext();
        if (wallpaper != null) {
            // centerCrop fills the image view, cropping whatever overflows instead of leaving
            // empty bands.
            Glide.with(ctx).load(wallpaper.getContent().getImageUrl())
                    .thumbnail(Glide.with(ctx).load(wallpaper.getThumbUrl()))
                    .placeholder(R.drawable.promotion_keyboard_placeholder)
                    .centerCrop()
                    .into(holder.binding.wallpaperIV);
        } else {
            final Resources res = ctx.getResources();
            Glide.with(ctx).load(ResourceUtils.getDefaultImageRes(res)).into(holder.binding.wallpaperIV);
        }
        Glide.with(ctx).load(scenesRes).into(holder.binding.sceneIV);
    }

    @Override
    public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_detail_item, parent, false);
        // missingId always names the view being looked up last, so the exception reports exactly
        // which required child was absent.
        int missingId = R.id.sceneIV;
        AppCompatImageView sceneView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sceneIV);
        if (sceneView != null) {
            missingId = R.id.wallpaperIV;
            AppCompatImageView wallpaperView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.wallpaperIV);
            if (wallpaperView != null) {
                final WallpaperDetailItemBinding binding = new WallpaperDetailItemBinding((FrameLayout) view, sceneView, wallpaperView);
                return new ImageViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing view means the layout and the binding disagree; failing here surfaces that
        // when the holder is created rather than later when it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final WallpaperDetailItemBinding binding;

        public ImageViewHolder(WallpaperDetailItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
