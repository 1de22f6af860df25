package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class SCNewReportRes extends BaseRes {
    private long afterDate;
    private long beforeDate;
    private List<String> usetimeCountVoList;
    private String currentReport;
    private long minDate;
    private long boundaryDate;

    public long getAfterDate() {
        return afterDate;
    }

    public long getBeforeDate() {
        return beforeDate;
    }

    public List<String> getUsetimeCountVoList() {
        return usetimeCountVoList;
    }

    public String getCurrentReport() {
        return currentReport;
    }

    public long getMinDate() {
        return minDate;
    }

    public long getBoundaryDate() {
        return boundaryDate;
    }
}
