/*
 * Forwards section clicks to StatAgent2.onClickEvent, with or without the strategy fields; both
 * forms land as events named onClickEvent.
 */
package com.lorlanex.android.platform.stat;

import android.content.Context;

/**
 * Click statistics of the exam channel's sections, recorded through StatAgent2.
 */
public class ClickStat {

    /**
     * The strategy fields follow the six base values, so this form carries ten values once the
     * Context is dropped.
     */
    public static void reportWithStrategy(Context context, String page, String area, String title, String url,
            String position, int strategyId, String strategyName, String strategyBelongExam, int strategySortNum) {
        StatAgent2.onClickEvent(context, page, area, title, url, position, strategyId, strategyName,
                strategyBelongExam, strategySortNum);
    }

    public static void report(Context context, String page, String area, String title, String url, String position) {
        StatAgent2.onClickEvent(context, page, area, title, url, position);
    }
}
