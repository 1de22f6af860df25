/*
 * Pairs a presenter that queries goods dictionary data by key with a view that receives either the
 * loaded bean or the error.
 */
package com.zaltenex.newclass.ui.home.person;

import com.velrono.data.server.entity.GoodsDictBean;
import com.lorlanex.android.platform.mvp.BaseView;

public interface GoodsDictContract {

    interface GoodsDictPresenter {

        void queryGoodsDict(String key);

    }

    interface GoodsDictView extends BaseView {

        void onGoodsDictLoaded(GoodsDictBean goodsDictInfo);

        void onGoodsDictError(Throwable error);

    }

}
