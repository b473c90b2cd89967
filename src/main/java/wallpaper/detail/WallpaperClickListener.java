package wallpaper.detail;

import android.view.View;

import wallpapers.WallpaperItemViewHolder;

/** A click on a "more wallpapers" row hands its wallpaper to the adapter's onWallpaperSelected. */
public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperPreviewAdapter adapter;
    public final WallpaperItemViewHolder holder;

    public WallpaperClickListener(WallpaperPreviewAdapter adapter, WallpaperItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onWallpaperSelected != null && holder.wallpaper != null) {
            adapter.onWallpaperSelected.invoke(holder.wallpaper);
        }
    }
}
