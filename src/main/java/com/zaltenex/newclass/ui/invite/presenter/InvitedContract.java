package com.zaltenex.newclass.ui.invite.presenter;

import com.velrono.data.server.invite.reponse.InvitedRes;
import com.lorlanex.android.platform.mvp.BaseView;

public interface InvitedContract {

    interface Presenter {
        void loadInvitedAndBought(String passport);
    }

    interface View2 extends BaseView {
        /**
         * Called only when the response succeeded and its data is non-null.
         */
        void showInvitedAndBought(InvitedRes.InvitedAndBoughtBean beans);

        void showError(Throwable e);
    }
}
