/*
 * These are the callbacks a presenter uses to update the screen. The presenters shown call them
 * from main-thread observers, showing loading on subscribe and hiding it on completion or error.
 */
package com.zaltenex.newclass.download.material

import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.faq.ui.tree.TreeNode

interface DownloadView {
    /**
     * 显示项目列表
     */
    fun showItems(list: List<FlaggedValue<*>>)

    /**
     * 显示子列表
     */
    fun showFileList(list: List<FlaggedValue<*>>, stack: Boolean = false)

    /**
     * 显示子列表
     */
    fun showTreeNodes(list: List<TreeNode<*>>, isGoodsSchedule: Boolean = true,
                      isGoodsClass: Boolean = false,)

    /**
     * 保存结果
     */
    fun showSaveResult(success: Boolean)

    /**
     * 显示删除结果
     */
    fun showDeleteResult(success: Boolean)

    /**
     * 显示 loading
     */
    fun showLoadingDialog()

    /**
     * 隐藏 loading
     */
    fun hideLoadingDialog()
}
