/*
 * Server reply with a public list of UserOrderBean in data, plus a private int statusCode that can
 * only be read through its getter.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.UserOrderBean;
import java.util.List;

public class UserOrderBeanListRes extends BaseRes {
    public List<UserOrderBean> data;
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
