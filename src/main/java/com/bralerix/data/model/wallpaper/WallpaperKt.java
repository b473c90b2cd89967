/*
 * Treats a wallpaper as locked only when its lock flag is exactly 1; a null wallpaper or any other
 * value counts as unlocked.
 */
package com.bralerix.data.model.wallpaper;

/** Wallpaper rules. */
public final class WallpaperKt {
    public static boolean isLocked(Wallpaper wallpaper) {
        return wallpaper != null && wallpaper.lock == 1;
    }
}
