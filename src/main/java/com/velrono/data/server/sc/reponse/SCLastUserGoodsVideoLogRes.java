/*
 * Reply carrying an SCLastUserGoodsVideoLog in a public data field, read directly with no getter.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.SCLastUserGoodsVideoLog;

public class SCLastUserGoodsVideoLogRes extends BaseRes {
    public SCLastUserGoodsVideoLog data;
}
