/*
 * Shows the user's study history as a list grouped by day, which can be filtered by exam and then
 * by subject. At startup the exam filter is filled from the app's exam intention and a per-user
 * disk cache of bought-course categories. The first exam entry then becomes the current examId and
 * fills the subject filter from the local category DAO. Filter picks, pull-to-refresh and
 * load-more all send the current examId and categoryId to the presenter. The presenter answers
 * through the View2 callbacks, which regroup each page by date before handing it to the adapter.
 */
package com.zaltenex.newclass.studycenter.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.entity.Category
import com.velrono.data.server.sc.reponse.UserBuyGoodsSecondCategoryRes
import com.velrono.data.server.study.response.ClassRecordRes
import com.zaltenex.newclass.storage.DaoProvider as DbStore
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.filter.FilterMenuController
import com.zaltenex.newclass.studycenter.record.adapter.ClassRecordAdapter
import com.zaltenex.newclass.studycenter.record.presenter.ClassRecordContract
import com.zaltenex.newclass.studycenter.record.presenter.ClassRecordPresenter
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.model.CategoryItem
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceLocator
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.ActivityClassRecordBinding
import com.yy.android.educommon.log.Logger
import thirdparty.json.parser.GsonHelper
import java.text.SimpleDateFormat
import java.util.NoSuchElementException

/**
 * Acts as the View2 for ClassRecordPresenter, which is created and attached in onCreate and
 * detached in onDestroy.
 */
class ClassRecordActivity : BaseActivity(), ClassRecordContract.View2 {

    private lateinit var binding: ActivityClassRecordBinding
    private var recordPresenter: ClassRecordContract.Presenter? = null
    private var adapter: ClassRecordAdapter? = null
    private var filterPresenter: FilterMenuController? = null
    private var diskCache: SimpleDiskLruCache? = null
    /**
     * Currently selected exam id, set from the first exam filter entry or a later exam pick; it
     * stays 0 when no exam entry exists.
     */
    private var examId = 0
    /**
     * Currently selected subject id, where 0 means the "全部科目" entry; it is reset to 0 whenever the
     * exam changes.
     */
    private var categoryId = 0
    /**
     * Group ids passed to FilterMenuController; onFilterChanged compares against them to tell an
     * exam pick from a subject pick.
     */
    private val subjectFilterType = 1
    private val categoryFilterType = 2

    private val listener = object : ClassRecordAdapter.OnItemClickListener {
        override fun onItemClick(result: ClassRecordRes) {
            val userStudyResult = result.userStudyResult ?: return
            // The click is reported to stats before the expiry check, so clicks on expired courses
            // are counted too; the last argument is 1 for expired and 0 for active.
            StatAgent2.onCourseClick(
                this@ClassRecordActivity, false, userStudyResult.goodsId.toLong(),
                userStudyResult.goodsName,
                examId.toLong(), binding.examNameView.text.toString(),
                categoryId.toLong(), binding.typeNameView.text.toString(), "继续听课", "听课记录",
                userStudyResult.productId, userStudyResult.productName, userStudyResult.lessonName, userStudyResult.lessonId,
                if (userStudyResult.complete != null && userStudyResult.complete == 1) "已学完" else "未学完", if (!result.isGoodsIsEffect) 1 else 0
            )

            if (!result.isGoodsIsEffect) {
                ToastUtil.showPlainMessage(this@ClassRecordActivity, "课程已过期")
                return
            }
            // Record type picks the destination: 0 opens the recorded-course detail, 1 opens the
            // live detail and 6 opens the buy page; any other type, or a null type, does nothing.
            val `object` = result.userStudyResult ?: return
            val type: Int? = `object`.type
            if (type != null && type == 0) {
                openCourseRecordDetail(`object`)
            } else if (type != null && type == 1) {
                openLiveDetail(`object`)
            } else if (type != null && type == 6) {
                openBuyPage(`object`)
            }
        }
    }

    /**
     * 年->天
     */
    private fun groupByDate(list: List<ClassRecordRes>?): MutableList<Pair<String, MutableList<ClassRecordRes>>> {
        // Each record's studyDate is formatted with this pattern, so records falling on the same
        // calendar day share one header string.
        val pattern = "yyyy年MM月dd日"
        val sdf = SimpleDateFormat(pattern)
        val result = ArrayList<Pair<String, MutableList<ClassRecordRes>>>()
        list?.forEach { classRecordRes ->
            val strDate = sdf.format(classRecordRes.studyDate)
            var sectionHeader: Pair<String, MutableList<ClassRecordRes>>? = null
            // Linear search over the groups built so far, so groups keep the order in which each
            // day first appears. For example, records dated day A, day B, day A become [A: r1,
            // r3], [B: r2].
            for (row in result) {
                if (!TextUtils.isEmpty(row.first) && row.first == strDate) {
                    sectionHeader = row
                    break
                }
            }
            if (sectionHeader == null) {
                sectionHeader = Pair<String, MutableList<ClassRecordRes>>(strDate, arrayListOf<ClassRecordRes>())
                result.add(sectionHeader)
            }
            // The record is appended to the group's list, so records within a day keep their input
            // order.
            sectionHeader.second?.add(classRecordRes)
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter must be attached before initData and loadRecords run, because loadRecords
        // calls into it immediately.
        recordPresenter = ClassRecordPresenter()
        recordPresenter?.onAttach(this)
        initView()
        initData()
        initListener()
        // Runs after initData so that the first request already carries the examId chosen there.
        loadRecords(true)
    }

    private fun showEmptyStatus() {
        binding.statusView.visibility = View.VISIBLE
        binding.statusView.showEmptyView(R.mipmap.platform_empty, "暂无数据")
    }

    private fun showStatusError(error: Throwable?) {
        binding.statusView.visibility = View.VISIBLE
        // The presenter's NoSuchElementException is shown as an empty list rather than as an error
        // page.
        if (error is NoSuchElementException) {
            binding.statusView.showEmptyView(R.mipmap.platform_empty, "暂无数据")
        } else {
            binding.statusView.showErrorView()
        }
    }

    private fun loadCategories(examId: Int) {
        val items = ArrayList<CategoryItem>()
        // Id 0 stands for all subjects, which matches categoryId's reset value in onFilterChanged.
        items.add(CategoryItem("全部科目", 0))
        val categories: List<Category>? = DbStore.getInstance().qaCategoryDao.findVisibleByParentId(examId)
        if (categories != null) {
            for (category in categories) {
                items.add(
                    CategoryItem(
                        if (TextUtils.isEmpty(category.alias)) category.name else category.alias,
                        category.id
                    )
                )
            }
        }
        // The trailing 0 preselects the "全部科目" entry.
        filterPresenter?.addFilterItem(
            categoryFilterType,
            items,
            binding.typeNameView,
            binding.typeDownArrow,
            0
        )
    }

    private fun initData() {
        diskCache = SimpleDiskLruCache.createDefault(this)
        val first = ArrayList<CategoryItem>()
        filterPresenter = FilterMenuController(this, binding.filterView)
        //加入考试意向
        var id = 0
        try {
            val name = ServiceLocator.getAppService().getExaminationId(this)
            // If the id string does not parse, the exception is caught and id stays 0, so no
            // intention entry is added.
            id = name.toInt()
            val aliasName = ServiceLocator.getAppService().getCategoryName(id)
            if (!TextUtils.isEmpty(name) && id > 0) {
                first.add(CategoryItem(aliasName, id.toLong()))
            }
        } catch (e: Exception) {
            Logger.warn(this, "get Exam Intention fail")
            e.printStackTrace()
        }

        //加入课程
        if (diskCache != null && diskCache!!.contains("study_center_user_course_category_" + AccountHelper.getUserId())) {
            val gsonHelper = GsonHelper()
            val userBuyGoodsSecondCategoryRes: UserBuyGoodsSecondCategoryRes = gsonHelper.fromJson<UserBuyGoodsSecondCategoryRes>(
                diskCache?.getString("study_center_user_course_category_" + AccountHelper.getUserId()),
                UserBuyGoodsSecondCategoryRes::class.java
            )
            Logger.info("", "load userBuyGoodsSecondCategoryRes cache!")

            val userBuyGoodsSecondCategories = userBuyGoodsSecondCategoryRes.data
            if (userBuyGoodsSecondCategories != null) {
                for (userBuyGoodsSecondCategory in userBuyGoodsSecondCategories) {
                    // 已作为考试意向加入的不再重复添加
                    if (id != userBuyGoodsSecondCategory.secondCategoryId) {
                        first.add(
                            CategoryItem(
                                userBuyGoodsSecondCategory.secondCategoryName,
                                userBuyGoodsSecondCategory.secondCategoryId.toLong()
                            )
                        )
                    }
                }
            }
        }

        // The first entry, the intention if present, becomes the default exam. If the list is
        // empty, examId stays 0 and the subject filter gets no items.
        if (first.size > 0) {
            val categoryItem = first.get(0)
            binding.examNameView.setText(categoryItem.name)
            examId = first.get(0).id.toInt()
            loadCategories(examId)
        }
        // The exam group receives examId as its preselected id.
        filterPresenter?.addFilterItem(
            subjectFilterType,
            first,
            binding.examNameView,
            binding.examDownArrow,
            examId
        )
        filterPresenter?.onCategorySelectListener = (object : FilterMenuController.OnCategorySelectListener {
            override fun onCategorySelected(groupId: Int, categoryId: Int) {
                onFilterChanged(groupId, categoryId)
            }
        })

        //点击背景 关闭筛选目录
        binding.filterView.setFilterBgClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                filterPresenter?.selectGroup(0)
            }
        })
    }

    private fun onFilterChanged(groupId: Int, categoryId: Int) {
        // An exam change clears the subject back to 0 and rebuilds the subject list for the new
        // exam, so a subject from the old exam is never sent with the new examId.
        if (groupId == subjectFilterType) {
            this.examId = categoryId
            this.categoryId = 0
            loadCategories(categoryId)
            binding.typeNameView.setText("全部科目")
        }
        if (groupId == categoryFilterType) {
            this.categoryId = categoryId
        }
        // Both kinds of filter change reload from scratch with eraseOld set to true.
        loadRecords(true)
    }


    private fun initListener() {
        binding.clRecordExam.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                filterPresenter?.selectGroup(subjectFilterType)
            }
        })

        binding.clRecordType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                filterPresenter?.selectGroup(categoryFilterType)
            }
        })
    }

    private fun initView() {
        adapter = ClassRecordAdapter()
        adapter?.setOnItemClickListener(listener)
        val recyclerView = binding.refreshLayout.recyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setRefreshListeners(object : CombinedRefreshListener {
            override fun onRefresh(layout: HqwxRefreshLayout?) {
                // Pull-to-refresh passes false for eraseOld, unlike the initial load and filter
                // changes.
                recordPresenter?.refresh(examId, categoryId, false)
            }

            override fun onLoadMore(layout: HqwxRefreshLayout?) {
                recordPresenter?.loadMore(examId, categoryId)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Filter state is cleared before the presenter is detached.
        filterPresenter?.clear()
        recordPresenter?.onDetach()
    }


    /**
     * Replaces the adapter's whole data set with the regrouped first page and re-enables
     * load-more.
     */
    override fun onRefreshListData(result: List<ClassRecordRes>, total: Int) {
        if (result.isNotEmpty()) {
            binding.statusView.hide()
        }
        adapter?.setData(groupByDate(result))
        adapter?.notifyDataSetChanged()
        // Load-more is re-enabled here because onNoMoreData may have disabled it for an earlier
        // filter.
        binding.refreshLayout.setPushEnabled(true)
        binding.refreshLayout.finishRefresh()
    }

    override fun onGetMoreListData(result: List<ClassRecordRes>) {
        if (result.isNotEmpty()) {
            binding.statusView.hide()
        }
        // Appends groups built only from this page; groupByDate does not look at the groups
        // already in the adapter.
        adapter?.addData(groupByDate(result))
        adapter?.notifyDataSetChanged()
        binding.refreshLayout.setPushEnabled(true)
        binding.refreshLayout.completeRefresh()
    }

    override fun onNoMoreData() {
        binding.refreshLayout.completeRefresh()
        // Pushing stays disabled until the next successful refresh or load-more page turns it back
        // on.
        binding.refreshLayout.setPushEnabled(false)
    }

    override fun onNoData() {
        // The empty state is shown, but the adapter keeps whatever it held before.
        binding.refreshLayout.finishRefresh()
        showEmptyStatus()
    }

    override fun onError(e: Throwable?) {
        Logger.error(this, e)
        showStatusError(e)
        // Both finish calls are made because the error may come from either a refresh or a
        // load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.completeRefresh()
    }


    override fun showLoadingDialog() {
    }

    override fun dismissLoadingDialog() {
        // The status view is hidden when loading ends, whether or not data arrived.
        binding.statusView.hide()
    }

    /**
     * Single entry point for filter-driven loads; the presenter receives the current examId and
     * categoryId.
     */
    private fun loadRecords(eraseOld: Boolean) {
        recordPresenter?.refresh(examId, categoryId, eraseOld)
    }

    private fun openLiveDetail(data: ClassRecordRes.UserStudyResultDTO) {
        // The filter's categoryId and examId are passed, not values taken from the record itself.
        CourseLiveDetailActivity.start(
            this,
            data.productId,
            categoryId,
            data.goodsId,
            data.productName,
            examId,
            data.lessonId
        )
    }

    private fun openCourseRecordDetail(data: ClassRecordRes.UserStudyResultDTO) {
        CourseRecordDetailActivity.start(
            this,
            data.productId,
            categoryId,
            data.goodsId,
            data.productName,
            examId,
            data.lessonId
        )
    }

    private fun openBuyPage(data: ClassRecordRes.UserStudyResultDTO) {
        // Both 0 arguments and the trailing null are fixed values; only examId comes from the
        // current filter.
        RouterNavigator.openMp3LessonDetail(this, data.productId, data.buyOrderId, data.goodsId, data.productName, 0, 0, examId,null)
    }

    companion object {
        /**
         * The activity needs no extras, because every filter value is rebuilt in initData.
         */
        fun start(context: Context) {
            val intent = Intent(context, ClassRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
