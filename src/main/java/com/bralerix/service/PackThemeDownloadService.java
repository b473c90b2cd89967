/*
 * Downloads a theme pack from a URL on one background thread, hands the saved file to
 * ThemeManager, and reports progress and status as local broadcasts keyed by the URL.
 * startDownload broadcasts STATUS_STARTED and 0% before it starts the service. onStartCommand
 * queues each request on the executor. download writes to a ".part" file and renames it into
 * place. finish then runs on the main thread to register the pack, record the result with
 * DownloadTracker and send the final status. The pending counter, changed only on the main thread,
 * keeps the service running until each queued download has finished.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import packtheme.PackTheme;
import theme.ThemeManager;
import tracking.DownloadTracker;

/** Downloads a theme pack into the app's files and registers it with ThemeManager. */
public final class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final int STATUS_STARTED = 0;
    public static final int STATUS_SUCCESS = 1;
    /**
     * sendStatus sets show_tip to true only for this status.
     */
    public static final int STATUS_FAILED = 3;
    /**
     * Single thread, so queued downloads run one after another in the order they arrived.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts downloads that were queued but have not yet finished. It is changed only in
     * onStartCommand and in the posted finish, both on the main thread.
     */
    private int pending;

    public static void startDownload(Context context, String name, String url, String packageName) {
        // Started and 0% are sent before the service runs, so listeners see them even while an
        // earlier download still holds the worker thread.
        sendStatus(context, url, STATUS_STARTED);
        sendProgress(context, url, packageName, 0);
        context.startService(new Intent(context, PackThemeDownloadService.class).putExtra("name", name)
                .putExtra("url", url).putExtra("package_name", packageName));
    }

    static void sendProgress(Context context, String url, String packageName, int progress) {
        send(context, new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("package_name", packageName).putExtra("progress", progress));
    }

    static void sendStatus(Context context, String url, int status) {
        send(context, new Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", status).putExtra("show_tip", status == STATUS_FAILED));
    }

    private static void send(Context context, Intent intent) {
        // The broadcast stays inside this app's process through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent that is null or has no url extra queues nothing, and only its own start id is
        // stopped.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String packageName = intent.getStringExtra("package_name");
        // Counted before queuing, so finish can tell when the last queued download is done.
        pending++;
        executor.execute(() -> {
            File file = download(url, packageName);
            // finish is posted to the main thread, so registration and the pending count are
            // handled there. file is null on any failure.
            mainHandler.post(() -> finish(url, packageName, file, startId));
        });
        return START_NOT_STICKY;
    }

    /** Saves the pack as packs/<last url segment>, reporting the percent; null on failure. */
    private File download(String url, String packageName) {
        File dir = ThemeManager.packDir(this);
        dir.mkdirs();
        // The file is named by the URL's last path segment; for example, a URL ending in
        // /a/blue.zip is saved as blue.zip in the pack directory.
        File target = new File(dir, Uri.parse(url).getLastPathSegment());
        // Bytes go to blue.zip.part first, so a half-written download never sits under the final
        // name.
        File part = new File(dir, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // Any status other than 200 fails the download with null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // This is -1 when the server sends no length; then the check below never passes and no
            // progress is sent from the loop.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is sent only while done is below total, so this loop never sends
                    // 100%. For example, 2048 of 8192 bytes sends 25.
                    if (total > done) {
                        sendProgress(this, url, packageName, (int) (done * 100 / total));
                    }
                }
            }
            // A failed rename counts as a failed download.
            return part.renameTo(target) ? target : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // This runs on every path. After a successful rename the .part file no longer exists,
            // so it only removes what a failed download left behind.
            part.delete();
        }
    }

    private void finish(String url, String packageName, File file, int startId) {
        // A null from addPackTheme means the pack was not accepted, and the saved file is then
        // deleted below.
        PackTheme theme = file == null ? null : ThemeManager.Holder.INSTANCE.addPackTheme(file);
        if (theme == null && file != null) {
            file.delete();
        }
        DownloadTracker.getInstance().markFinished(packageName, theme != null);
        if (theme != null) {
            // 100% is sent only on success, because download stops short of it.
            sendProgress(this, url, packageName, 100);
        }
        sendStatus(this, url, theme != null ? STATUS_SUCCESS : STATUS_FAILED);
        // The service is asked to stop only when no download remains queued, passing this
        // download's start id.
        if (--pending == 0) {
            stopSelf(startId);
        }
    }

    @Override
    public void onDestroy() {
        // shutdown lets tasks already queued run on but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding; callers start the service through startDownload.
        return null;
    }
}
