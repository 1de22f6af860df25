/*
 * Pairs a presenter that checks an account and password with a view that shows a loading state and
 * then receives a success or failure result, the failure carrying the response when one exists.
 */
package com.lorlanex.android.account.ui.activity;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

public interface AccountCheckContract {

    interface AccountCheckPresenter extends Startable{

        void checkAccount(String account, String password);

    }

    interface AccountCheckView extends PresenterView<AccountCheckPresenter>{

        void showLoading();

        void onCheckSuccess(UserResponseRes data);

        void onCheckFailure(UserResponseRes data, Throwable e);

        void hideLoading();

    }

}
