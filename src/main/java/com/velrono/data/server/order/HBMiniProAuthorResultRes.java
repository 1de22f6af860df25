/*
 * Wraps one HBMiniProAuthorResult in data; reading its result needs a null check on getData first.
 */
package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.order.entity.HBMiniProAuthorResult;

public class HBMiniProAuthorResultRes extends BaseRes {
    private HBMiniProAuthorResult data;

    public HBMiniProAuthorResult getData() {
        return data;
    }
}
