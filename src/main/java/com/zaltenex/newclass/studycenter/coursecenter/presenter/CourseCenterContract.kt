/*
 * Declares the course center's Presenter, which has the load requests, and the CourseCenterView
 * that it answers. loadCourseTree and loadStageExplain load by ids. The other three loads take a
 * tree row's position, node and product type. Results come back through onDataLoaded, refreshItem
 * and onStageExplainLoaded, and failures through onLoadError, showErrorDialog and
 * showExpandListError.
 */
package com.zaltenex.newclass.studycenter.coursecenter.presenter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.velrono.data.server.entity.ProductGroupBean
import com.velrono.data.server.sc.entity.SCCategoryGroupInfoBean
import com.velrono.data.server.sc.entity.StageExplainBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * The course center tree: SCCourseCenterGoodsDetailFragment shows it, CourseCenterPresenter loads it.
 */
interface CourseCenterContract {
    interface CourseCenterView : BaseView {
        fun onLoadError(throwable: Throwable)

        fun showErrorDialog(th: Throwable?)

        fun showExpandListError(th: Throwable?)

        /**
         * Gets a stage id and name beside the result, the same values loadStageExplain is given.
         */
        fun onStageExplainLoaded(stageExplainBean: StageExplainBean?, stageId: Int, stageName: String)

        /**
         * Gives the row's position and node, the new item list and the id of the lesson played
         * last, so the view can redraw just that row.
         */
        fun refreshItem(position: Int, item: BaseNode, items: MutableList<BaseNode>, lastPlayLessonId: Int)

        /**
         * Delivers the category groups and the flat node list; position, item and model may be
         * empty or null when no single row caused the load.
         */
        fun onDataLoaded(
            list: MutableList<SCCategoryGroupInfoBean>,
            items: MutableList<BaseNode>,
            position: Int,
            item: BaseNode?,
            model: ProductGroupBean.ProductTypeBean?
        )
    }

    /**
     * Bound to the view's lifecycle through PresenterLifecycle<CourseCenterView>.
     */
    interface Presenter : PresenterLifecycle<CourseCenterView> {
        fun loadStageLives(position: Int, node: BaseNode, item: ProductGroupBean.ProductTypeBean)

        fun loadLessonAllList(position: Int, node: BaseNode, item: ProductGroupBean.ProductTypeBean)

        fun loadProductLessons(position: Int, node: BaseNode, item: ProductGroupBean.ProductTypeBean)

        fun loadCourseTree(categoryId: Int, productId: Long, stageGroupId: Int, stageId: Long, studyPlanType: Int)

        fun loadStageExplain(courseId: Int, stageId: Int, stageGroupId: Int, stageName: String)
    }
}
