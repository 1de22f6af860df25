package com.zaltenex.newclass.studycenter.home.goods;

import com.velrono.data.server.sc.entity.OutDayGoods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the goods whose validity has not ended yet from the expiring goods, the soonest first.
 */
public class OutDayGoodsSelector {

    public List<OutDayGoods> select(List<OutDayGoods> goods) {
        long now = System.currentTimeMillis();
        List<OutDayGoods> result = new ArrayList<>();
        for (OutDayGoods item : goods) {
            if (item.getEndTime() > now) {
                result.add(item);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(a.getEndTime(), b.getEndTime()));
        return result;
    }
}
