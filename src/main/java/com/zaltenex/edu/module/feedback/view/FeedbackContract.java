package com.zaltenex.edu.module.feedback.view;

import android.content.Context;

import o.f.a.d.a.c;

/**
 * Couples the feedback view and presenter, each typed against the other.
 */
public class FeedbackContract {

    /**
     * 回答反馈的页面
     */
    public interface View2 extends c<Presenter> {
        /**
         * Shows the form when the presenter receives a feedback request.
         */
        void show2();
        void onSubmitResult(boolean isSuccess);
        void reset();
    }

    /**
     * 反馈的业务逻辑类
     */
    public interface Presenter extends o.f.a.d.a.b<View2> {
        void submitFeedback(Context context, String content, int score, int type);
    }
}
