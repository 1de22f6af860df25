/*
 * Callbacks from VerifyPresenter to the user info page, one pair for each request: profile,
 * dictionaries and field update.
 */
package com.lorlanex.android.account.verify;

import com.lorlanex.android.account.entity.UserInfoDicListBean;
import com.lorlanex.android.account.entity.UserInfoResBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.response.UserResponseRes;

/**
 * The user info page: it hears of the profile, the profile dictionaries and each saved field.
 */
public interface UserInfoContract {

    interface VideoDownloadContract {
        void onGetUserInfoSuccess(UserInfoResBean userInfo);

        void onGetUserInfoFailed(Throwable throwable);

        /**
         * needUpdate is passed back exactly as given to getDicList.
         */
        void onGetUserAgentDicListSuccess(UserInfoDicListBean dicList, boolean needUpdate);

        void onGetUserAgentDicListFailed(Throwable e, boolean needUpdate);

        /**
         * value and type are the ones passed to updateUserInfo, so the page knows which field it
         * saved.
         */
        void onUpdateSuccess(UserResponseRes.UserResponseData result, String value, UserInfoUpdateType type);

        void onUpdateFailed(Throwable throwable);
    }
}
