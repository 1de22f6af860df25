/*
 * Declares the self-study tab contract: the presenter loads tabs for a token, user and goods id,
 * and the view shows the list or the error.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProSelfTabsBean;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface CSProSelfTabsContract {

    interface View2 extends BaseView {

        void showTabs(List<CSProSelfTabsBean> list);

        void showTabsError(Throwable e);

    }

    interface Presenter {

        void loadSelfTabs(String token, long userId, long goodsId);

    }
}
