/*
 * Reply whose public data is a list of UserAddressDetailBean entries, null until assigned.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.UserAddressDetailBean;
import java.util.List;

public class UserAddressDetailListRes extends BaseRes {
    public List<UserAddressDetailBean> data;
}
