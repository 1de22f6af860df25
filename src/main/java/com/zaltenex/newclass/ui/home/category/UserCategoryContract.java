/*
 * Declares a presenter that updates or deletes a user category and a view that receives the
 * resulting category list, a failure, an error or an empty state.
 */
package com.zaltenex.newclass.ui.home.category;

import com.velrono.data.server.response.UserCategoryRes;
import com.lorlanex.android.platform.mvp.BaseView;

public interface UserCategoryContract {

    interface UserCategoryPresenterContract {
        void updateUserCategory(String categoryId, int groupType, String categoryName);

        void deleteUserCategory(String userCategoryId, int type);
    }

    interface UserCategoryView extends BaseView {
        void onUserCategorySuccess(UserCategoryRes.UserCategoryListBean data);
        void onUserCategoryFailure(Throwable e);
        void onUserCategoryError(Throwable throwable);
        void showEmptyView();
    }
}
