/*
 * Reports device facts: getScreenHeight reads the pixel height from the caller's context, while
 * getInfo takes display metrics from the application context held by AppContextHolder and joins
 * brand, model, maker, Android release with API level, screen size with density and default locale
 * into newline-separated lines.
 */
package utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

import appcontext.AppContextHolder;

public final class DeviceInfo {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getInfo() {
        DisplayMetrics metrics = AppContextHolder.getInstance().getContext().getResources().getDisplayMetrics();
        // A 1080 by 2400 screen at 420 dpi gives the line "Screen = 1080x2400 420dpi".
        return "Brand = " + Build.BRAND + "\nModel = " + Build.MODEL + "\nManufacturer = " + Build.MANUFACTURER
                + "\nAndroid = " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                + "\nScreen = " + metrics.widthPixels + "x" + metrics.heightPixels + " " + metrics.densityDpi + "dpi"
                + "\nLocale = " + Locale.getDefault();
    }
}
