/*
 * Plain holder pairing a course's list of SCGoodsProductCategory entries with the
 * last-watched-video record, each stored and returned as given.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean;

import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;

import java.util.List;

public class CourseDetailInfo {
    private List<SCGoodsProductCategory> categories;
    private SCLastUserVideoLogBean lastVideoLog; // 最后一次观看视频信息

    public List<SCGoodsProductCategory> getCategories() {
        return categories;
    }

    public SCLastUserVideoLogBean getLastVideoLog() {
        return lastVideoLog;
    }

    public void setCategories(List<SCGoodsProductCategory> categories) {
        this.categories = categories;
    }

    public void setLastVideoLog(SCLastUserVideoLogBean lastVideoLog) {
        this.lastVideoLog = lastVideoLog;
    }
}
