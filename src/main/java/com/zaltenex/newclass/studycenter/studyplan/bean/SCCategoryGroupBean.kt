/*
 * A category entry extended with a group title, a selection flag and its position inside its
 * group.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

import com.velrono.data.server.sc.entity.SCGoodsProductCategory

class SCCategoryGroupBean : SCGoodsProductCategory() {
    /**
     * 组名
     */
    var groupTitle: String? = null
    /**
     * 是否选中
     */
    var selected: Boolean = false
    /**
     * 所在组的的位置
     */
    var groupPosition: Int = 0

    /**
     * Assigns the eight category fields from a plain category; groupTitle, selected and
     * groupPosition keep their values.
     */
    fun copyFrom(bean: SCGoodsProductCategory) {
        this.category = bean.category
        this.firstCategory = bean.firstCategory
        this.secondCategory = bean.secondCategory
        this.categoryName = bean.categoryName
        this.sort = bean.sort
        this.isDragEnable = bean.isDragEnable
        this.isInStudyPlan = bean.isIsInStudyPlan
        this.type = bean.type
    }
}
