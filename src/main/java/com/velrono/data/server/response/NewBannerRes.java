/*
 * Reply whose public data is a list of NewBanner items from the entity package.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.NewBanner;
import java.util.List;

public class NewBannerRes extends BaseRes {
    public List<NewBanner> data;
}
