/*
 * Builds one item per group of the records that the ListPresenter returns for categoryName, each
 * with the group's record count, then shows the list.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import com.zaltenex.newclass.cspro.entity.CSProDownloadResource
import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter

/**
 * 列出当前分类下各分组的资料数量
 */
class ResourceCategoryPresenter : AbstractMaterialPresenter() {

    override fun <M> loadMaterials(presenter: ListPresenter<M>?) {
        val dataList = presenter?.getListByCategory(categoryName)
        val list = ArrayList<CourseDownloadInfo>()
        dataList?.forEach { entry ->
            val info = entry.value
            val item = CourseDownloadInfo()
            item.setPath(entry.key)
            item.setName(categoryName)
            item.setType(info.size)

            // If the first record is a CSProDownloadResource, its display name replaces the group
            // key as the path, and an empty group keeps its key. Example: {k1: [res], k2: []}
            // gives the paths res.getDisplayName() and k2.
            if (info.isNotEmpty()) {
                val model: Any? = info[0]

                if (model is CSProDownloadResource) {
                    item.setPath(model.getDisplayName())
                }
            }
            list.add(item)
        }
        view?.showMaterialList(list)
    }
}
