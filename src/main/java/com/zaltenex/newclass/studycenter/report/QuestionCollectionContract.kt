package com.zaltenex.newclass.studycenter.report

import com.velrono.data.server.studycenter.response.SCQuestionCollectionStatus
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface QuestionCollectionContract {
    interface QuestionCollectionView : BaseView {
         fun showCollectionStatuses(statuses: List<SCQuestionCollectionStatus>)
         /**
          * errorCode is passed with isSuccess so the view can react to a specific failure.
          */
         fun showCollectResult(isSuccess: Boolean, errorCode: Int)
         /**
          * One method covers both showing and hiding the loading state.
          */
         fun showLoading(loading: Boolean)
    }
    /**
     * isSaved is an Int flag rather than a Boolean; requestCollectionStatus takes parentId,
     * subCategoryId, rank, status and pageIndex as nullable filters.
     */
    interface QuestionCollectionPresenter : PresenterLifecycle<QuestionCollectionView> {
        /**
         * 收藏/取消收藏
         *
         * @param questionId 试题ID
         * @param isSaved 是否收藏
         */
        fun toggleCollection(questionId: Int, isSaved: Int)
        fun updateCollection(questionInfos: List<QuestionInfo> ,pager:Int)
        /**
         * 请求收藏状态
         *
         * @param lessonId 课程Id
         * @param paperId 考卷Id
         * @param categoryId 科目Id
         * @param questionType 最外层题型类型
         * @param parentId 父题型类型
         * @param rank 试题类型
         * @param status 是否已保存
         */
        fun requestCollectionStatus(
                examType: Int,
                lessonId: Int,
                paperId: Int,
                categoryId: Int,
                questionType: Int,
                parentId: Int?,
                subCategoryId: Int?,
                rank: Int?,
                status: Int?,
                pageIndex: Int?
        )
    }
}
