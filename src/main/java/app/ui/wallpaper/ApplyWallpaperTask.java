/*
 * A coroutine body that starts a one-thread executor and returns at once. On that thread it loads
 * the wallpaper's thumbnail as a bitmap through Glide. If the load fails, it decodes the default
 * wallpaper resource instead. The bitmap and the chosen screens then go to BitmapSaveTask, which
 * sets the wallpaper.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;

import java.util.concurrent.Executors;

import bitmaptask.BitmapSaveTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import resutils.ResourceUtils;

/** For a wallpaper without an image address: sets its thumbnail, or the default wallpaper when that fails, off the main thread. */
public final class ApplyWallpaperTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Wallpaper wallpaper;
    private final WallpaperSetAsFragment fragment;
    private final Integer which;

    public ApplyWallpaperTask(Wallpaper wallpaper, WallpaperSetAsFragment fragment, Integer which, Continuation<?> continuation) {
        this.wallpaper = wallpaper;
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // This uses the application context so the worker thread does not hold the fragment's
        // activity; requireContext throws if the fragment is already detached.
        Context context = fragment.requireContext().getApplicationContext();
        Executors.newSingleThreadExecutor().execute(() -> {
            Bitmap bitmap;
            try {
                // submit().get() blocks the worker thread until Glide finishes; any exception,
                // including interruption, leads to the fallback.
                bitmap = Glide.with(context).asBitmap().load(wallpaper.getThumbUrl()).submit().get();
            } catch (Exception e) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), ResourceUtils.getDefaultWallpaperRes(context.getResources()));
            }
            // which passes through unchanged: 1 home, 2 lock, null both.
            new BitmapSaveTask(fragment, bitmap, which, 1).run();
        });
        return Unit.INSTANCE;
    }
}
