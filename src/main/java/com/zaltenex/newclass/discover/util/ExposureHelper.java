/*
 * Counts how many times each adapter position of a RecyclerView becomes completely visible.
 * Counting runs on a private HandlerThread: onScrollStateChanged posts a "changed" message when
 * scrolling stops, onResume posts a "report all" message, and ExposureHandler turns them into
 * reportChangedRange or reportAllVisible calls on that thread. reportChangedRange keeps the last
 * counted range in lastFirst and lastLast so that only newly shown positions are added. The count
 * map is locked on itself so that getData can hand out a snapshot from another thread, and release
 * stops the thread.
 */
package com.zaltenex.newclass.discover.util;

import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class ExposureHelper implements PlayerListLifecycle {

    protected static final int MSG_REPORT_ALL = 1;
    private static final int MSG_REPORT_CHANGED = 0;
    /**
     * Maps position to count. Every read and write happens while synchronized on this object,
     * because the handler thread writes to it while getData, reset and release may run on other
     * threads.
     */
    private SparseIntArray exposureCounts;

    // 上次显示的范围 [lastFirst,lastLast]
    protected int lastFirst;
    protected int lastLast;

    protected RecyclerView recyclerView;
    protected ExposureHandler handler;
    protected HandlerThread thread;

    public ExposureHelper(RecyclerView recyclerView) {
        this.exposureCounts = new SparseIntArray();
        this.lastFirst = -1;
        this.lastLast = -1;

        this.recyclerView = recyclerView;
        // The thread starts here and runs until release, so each helper owns one thread for its
        // whole life.
        this.thread = new HandlerThread("ItemExposureReportHelper");
        thread.start();

        // The handler sits on the worker looper, so every report runs off the main thread, in the
        // order the messages were posted.
        this.handler = new ExposureHandler(thread.getLooper(), this);
    }

    /**
     * 返回第一个完全可见和最后一个完全可见item的index
     *
     * @return [firstCompletelyVisible, lastCompletelyVisible]
     */
    private Point getVisibleRange() {
        int first = -1;
        int last;

        // The layout manager must be a LinearLayoutManager, or this cast throws.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        try {
            first = manager.findFirstCompletelyVisibleItemPosition();
            last = manager.findLastCompletelyVisibleItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
            // If either lookup throws, last falls back to -1.
            last = -1;
        }

        // A null result (no completely visible item, e.g. an empty list) tells callers to count
        // nothing.
        if (first == -1) {
            return null;
        }

        return new Point(first, last);
    }

    private void requestReportChanged() {
        handler.sendEmptyMessage(MSG_REPORT_CHANGED);
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the move to SCROLL_STATE_IDLE triggers a count, so a fling counts the range it
        // settles on once rather than at every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滚动停止变化状态时，上报
            requestReportChanged();
        }
    }

    /**
     * 当需要上报变化的区域时，获取区域，并统计新出现的item
     */
    protected void reportChangedRange() {
        Point range = getVisibleRange();
        if (range == null) {
            return;
        }

        int first = range.x;
        int last = range.y;

        // 滚动区域无变化（上下重叠，没有滚动）
        if (first == lastFirst && last == lastLast) {
            return;
        }

        // Ranges overlap when first <= lastLast and last >= lastFirst, and a lastFirst of -1 (at
        // start or after reset) forces a full count. Example with a last range of [3,7]: a new
        // range of [5,10] counts 8 to 10, [1,5] counts 1 and 2, and [12,15] counts 12 to 15. A
        // position that leaves the range and comes back is counted again.
        if (this.lastFirst != -1 && first <= this.lastLast && last >= this.lastFirst) {
            // 如果区域有重叠，只需要更新变化的item
            if (first < this.lastFirst) {
                for (int i = first; i < this.lastFirst; ++i) {
                    incrementExposure(i);
                }
            }
            if (last > this.lastLast) {
                for (int i = this.lastLast + 1; i <= last; ++i) {
                    incrementExposure(i);
                }
            }
        } else {
            // 无重叠，直接更新全部
            for (int i = first; i <= last; i++) {
                incrementExposure(i);
            }
        }

        // The range is stored only after counting, so the next scroll is compared against what was
        // just counted.
        lastFirst = first;
        lastLast = last;
    }

    @Override
    public SparseIntArray getData() {
        synchronized (exposureCounts) {
            // The clone is taken under the lock, so the snapshot never sees a half-applied put,
            // and callers can read it while counting goes on.
            return exposureCounts.clone();
        }
    }

    @Override
    public void onResume() {
        // Counts everything visible once more, even positions that were already counted before the
        // pause.
        this.handler.sendEmptyMessage(MSG_REPORT_ALL);
    }

    @Override
    public void release() {
        synchronized (exposureCounts) {
            this.exposureCounts.clear();
        }
        // After the looper quits, pending messages are dropped and new ones are not delivered, so
        // a released helper can't count again; reset starts over while keeping the thread.
        this.handler.getLooper().quit();
        this.thread.quit();
        this.lastFirst = -1;
        this.lastLast = -1;
    }

    @Override
    public void reset() {
        synchronized (exposureCounts) {
            this.exposureCounts.clear();
        }
        // Forgetting the range makes the next changed report count the whole visible range as new.
        this.lastFirst = -1;
        this.lastLast = -1;
    }

    /**
     * 上报所有在可见区域的item
     */
    protected void reportAllVisible() {
        Point range = getVisibleRange();
        if (range == null) {
            return;
        }

        // Leaves lastFirst and lastLast unchanged, so a later changed report still compares
        // against the range it counted before.
        for (int i = range.x; i <= range.y; ++i) {
            incrementExposure(i);
        }
    }

    private void incrementExposure(int position) {
        int key = position;
        synchronized (exposureCounts) {
            // SparseIntArray.get returns 0 for a missing key, so the first exposure of a position
            // stores 1.
            int originCount = exposureCounts.get(key);
            exposureCounts.put(key, originCount + 1);
        }
    }

    protected static class ExposureHandler extends Handler {

        /**
         * A weak reference keeps pending messages from holding the helper and its RecyclerView in
         * memory; once the helper is collected, messages are ignored.
         */
        private WeakReference<ExposureHelper> helper;

        private ExposureHandler(Looper looper, ExposureHelper provider) {
            super(looper);
            this.helper = new WeakReference<>(provider);
        }

        @Override
        public void handleMessage(Message msg) {
            ExposureHelper reporter = helper.get();
            switch (msg.what) {
                case MSG_REPORT_ALL:
                    if (reporter != null) reporter.reportAllVisible();
                    break;
                case MSG_REPORT_CHANGED:
                    if (reporter != null) reporter.reportChangedRange();
                    break;
            }
        }
    }
}
