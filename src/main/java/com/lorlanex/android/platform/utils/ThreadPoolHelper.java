package com.lorlanex.android.platform.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs, so callers don't start threads of their own.
 */
public class ThreadPoolHelper {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** runs a job on the pool; the priority is only the caller's label for it */
    public static void execute(int priority, Runnable job) {
        EXECUTOR.execute(job);
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
