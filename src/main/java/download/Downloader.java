/*
 * Streams a URL's body into a file and reports percentages through Progress while blocking the
 * calling thread; DiyThemeSaveViewModel runs it on a background thread.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Blocking download of a URL into a file, reporting 0..100 percent; run it off the main thread. */
public final class Downloader {
    public interface Progress {
        void onProgress(int percent);
    }

    public static void fetch(String url, File out, Progress progress) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The connection waits up to 5000 ms to connect and up to 10000 ms for each read before
        // throwing an IOException.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // This is -1 when the server sends no length; the loop then reports nothing, leaving
            // only 0 and 100.
            int total = conn.getContentLength();
            out.getParentFile().mkdirs();
            progress.onProgress(0);
            try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    os.write(buf, 0, n);
                    done += n;
                    // done is a long, so done * 100 cannot overflow on large files; 50,000 of
                    // 200,000 bytes gives 25.
                    if (total > 0) progress.onProgress((int) (done * 100 / total));
                }
            }
        } finally {
            conn.disconnect();
        }
        // Reached only when no exception was thrown, so 100 is reported only after the copy loop
        // has finished.
        progress.onProgress(100);
    }
}
