/*
 * Reply whose data is a list of SCGoodsProductCategory entries; getData returns the stored list
 * itself rather than a copy.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import java.util.List;

public class SCListBuyProductRes extends BaseRes {
    private List<SCGoodsProductCategory> data;

    public List<SCGoodsProductCategory> getData() {
        return data;
    }
}
