package util;

import android.content.res.Resources;

import com.ikeyboard.theme.purple.lux.butterfly.R;

/** The built-in image shown when a wallpaper has none. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getDefaultImageRes(Resources res) {
        return R.drawable.default_wallpaper;
    }
}
