/*
 * Declares the view and presenter pair for a mock-test list: the presenter loads by goods id,
 * phase, type, tag and depth, and the view receives either the result or the error.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface MockTestContract {
    interface MockTestView : BaseView {
        fun showMockTest(homeworkRes: SCMockTestRes)
        fun showMockTestError(throwable: Throwable)
    }

    interface MockTestPresenter : PresenterLifecycle<MockTestView> {
        fun loadMockTest(goodsId: Int, phaseId: Int, type: Int, tag: Int, deep: Int, showLoading: Boolean)
    }
}
