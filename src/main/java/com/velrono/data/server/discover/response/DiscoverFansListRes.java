package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.discover.entity.DiscoverFansBean;

import java.util.List;

/** A page of a user's fans; BaseLoadMorePresenter reads the list from the field named data. */
public class DiscoverFansListRes extends BaseRes {
    private List<DiscoverFansBean> data;
}
