/*
 * Rx map step that, for a successful response with data, sets each goods group's second category
 * name to the app service's name for its second category id, then returns that same response
 * object.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.service.ServiceLocator;

import rx.functions.Func1;

public final class CategoryNameFiller implements Func1<GoodsGroupRes, GoodsGroupRes> {
    public static final CategoryNameFiller INSTANCE = new CategoryNameFiller();

    private CategoryNameFiller () {}

    @Override
    public GoodsGroupRes call(GoodsGroupRes baseRes) {
        if (baseRes.isSuccessful() && baseRes.data != null) {
            for (GoodsGroupListBean d : baseRes.data) {
                d.setSecondCategoryName(ServiceLocator.getAppService().getCategoryName(d.getSecondCategory()));
            }
        }

        return baseRes;
    }
}
