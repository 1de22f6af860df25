/*
 * Maps a resource type constant to the presenter that loads and groups its downloads. The three
 * CSPro category types share CategoryPresenter, while plain, CSPro and detail materials each get
 * their own presenter.
 */
package com.zaltenex.newclass.download.fragment.material.grouped

import com.zaltenex.newclass.download.bean.DownloadConstants
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter

class MaterialPresenterFactory {
    companion object Factory {
        /**
         * One instance per supported type, kept as a record of the registered types. Every call
         * to createPresenter returns a new presenter, so views, arguments and subscriptions are not shared.
         */
        private val registry : MutableMap<Int, ListPresenter<*>> = LinkedHashMap<Int, ListPresenter<*>>()

        /**
         * Runs once, when the companion object is first used. Since the registry is a
         * LinkedHashMap, its iteration follows this insertion order.
         */
        init {
            registry[DownloadConstants.RESOURCE_TYPE_CSPRO_CATEGORY] = CategoryPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_CSPRO_STUDY_PLAN] = CategoryPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_CSPRO_STUDY] = CategoryPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_MATERIAL] = GroupedMaterialPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_CSPRO_MATERIAL] = CSProMaterialPresenter()
            registry[DownloadConstants.RESOURCE_TYPE_MATERIAL_DETAIL] = DetailMaterialPresenter()
        }

        fun createPresenter(resourceType: Int): ListPresenter<*>? {
            // Unknown types return null, so callers must handle a missing presenter. For example,
            // RESOURCE_TYPE_CSPRO_STUDY yields a fresh CategoryPresenter.
            return when (resourceType) {
                DownloadConstants.RESOURCE_TYPE_CSPRO_CATEGORY,
                DownloadConstants.RESOURCE_TYPE_CSPRO_STUDY_PLAN,
                DownloadConstants.RESOURCE_TYPE_CSPRO_STUDY -> CategoryPresenter()
                DownloadConstants.RESOURCE_TYPE_MATERIAL -> GroupedMaterialPresenter()
                DownloadConstants.RESOURCE_TYPE_CSPRO_MATERIAL -> CSProMaterialPresenter()
                DownloadConstants.RESOURCE_TYPE_MATERIAL_DETAIL -> DetailMaterialPresenter()
                else -> null
            }
        }
    }
}
