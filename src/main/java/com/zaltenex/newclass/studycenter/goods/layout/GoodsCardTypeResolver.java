/*
 * Maps each list item class to the layout resource id that CommonGoodsCardAdapter uses as view
 * type and inflates. The overload is chosen at compile time from the argument's declared type, so
 * each item class overrides type() and passes this to reach its own overload; an item typed only
 * as GoodsCardItem resolves to the course layout.
 */
package com.zaltenex.newclass.studycenter.goods.layout;

import com.zaltenex.newclass.mall.goodsdetail.layout.GoodsDetailItemBase;
import com.zaltenex.newclass.studycenter.goods.model.GoodsCardItem;
import com.zaltenex.newclass.studycenter.goods.model.ServiceRecommendItem;
import com.zaltenex.newclass.studycenter.goods.model.TypeNameItem;
import com.zaltenex.newclass.studycenter.goods.model.UpgradeItem;
import com.lorlanex.android.studycenter.R;

public class GoodsCardTypeResolver extends GoodsDetailItemBase {

    /**
     * These ids are compared with view types in CommonGoodsCardAdapter.onCreateViewHolder, so each
     * type needs a distinct layout.
     */
    public static final int courseLayout = R.layout.mall_layout_item_course;
    public static final int upgradeLayout = R.layout.layout_item_goods_card_upgrade;
    public static final int typeNameLayout = R.layout.layout_item_goods_card_type_name;
    public static final int serviceRecommendLayout = R.layout.layout_item_course_service_recommend;

    /**
     * The nested holder class is initialized on the first getInstance call, which creates the
     * single instance once.
     */
    private static class SingletonHolder {
        private static GoodsCardTypeResolver INSTANCE = new GoodsCardTypeResolver();
    }

    public static GoodsCardTypeResolver getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public int resolveLayout(GoodsCardItem item) {
        return courseLayout;
    }

    public int resolveLayout(UpgradeItem item) {
        return upgradeLayout;
    }

    public int resolveLayout(TypeNameItem item) {
        return typeNameLayout;
    }

    public int resolveLayout(ServiceRecommendItem item) {
        return serviceRecommendLayout;
    }


}
