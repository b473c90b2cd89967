package loader;

import android.content.Context;
import android.content.Intent;

import com.bralerix.ui.SettingsActivity;

import appcontext.AppContextHolder;

public final class SettingsLoader {
    // The settings are loaded when this package's settings screen is present and enabled.
    public static boolean isLoaded() {
        Context context = AppContextHolder.getInstance().getContext();
        return context.getPackageManager().resolveActivity(new Intent(context, SettingsActivity.class), 0) != null;
    }
}
