package com.velrono.data.server.newgift.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class GiftCouponRes extends BaseRes {
    public static class DataBean implements Serializable {
    }
}
