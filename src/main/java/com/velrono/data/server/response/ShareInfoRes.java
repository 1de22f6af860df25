/*
 * Reply holding a single ShareInfo entity as its data.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.ShareInfo;

public class ShareInfoRes extends BaseRes {
    public ShareInfo data;
}
