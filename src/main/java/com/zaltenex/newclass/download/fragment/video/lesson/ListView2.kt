/*
 * Callbacks a presenter uses to show category tabs and to toggle its loading dialog.
 */
package com.zaltenex.newclass.download.fragment.video.lesson

import com.zaltenex.newclass.studycenter.category.model.CategoryTab

interface ListView2 {
    /**
     * 展示分类数据
     */
    fun showCategories(
        categories: List<CategoryTab>,
        names: List<String>,
        ids: MutableList<Long> = mutableListOf()
    )

    /**
     * Presenters call this on both error and completion of a load.
     */
    fun hideLoadingDialog()

    fun showLoadingDialog()
}
