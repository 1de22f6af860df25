/*
 * Reply to a bind call; its nested BindWechatSaleBean declares no fields.
 */
package com.velrono.data.server.wechatsale.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class BindWechatSaleRes extends BaseRes {
    public static class BindWechatSaleBean implements Serializable {
    }
}
