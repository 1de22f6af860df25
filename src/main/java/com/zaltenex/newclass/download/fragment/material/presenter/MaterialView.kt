/*
 * Callbacks a presenter uses to show or hide the loading dialog and to deliver the built list
 * items.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import com.zaltenex.newclass.download.adapter.CourseDownloadInfo

interface MaterialView {

    fun showLoadingDialog()

    fun hideLoadingDialog()

    /**
     * 展示要展示的资料列表
     */
    fun showMaterialList(materials: MutableList<CourseDownloadInfo>)
}
