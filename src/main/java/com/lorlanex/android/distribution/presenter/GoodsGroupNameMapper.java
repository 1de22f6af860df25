/*
 * Post-processes promoted goods-group responses. It writes a second-category name onto each item,
 * looked up from that item's second-category value through the app service, and returns the same
 * response object.
 */
package com.lorlanex.android.distribution.presenter;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.distribution.data.response.DistributionPromoteGoodsGroupRes;
import com.lorlanex.android.service.ServiceLocator;

import java.util.List;

import rx.functions.Func1;

public final class GoodsGroupNameMapper implements Func1<DistributionPromoteGoodsGroupRes, DistributionPromoteGoodsGroupRes> {
    /**
     * Holds no state, so one shared instance serves every stream.
     */
    public static final GoodsGroupNameMapper INSTANCE = new GoodsGroupNameMapper();

    private GoodsGroupNameMapper() {

    }

    @Override
    public DistributionPromoteGoodsGroupRes call(DistributionPromoteGoodsGroupRes res) {
        // Failed responses, and responses missing their data or list, pass through untouched.
        if (res.isSuccessful() && res.getData() != null && res.getData().getDataList() != null) {
            List<GoodsGroupListBean> list = res.getData().getDataList();
            for (GoodsGroupListBean item : list) {
                // Items are changed in place; no new list is built.
                item.setSecondCategoryName(ServiceLocator.getAppService().getCategoryName(item.getSecondCategory()));
            }
        }
        return res;
    }
}
