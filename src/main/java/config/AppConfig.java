/*
 * Static app settings plus the device's Android ID. The ID is read through the context that
 * AppContextHolder holds, which must be set before getDeviceUid is called.
 */
package config;

import android.content.Context;
import android.provider.Settings;

import appcontext.AppContextHolder;

public final class AppConfig {
    public static final String channel = "official";
    public static final String kolaAppKey = "local";

    public static String getDeviceUid() {
        Context context = AppContextHolder.getInstance().getContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
