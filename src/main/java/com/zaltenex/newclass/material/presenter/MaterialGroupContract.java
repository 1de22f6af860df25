/*
 * Contract for paged lists of MaterialGroup: the view is a ListView2 of that type and the
 * presenter a PagedPresenterContract, adding no members.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.server.material.entity.MaterialGroup;
import com.lorlanex.android.platform.mvp.ListView2;
import com.lorlanex.android.platform.mvp.PagedPresenterContract;

public class MaterialGroupContract {

    public interface View2 extends ListView2<MaterialGroup> {

    }

    public interface Presenter<V extends View2> extends PagedPresenterContract<V> {

    }
}
