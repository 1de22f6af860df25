package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class OutDayGoodsRes extends BaseRes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
