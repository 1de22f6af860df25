/*
 * Parses the HTML elements of a path off the calling thread and hands the parsed list back on a
 * Handler. A lazily created singleton owns a fixed pool of ten threads. Each load queues a task
 * that parses with TextParser on a pool thread, then posts the callback through the handler it
 * captured when it was built. release shuts the pool down and drops the singleton, so the next
 * getInstance builds a fresh pool and handler.
 */
package com.zaltenex.newclass.cache;

import android.os.Handler;

import com.zaltenex.newclass.cspro.model.CSProContentProxy;
import com.zaltenex.newclass.utils.TextParser;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class DataLoader {

    private static DataLoader instance;
    private static Handler handler;

    private ExecutorService executor;
    private final int maxThreads = 10;

    private DataLoader() {
        executor = Executors.newFixedThreadPool(maxThreads);
    }

    /**
     * Only forces creation of the singleton and its handler, so calling it on the main thread is
     * what ties later results to that thread.
     */
    public static void init() {
        getInstance();
    }

    public static DataLoader getInstance() {
        if (instance == null) {
            instance = new DataLoader();
        }
        if (handler == null) {
            // bound to the looper of the calling thread; results are posted back to it
            handler = new Handler();
        }
        return instance;
    }

    public void load(String path, final CSProContentProxy.HtmlCallback callback) {
        executor.submit(new LoadTask(path, callback));
    }

    public void release() {
        executor.shutdown();
        handler = null;
        executor = null;
        instance = null;
    }

    private class LoadTask implements Runnable {

        private String path;
        private CSProContentProxy.HtmlCallback callback;
        /**
         * Copied when the task is built, so a release after submission still leaves queued tasks a
         * handler to post their results to.
         */
        private final Handler resultHandler = handler;

        public LoadTask(String path, CSProContentProxy.HtmlCallback callback) {
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void run() {
            // An empty or null path returns without ever invoking the callback.
            if (android.text.TextUtils.isEmpty(path)) {
                return;
            }
            final List list = TextParser.parseHtmlElements(path);
            resultHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onHtmlParsed(list);
                }
            });
        }
    }
}
