/*
 * Callback that receives a changed list of category ids.
 */
package com.zaltenex.newclass.studycenter.category.listener

interface OnCategoryIdsListener {
    fun onCategoryIdsChanged(ids: List<Long>)
}
