package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class CSProStudyMethodRes extends BaseRes {
    private List<String> materialFileList;
    private long studyMethodId;
    private String studyMethodName;

    public List<String> getMaterialFileList() {
        return materialFileList;
    }

    public long getStudyMethodId() {
        return studyMethodId;
    }

    public String getStudyMethodName() {
        return studyMethodName;
    }
}
