package wallpaper.detail;

import androidx.recyclerview.widget.RecyclerView;

import databinding.WallpaperPreviewItemBinding;
import kotlin.jvm.functions.Function0;

/** The preview row of the wallpaper detail list; onAction runs when its action (apply or unlock) is clicked. */
public final class WallpaperPreviewViewHolder extends RecyclerView.ViewHolder {
    public final WallpaperPreviewItemBinding binding;
    public final Function0<?> onAction;

    public WallpaperPreviewViewHolder(WallpaperPreviewItemBinding binding, Function0<?> onAction) {
        super(binding.rootView);
        this.binding = binding;
        this.onAction = onAction;
    }
}
