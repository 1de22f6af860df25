/*
 * Lists the downloadable video lessons for the current goods item and category, grouped by product
 * name, and starts downloads for the lessons the user selects. setFilter asks the server for the
 * resources and pairs each video with any stored lesson relation and lesson row before passing a
 * name-to-items map to showCategories. loadFilteredItems refreshes download info on tree nodes
 * already shown. initAdapter saves a relation for each selected lesson, starts downloads for those
 * without download info, and then calls fetchMissingLessons, whose responses reach saveCourse
 * through CourseInfoAction. Each pipeline is added to the shared subscriptions, does its work on
 * the io scheduler and reports to callback on the main thread.
 */
package com.zaltenex.newclass.download.fragment.video.base

import android.content.Context
import android.text.TextUtils

import com.velrono.data.DataApiFactory
import com.velrono.data.database.DBManager
import com.velrono.data.db.entity.DBCourseRelation
import com.velrono.data.db.entity.DBCourseRelationDao
import com.velrono.data.db.entity.DBLesson
import com.velrono.data.db.entity.DBLessonDao
import com.velrono.data.db.entity.DBLessonRelation
import com.velrono.data.db.entity.DBLessonRelationDao
import com.velrono.data.models.LessonListData
import com.velrono.data.server.entity.Course
import com.velrono.data.server.entity.LessonListHeaderCourseInfo
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes
import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.storage.DaoProvider
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.DownloadRecordManager
import com.zaltenex.newclass.utils.StoragePaths

import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Builds on the base presenter's downloadManager, good, category, callback and subscriptions; the
 * overrides here only handle LessonDownloadItem and pass other objects to the base class.
 */
class VideoDownloadPresenter : BaseDownloadPresenter() {

    /**
     * A LessonDownloadItem reports its lesson's safeVideoSize; any other object gets the base
     * class size.
     */
    override fun getItemSize(obj: Any?): Long {
        return when (obj) {
            is LessonDownloadItem -> obj.lesson.safeVideoSize
            else -> super.getItemSize(obj)
        }
    }

    /**
     * 调用接口 batchDownloadResourceByGoodsId 获取可下载的视频资源, 按产品名分组后展示
     */
    override fun <T> setFilter(filter: ListPresenter<T>?) {
        // doOnSubscribe runs on the main thread because of the subscribeOn below it, so the
        // loading dialog opens there, while the request itself is subscribed on io. A missing
        // category or goods item is sent as 0.
        subscriptions?.add(
            DataApiFactory.getInstance().bookApi
                .batchDownloadResourceByGoodsId(AccountHelper.getToken(),
                    1, category?.category?.toInt() ?: 0, good?.goodsId ?: 0,
                    1
                )
                .flatMap { result: SCCourseDownloadGoodsListRes ->
                    val courseMaps =
                        mutableMapOf<String, MutableList<LessonDownloadItem>>()
                    // Null data or products give an empty map, and that empty map still reaches
                    // showCategories.
                    result.data?.products?.forEach { productDto ->
                        val courseName = productDto.productName.takeIf { !TextUtils.isEmpty(it) } ?: "未知"
                        var lessonItems = courseMaps[courseName]
                        if (lessonItems == null) {
                            lessonItems = mutableListOf()
                            courseMaps[courseName] = lessonItems
                        }

                        // Each video resource becomes exactly one LessonDownloadItem in its
                        // product's group.
                        productDto.videoResources?.forEach { lessonDetail ->
                            val downloadInfo = downloadManager?.a(lessonDetail.downloadUrl)
                            // The relation lookup filters on lesson id and current goods id only.
                            // When several rows match, only the first is used.
                            val queryBuilder = DBManager.getInstance().session.dbLessonRelationDao
                                .queryBuilder()
                                .where(
                                    DBLessonRelationDao.Properties.LessonId.eq(lessonDetail.lessonId),
                                    DBLessonRelationDao.Properties.GoodsId.eq(good?.goodsId)
                                ).list()
                            // 根据是否存在下载链接的downLoadId，构造下载任务对象
                            val lessonDownloadItem = if (queryBuilder?.isNotEmpty() == true) {
                                // Download info is attached only when a relation exists, the
                                // lookup by downloadUrl returns a value, and the stored
                                // lessonDownloadId is positive. For example, a relation with id 0
                                // and a found lookup still gets null info.
                                if (downloadInfo != null) {
                                    if ((queryBuilder[0]?.lessonDownloadId ?: 0L) > 0) {
                                        LessonDownloadItem(
                                            buildLesson(
                                                queryBuilder[0],
                                                lessonDetail
                                            ), downloadManager, downloadInfo, queryBuilder[0]
                                        )
                                    } else {
                                        LessonDownloadItem(
                                            buildLesson(
                                                queryBuilder[0],
                                                lessonDetail
                                            ), downloadManager, null, queryBuilder[0]
                                        )
                                    }
                                } else {
                                    LessonDownloadItem(
                                        buildLesson(
                                            queryBuilder[0],
                                            lessonDetail
                                        ), downloadManager, null, queryBuilder[0]
                                    )
                                }
                            } else {
                                // With no stored relation, a new one is built with download id 0
                                // and is not saved yet; initAdapter saves it. The course id
                                // prefers playBackVideoId, then productId, then 0.
                                val relation = createLessonRelation(
                                    lessonDetail,
                                    good?.goodsId ?: 0,
                                    category?.category?.toInt() ?: 0,
                                    productDto.playBackVideoId ?: productDto.productId ?: 0
                                )
                                LessonDownloadItem(
                                    buildLesson(null, lessonDetail),
                                    downloadManager, null, relation
                                )
                            }

                            // lessonItems cannot be null here, because it was filled from the map
                            // or created just above.
                            lessonItems.add(lessonDownloadItem)
                        }
                    }
                    Observable.just(courseMaps)
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { callback?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the map goes to showCategories; the dialog is hidden only by the
                    // completion handler or, after an error, along with an empty tree.
                    showCategories(it)
                }, {
                    callback?.hideLoadingDialog()
                    callback?.showTreeNodes(arrayListOf<TreeNode<*>>())
                }, {
                    callback?.hideLoadingDialog()
                })
        )

    }

    /**
     * Builds an unsaved relation for the current user with download id 0 and learn/watch states 0.
     * With a null detail, lessonId and lessonCanDownload stay null and the title is "".
     */
    private fun createLessonRelation(
        lessonDetail: SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO?,
        goodsId: Int,
        categoryId: Int,
        courseId: Int
    ): DBLessonRelation {
        return DBLessonRelation().apply {
            lessonDownloadId = 0
            this.categoryId = categoryId.toLong()
            this.goodsId = goodsId
            userId = AccountHelper.getUserId()
            this.courseId = courseId
            lessonCanDownload = lessonDetail?.useType
            lessonId = lessonDetail?.lessonId
            lessonLearnState = 0
            lessonWatchStatus = 0
            lessonTitle = lessonDetail?.name.orEmpty()
        }
    }

    /**
     * Reuses the stored DBLesson for the relation's lesson id and the current user when there is
     * one. For example, a relation with lessonId 7 and a matching row returns that row with a new
     * URL and size, and its title is kept. A null relation, a null lessonId, an empty result or a
     * null list all produce a fresh DBLesson from the resource.
     */
    private fun buildLesson(
        relation: DBLessonRelation?,
        lessonDetail: SCCourseDownloadListRes.CourseDownloadDetail.VideoResourcesDTO
    ): DBLesson {
        return if (relation == null) {
            DBLesson().apply {
                pak_url = lessonDetail.downloadUrl
                title = lessonDetail.name
                videoSize = lessonDetail.size
            }
        } else {
            // The return inside the inner let exits buildLesson directly. The elvis below is
            // reached only when lessonId is null or list() gives null.
            relation.lessonId?.let {
                DBManager.getInstance().session.dbLessonDao
                    .queryBuilder()
                    .where(
                        DBLessonDao.Properties.Lesson_id.eq(it),
                        DBLessonDao.Properties.UserId.eq(AccountHelper.getUserId())
                    ).list()?.let { list ->
                        return if (list.isNotEmpty()) {
                            // The stored row is changed in memory only; nothing is written back
                            // here.
                            list[0].apply {
                                pak_url = lessonDetail.downloadUrl
                                videoSize = lessonDetail.size
                            }
                        } else {
                            DBLesson().apply {
                                pak_url = lessonDetail.downloadUrl
                                title = lessonDetail.name
                                videoSize = lessonDetail.size
                            }
                        }
                    }
            } ?: DBLesson().apply {
                pak_url = lessonDetail.downloadUrl
                title = lessonDetail.name
                videoSize = lessonDetail.size
            }
        }
    }


    /**
     * Walks only the direct children of each node, one level deep. A LessonDownloadItem with a
     * positive downloadId gets the result of downloadManager.c; any other gets null. Errors are
     * swallowed and no loading dialog is shown.
     */
    override fun <T> loadFilteredItems(
        nodes: List<TreeNode<*>>,
        filter: ListPresenter<T>?
    ) {
        subscriptions?.add(
            Observable.create<List<TreeNode<*>>>(
                { emitter ->
                    for (node in nodes) {
                        // Nodes with null children are skipped.
                        val items = node.children
                        items?.forEach {
                            when (val value = it.content) {
                                is DefaultFlaggedValue<*> -> {
                                    when (val data = value.value) {
                                        is LessonDownloadItem -> {
                                            if (data.downloadId > 0) {
                                                data.setDownloadInfo(downloadManager?.c(data.downloadId))
                                            } else {
                                                data.setDownloadInfo(null)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The same list is emitted, with its items changed in place.
                    emitter.onNext(nodes)
                    emitter.onCompleted()
                }, Emitter.BackpressureMode.NONE
            ).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback?.showTreeNodes(it, false, true)
                }, NoOpLoadErrorAction, NoOpLoadCompletedAction)
        )
    }

    /**
     * These stateless handlers are shared by every loadFilteredItems subscription.
     */
    object NoOpLoadErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {

        }
    }

    object NoOpLoadCompletedAction : Action0 {
        override fun call() {

        }
    }

    /**
     * 状态为 0 或 5 的条目不可选
     */
    override fun isSelectable(obj: Any?): Boolean {
        // Non-lesson objects defer to the base rule; a lesson in state 3, for example, is
        // selectable.
        return when (obj) {
            is LessonDownloadItem -> {
                obj.state != 0 && obj.state != 5
            }
            else -> {
                super.isSelectable(obj)
            }
        }
    }

    /**
     * Items that are not LessonDownloadItem are skipped. After the loop the emitter sends true,
     * which goes to setAllChecked. The dialog is hidden on completion or error.
     */
    override fun initAdapter(
        select: List<DefaultFlaggedValue<*>>,
        context: Context
    ) {
        subscriptions?.add(
            Observable.create<Boolean>(
                { emitter ->
                    var goodsid = 0
                    var categryId = 0
                    val startIds = arrayListOf<Int>()
                    val courseList = mutableSetOf<Int>()
                    for (flagged in select) {
                        val item = flagged.value as? LessonDownloadItem
                        item?.let {
                            val relation = it.lessonRelation
                            // Goods and category ids come from the first item whose relation has a
                            // nonzero value. For example, items with goods ids 0, 12 and 15 give
                            // 12, and every later course fetch uses those ids.
                            if (goodsid == 0) {
                                goodsid = relation?.goodsId ?: 0
                            }
                            if (categryId == 0) {
                                categryId = relation?.categoryId?.toInt() ?: 0
                            }
                            // The lookup key is pak_url, which setFilter filled from downloadUrl,
                            // so it matches the check made there.
                            val downloadInfo = downloadManager?.a(it.lesson?.pak_url)
                            if (downloadInfo != null) {
                                // Field a of the found info is stored as the download id, and no
                                // new download is started.
                                relation?.lessonDownloadId = downloadInfo.a.toLong()
                            } else {
                                // 没有开始下载的才进行下载
                                startIds.add(relation?.lessonId ?: 0)
                                // Only a positive result replaces lessonDownloadId; otherwise a
                                // new relation keeps 0. The lesson id is recorded in startIds
                                // whether or not the start succeeds, as 0 when the relation is
                                // missing.
                                val startDownload =
                                    it.startDownload(StoragePaths.getVideoDir(context))
                                if (startDownload > 0) {
                                    relation?.lessonDownloadId = startDownload
                                }
                                // Only courses with positive goods and course ids are queued. The
                                // set ensures each course is fetched once per call.
                                if ((relation?.goodsId ?: 0) > 0
                                    && (relation?.courseId ?: 0) > 0
                                ) {
                                    courseList.add(relation?.courseId ?: 0)
                                }
                            }
                            // Every selected relation is written, including existing ones. This is
                            // where relations built in setFilter are first saved.
                            DBManager.getInstance().lessonRelationDao.insertOrReplace(relation)
                        }
                    }

                    // Records are added only for lessons whose download was started in this call.
                    if (startIds.isNotEmpty()) {
                        DownloadRecordManager.getInstance().addDownloadRecords(startIds)
                    }
                    if (courseList.isNotEmpty()) {
                        // 本地没有课时记录的课程, 从接口拉取课程信息保存到本地数据库
                        fetchMissingLessons(goodsid, categryId, courseList)
                    }
                    emitter.onNext(true)
                    emitter.onCompleted()
                }, Emitter.BackpressureMode.NONE
            ).subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    callback?.showLoadingDialog()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback?.setAllChecked(it)
                }, {
                    callback?.hideLoadingDialog()
                }, {
                    callback?.hideLoadingDialog()
                })
        )
    }


    /**
     * 保存课程信息及课程关系到本地数据库
     */
    private fun saveCourse(
        info: LessonListHeaderCourseInfo, courseId: Int,
        goodsId: Int, categoryId: Int
    ): Course? {
        // Course lookup order: a relation for this course and goods, converted with its category
        // and parent name; then the user's saved course; otherwise a new Course with only
        // course_id. A relation whose category is missing gives null and falls through to the new
        // Course.
        val queryBuilder = DBManager.getInstance().courseRelationDao
            .queryBuilder()
            .where(
                DBCourseRelationDao.Properties.CourseId.eq(courseId),
                DBCourseRelationDao.Properties.GoodsId.eq(goodsId)
            ).list()
        val course = if (queryBuilder != null && queryBuilder.isNotEmpty()) {
            val dbCourseRelation = queryBuilder[0]
            val category = DaoProvider.getInstance().qaCategoryDao
                .findById(dbCourseRelation.categoryId)
            if (category != null) {
                val parentName =
                    DaoProvider.getInstance().qaCategoryDao.findById(category.parent_id.toInt())?.name ?: ""
                dbCourseRelation.convertDBCourseToCourse(category, parentName)
            } else null
        } else {
            DaoProvider.getInstance().courseDao.findByCourseId(courseId, AccountHelper.getUserId())
        } ?: Course().apply {
            this.course_id = courseId
        }

        // The server's course info overwrites these four fields before the course is saved for the
        // current user.
        course.name = info.name
        course.resource = info.resource
        course.second_category = info.second_category
        course.category_id = info.category_id
        DaoProvider.getInstance().courseDao.save(course, AccountHelper.getUserId())

        // A new relation is built from the arguments whatever lookup matched, so it carries the
        // passed category id, not the stored one.
        val courseRelation = DBCourseRelation().apply {
            this.categoryId = categoryId
            this.goodsId = goodsId
            this.courseId = courseId
            courseName = info.name
            courseDownloadType = info.resource
        }
        DataApiFactory.getInstance().localDbApi.saveCourseRelation(courseRelation, AccountHelper.getUserId())
        // CourseInfoAction ignores this return value.
        return course
    }

    // 获取课程信息保存到本地数据库
    private fun fetchMissingLessons(goodsId: Int, categoryId: Int, courseList: MutableSet<Int>) {
        // Runs inside initAdapter's io emitter. Requests go only for courses that have no DBLesson
        // rows for the current user, and their results are discarded apart from saveCourse.
        for (courseId in courseList) {
            val queryBuilder = DBManager.getInstance().session.dbLessonDao
                .queryBuilder()
                .where(
                    DBLessonDao.Properties.Course_id.eq(courseId),
                    DBLessonDao.Properties.UserId.eq(
                        AccountHelper.getUserId()
                    )
                ).list()
            // A null or empty result both count as missing lessons.
            if (queryBuilder == null || queryBuilder.size <= 0) {
                // doOnNext sits before observeOn, so saveCourse runs on the io thread, not the
                // main thread.
                subscriptions?.add(
                    DataApiFactory.getInstance().serverApi.getCourseLessonList(
                        courseId, categoryId, goodsId, AccountHelper.getToken(),
                        AccountHelper.getUserId()
                    )
                        .doOnNext(CourseInfoAction<LessonListData>(courseId, this, categoryId, goodsId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NoOpModelAction, NoOpErrorAction, NoOpCompletedAction)
                )
            }
        }
    }

    /**
     * Holds the ids for one course request. Constructor order (courseId, presenter, categoryId,
     * goodsId) differs from saveCourse's (courseId, goodsId, categoryId), so keep the call's
     * argument order when editing.
     */
    class CourseInfoAction<T>(
        private val courseId: Int,
        private val presenter: VideoDownloadPresenter,
        private val categoryId: Int,
        private val goodsId: Int
    ) : Action1<LessonListData> {
        /**
         * Only courseInfo from the response is used; the rest is ignored.
         */
        override fun call(lessonModel: LessonListData) {
            presenter.saveCourse(
                lessonModel.courseInfo,
                courseId, goodsId, categoryId
            )
        }
    }

    /**
     * All work happens in doOnNext, so the subscriber's handlers can be empty.
     */
    object NoOpModelAction : Action1<LessonListData> {
        override fun call(lessonModel: LessonListData?) {

        }
    }

    /**
     * Errors from course requests are dropped, so a failed fetch leaves that course unsaved, and
     * no message is shown.
     */
    object NoOpErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {

        }
    }

    object NoOpCompletedAction : Action0 {
        override fun call() {

        }
    }
}
