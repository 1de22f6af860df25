/*
 * A study method as the server returns it on the common BaseRes envelope: its id, its name and its
 * material files.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.util.List;

public class CSProStudyMethodRes extends BaseRes {
    private List<CSProDownloadMaterialFileRes.Details> materialFileList;
    private long studyMethodId;
    private String studyMethodName;

    public List<CSProDownloadMaterialFileRes.Details> getMaterialFileList() {
        return materialFileList;
    }

    /**
     * Only the file list can be replaced after parsing; the id and name have getters alone.
     */
    public void setMaterialFileList(List<CSProDownloadMaterialFileRes.Details> materialFileList) {
        this.materialFileList = materialFileList;
    }

    public long getStudyMethodId() {
        return studyMethodId;
    }

    public String getStudyMethodName() {
        return studyMethodName;
    }
}
