package com.zaltenex.newclass.download.fragment.material.grouped

import com.zaltenex.newclass.download.bean.DownloadConstants
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter

class MaterialPresenterFactory {
    companion object Factory {
        /**
         * One instance per type lives for the whole process. Every call for a type returns the
         * same presenter, so its view, arguments and subscriptions are shared.
         */
        private val registry : MutableMap<Int, ListPresenter<*>> = LinkedHashMap<Int, ListPresenter<*>>()

        init {
            registry[DownloadConstants.RESOURCE_TYPE_CSPRO_CATEGORY] = CategoryPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_CSPRO_STUDY_PLAN] = CategoryPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_CSPRO_STUDY] = CategoryPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_MATERIAL] = GroupedMaterialPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_CSPRO_MATERIAL] = CSProMaterialPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_MATERIAL_DETAIL] = DetailMaterialPresenter()
        }

        /**
         * Returns null for a type with no registered presenter.
         */
        fun createPresenter(resourceType: Int): ListPresenter<*>? {
            return registry[resourceType]
        }
    }
}
