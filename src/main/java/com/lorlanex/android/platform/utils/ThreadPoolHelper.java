package com.lorlanex.android.platform.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs, so callers don't start threads of their own.
 */
public class ThreadPoolHelper {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
