/*
 * Declares the contract for loading one live session's detail by id and handing the resulting
 * model to a view.
 */
package com.zaltenex.newclass.mall.liveinfo.presenter;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel;
import com.lorlanex.android.platform.mvp.BaseView;

public interface LiveDetailPresenter {

    interface LiveDetailView extends BaseView {

        void showLiveDetail(GoodsLiveDetailModel liveDetailModel);

    }

    void loadLiveDetail(int liveId);

}
