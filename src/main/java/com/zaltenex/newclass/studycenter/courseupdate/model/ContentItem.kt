/*
 * Wraps one product update-detail bean from the update log response and reports the content layout
 * id, so the adapter builds a ContentViewHolder for it.
 */
package com.zaltenex.newclass.studycenter.courseupdate.model

import com.velrono.data.server.sc.reponse.UpdateLogRes
import com.zaltenex.newclass.studycenter.courseupdate.adapter.CourseUpdateAdapter

class ContentItem(val bean: UpdateLogRes.UpdateLogBean.ProductUpdateCategoryInfoVoListBean.ProductUpdateDetailVoListBean) : UpdateItem() {
    override fun type(): Int {
        return CourseUpdateAdapter.viewTypes.contentType()
    }
}
