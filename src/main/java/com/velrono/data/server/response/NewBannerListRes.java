/*
 * Reply whose data is a list of study-package NewBannerBean items; the list is private and exposed
 * only through getData, with no setter.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.study.entity.NewBannerBean;
import java.util.List;

public class NewBannerListRes extends BaseRes {
    private List<NewBannerBean> data;

    public List<NewBannerBean> getData() {
        return data;
    }
}
