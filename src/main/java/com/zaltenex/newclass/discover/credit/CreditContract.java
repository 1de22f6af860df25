package com.zaltenex.newclass.discover.credit;

import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

/**
 * 积分模块
 */

public interface CreditContract {

    /**
     * key comes back unchanged from the query or add call, so the view can tell which request the
     * credit belongs to.
     */
    interface CreditView extends BaseView {

        /**
         * 获取积分回调
         *
         * @param key
         * @param credit
         */
        void showCredit(String key, int credit);
    }

    /**
     * Bound only to BaseView here; CreditPresenterImpl narrows it to CreditView so that it can
     * call showCredit.
     */
    interface CreditPresenter<V extends BaseView> extends PresenterLifecycle<V> {

        /**
         * 为了获取返回积分数量
         *
         * @param key
         * @param credit 积分任务类型，见 {@link CreditTaskType}
         */
        void queryCredit(String key, int credit);

        /**
         * 带目标id上报积分任务
         *
         * @param key
         * @param credit 积分任务类型，见 {@link CreditTaskType}
         * @param articleID
         */
        void addCredit(String key, int credit, long articleID);
    }
}
