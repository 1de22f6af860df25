/*
 * Holds second-category window beans in data; the wildcard collection can be read as
 * SecondCategoryWindowBean but accepts no added element except null.
 */
package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.SecondCategoryWindowBean;
import java.util.Collection;

public class LiveCategoryListRes extends BaseRes {
    public Collection<? extends SecondCategoryWindowBean> data;
}
