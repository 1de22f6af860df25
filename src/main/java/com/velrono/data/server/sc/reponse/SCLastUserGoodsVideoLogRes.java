package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class SCLastUserGoodsVideoLogRes extends BaseRes {
    public Data data;

    public static class Data implements Serializable {
        public long goodsId;
        public long startTime;
    }
}
