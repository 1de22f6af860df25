/*
 * Builds the courseware list without a request, making one CourseDownloadInfo for each group that
 * the list presenter returns for the current category name.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter

/**
 * 课件Presenter
 */
class MaterialGroupPresenter : AbstractMaterialPresenter() {

    override fun <T> loadMaterials(listPresenter: ListPresenter<T>?) {
        // If listPresenter or the returned map is null, the view is shown an empty list.
        val materialListMap = listPresenter?.getListByCategory(categoryName)
        val downloadInfos = mutableListOf<CourseDownloadInfo>()
        materialListMap?.entries?.forEach { entry ->
            val materialList = entry.value
            val downloadInfo =
                    CourseDownloadInfo().apply {
                        path = entry.key
                        name = categoryName
                        // type holds how many materials are in the group.
                        type = materialList.size
                        if (materialList.isNotEmpty()) {
                            val details = materialList[0]
                            // Only the first material is checked: state is its productId when it
                            // is a DBMaterialDetailInfo, otherwise 0; an empty group leaves state
                            // at its default.
                            state = if (details is DBMaterialDetailInfo) details.productId else 0
                        }
                    }
            downloadInfos.add(downloadInfo)
        }
        view?.showMaterialList(downloadInfos)
    }
}
