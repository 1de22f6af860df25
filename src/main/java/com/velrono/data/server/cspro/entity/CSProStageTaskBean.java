/*
 * Stage task response: a study method and a list of chapters, each a name with a list of plan
 * details. copy and ResultDTO.copy make a two-level copy. The bean and each chapter are new
 * objects, but each chapter shares its detail list until a caller replaces it with setList.
 */
package com.velrono.data.server.cspro.entity;

import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CSProStageTaskBean implements Serializable {
    private String studyMethod;
    private List<ResultDTO> result;

    public String getStudyMethod() {
        return studyMethod;
    }

    /**
     * A copy whose chapters are copies too, so replacing a copied chapter's list leaves this bean's
     * chapters as they are. The details themselves are shared.
     */
    public CSProStageTaskBean copy() {
        CSProStageTaskBean bean = new CSProStageTaskBean();
        bean.studyMethod = studyMethod;
        // A null chapter list stays null in the copy rather than becoming empty; an empty list
        // gives a new empty list.
        if (result != null) {
            bean.result = new ArrayList<>();
            for (ResultDTO dto : result) {
                bean.result.add(dto.copy());
            }
        }
        return bean;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO implements Serializable {
        private String chapterName;
        private List<CSProStudyPlanDetailRes.StudyPlanDetail> list;

        public String getChapterName() {
            return chapterName;
        }

        /**
         * Replaces only this chapter's list reference; other chapters that shared the old list
         * keep it.
         */
        public void setList(List<CSProStudyPlanDetailRes.StudyPlanDetail> list) {
            this.list = list;
        }

        public ResultDTO copy() {
            ResultDTO dto = new ResultDTO();
            dto.chapterName = chapterName;
            // The same list object, not a copy. Adding or removing items through one chapter shows
            // in the other.
            dto.list = list;
            return dto;
        }

        public List<CSProStudyPlanDetailRes.StudyPlanDetail> getList() {
            return list;
        }
    }
}
