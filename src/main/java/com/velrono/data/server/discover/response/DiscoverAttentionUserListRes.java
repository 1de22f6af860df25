package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class DiscoverAttentionUserListRes extends BaseRes {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
