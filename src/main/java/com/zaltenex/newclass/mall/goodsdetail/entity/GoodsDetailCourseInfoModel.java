/*
 * Holds the schedule data for a goods detail page in one of two forms: a product schedule list or
 * a course schedule made of stage groups. scheduleType records which form applies. The has-checks
 * test whether each form actually carries data, regardless of which type is set.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity;

import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.velrono.data.server.entity.GoodsGroupProductList;

import java.util.List;

public class GoodsDetailCourseInfoModel {

    /**
     * 1 selects the product list form and 2 the course form; any other value makes both type
     * checks return false.
     */
    public int scheduleType = 1;

    public List<GoodsGroupProductList> goodsScheduleList;
    public CourseScheduleInfo courseScheduleInfo;
    public int totalCourseScheduleNum;

    /**
     * Copies references, not contents, so both models then share the same list and schedule
     * objects.
     */
    public void copyDataFromDetailCourseInfoModel(GoodsDetailCourseInfoModel detailCourseInfoModel) {
        this.scheduleType = detailCourseInfoModel.scheduleType;
        this.goodsScheduleList = detailCourseInfoModel.goodsScheduleList;
        this.courseScheduleInfo = detailCourseInfoModel.courseScheduleInfo;
        this.totalCourseScheduleNum = detailCourseInfoModel.totalCourseScheduleNum;
    }

    /**
     * True only when at least one stage group has a non-empty stage list; for groups [empty, two
     * stages] the loop passes the first group and stops at the second with true.
     */
    public boolean hasCourseSchedule() {
        boolean hasStage = false;
        if (courseScheduleInfo != null
                && courseScheduleInfo.getStageGroups() != null && courseScheduleInfo.getStageGroups().size() > 0) {
            for (StageGroupInfo stageGroupInfo : courseScheduleInfo.getStageGroups()) {
                if (stageGroupInfo.getStages() != null && stageGroupInfo.getStages().size() > 0) {
                    hasStage = true;
                    break;
                }
            }
        }
        return courseScheduleInfo != null && hasStage;
    }

    public boolean hasSchedule() {
        return goodsScheduleList != null && goodsScheduleList.size() > 0;
    }

    public boolean isProductScheduleType() {
        return scheduleType == 1;
    }

    public boolean isCourseScheduleType() {
        return scheduleType == 2;
    }

    public boolean isScheduleNoEmpty() {
        return hasSchedule() || hasCourseSchedule();
    }
}
