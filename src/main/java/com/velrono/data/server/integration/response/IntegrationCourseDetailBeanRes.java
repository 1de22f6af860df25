/*
 * Server answer whose public data field carries one IntegrationCourseDetailBean on top of the
 * shared BaseRes fields.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;

public class IntegrationCourseDetailBeanRes extends BaseRes {
    public com.velrono.data.server.integration.entity.IntegrationCourseDetailBean data;
}
