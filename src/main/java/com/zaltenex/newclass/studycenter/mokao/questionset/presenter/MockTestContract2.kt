/*
 * Declares the view and presenter for a mock-test list: the presenter loads an SCMockTestRes for a
 * parent id and optional type, and the view receives either the response or an error.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import com.velrono.data.server.studycenter.response.SCMockTestRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 * 模拟考列表
 */
interface MockTestContract2 {

    interface View2 : BaseView {

        fun onMockTestLoaded(scMockTestRes: SCMockTestRes)
        fun onLoadError(error: Throwable)

    }

    interface Presenter : PresenterLifecycle<View2> {

        fun loadMockTests(parentId: Int, type: Int?, showLoading: Boolean)
        fun loadMockTestsPaged(parentId: Int, type: Int?, showLoading: Boolean)
    }
}
