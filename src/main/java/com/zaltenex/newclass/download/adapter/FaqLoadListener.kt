/*
 * Callback for a loaded tree node, with success and cache flags.
 */
package com.zaltenex.newclass.download.adapter

import com.zaltenex.newclass.faq.ui.tree.TreeNode

fun interface FaqLoadListener {
    fun onLoaded(node: TreeNode<*>?, isSuccess: Boolean, isFromCache: Boolean)
}
