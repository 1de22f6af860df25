/*
 * Declares the view and presenter contract for the course center screen. A Presenter is bound to a
 * View2 through PresenterLifecycle. Its calls cover category group info, stage groups, course
 * descriptions with stage explanations, and study plan updates. View2 declares a callback for each
 * kind of result and two error callbacks. Every presenter call except openCategoryGroup takes a
 * position, and three view callbacks carry a position back.
 */
package com.zaltenex.newclass.studycenter.coursecenter.presenter

import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.server.entity.ProductGroupBean
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean
import com.velrono.data.server.sc.entity.StageExplainBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * Contract has no members of its own and only groups the two interfaces.
 */
class Contract {
    /**
     * onPageError and onDataError take a nullable Throwable, so implementations must accept a null
     * error.
     */
    interface View2 : BaseView {

        /**
         * 小节标签加载异常
         */
        fun showStageListError(e: Throwable)

        /**
         * 显示分组列表
         */
        fun showGroupList(position: Int, parentGroup: b, groupList: MutableList<b>, sourceType: Int)

        /**
         * 显示阶段说明
         */
        fun showStageExplain(stageExplainBean: StageExplainBean?, position: Int, courseIds: String)

        /**
         * 查询分类分组信息成功
         */
        fun onGetCategoryStudyPlanGroupInfoSuccess(
            contents: MutableList<SCCategoryGroupInfoBean>,
            groupList: MutableList<b>,
            position: Int = -1,
            bean: b? = null,
            productType: ProductGroupBean.ProductTypeBean? = null,
        )

        /**
         * 页面错误
         */
        fun onPageError(e: Throwable?)

        /**
         * 显示错误
         */
        fun onDataError(e: Throwable?)
    }

    /**
     * Bound to a View2 through PresenterLifecycle, whose callbacks are the declared outlet for
     * these requests.
     */
    interface Presenter : PresenterLifecycle<View2> {
        /**
         * 查询子目录列表
         */
        fun queryCategoryGroupInfo(position: Int, contentBean: b, productType: ProductGroupBean.ProductTypeBean)

        /**
         * 加载课程介绍和阶段信息
         */
        fun loadCourseDescStage(type: Int, goodsId: Int, position: Int, courseIds: String)

        /**
         * 更新分类分组和分类信息
         */
        fun updateCategoryStudyPlan(sizePercent: Int, sortType: Long, position: Int, groupId: Long, type: Int)

        /**
         * Takes the same position, node and product type arguments as queryCategoryGroupInfo.
         */
        fun loadStageGroup(position: Int, bean: b, productType: ProductGroupBean.ProductTypeBean)
        /**
         * This is the only call without a position, and its sourceType matches the parameter of
         * the same name in showGroupList.
         */
        fun openCategoryGroup(sourceType: Int, info: b, productType: ProductGroupBean.ProductTypeBean)
    }
}
