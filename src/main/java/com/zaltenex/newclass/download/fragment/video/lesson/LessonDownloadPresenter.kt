/*
 * Builds lesson download groups on an IO thread and shows them on the main thread. The a value of
 * each entry from downloadManager.e("video/edu5") is matched against LessonDownloadId in the
 * relation table for the current goods. Each matching relation becomes a DownloadItem filed under
 * its category name and then its course name. applyGroups caches the result in courseGroups and
 * hands it to showTabs, or sends empty categories when nothing matched. getListByCategory feeds
 * the base presenter's tree building from that cache, so it returns an empty map until a load has
 * succeeded.
 */
package com.zaltenex.newclass.download.fragment.video.lesson

import android.text.TextUtils
import com.velrono.data.db.entity.DBLessonDao
import com.velrono.data.db.entity.DBLessonRelationDao
import com.velrono.data.db.entity.DaoSession
import com.velrono.data.database.DBManager
import com.zaltenex.newclass.download.contract.DownloadItem
import com.zaltenex.newclass.storage.DaoProvider
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CategoryUtils
import com.halzhang.android.download.MyDownloadInfo
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LessonDownloadPresenter : BaseVideoListPresenter<DownloadItem>() {

    //树状列表扁平结构缓存使用
    private var courseGroups: HashMap<String, HashMap<String, List<DownloadItem>>>? = null

    private fun applyGroups(groups: HashMap<String, HashMap<String, List<DownloadItem>>>) {
        // The cache is stored before the view is updated, so getListByCategory already sees the
        // new groups when the tabs trigger tree building.
        courseGroups = groups
        if (groups.isEmpty()) {
            view?.showCategories(ArrayList(), ArrayList())
        } else {
            showTabs(groups)
        }
    }

    override fun loadData(showLoading: Boolean) {
        subscriptions?.add(Observable.create({ emitter: Emitter<HashMap<String, HashMap<String, List<DownloadItem>>>> ->
            //获取下载中的资源
            val downloadInfos = downloadManager?.e("video/edu5")
            //数据扁平化
            val groups = HashMap<String, HashMap<String, List<DownloadItem>>>()

            // Null entries are skipped, so only non-null entries contribute values to the IN query
            // below.
            val downloadTaskIds = ArrayList<Int>()
            // 下载状态保存类的列表存入downloadTaskIds
            downloadInfos?.forEach body@{ item ->
                item ?: return@body
                downloadTaskIds.add(item.a)
            }
            val dbManager = DBManager.getInstance()
            val session: DaoSession = dbManager.session
            // 通过下载任务id关键字查询 关联表， 匹配当前商品内的下载中任务，按分类排序
            val downloadIdList = session.dbLessonRelationDao
                    .queryBuilder()
                    .where(DBLessonRelationDao.Properties.LessonDownloadId.`in`(downloadTaskIds), DBLessonRelationDao.Properties.GoodsId.eq(goods?.goodsId ?: 0))
                    .orderAsc(DBLessonRelationDao.Properties.CategoryId)
                    .list()

            // Rows arrive ordered by CategoryId, but HashMap grouping does not keep that order.
            downloadIdList?.forEach body@{ relation ->
                relation ?: return@body
                //保存课程条目到数组,方便展示
                val categoryId = relation.categoryId
                val categoryName = CategoryUtils.getCategoryName(categoryId.toInt())
                // Empty category and course names are filed under the fixed label 未知, so all
                // unnamed entries share one group.
                val cName: String = if (TextUtils.isEmpty(categoryName)) "未知" else categoryName

                //通过ID查询课程
                val coursesDao = DaoProvider.getInstance().courseDao
                val course = coursesDao.findByCourseId(relation.courseId.toInt(), AccountHelper.getUserId())
                val courseName: String = if (course == null || TextUtils.isEmpty(course.name)) "未知" else "" + course.name
                // Get-or-create keeps exactly one map per category name and one list per course
                // name.
                var map: HashMap<String, List<DownloadItem>>? = groups[cName]
                if (map == null) {
                    map = HashMap()
                    groups[cName] = map
                }
                // The map is typed with List, so the stored ArrayList is cast back to a mutable
                // list in order to append to it.
                var courseItems = map!![courseName] as MutableList<DownloadItem>?
                if (courseItems == null) {
                    courseItems = ArrayList()
                    map!![courseName] = courseItems
                }

                // Looks up the local lesson row for this lesson and the current user; only the
                // first row is used.
                val items = session.dbLessonDao
                        .queryBuilder()
                        .where(DBLessonDao.Properties.Lesson_id.eq(relation.lessonId), DBLessonDao.Properties.UserId.eq(AccountHelper.getUserId()))
                        .list()
                val item = DownloadItem()
                item.course = course

                //有本地课节记录时一并带上课节
                when {
                    // With a local row the item carries both the lesson and its study info;
                    // without one, only study info built from the relation and the matching
                    // download entry.
                    items != null && items.isNotEmpty() -> {
                        item.lesson = items[0]
                        item.studyInfo = LessonDownloadItem(items[0], downloadManager,
                                findDownloadInfo(downloadInfos, relation.lessonDownloadId), relation)
                    }
                    else -> {
                        val downloadLessonItem = LessonDownloadItem(null,
                                downloadManager, findDownloadInfo(downloadInfos, relation.lessonDownloadId), relation)
                        item.studyInfo = downloadLessonItem
                    }
                }
                courseItems.add(item)
            }
            // Emits exactly one grouped map and then completes.
            emitter.onNext(groups)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (showLoading) {
                        view?.showLoadingDialog()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    applyGroups(it)
                }, {
                    // On error only the dialog is hidden, and courseGroups keeps its previous
                    // value.
                    view?.hideLoadingDialog()
                }
                ) {
                    // Completion hides the dialog; the success handler does not, so it stays up
                    // until onCompleted arrives.
                    view?.hideLoadingDialog()
                })
    }

    override fun getListByCategory(categoryName: String): HashMap<String, List<DownloadItem>> {
        return courseGroups?.get(categoryName) ?: HashMap()
    }

    /**
     * Linear search returning the first entry whose a value, widened to Long, equals downloadId. A
     * null list, a null id or no match gives null.
     */
    private fun findDownloadInfo(downloadInfos: List<MyDownloadInfo>?,
                                 downloadId: Long?): MyDownloadInfo? {
        var downloadInfo: MyDownloadInfo? = null
        if (downloadInfos != null) {
            for (inf in downloadInfos) {
                if (downloadId != null) {
                    if (inf.a.toLong() == downloadId) {
                        downloadInfo = inf
                        break
                    }
                }
            }
        }
        return downloadInfo
    }
}
