/*
 * Wraps a study plan explanation as a list item, adding a selection flag and a view type that
 * picks the item's layout.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

import com.velrono.data.server.sc.entity.StudyPlanExplain
import com.lorlanex.android.platform.model.ListItem

/**
 * 封装列表用的bean
 */
class StudyPlanExplainWrapBean : StudyPlanExplain(), ListItem {
    /**
     * 是否选中
     */
    var selected: Boolean = false

    /**
     * 用于列表item显示的哪一种布局
     */
    var viewType: Int = 0

    /**
     * Reports viewType, which stays 0 unless the caller sets it before the list binds.
     */
    override fun type(): Int = viewType

    /**
     * Assigns all twenty-one fields from a plain explanation; selected and viewType are left
     * unchanged, so a wrapper can be refilled without losing its selection.
     */
    fun copyFrom(bean: StudyPlanExplain) {
        alias = bean.alias
        createDate = bean.createDate
        defaultFlag = bean.defaultFlag
        delFlag = bean.delFlag
        description = bean.description
        goodsId = bean.goodsId
        id = bean.id
        lessonHourRemark = bean.lessonHourRemark
        lessonNum = bean.lessonNum
        lessonHourTotal = bean.lessonHourTotal
        masterProductRemark = bean.masterProductRemark
        name = bean.name
        otherProductRemark = bean.otherProductRemark
        planFlag = bean.planFlag
        planMouldId = bean.planMouldId
        stageRemark = bean.stageRemark
        status = bean.status
        studyWeekNum = bean.studyWeekNum
        studyWeekNumRemark = bean.studyWeekNumRemark
        topicProductRemark = bean.topicProductRemark
        updateDate = bean.updateDate
    }
}
