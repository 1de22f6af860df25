package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class SCCategoryGroupInfoRes extends BaseRes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
