/*
 * Defines the MVP contract for the mall category screen. The presenter loads categories and tabs
 * by token, product type and current id. The view receives either an error or the tab collection
 * with the selected position, which defaults to 0.
 */
package com.zaltenex.newclass.ui.home.mall.fragment

import com.zaltenex.newclass.ui.home.mall.entry.MallEntry
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface MallContract {

    interface Presenter<V : BaseView> : PresenterLifecycle<V> {
        /**
         * 显示分类列表
         */
        fun showCategories(tabs: Collection<MallEntry>, currentCategory: MallEntry)

        /**
         * 获取分类列表数据
         */
        fun loadCategoryAndTabs(
            token: String,
            productType: Int,
            currentId: Int
        )
    }

    interface View2 : BaseView {

        /**
         * 显示错误消息
         */
        fun showError(th: Throwable)

        /**
         * 加载二级分类列表成功
         */
        fun onGetSecondCategorySuccess(data: Collection<MallEntry>, currentCategoryPosition: Int = 0)
    }

}
