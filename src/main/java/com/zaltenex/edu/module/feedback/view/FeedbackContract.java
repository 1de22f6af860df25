/*
 * Pairs the feedback form's view with its presenter: the presenter submits the form's text and
 * reports the outcome back through onSubmitResult, while show and reset act on the form itself.
 */
package com.zaltenex.edu.module.feedback.view;

import lib.live.base.mvp.contract.IPresenter;

import android.content.Context;

import lib.live.base.mvp.contract.IView;

public class FeedbackContract {

    /**
     * 回答反馈的页面
     */
    public interface View2 extends IView<Presenter> {
        void show();
        void onSubmitResult(boolean isSuccess);
        void reset();
    }

    /**
     * 反馈的业务逻辑类
     */
    public interface Presenter extends IPresenter<View2> {
        void submitFeedback(Context context, String content, int score, int type);
    }
}
