/*
 * Holds the StrategyBean list in data; getData returns the held list, or null if it was never set.
 */
package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.mall.bean.StrategyBean;
import java.util.List;

public class StrategyRes extends BaseRes {
    private List<StrategyBean> data;

    public List<StrategyBean> getData() {
        return data;
    }
}
