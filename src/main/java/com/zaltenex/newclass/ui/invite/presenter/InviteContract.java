/*
 * Pairs the invite screen's presenter, which loads invite info for a passport, entry id and user
 * id, with the view that receives it or an error.
 */
package com.zaltenex.newclass.ui.invite.presenter;

import com.velrono.data.server.invite.entity.InviteInfo;
import com.lorlanex.android.platform.mvp.BaseView;

public interface InviteContract {

    interface Presenter {
        void loadInviteInfo(String passport, int buyEntryId, long userId);
    }

    interface View2 extends BaseView {
        void showInviteInfo(InviteInfo inviteInfo);

        void showInviteInfoError(Throwable e);
    }
}
