/*
 * Declares the exam-booking operations and the view callbacks they report to. Looking up an
 * existing booking comes first, and when none is found the basic booking info is loaded instead.
 * Submit and cancel report server-side failure through callbacks separate from request errors.
 */
package com.zaltenex.newclass.studycenter.examservice;

import com.velrono.data.server.entity.ExamSubscriptionInfo;
import com.velrono.data.server.entity.SubscribeExamInfo;

/**
 * 考试预约
 */

public interface ExamSubscribeContract {

    interface ExamSubscribeView {
        void showLoading();

        /**
         * @param info 预约信息（基本）
         */
        void onSubscriptionInfoLoaded(ExamSubscriptionInfo info);
        void onSubscribeInfoFound(SubscribeExamInfo info);
        void onSubscribeSucceeded(int scheduleId);
        void onCancelSucceeded();

        void onSubmitFailed();
        void onCancelFailed();

        void onRequestError();
        void onError();
    }

    void loadSubscriptionInfo(long secondCategory);

    /**
     * 查询用户已预约的考试，未找到时拉取考试预约信息
     */
    void findSubscribeInfo(long secondCategory);

    /**
     * 提交预约考试
     */
    void submitSubscribe(long scheduleId, int communication);

    /**
     * 取消预约
     */
    void cancelSubscribe(int scheduleId);
}
