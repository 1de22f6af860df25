/*
 * Declares the two sides of the category-list screen: the call a presenter takes to load category
 * groups, and the two results a view receives.
 */
package com.zaltenex.newclass.ui.home.category;

import com.velrono.data.server.response.CategoryGroupRes;
import com.lorlanex.android.platform.mvp.BaseView;

public interface CategoryListContract {

    interface CategoryListPresenterContract {
        void loadGroupCategories();
    }

    interface CategoryListView extends BaseView {
        void onGetGroupCategorySuccess(CategoryGroupRes.CategoryGroupDataBean data);
        void onGetGroupCategoryFailure(Throwable e);
    }
}
