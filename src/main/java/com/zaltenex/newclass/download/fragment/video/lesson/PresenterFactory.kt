package com.zaltenex.newclass.download.fragment.video.lesson

import com.zaltenex.newclass.download.bean.DownloadConstants

/**
 * Maps a resource type to the presenter that builds its list.
 */
class PresenterFactory {
    companion object {
        /**
         * One instance per registered type, kept as a record of the types. Every call to
         * getPresenter returns a new presenter, so screens of one type share no view or fields.
         */
        private val presenters: MutableMap<Int, ListPresenter<*>> = mutableMapOf()

        init {
            presenters += DownloadConstants.DOWNLOAD_ONLINE_COLLEGE_LESSON to CategoryPresenter()
            presenters += DownloadConstants.DOWNLOAD_LIVE to CategoryPresenter()
            presenters += DownloadConstants.DOWNLOAD_ONLINE_COLLEGE_EXAM to CategoryPresenter()
            presenters += DownloadConstants.DOWNLOAD_LESSON to LessonDownloadPresenter()
            // CSPro 资源下载列表
            presenters += DownloadConstants.DOWNLOAD_CSPRO to CSProVideoPresenter()
            // 小课表下载列表
            presenters += DownloadConstants.DOWNLOAD_COURSE_SCHEDULE to CourseSchedulePresenter()
        }

        /**
         * Returns null for an unregistered type.
         */
        fun getPresenter(resourceType: Int): ListPresenter<*>? {
            return when (resourceType) {
                DownloadConstants.DOWNLOAD_ONLINE_COLLEGE_LESSON,
                DownloadConstants.DOWNLOAD_LIVE,
                DownloadConstants.DOWNLOAD_ONLINE_COLLEGE_EXAM -> CategoryPresenter()
                DownloadConstants.DOWNLOAD_LESSON -> LessonDownloadPresenter()
                DownloadConstants.DOWNLOAD_CSPRO -> CSProVideoPresenter()
                DownloadConstants.DOWNLOAD_COURSE_SCHEDULE -> CourseSchedulePresenter()
                else -> null
            }
        }
    }
}
