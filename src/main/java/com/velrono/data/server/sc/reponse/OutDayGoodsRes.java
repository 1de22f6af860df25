/*
 * Server reply holding a list of OutDayGoods records, exposed through getData with no setter.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.OutDayGoods;
import java.util.List;

public class OutDayGoodsRes extends BaseRes {
    private List<OutDayGoods> data;

    public List<OutDayGoods> getData() {
        return data;
    }
}
