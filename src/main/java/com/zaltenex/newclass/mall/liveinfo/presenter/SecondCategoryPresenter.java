/*
 * Defines the second-category contract: the presenter loads categories under a parent category id,
 * and the view shows, clears or appends them, toggles loading and reports errors.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.server.entity.SecondCategoryWindowBean;

import java.util.List;

public interface SecondCategoryPresenter {

    void loadCategories(boolean isRefresh, String categoryId);

    interface SecondCategoryView {
        void clearCategories();

        void appendCategories(List<SecondCategoryWindowBean> categories);

        void hideCategoriesLoading();

        void showError(Throwable e);

        void showCategories(List<SecondCategoryWindowBean> secondCategoryBeanList);

        void showLoadingView();
    }

}
