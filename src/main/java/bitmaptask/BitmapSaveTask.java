/*
 * A Runnable that sets a bitmap as the device wallpaper and, if that succeeds, posts a call to the
 * fragment's listener on the main thread with the chosen screens. An IOException is logged and
 * ends the task with no callback.
 */
package bitmaptask;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import app.ui.wallpaper.WallpaperSetAsFragment;

/** Sets the bitmap as wallpaper on the chosen screens (1 home, 2 lock, null both), then tells the host's OnSetAsListener. */
public final class BitmapSaveTask implements Runnable {
    private final WallpaperSetAsFragment fragment;
    private final Bitmap bitmap;
    private final Integer which;

    public BitmapSaveTask(WallpaperSetAsFragment fragment, Bitmap bitmap, Integer which, int kind) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.which = which;
    }

    @Override
    public void run() {
        // requireContext throws if the fragment is no longer attached when the task runs.
        WallpaperManager manager = WallpaperManager.getInstance(fragment.requireContext().getApplicationContext());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the flags pick the screens, and a null which means both, FLAG_SYSTEM
                // | FLAG_LOCK. Older APIs have no flags, so only the home screen is set and which
                // is ignored.
                manager.setBitmap(bitmap, null, true, which == null ? WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK : which);
            } else {
                manager.setBitmap(bitmap);
            }
        } catch (IOException e) {
            Log.e("BitmapSaveTask", "wallpaper not set", e);
            return;
        }
        // Posted to the main looper because run may execute on a worker thread, as
        // ApplyWallpaperTask runs it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.listener != null) {
                fragment.listener.onSetAsSelected(which);
            }
        });
    }
}
