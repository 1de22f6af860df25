package com.lorlanex.android.wechatsale.presenter;

import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.lorlanex.android.platform.mvp.BaseView;

/**
 * The official-account diversion page: after a live appointment it asks which WeChat official
 * account to show for the appointed object.
 */
public interface OfficialAccountContract {

    interface OfficialAccountView extends BaseView {
        /** The account to show, or null when there is none (or it could not be loaded). */
        void onResult(WechatSaleBean data);
    }
}
