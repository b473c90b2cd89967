/*
 * Process-wide record of pack downloads by package name; every method is synchronized on the
 * single instance.
 */
package tracking;

import java.util.HashMap;
import java.util.Map;

public final class DownloadTracker {
    private static final DownloadTracker INSTANCE = new DownloadTracker();
    /**
     * Each package has one of three states: no entry means idle or finished successfully, TRUE
     * means downloading, and FALSE means the last download failed. markDownloading overwrites a
     * failure.
     */
    private final Map<String, Boolean> running = new HashMap<>();

    public static DownloadTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void markDownloading(String packageName) {
        running.put(packageName, Boolean.TRUE);
    }

    public synchronized void markFinished(String packageName, boolean success) {
        if (success) {
            running.remove(packageName);
        } else {
            running.put(packageName, Boolean.FALSE);
        }
    }

    public synchronized boolean isDownloading(String packageName) {
        return Boolean.TRUE.equals(running.get(packageName));
    }

    public synchronized boolean isFailed(String packageName) {
        return Boolean.FALSE.equals(running.get(packageName));
    }
}
