/*
 * The screen side of a download list, which the presenter drives for check-all, the loading
 * dialog, tree redisplay and the deletion result.
 */
package com.zaltenex.newclass.download.fragment.video.base

import com.zaltenex.newclass.faq.ui.tree.TreeNode

interface DownloadView {

    fun setAllChecked(checked : Boolean)

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun showTreeNodes(
        filteredItems: List<TreeNode<*>>,
        totalSizeText: Boolean = true,
        changeTitle: Boolean = false
    )

    fun onDeleteResult(delete: Boolean)
}
