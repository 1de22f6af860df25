/*
 * Carries a goods dictionary bean as its data; it is private and read through getData, and this
 * class has no setter for it.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.GoodsDictBean;

public class GoodsDictRes extends BaseRes {
    private GoodsDictBean data;

    public GoodsDictBean getData() {
        return data;
    }
}
