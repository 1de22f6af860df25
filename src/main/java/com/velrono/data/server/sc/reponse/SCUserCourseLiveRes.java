package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.Map;

public class SCUserCourseLiveRes extends BaseRes {
    private Map<String,String> data;

    public Map<String,String> getData() {
        return data;
    }
}
