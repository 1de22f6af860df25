/*
 * Returns the study plan as a list of StudyPlanDetail items along with response-level remediation
 * fields: whether every remediation plan is complete, whether to show it, the last finished path
 * name, the unfinished path count, chapter path names, corrective words and the last remediation
 * id. Each StudyPlanDetail describes one task with its object, resource, file, category, product,
 * goods and order, optional live info and question ids, times and progress. Many detail fields
 * have setters, so callers can change items, and copy builds an independent duplicate through
 * Gson.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import java.io.Serializable;
import java.util.List;

public class CSProStudyPlanDetailRes extends BaseRes {
    private List<StudyPlanDetail> data;
    /**
     * All seven response-level fields also appear on each StudyPlanDetail with setters, so their
     * values can be written onto every item; nothing in this class copies them across by itself.
     */
    private boolean isRemediationAllPlanComplete;
    private boolean isShowRemediationPlan;
    private String lastCompleteStudyPathName;
    private int notCompleteStudyPathCount;
    private String chapterCompleteStudyPathNames;
    private String remediationPlanRectifyWords;
    private long lastRemediationId;

    public List<StudyPlanDetail> getData() {
        return data;
    }

    public boolean getIsRemediationAllPlanComplete() {
        return isRemediationAllPlanComplete;
    }

    public boolean getIsShowRemediationPlan() {
        return isShowRemediationPlan;
    }

    public String getLastCompleteStudyPathName() {
        return lastCompleteStudyPathName;
    }

    public int getNotCompleteStudyPathCount() {
        return notCompleteStudyPathCount;
    }

    public String getChapterCompleteStudyPathNames() {
        return chapterCompleteStudyPathNames;
    }

    public String getRemediationPlanRectifyWords() {
        return remediationPlanRectifyWords;
    }

    public long getLastRemediationId() {
        return lastRemediationId;
    }

    /**
     * Ids vary in width: objId, resourceId, categoryId, secondCategoryId, productId, goodsId,
     * orderId and remediationActivityId are int, while chapterId, pathId, userAnswerId,
     * fileResourceId and lastRemediationId are long.
     */
    public static class StudyPlanDetail implements Serializable {
        private int objId;
        private String objName;
        private long chapterId;
        private long pathId;
        private int resourceType;
        /**
         * deadline and startTime are plain longs with no unit stated in this class, and neither
         * has a setter.
         */
        private long deadline;
        private int resourceId;
        private long userAnswerId;
        private String materialDownloadFilePath;
        private String fileResourceUrl;
        private int categoryId;
        private String categoryName;
        private int secondCategoryId;
        private String secondCategoryName;
        private int productId;
        private int goodsId;
        private String goodsName;
        private int orderId;
        /**
         * resourceLive has only a getter and stays null when no live info was set.
         */
        private CSProResourceLiveInfo resourceLive;
        private List<Long> questionList;
        /**
         * size is text while fileResourceSize is a long, so the two sizes are kept in different
         * forms and are not kept in step here.
         */
        private String size;
        private long fileResourceId;
        private String fileResourceName;
        private long fileResourceSize;
        private String remediationPlanRectifyWords;
        /**
         * future, past and stage have setters but no getters in this class; copy still carries
         * them over because Gson reads fields directly, not through accessors.
         */
        private boolean future;
        private boolean past;
        private int stage;
        private int complete;
        private boolean keepStudy;
        private int isStarted;
        private String taskTypeName;
        private long startTime;
        private String masteryRateStr;
        private int videoStudyRate;
        private long length;
        private boolean revise;
        private int remediationActivityId;
        private boolean hasHomeWork;
        /**
         * sort is read-only, and nothing in this class reorders data by it.
         */
        private int sort;
        private boolean isRemediationAllPlanComplete;
        private boolean isShowRemediationPlan;
        private String lastCompleteStudyPathName;
        private int notCompleteStudyPathCount;
        private String chapterCompleteStudyPathNames;
        private long lastRemediationId;
        private String categoryAlias;
        private String pakurl;
        /**
         * first and end are booleans with setters, and nothing here stops several items, or none,
         * from being marked first or end.
         */
        private boolean first;
        private boolean end;
        private long estimateTime;
        private boolean hasQuestions;
        private long lastStudyTime;

        public boolean getIsRemediationAllPlanComplete() {
            return isRemediationAllPlanComplete;
        }

        public String getLastCompleteStudyPathName() {
            return lastCompleteStudyPathName;
        }

        public String getChapterCompleteStudyPathNames() {
            return chapterCompleteStudyPathNames;
        }

        public long getLastRemediationId() {
            return lastRemediationId;
        }

        public long getEstimateTime() {
            return estimateTime;
        }

        public boolean isHasQuestions() {
            return hasQuestions;
        }

        public long getLastStudyTime() {
            return lastStudyTime;
        }

        /**
         * autonomyThird sits between the methods but is an ordinary instance field; it defaults to
         * false and copy includes it.
         */
        private boolean autonomyThird;

        public int getObjId() {
            return objId;
        }

        public String getObjName() {
            return objName;
        }

        /**
         * Replaces the name on this item only; a copy made earlier keeps the old name.
         */
        public void setObjName(String objName) {
            this.objName = objName;
        }

        public long getChapterId() {
            return chapterId;
        }

        public long getPathId() {
            return pathId;
        }

        public int getResourceType() {
            return resourceType;
        }

        public long getDeadline() {
            return deadline;
        }

        public int getResourceId() {
            return resourceId;
        }

        public long getUserAnswerId() {
            return userAnswerId;
        }

        public String getMaterialDownloadFilePath() {
            return materialDownloadFilePath;
        }

        /**
         * Only this path can be changed on an existing item, since fileResourceUrl has no setter.
         */
        public void setMaterialDownloadFilePath(String materialDownloadFilePath) {
            this.materialDownloadFilePath = materialDownloadFilePath;
        }

        public String getFileResourceUrl() {
            return fileResourceUrl;
        }

        public int getCategoryId() {
            return categoryId;
        }

        /**
         * The category, product, goods and order fields all have setters, so an item's context can
         * be changed after it is built, and copy keeps whatever values were set last.
         */
        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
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

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the live object itself, so changes made through it alter this item; call copy
         * first to change a duplicate instead.
         */
        public CSProResourceLiveInfo getResourceLive() {
            return resourceLive;
        }

        /**
         * Hands back the stored list, not a copy, or null when no ids were set.
         */
        public List<Long> getQuestionList() {
            return questionList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up in this item too.
         */
        public void setQuestionList(List<Long> questionList) {
            this.questionList = questionList;
        }

        public String getSize() {
            return size;
        }

        public long getFileResourceId() {
            return fileResourceId;
        }

        public String getFileResourceName() {
            return fileResourceName;
        }

        public long getFileResourceSize() {
            return fileResourceSize;
        }

        public String getRemediationPlanRectifyWords() {
            return remediationPlanRectifyWords;
        }

        /**
         * Sets this item's own corrective words, separate from the response-level field of the
         * same name.
         */
        public void setRemediationPlanRectifyWords(String remediationPlanRectifyWords) {
            this.remediationPlanRectifyWords = remediationPlanRectifyWords;
        }

        public void setFuture(boolean future) {
            this.future = future;
        }

        public void setPast(boolean past) {
            this.past = past;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getComplete() {
            return complete;
        }

        /**
         * Tests complete against 1 only, while getComplete returns the raw int: 1 gives true, and
         * 0 or 2 both give false.
         */
        public boolean isComplete() {
            return complete == 1;
        }

        public boolean isKeepStudy() {
            return keepStudy;
        }

        public void setKeepStudy(boolean keepStudy) {
            this.keepStudy = keepStudy;
        }

        /**
         * Returns the raw int; unlike complete, isStarted has no boolean helper.
         */
        public int getIsStarted() {
            return isStarted;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getMasteryRateStr() {
            return masteryRateStr;
        }

        /**
         * Returned as is; no range is enforced on videoStudyRate.
         */
        public int getVideoStudyRate() {
            return videoStudyRate;
        }

        public long getLength() {
            return length;
        }

        public boolean isRevise() {
            return revise;
        }

        public int getRemediationActivityId() {
            return remediationActivityId;
        }

        public boolean isHasHomeWork() {
            return hasHomeWork;
        }

        public int getSort() {
            return sort;
        }

        /**
         * These six setters, with setRemediationPlanRectifyWords, write the per-item copies of the
         * response-level remediation fields; setting one item leaves the response and the other
         * items unchanged.
         */
        public void setIsRemediationAllPlanComplete(boolean isRemediationAllPlanComplete) {
            this.isRemediationAllPlanComplete = isRemediationAllPlanComplete;
        }

        public void setIsShowRemediationPlan(boolean isShowRemediationPlan) {
            this.isShowRemediationPlan = isShowRemediationPlan;
        }

        public void setLastCompleteStudyPathName(String lastCompleteStudyPathName) {
            this.lastCompleteStudyPathName = lastCompleteStudyPathName;
        }

        public void setNotCompleteStudyPathCount(int notCompleteStudyPathCount) {
            this.notCompleteStudyPathCount = notCompleteStudyPathCount;
        }

        public void setChapterCompleteStudyPathNames(String chapterCompleteStudyPathNames) {
            this.chapterCompleteStudyPathNames = chapterCompleteStudyPathNames;
        }

        public void setLastRemediationId(long lastRemediationId) {
            this.lastRemediationId = lastRemediationId;
        }

        public String getCategoryAlias() {
            return categoryAlias;
        }

        public void setCategoryAlias(String categoryAlias) {
            this.categoryAlias = categoryAlias;
        }

        public String getPakurl() {
            return pakurl;
        }

        public boolean isFirst() {
            return first;
        }

        public boolean isEnd() {
            return end;
        }

        public boolean isAutonomyThird() {
            return autonomyThird;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public void setAutonomyThird(boolean autonomyThird) {
            this.autonomyThird = autonomyThird;
        }

        /**
         * A deep copy: changing the copy's live info or question list leaves this detail as it is.
         */
        public StudyPlanDetail copy() {
            // A new Gson with default settings is built on each call; it writes every non-static,
            // non-transient field, none here is transient, so all of this item's fields make the
            // round trip, while null fields are omitted and read back as null.
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // fromJson builds a fresh StudyPlanDetail from the text, so a detail whose
            // questionList holds 7 and 9 yields a copy with its own new list holding 7 and 9; each
            // call serializes and parses the whole item, so its cost grows with the item's size.
            return gson.fromJson(gson.toJson(this), StudyPlanDetail.class);
        }
    }
}
