/*
 * Returns its ids as a plain list of Strings, not numbers, read through getData.
 */
package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class GoodsGroupIdListRes extends BaseRes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
