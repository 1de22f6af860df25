/*
 * Serializable result of a submitted paper, carried in public fields: explanation, mastery
 * changes, chapters, timing and report text, summary, answer details by string key, feedback and
 * wrong questions. Each part has its own nested type. Only PaperExplainVo has behaviour:
 * geStudyPlanDetail writes its resource type, video id and live info into a JSON tree, and Gson
 * maps that tree onto a StudyPlanDetail, so that class's field names decide which values are used.
 */
package com.velrono.data.server.entity;

import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.velrono.data.server.cspro.entity.CSProMasteryChangeInfo;
import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.entity.CSProAnswerSummary;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PaperQuestionAnswerDetailList implements Serializable {
    public PaperExplainVo paperExplainVo;
    public List<CSProMasteryChangeInfo> masteryChangeInfos;
    public List<CSProChapterKnowledge> chapters;
    public AnswerInfo answerInfo;
    public CSProAnswerSummary answerSummary;
    /**
     * A HashMap, so iterating over it gives the entries in no fixed order.
     */
    public HashMap<String, PaperAnswerDetail> userAnswerDetailList;
    public Feedback feedback;
    public List<WrongQuestion> wrongQuestionList;

    public static class Feedback implements Serializable {
        public List<com.velrono.data.server.cspro.entity.CSProAssistKitFeedbackBean> knowledgeList;
    }

    public static class AnswerInfo implements Serializable {
        public int usetime;
        public long submitTime;
        public String report_text;
        public int need_consolidation;
    }

    /**
     * Adds nothing to CSProAnswerSummary, and the outer answerSummary field is declared with the
     * parent type.
     */
    public static class AnswerSummary extends CSProAnswerSummary {
    }

    public static class PaperAnswerDetail implements Serializable {
        public List<AnswerDetail> answer_detail;
        public long user_answer_id;
        public float score;
    }

    public static class PaperExplainVo implements Serializable {
        private int paperResourceType;
        private PaperExplainVo.ResourceVideo resourceVideo;
        private CSProResourceLiveInfo resourceLive;

        public int getPaperResourceType() {
            return paperResourceType;
        }

        public PaperExplainVo.ResourceVideo getResourceVideo() {
            return resourceVideo;
        }

        public CSProResourceLiveInfo getResourceLive() {
            return resourceLive;
        }

        /**
         * The explanation as a plan task: its live lesson (named by the lesson's title) or its
         * video, of the explanation's resource type.
         */
        public CSProStudyPlanDetailRes.StudyPlanDetail geStudyPlanDetail() {
            // Gson ignores JSON properties whose names match no field of StudyPlanDetail, so
            // renaming a field on either side silently drops that value.
            com.google.gson.Gson gson = new com.google.gson.Gson();
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.addProperty("resourceType", paperResourceType);
            // Without a video no resourceId is written, and that field keeps its default in the
            // result.
            if (resourceVideo != null) {
                json.addProperty("resourceId", resourceVideo.getId());
            }
            // The live info is copied as a nested JSON tree and its title becomes objName. If both
            // a video and a live are set, both parts are written.
            if (resourceLive != null) {
                json.add("resourceLive", gson.toJsonTree(resourceLive));
                json.addProperty("objName", resourceLive.getTitle());
            }
            // Example: type 2, video id 55 and no live give {resourceType:2, resourceId:55}, which
            // is parsed into a new StudyPlanDetail.
            return gson.fromJson(json, CSProStudyPlanDetailRes.StudyPlanDetail.class);
        }

        public static class ResourceVideo implements Serializable {
            private long id;

            public long getId() {
                return id;
            }
        }
    }

    public static class WrongQuestion implements Serializable {
    }
}
