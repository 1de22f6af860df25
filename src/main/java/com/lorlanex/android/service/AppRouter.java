package com.lorlanex.android.service;

import android.content.Context;

import com.zaltenex.newclass.discover.TopicDetailActivity;

/**
 * Starts app screens for callers that don't import the screen's class.
 */
public class AppRouter {

    public static void startTopicDetailActivity(Context context, long topicId, String belongPage, String belongSeat) {
        TopicDetailActivity.start(context, topicId, belongPage, belongSeat, null);
    }
}
