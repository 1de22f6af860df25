/*
 * One row of a self-study task list, holding fields for every row kind, with one boolean flag each
 * for knowledge, paper, live, video and material rows. Only some fields have setters: study-log
 * flag, task type, sibling index and count, completion, display time and its flag, second category
 * id and name, goods, product and order ids, download path and stage. A row can be made from a
 * review-list row. geStudyPlanDetail turns any row into a plan detail through a Gson tree,
 * renaming a few keys and, for live rows, nesting the lesson fields.
 */
package com.velrono.data.server.cspro.entity;

import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import java.io.Serializable;
import java.util.List;

public class CSProSelfTskItemBean implements Serializable {
    private boolean studyLog;
    private int selfTaskType;
    private int brotherIndex;
    /**
     * Both sibling values are stored as given; no first or last flags are derived from them here.
     */
    private int brotherSize;
    private String objName;
    /**
     * Reaches the plan detail under both "isComplete" and "complete".
     */
    private int isComplete;
    private int videoStudyRate;
    private int estimateTime;
    private String size;
    private int remediationActivityId;
    /**
     * In a live row's plan detail, beginTime becomes the lesson's "startTime", while endTime keeps
     * its name.
     */
    private long beginTime;
    private long endTime;
    private String playbackResIds;
    private boolean knowLedgeType;
    private boolean paperType;
    private boolean liveType;
    private boolean videoType;
    private boolean materialType;
    private boolean inMiddle;
    private boolean showTime;
    private String time;
    private boolean canRevise;
    private String masteryRateStr;
    /**
     * geStudyPlanDetail reads the key "quesitonIds", which Gson takes from this field's name, so
     * renaming the field leaves the detail's question list null.
     */
    private List<Long> quesitonIds;
    private int resourceId;
    private int resourceType;
    private int objId;
    private long pathId;
    /**
     * topid and sid are strings here but become longs in the live object; null or non-numeric text
     * becomes 0.
     */
    private String topid;
    private String sid;
    private long lastLessonId;
    private String cname;
    private long liveClsId;
    private int secondCategoryId;
    private String secondCategoryName;
    private String title;
    private int goodsId;
    private long productId;
    private long orderId;
    private int liveLessonId;
    private long deadline;
    private int userAnswerId;
    private long chapterId;
    private long studyLength;
    private String materialDownloadFilePath;
    private String resourceName;
    private long fileResourceId;
    private String fileResourceName;
    private String fileResourceUrl;
    private long fileResourceSize;
    private int lastStudyTime;
    private int paperQuestionNum;
    /**
     * stage has a setter but no getter, yet it still reaches the plan detail's Gson tree as
     * "stage".
     */
    private int stage;
    private String teacherName;

    public boolean isStudyLog() {
        return studyLog;
    }

    public void setStudyLog(boolean studyLog) {
        this.studyLog = studyLog;
    }

    public int getSelfTaskType() {
        return selfTaskType;
    }

    public void setSelfTaskType(int selfTaskType) {
        this.selfTaskType = selfTaskType;
    }

    public int getBrotherIndex() {
        return brotherIndex;
    }

    public void setBrotherIndex(int brotherIndex) {
        this.brotherIndex = brotherIndex;
    }

    public int getBrotherSize() {
        return brotherSize;
    }

    public void setBrotherSize(int brotherSize) {
        this.brotherSize = brotherSize;
    }

    public String getObjName() {
        return objName;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getVideoStudyRate() {
        return videoStudyRate;
    }

    public int getEstimateTime() {
        return estimateTime;
    }

    public String getSize() {
        return size;
    }

    public int getRemediationActivityId() {
        return remediationActivityId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPlaybackResIds() {
        return playbackResIds;
    }

    public boolean isKnowLedgeType() {
        return knowLedgeType;
    }

    public boolean isPaperType() {
        return paperType;
    }

    public boolean isLiveType() {
        return liveType;
    }

    public boolean isVideoType() {
        return videoType;
    }

    public boolean isMaterialType() {
        return materialType;
    }

    public boolean isInMiddle() {
        return inMiddle;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public boolean isCanRevise() {
        return canRevise;
    }

    public String getMasteryRateStr() {
        return masteryRateStr;
    }

    public List<Long> getQuesitonIds() {
        return quesitonIds;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getObjId() {
        return objId;
    }

    public long getPathId() {
        return pathId;
    }

    public String getTopid() {
        return topid;
    }

    public String getSid() {
        return sid;
    }

    public long getLastLessonId() {
        return lastLessonId;
    }

    public String getCname() {
        return cname;
    }

    public long getLiveClsId() {
        return liveClsId;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getTitle() {
        return title;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getLiveLessonId() {
        return liveLessonId;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getUserAnswerId() {
        return userAnswerId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public String getMaterialDownloadFilePath() {
        return materialDownloadFilePath;
    }

    public void setMaterialDownloadFilePath(String materialDownloadFilePath) {
        this.materialDownloadFilePath = materialDownloadFilePath;
    }

    public String getResourceName() {
        return resourceName;
    }

    public long getFileResourceId() {
        return fileResourceId;
    }

    public String getFileResourceName() {
        return fileResourceName;
    }

    public String getFileResourceUrl() {
        return fileResourceUrl;
    }

    public long getFileResourceSize() {
        return fileResourceSize;
    }

    public int getLastStudyTime() {
        return lastStudyTime;
    }

    public int getPaperQuestionNum() {
        return paperQuestionNum;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /** A task row made from a review-list row: its completion state carried over. */
    public static CSProSelfTskItemBean getCSProSelfTskItemBeanFromReviewListItemBean(CSProReviewListItemBean reviewItem) {
        // A fresh row has every flag false and every id 0, so it is not a live row and its plan
        // detail gets no live object. A null reviewItem throws NullPointerException at the first
        // getter.
        CSProSelfTskItemBean item = new CSProSelfTskItemBean();
        item.setIsComplete(reviewItem.getIsComplete());
        // objName has no setter, so the factory writes the field directly from inside the class.
        item.objName = reviewItem.getName();
        return item;
    }

    /**
     * The plan task this self task stands for: its fields under the detail's names, its question
     * ids as the question list and, for a live lesson, its lesson as the detail's live info.
     */
    public CSProStudyPlanDetailRes.StudyPlanDetail geStudyPlanDetail() {
        // A default Gson names each key after its field, skips static and transient fields, and
        // leaves null fields out of the tree.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The tree holds every instance field of this row, including all the type flags and
        // sibling values.
        com.google.gson.JsonObject json = gson.toJsonTree(this).getAsJsonObject();
        // Copies the question ids under "questionList". When quesitonIds is null, its key is
        // absent, get returns null and add stores JSON null, so the detail's question list comes
        // out null.
        json.add("questionList", json.get("quesitonIds"));
        // Adds the completion value a second time under "complete". For example, isComplete 1
        // gives "complete": 1, and the "isComplete" key stays too.
        json.addProperty("complete", isComplete);
        // Only live rows get a "resourceLive" object. For other rows that key is absent, and the
        // detail's matching field keeps its default.
        if (liveType) {
            com.google.gson.JsonObject live = new com.google.gson.JsonObject();
            // Copies seven values under the same names. A null title, playbackResIds or
            // teacherName was left out of the tree, so it arrives as JSON null.
            for (String name : new String[]{"liveLessonId", "title", "liveClsId", "endTime", "playbackResIds",
                    "lastLessonId", "teacherName"}) {
                live.add(name, json.get(name));
            }
            // NumberUtils.toLong returns 0 for null or unparsable text, so topid "1024" gives 1024
            // and topid "abc" gives 0.
            live.addProperty("topid", org.apache.commons.lang3.math.NumberUtils.toLong(topid));
            live.addProperty("sid", org.apache.commons.lang3.math.NumberUtils.toLong(sid));
            // The live object's start time comes from beginTime.
            live.addProperty("startTime", beginTime);
            json.add("resourceLive", live);
        }
        // Gson fills each detail field whose name matches a key and ignores keys the detail lacks;
        // detail fields with no key keep their defaults.
        return gson.fromJson(json, CSProStudyPlanDetailRes.StudyPlanDetail.class);
    }
}
