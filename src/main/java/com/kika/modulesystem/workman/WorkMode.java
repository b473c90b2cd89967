/*
 * Two shared run targets for WorkMan steps. IO hands work to one cached thread pool, and UI posts
 * it to the main looper.
 */
package com.kika.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Where a step runs: IO() on a background thread, UI() on the main thread. */
public final class WorkMode {
    private static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool();
    private static final WorkMode IO = new WorkMode(false);
    private static final WorkMode UI = new WorkMode(true);
    private final boolean main;

    private WorkMode(boolean main) {
        this.main = main;
    }

    public static WorkMode IO() {
        return IO;
    }

    public static WorkMode UI() {
        return UI;
    }

    void execute(Runnable runnable) {
        if (main) {
            // Posting always defers the runnable, even when execute is called on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            // The cached pool reuses idle threads and creates new ones when none are free.
            IO_EXECUTOR.execute(runnable);
        }
    }
}
