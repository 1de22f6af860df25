/*
 * Builds the course-schedule download list. On an io thread it takes the download manager's
 * records for "video/course_schedule" and looks up the lessons that match their ids. It finds each
 * lesson's schedule for the current goods and groups items as schedule name, then stage name, then
 * item holders. As in the CSPro presenter, the result is cached for getListByCategory and passed
 * to showTabs, and an empty result shows empty tabs.
 */
package com.zaltenex.newclass.download.fragment.video.lesson

import com.zaltenex.newclass.studycenter.courseschedule.delegate.CourseScheduleDbHelper
import com.zaltenex.newclass.studycenter.courseschedule.delegate.ScheduleLessonDbUtils
import com.zaltenex.newclass.studycenter.courseschedule.download.CourseScheduleDownloadItem
import com.zaltenex.newclass.studycenter.courseschedule.download.DownloadItemHolder
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.HashMap

class CourseSchedulePresenter : BaseVideoListPresenter<DownloadItemHolder>() {
    private var resultMap: HashMap<String, HashMap<String, List<DownloadItemHolder>>>? = null

    override fun loadData(showLoading: Boolean) {
        subscriptions?.add(
            Observable.create<HashMap<String, HashMap<String, List<DownloadItemHolder>>>>({ emitter->
                val downloadInfoList = downloadManager?.e("video/course_schedule")
                val resultMap = HashMap<String, HashMap<String, List<DownloadItemHolder>>>()
                val downloadIds = mutableListOf<Int>()
                // Null records, or records with a null id, are skipped through return@forEach
                // rather than stopping the loop.
                downloadInfoList?.forEach { info->
                    downloadIds += info?.a ?: return@forEach
                }
                // A null goods is queried with goodsId 0.
                ScheduleLessonDbUtils.queryLessonsByDownloadIds(downloadIds)?.forEach { lesson ->
                    val schedule = CourseScheduleDbHelper.queryCourseSchedule(
                        lesson.scheduleId,
                        goods?.goodsId ?: 0
                    )
                    // Lessons whose schedule is not found for this goods are left out.
                    if (schedule != null) {
                        // A non-empty alias names the tab; otherwise scheduleName does, so an
                        // alias "Week 1" beats a scheduleName "Schedule A".
                        val scheduleName = schedule.alias.takeIf {
                            it.isNullOrEmpty().not()
                        } ?: schedule.scheduleName
                        if (resultMap[scheduleName] == null) {
                            resultMap[scheduleName] = HashMap()
                        }
                        // The stage key is worked out the same way at each of its three uses: a
                        // null or empty stageName becomes "未知".
                        if (resultMap[scheduleName]!![lesson.stageName.takeIf {
                                    it.isNullOrEmpty().not()
                                } ?: "未知"] == null) {
                            resultMap[scheduleName]!![lesson.stageName.takeIf {
                                it.isNullOrEmpty().not()
                            } ?: "未知"] = mutableListOf()
                        }
                        // Every download record is scanned for each lesson, and a holder is added
                        // for each record whose id equals the lesson's downloadId.
                        val downloadItem =
                            resultMap[scheduleName]!![lesson.stageName.takeIf {
                                it.isNullOrEmpty().not()
                            } ?: "未知"] as MutableList<DownloadItemHolder>?
                        downloadInfoList?.forEach { info->
                            if (info.a == lesson.downloadId.toInt()) {
                                val itemHolder =
                                    DownloadItemHolder(
                                        CourseScheduleDownloadItem(
                                            lesson,
                                            downloadManager,
                                            info
                                        )
                                    )
                                downloadItem?.add(itemHolder)
                            }
                        }
                    }
                }
                emitter.onNext(resultMap)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe({
                    // This runs on the main thread because of the subscribeOn(mainThread) placed
                    // after it, while the query work stays on io.
                    if (showLoading) {
                        view?.showLoadingDialog()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ map->
                    handleResult(map)
                }, {
                    // On error only the dialog is hidden; resultMap and the shown tabs stay as
                    // they were.
                    view?.hideLoadingDialog()
                }, {
                    view?.hideLoadingDialog()
                })
        )
    }

    private fun handleResult(result: HashMap<String, HashMap<String, List<DownloadItemHolder>>>) {
        this.resultMap = result
        // An empty map still reaches showCategories, with empty lists.
        if (result.size > 0) {
            showTabs(result)
        } else {
            view?.showCategories(mutableListOf(), mutableListOf())
        }
    }

    override fun getListByCategory(categoryName: String): HashMap<String, List<DownloadItemHolder>> {
        // Unknown names, and calls made before any load finishes, get an empty map.
        return resultMap?.get(categoryName) ?: hashMapOf()
    }
}
