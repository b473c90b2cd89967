package listener;

import android.view.View;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import wallpaper.detail.WallpaperPreviewViewHolder;

/** Click listener of several screens, by kind: 6 the wallpaper preview's action, 10 the theme detail's close button. */
public final class DetailClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DetailClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            ((WallpaperPreviewViewHolder) target).onAction.invoke();
        } else if (kind == 10) {
            ((ThemeDetailActivity) target).finish();
        }
    }
}
