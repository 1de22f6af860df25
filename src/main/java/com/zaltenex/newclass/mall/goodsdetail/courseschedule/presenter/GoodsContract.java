/*
 * Pairs a view and a presenter for loading the goods list of one category: loadCourseGoods ends in
 * either showGoods with the fetched list or showError with the failure.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter;

import com.velrono.data.courseschedule.entity.CourseGoods;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

public interface GoodsContract {
    interface View extends BaseView {
        void showGoods(List<CourseGoods> courseGoods);
        void showError(Throwable throwable);
    }

    interface Presenter extends PresenterLifecycle<View> {
        void loadCourseGoods(int categoryId);
    }
}
