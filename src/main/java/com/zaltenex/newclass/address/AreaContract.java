/*
 * Contract for loading the three-level region tree: AreaView receives parallel lists, where
 * cities.get(p) are the cities of provinces.get(p) and counties.get(p).get(c) are that city's
 * counties, or a failure; AreaPresenter starts the load from a Context.
 */
package com.zaltenex.newclass.address;

import android.content.Context;

import com.velrono.data.server.entity.AreaBean;
import com.lorlanex.android.platform.mvp.BaseView;
import com.lorlanex.android.platform.mvp.PresenterLifecycle;

import java.util.List;

/**
 * 地址区域选择契约
 */
public interface AreaContract {
    interface AreaView extends BaseView {
        void onAreasLoaded(List<AreaBean> provinces, List<List<AreaBean>> cities,
                           List<List<List<AreaBean>>> counties);

        void onAreasLoadFailed(Throwable throwable);
    }

    interface AreaPresenter<V extends AreaView> extends PresenterLifecycle<V> {
        void loadAreas(Context context);
    }
}
