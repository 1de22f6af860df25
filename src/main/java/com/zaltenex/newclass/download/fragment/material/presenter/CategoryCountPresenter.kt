/*
 * Builds one list item per group of the records that the given ListPresenter returns for
 * categoryName, then shows the list.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter

class CategoryCountPresenter : AbstractMaterialPresenter() {

    override fun <M> loadMaterials(presenter: ListPresenter<M>?) {
        val dataList = presenter?.getListByCategory(categoryName)
        val list = ArrayList<CourseDownloadInfo>()
        // Example: {X: [a, b]} gives one item with path X and type 2. A null presenter shows an
        // empty list.
        dataList?.forEach { entry ->
            val info = entry.value
            val item = CourseDownloadInfo()
            item.setPath(entry.key)
            item.setName(categoryName)
            item.setType(info.size)
            list.add(item)
        }
        view?.showMaterialList(list)
    }

}
