package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;

public class HBMonthPayPermissionRes extends BaseRes {
}
