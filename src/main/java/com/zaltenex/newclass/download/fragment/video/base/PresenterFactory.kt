/*
 * Maps a download source constant from DownloadConstants to the presenter that serves it, building
 * a new instance on every call.
 */
package com.zaltenex.newclass.download.fragment.video.base

import com.zaltenex.newclass.download.bean.DownloadConstants

class PresenterFactory {

    companion object {
        fun createPresenter(source: Int): DownloadPresenter? {
            // Any source not listed here yields null, so callers must handle the case where no
            // presenter is returned.
            return when (source) {
                DownloadConstants.SOURCE_DOWNLOADED_VIDEO -> {
                    DownloadedVideoPresenter()
                }
                DownloadConstants.SOURCE_VIDEO_DOWNLOAD -> {
                    VideoDownloadPresenter()
                }
                DownloadConstants.SOURCE_CSPRO_DOWNLOAD -> {
                    CSProDownloadActions()
                }
                DownloadConstants.SOURCE_CSPRO_VIDEO_DOWNLOAD -> {
                    CSProVideoDownloadPresenter()
                }
                DownloadConstants.SOURCE_COURSE_SCHEDULE -> {
                    CourseScheduleDownloadPresenter()
                }
                DownloadConstants.SOURCE_SCHEDULE -> {
                    ScheduleDownloadPresenter()
                }
                else -> null
            }
        }
    }

}
