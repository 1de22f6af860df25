/*
 * Reply whose public data is a list of Banner entities, null until it is assigned.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.Banner;
import java.util.List;

public class HomeBannerRes extends BaseRes {
    public List<Banner> data;
}
