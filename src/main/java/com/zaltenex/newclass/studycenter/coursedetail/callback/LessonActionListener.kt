/*
 * Listener contract through which lesson lists report refreshes, per-row progress and download
 * percentages, title changes and clicks. It also reports selection of a product type, or of a
 * lesson, stage live or audio lesson under that type. Every selection callback carries the
 * ProductTypeBean it belongs to.
 */
package com.zaltenex.newclass.studycenter.coursedetail.callback

import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.server.entity.ProductGroupBean
import com.velrono.data.server.entity.StageLive
import com.velrono.data.server.response.StudyCenterMP3LessonRes

interface LessonActionListener {
    fun onRefresh()
    fun onItemProgress(position: Int, progress: Int)
    fun onDownloadUpdate(position: Int, percent: Int, url: String)
    fun onTypeItemClick(position: Int, view: b, productType: ProductGroupBean.ProductTypeBean)
    fun onTitleChanged(row: Int, title: String)
    fun onProductTypeSelected(item: ProductGroupBean.ProductTypeBean)
    fun onLessonSelected(item: ProductGroupBean.ProductTypeBean, lesson: DBLesson)
    fun onStageLiveSelected(item: ProductGroupBean.ProductTypeBean,stageLive: StageLive)
    fun onAudioLessonSelected(item: ProductGroupBean.ProductTypeBean, audioLesson: StudyCenterMP3LessonRes.AudioLesson)
}
