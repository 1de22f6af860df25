/*
 * Reply whose data is a single NewBannerBean rather than the list that NewBannerListRes carries;
 * it is read through getData.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.study.entity.NewBannerBean;

public class StudyCenterBannerRes extends BaseRes {
    private NewBannerBean data;

    public NewBannerBean getData() {
        return data;
    }
}
