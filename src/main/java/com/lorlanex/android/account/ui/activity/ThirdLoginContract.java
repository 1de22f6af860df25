/*
 * Extends the shared account contract for logging in and binding with a third-party account. The
 * presenter can log in by phone, bind a third-party open id to a uid, log in with open ids and
 * extra info, and check a uid's bind status. Each of these requests has its own success and
 * failure callback on the view.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.entity.ThirdAddInfoBean;
import com.lorlanex.android.account.entity.ThirdOpenIdBean;
import com.lorlanex.android.account.response.ThirdUserResponse;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.verify.AccountContract;

import java.util.List;

public interface ThirdLoginContract {

    interface ThirdLoginView extends AccountContract.AccountView {

        void onLoginSuccess(UserResponseRes res);

        void onLoginFailure(Throwable error);

        void onBindSuccess(UserResponseRes res);

        void onBindFailure(Throwable error);

        void onThirdLoginSuccess(ThirdUserResponse data);

        void onThirdLoginFailure(Throwable error);

        void onCheckBindSuccess(UserResponseRes data);

        void onCheckBindFailure(Throwable error);

    }

    interface ThirdLoginPresenter extends AccountContract.AccountPresenter{

        void loginByPhone(String phone, String password, String tagIds, boolean acceptServiceProtocol);

        void bindThirdAccount(long uid, String openId, String password, String tagIds);

        void thirdLogin(String loginType, long uid, List<ThirdOpenIdBean> openIds, ThirdAddInfoBean addInfoBean, String tagIds);

        void checkBindStatus(long uid, String openId);

    }

}
