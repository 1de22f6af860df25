/*
 * Server answer carrying one UserIntegration in data, exposed as a public field with no getter.
 */
package com.velrono.data.server.integration.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.integration.entity.UserIntegration;

public class IntegrationUserCreditRes extends BaseRes {
    public UserIntegration data;
}
