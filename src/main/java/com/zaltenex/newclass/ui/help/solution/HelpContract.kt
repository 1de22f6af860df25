/*
 * Defines the MVP contract for the help-solution screen. The presenter loads a solution by id and
 * sends helpful or unhelpful feedback for it. Each presenter call reports back through its own
 * pair of view callbacks.
 */
package com.zaltenex.newclass.ui.help.solution

import com.velrono.data.server.helpcenter.response.HotProblemDetailRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface HelpContract {
    interface HelpPresenter<V : BaseView> : PresenterLifecycle<V> {
        /**
         * 获取问题解决方案
         */
        fun loadSolution(id: Int)

        /***

         * 提交解决方法是否解决
         * @param status status : 1表示已解决，0表示未解决
         * @param id : 问题解决方案ID
         */
        fun submitFeedback(status: Int, id: Int)
    }

    interface HelpView : BaseView {


        /**
         * 问题解决方案加载失败
         */
        fun showLoadError(throwable: Throwable)

        /**
         * 问题解决反馈成功
         */
        fun onFeedbackSuccess()

        /**
         * 问题解决反馈失败
         */
        fun onFeedbackError(throwable: Throwable)

        /**
         * The data is nullable because the presenter passes the response's data through unchecked,
         * so implementers must handle null.
         */
        fun showSolution(data: HotProblemDetailRes.Data?)
    }
}
