/*
 * Maps a DownloadConstants payload type to a new presenter instance, one class per type. Any other
 * value returns null, so callers must handle a missing presenter. Each call creates a fresh
 * presenter, and nothing is cached.
 */
package com.zaltenex.newclass.download.material

import com.zaltenex.newclass.download.bean.DownloadConstants

class DownloadPresenterFactory {
    companion object {
        fun getPresenter(payload: Int): DownloadPresenter? {
            return when (payload) {
                DownloadConstants.TYPE_DOWNLOADED_MATERIAL -> {
                    DownloadedMaterialPresenter()
                }
                DownloadConstants.TYPE_DOWNLOAD_TASK -> {
                    DownloadTaskPresenter()
                }
                DownloadConstants.TYPE_CS_PRO -> {
                    CSProDownloadPresenter()
                }
                DownloadConstants.TYPE_CS_PRO_2 -> {
                    CSProDownloadPresenter2()
                }
                DownloadConstants.TYPE_MATERIAL -> {
                    MaterialDownloadPresenter()
                }
                DownloadConstants.TYPE_CATEGORY -> {
                    CategoryDownloadPresenter()
                }
                else -> null
            }
        }
    }
}
