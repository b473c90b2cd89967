/*
 * Binds one wallpaper to a list row: the factory inflates the row, the constructor looks up the
 * thumbnail and lock views once, and bind records the wallpaper, loads its thumbnail with Glide
 * and toggles the lock mark.
 */
package wallpapers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.purple.lux.butterfly.R;

/** A row of the "more wallpapers" list: the thumbnail, with a lock mark for a locked wallpaper. */
public final class WallpaperItemViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory();
    private final ImageView thumbIV;
    private final View lockIV;
    /**
     * Set by bind and read by WallpaperClickListener when the row is tapped; it stays null until
     * the first bind.
     */
    public Wallpaper wallpaper;

    public static final class Factory {
        public WallpaperItemViewHolder create(ViewGroup parent) {
            return new WallpaperItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }

    public WallpaperItemViewHolder(View view) {
        super(view);
        thumbIV = view.findViewById(R.id.thumbIV);
        lockIV = view.findViewById(R.id.lockIV);
    }

    public void bind(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
        // Glide ties the request to the view, so a recycled row's earlier load is replaced by this
        // one; the placeholder shows until the thumbnail arrives.
        Glide.with(thumbIV).load(wallpaper.getThumbUrl()).placeholder(R.drawable.promotion_keyboard_placeholder).centerCrop().into(thumbIV);
        lockIV.setVisibility(WallpaperKt.isLocked(wallpaper) ? View.VISIBLE : View.GONE);
    }
}
