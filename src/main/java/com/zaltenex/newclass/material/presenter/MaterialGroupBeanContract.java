/*
 * Contract for paged lists of MaterialGroupBean: the view is a ListView2 of that type and the
 * presenter a PagedPresenterContract, and neither adds members.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.server.material.entity.MaterialGroupBean;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;

public class MaterialGroupBeanContract {

    public interface View2 extends ListView2<MaterialGroupBean> {

    }

    public interface Presenter<V extends View2> extends PagedPresenterContract<V> {

    }
}
