/*
 * Defines the MVP pair for the class record list. The presenter pages records in through refresh
 * and loadMore, and reports back through the View2 callbacks for loading state, first page,
 * further pages, empty list, end of list and errors.
 */
package com.zaltenex.newclass.studycenter.record.presenter

import com.velrono.data.server.study.response.ClassRecordRes
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface ClassRecordContract {

    interface View2 : BaseView {

        fun dismissLoadingDialog() // 隐藏等待动画

        fun showLoadingDialog() // 显示等待动画

        fun onRefreshListData(data: List<ClassRecordRes>, count: Int) // 刷新数据

        fun onGetMoreListData(data: List<ClassRecordRes>) // 获取更多列表数据

        fun onNoData() // 无数据

        fun onNoMoreData() // 无更多数据

        fun onError(th: Throwable?) // 接口异常

    }

    interface Presenter : PresenterLifecycle<View2> {

        fun refresh(startIndex: Int, endIndex: Int, needLoading: Boolean) // 刷新列表

        fun loadMore(startIndex: Int, endIndex: Int) // 更多列表

    }
}
