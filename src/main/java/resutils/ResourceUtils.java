package resutils;

import android.content.res.Resources;

/** The built-in wallpaper bitmap, as util.ResourceUtils. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getDefaultWallpaperRes(Resources res) {
        return util.ResourceUtils.getDefaultImageRes(res);
    }
}
