/*
 * Records each analytics call as an Event in a shared in-memory log capped at MAX_EVENTS and
 * mirrors it to logcat at debug level. Each tracking method passes its own name and arguments to
 * record, which drops a leading Context, evicts the oldest entry when the log is full and appends
 * the new one under the list's lock. getEvents returns a snapshot copy, so readers can iterate
 * without holding the lock. The user id and device token sit in static fields that only their
 * setters write.
 */
package com.lorlanex.android.platform.stat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's analytics entry points. With no analytics SDK in the build, each call is kept as one
 * {@link Event} (the method name, then its arguments less a leading Context) in a bounded
 * in-memory log and written to logcat.
 */
public final class StatAgent2 {

    private static final String TAG = "StatAgent2";
    /**
     * Once the log holds 500 events, each new record first removes the oldest, so the log keeps
     * the latest 500 calls.
     */
    private static final int MAX_EVENTS = 500;
    /**
     * This is a synchronized list, yet record and getEvents still lock on it explicitly, because
     * the check, remove and add, and the copy, must each run as one step.
     */
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static String sUserId;
    private static String sDeviceToken;

    private StatAgent2() {}

    /** One recorded call: the method name and the values that came with it. */
    public static final class Event {
        public final String name;
        /**
         * This is the argument array after a leading Context is dropped; when nothing was dropped
         * it is the caller's varargs array itself, not a copy.
         */
        public final Object[] values;

        Event(String name, Object[] values) {
            this.name = name;
            this.values = values;
        }

        @Override
        public String toString() {
            return name + Arrays.toString(values);
        }
    }

    /**
     * Package-private so StatAgent, BaseStat and StatEvent in this package can log under their own
     * event names.
     */
    static void record(String name, Object[] args) {
        // A null array, as from passing (Object[]) null, becomes an empty event rather than
        // failing.
        Object[] values = args == null ? new Object[0] : args;
        // Only the first value is checked, so a call (context, page) logs [page], while a Context
        // in any later position stays in the event.
        if (values.length > 0 && values[0] instanceof Context) {
            values = Arrays.copyOfRange(values, 1, values.length);
        }
        Event event = new Event(name, values);
        // The size check, removal and add run under one lock, so concurrent calls cannot push the
        // log past 500 entries.
        synchronized (EVENTS) {
            if (EVENTS.size() >= MAX_EVENTS) {
                EVENTS.remove(0);
            }
            EVENTS.add(event);
        }
        // Logging happens outside the lock, so a slow logcat write does not hold up other
        // recorders.
        Log.d(TAG, event.toString());
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        // Copying under the lock gives a stable snapshot; iterating EVENTS directly would need the
        // caller to lock it.
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void setUserId(Object... args) {
        // Only the last argument counts, so setUserId(context, 42) stores "42"; a null last value
        // or no arguments clears the id.
        sUserId = args.length > 0 && args[args.length - 1] != null ? String.valueOf(args[args.length - 1]) : null;
    }

    public static void setDeviceToken(Object... args) {
        // This follows the same rule as setUserId: the last argument, converted with
        // String.valueOf, or null.
        sDeviceToken = args.length > 0 && args[args.length - 1] != null ? String.valueOf(args[args.length - 1]) : null;
    }

    public static void a(Object... args) {
        // Each method from here on records under its own method name, so the event name tells
        // which entry point was called.
        record("a", args);
    }

    public static void logEvent(Object... args) {
        record("logEvent", args);
    }

    public static void onAdClick(Object... args) {
        record("onAdClick", args);
    }

    public static void onAiHomePageToolClick(Object... args) {
        record("onAiHomePageToolClick", args);
    }

    public static void onAnswerModeSwitch(Object... args) {
        record("onAnswerModeSwitch", args);
    }

    public static void onAnswerStart(Object... args) {
        record("onAnswerStart", args);
    }

    /**
     * BannerStat.trackBannerClick arrives here, so its events are named onBannerClick, not
     * trackBannerClick.
     */
    public static void onBannerClick(Object... args) {
        record("onBannerClick", args);
    }

    /**
     * Both of ClickStat's calls land here; the number of values tells the strategy form (ten) from
     * the plain one (six).
     */
    public static void onClickEvent(Object... args) {
        record("onClickEvent", args);
    }

    public static void onClickStudyEntry(Object... args) {
        record("onClickStudyEntry", args);
    }

    public static void onCourseClick(Object... args) {
        record("onCourseClick", args);
    }

    public static void onDownloadEvent(Object... args) {
        record("onDownloadEvent", args);
    }

    public static void onEnterLiveRoom(Object... args) {
        record("onEnterLiveRoom", args);
    }

    /**
     * StatAgent.onEvent records under the same name, so events from either class look alike in the
     * log.
     */
    public static void onEvent(Object... args) {
        record("onEvent", args);
    }

    public static void onEventWithParam(Object... args) {
        record("onEventWithParam", args);
    }

    public static void onEventWithParams(Object... args) {
        record("onEventWithParams", args);
    }

    public static void onExamPaperEvent(Object... args) {
        record("onExamPaperEvent", args);
    }

    public static void onGoodsGroupClick(Object... args) {
        record("onGoodsGroupClick", args);
    }

    public static void onListLoadEvent(Object... args) {
        record("onListLoadEvent", args);
    }

    public static void onLiveClick(Object... args) {
        record("onLiveClick", args);
    }

    public static void onLiveClickWithStrategy(Object... args) {
        record("onLiveClickWithStrategy", args);
    }

    public static void onPageEvent(Object... args) {
        record("onPageEvent", args);
    }

    public static void onPageShow(Object... args) {
        record("onPageShow", args);
    }

    public static void onPaperStatusEvent(Object... args) {
        record("onPaperStatusEvent", args);
    }

    public static void onQuestionSetClick(Object... args) {
        record("onQuestionSetClick", args);
    }

    public static void onSearchEvent(Object... args) {
        record("onSearchEvent", args);
    }

    public static void onSearchResultClick(Object... args) {
        record("onSearchResultClick", args);
    }

    public static void onShare(Object... args) {
        record("onShare", args);
    }

    public static void onShareEvent(Object... args) {
        record("onShareEvent", args);
    }

    public static void onShareWithShareId(Object... args) {
        record("onShareWithShareId", args);
    }

    public static void onStudyReportClick(Object... args) {
        record("onStudyReportClick", args);
    }

    public static void onTopicSetChapterClick(Object... args) {
        record("onTopicSetChapterClick", args);
    }

    public static void onViewQuestionDetail(Object... args) {
        record("onViewQuestionDetail", args);
    }

    public static void reportLiveClick(Object... args) {
        record("reportLiveClick", args);
    }

    public static void reportLiveClickWithStrategy(Object... args) {
        record("reportLiveClickWithStrategy", args);
    }

    public static void reportPaperClick(Object... args) {
        record("reportPaperClick", args);
    }

    public static void reportQuestionClick(Object... args) {
        record("reportQuestionClick", args);
    }

    public static void track(Object... args) {
        record("track", args);
    }

    public static void trackAutoRemoveErrorSetting(Object... args) {
        record("trackAutoRemoveErrorSetting", args);
    }

    public static void trackBannerClick(Object... args) {
        record("trackBannerClick", args);
    }

    public static void trackChannelVisit(Object... args) {
        record("trackChannelVisit", args);
    }

    public static void trackClickBuy(Object... args) {
        record("trackClickBuy", args);
    }

    public static void trackConsult(Object... args) {
        record("trackConsult", args);
    }

    public static void trackEnterLive(Object... args) {
        record("trackEnterLive", args);
    }

    public static void trackEvent(Object... args) {
        record("trackEvent", args);
    }

    public static void trackListLoad(Object... args) {
        record("trackListLoad", args);
    }

    public static void trackShare(Object... args) {
        record("trackShare", args);
    }

    public static void trackShareChannel(Object... args) {
        record("trackShareChannel", args);
    }

    public static void trackShareClick(Object... args) {
        record("trackShareClick", args);
    }

    public static void trackStudyReport(Object... args) {
        record("trackStudyReport", args);
    }

    public static void trackTopicSetAutoRemove(Object... args) {
        record("trackTopicSetAutoRemove", args);
    }

    public static void trackViewGoodsDetail(Object... args) {
        record("trackViewGoodsDetail", args);
    }
}
