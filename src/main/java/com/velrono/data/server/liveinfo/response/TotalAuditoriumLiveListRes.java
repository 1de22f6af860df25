package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.TotalAuditoriumTypeLiveList;

import java.util.List;

/** The live lessons of every second category, one group per category. */
public class TotalAuditoriumLiveListRes extends BaseRes {
    public List<TotalAuditoriumTypeLiveList> data;
}
