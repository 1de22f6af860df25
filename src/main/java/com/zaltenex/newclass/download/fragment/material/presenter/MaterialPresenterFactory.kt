/*
 * Maps a material type constant to a new presenter instance, with one class for each constant.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import com.zaltenex.newclass.download.bean.DownloadConstants

class MaterialPresenterFactory {

    companion object {

        /**
         * 通过给定的资料类型生成需要的呈现组件
         * @param type 资料类型
         */
        fun create(type: Int): MaterialPresenter? {
            // Each call returns a fresh presenter, so every caller gets its own state and must
            // make its own readArguments and onDestroy calls.
            return if (type == DownloadConstants.TYPE_GROUP) {
                MaterialGroupPresenter()
            } else if (type == DownloadConstants.TYPE_GOODS) {
                MaterialGoodsPresenter()
            } else if (type == DownloadConstants.TYPE_RESOURCE_CATEGORY) {
                ResourceCategoryPresenter()
            } else if (type == DownloadConstants.TYPE_MATERIAL_LIST) {
                MaterialListPresenter()
            } else if (type == DownloadConstants.TYPE_CATEGORY_COUNT) {
                CategoryCountPresenter()
            } else if (type == DownloadConstants.TYPE_STAGE) {
                StagePresenter()
            } else {
                // Any other type, including an unset value, gives null, so callers must handle a
                // missing presenter.
                null
            }
        }
    }
}
