package com.velrono.data.server.discover.response;

import java.io.Serializable;
import java.util.List;

public class HomeDiscoverFollowListResponse implements Serializable {
    private boolean successful;
    public List<String> data;

    public boolean isSuccessful() {
        return successful;
    }
}
