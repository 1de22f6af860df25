/*
 * Declares the view and presenter pair for loading one exam paper's details: the presenter
 * requests by paper id, type and goods id, and the view receives either the paper info or the
 * error.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface ExamPaperContract {
    interface ExamPaperView : BaseView {
        fun showPaperInfo(paperInfo: ExamDetailsRes.PaperInfoDTO)
        fun showPaperInfoError(throwable: Throwable)
    }

    interface ExamPaperPresenter : PresenterLifecycle<ExamPaperView> {
        fun loadPaperInfo(paperId: Int, paperType: Int, showLoading: Boolean, goodsId: Long)
    }
}
