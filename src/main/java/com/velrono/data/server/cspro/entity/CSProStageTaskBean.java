package com.velrono.data.server.cspro.entity;

import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import java.io.Serializable;
import java.util.List;

public class CSProStageTaskBean implements Serializable {
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO implements Serializable {
        private List<CSProStudyPlanDetailRes.StudyPlanDetail> list;

        public List<CSProStudyPlanDetailRes.StudyPlanDetail> getList() {
            return list;
        }
    }
}
