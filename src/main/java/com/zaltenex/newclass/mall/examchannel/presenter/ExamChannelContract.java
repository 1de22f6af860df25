package com.zaltenex.newclass.mall.examchannel.presenter;

import com.velrono.data.server.response.CountDownRes;
import com.lorlanex.android.platform.mvp.BaseView;

/**
 * The exam countdown of an exam channel: days left until the exam of a second category, or of one
 * category of a goods' product.
 */
public interface ExamChannelContract {

    interface View2 extends BaseView {
        void onCountDownLoaded(CountDownRes.CountDownDataBean countDownDataBean);

        void onGetExamTimeCountDownFailed(Throwable e);
    }
}
