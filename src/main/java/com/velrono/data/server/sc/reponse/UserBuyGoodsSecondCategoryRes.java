/*
 * Reply whose data is a list of UserBuyGoodsSecondCategory entries; getData returns the stored
 * list, not a copy.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.UserBuyGoodsSecondCategory;
import java.util.List;

public class UserBuyGoodsSecondCategoryRes extends BaseRes {
    private List<UserBuyGoodsSecondCategory> data;

    public List<UserBuyGoodsSecondCategory> getData() {
        return data;
    }
}
