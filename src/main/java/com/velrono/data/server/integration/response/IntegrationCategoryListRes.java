/*
 * An answer carrying the point categories as a list in data.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class IntegrationCategoryListRes extends BaseRes {
    public java.util.List<com.velrono.data.server.integration.entity.IntegrationCategoryEntity> data;
}
