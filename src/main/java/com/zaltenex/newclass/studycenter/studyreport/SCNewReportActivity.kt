/*
 * Shows a goods item's study report as a pager with one page per category, filling in the hooks of
 * the base study report activity. When from is 2 and categories exist, the pages sit in a
 * FilteredReportPagerAdapter, and a CategorySortController backed by a disk cache lets the user
 * manage categories. EventBus study-plan events then reread that cache and refilter or reorder the
 * pages. For week reports (reportType 1), the current page's SCNewReportFragment supplies the week
 * figures for the header texts and the share view.
 */
package com.zaltenex.newclass.studycenter.studyreport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.velrono.data.server.cspro.entity.CSProStudyReportWeekBean
import com.velrono.data.server.cspro.response.CSProCategoryRes
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.velrono.data.server.study.response.SCNewReportWeekRes
import com.zaltenex.newclass.cspro.activity.CSProNewStudyReportActivity
import com.zaltenex.newclass.cspro.widget.CSProNewShareStudyReportContentView
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.category.listener.CategorySortController
import com.zaltenex.newclass.studycenter.category.model.CategoryPage
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.zaltenex.newclass.studycenter.studyreport.adapter.FilteredReportPagerAdapter
import com.zaltenex.newclass.studycenter.studyreport.fragment.SCNewReportFragment
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CollectionUtils
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.studycenter.R
import de.greenrobot.event.EventBus
import java.text.SimpleDateFormat

/**
 * onWeekReportLoaded is the WeekReportListener callback, and showWeekReport also calls it when the
 * pager page changes, so the header always reflects the selected category.
 */
class SCNewReportActivity : CSProNewStudyReportActivity(), SCNewReportFragment.WeekReportListener {
    /**
     * Stays null unless initViews ran with a FilteredReportPagerAdapter, and the save-success
     * event then skips updating its sorts.
     */
    private var categoryMgrPresenter: CategorySortController? = null
    /**
     * Defaults to 0 when the extra is missing. It is passed to every report fragment and stored in
     * the category page's id.
     */
    private var buyOrderId: Long = 0
    private var buyOrderType = 0
    /**
     * Only the value 2 turns on the filtered adapter and initViews. startReport never writes this
     * extra, so it leaves it 0.
     */
    private var from = 0
    /**
     * Opened in initViews and closed in onDestroy. It stays null without category management,
     * which the category-change event checks before reading.
     */
    private var reportCache: SimpleDiskLruCache? = null

    /**
     * The creation time is always set. The week fields are filled only for week reports whose
     * current page is an SCNewReportFragment. Null is returned only when that fragment has no week
     * data yet; for other report types the bean carries just the time.
     */
    private fun notifyShareCredit(): CSProStudyReportWeekBean? {
        val bean = CSProStudyReportWeekBean()
        bean.createTime = "报告生成时间：" + SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(System.currentTimeMillis())
        if (reportType == 1) {
            val fragment = reportAdapter.getFragment(viewPager.currentItem)
            if (fragment is SCNewReportFragment) {
                val res = fragment.getShowEmptyState() ?: return null
                // The header shows this value followed by 分钟, so 45 becomes 2700 here. A null
                // length gives 0.
                bean.studyLength = (res.mediaMaxLearnDayLength ?: 0) * 60
                bean.studyLengthRank = res.mediaMaxLearnExceedRatio.toString() + "%"
                bean.questionNum = res.questionMaxLearnDayLength
                bean.questionNumRank = res.questionMaxLearnExceedRatio.toString() + "%"
                // Day index 3 gives 周三. An index outside 1 to 7 leaves just 周.
                bean.maxStudyLengthDateStr = "周" + toChineseDay(res.mediaMaxLearnDayIndex)
                bean.maxquestionNumDateStr = "周" + toChineseDay(res.questionMaxLearnDayIndex)
                bean.studyDayNum = res.weekLengthDayCount
            }
        }
        return bean
    }

    /**
     * Glide falls back to the default avatar drawable when loading fails. The name field shows the
     * account's mobile number.
     */
    private fun loadUserInfo() {
        Glide.with(this@SCNewReportActivity)
            .load(
                AccountHelper.getAvatar()
            )
            .error(R.mipmap.default_ic_avatar)
            .into(userHeaderIcon)
        userNameText.text = AccountHelper.getMobile()
    }

    /**
     * Runs on every page selection. A fragment with no data yet passes null, and
     * onWeekReportLoaded then leaves the previous page's header text in place.
     */
    private fun showWeekReport(page: Int) {
        if (reportType == 1) {
            val fragment = reportAdapter!!.getFragment(page)
            if (fragment is SCNewReportFragment) {
                onWeekReportLoaded(fragment.getShowEmptyState())
            }
        }
    }

    /**
     * Week reports get the extra share entry on top of what the base class shows.
     */
    override fun showShareButton() {
        super.showShareButton()
        if (isStudyWeekReport()) {
            showShareEntry()
        }
    }

    /**
     * Refreshes an already created share view with the current page's data. Nothing happens when
     * no share view exists yet or the page is not an SCNewReportFragment.
     */
    override fun updateShareData() {
        val fragment: SCNewReportFragment?
        fragment = reportAdapter.getFragment(viewPager.currentItem) as? SCNewReportFragment
        if (fragment != null) {
            shareContentView?.setStudyCenterReportShareData(
                notifyShareCredit(),
                fragment.getStudyLengthList(),
                fragment.getHideStatViews(),
                fragment.getTipsText()
            )
        }
    }

    /**
     * Does nothing unless setupAdapter installed the filtered adapter, which only happens when
     * categories is non-empty, so the loop's categories!! has a list to read. Each category is
     * copied with its Int id widened to Long and its study-plan flag kept. The order fields, goods
     * id and second category id are stored on the page as shown.
     */
    fun initViews() {
        if (reportAdapter is FilteredReportPagerAdapter) {
            categoryMgrView.visibility = View.VISIBLE
            val page = CategoryPage()
            val sorts = ArrayList<SCGoodsProductCategory>()
            for (category in categories!!) {
                val category1 = SCGoodsProductCategory()
                category1.categoryName = category.categoryName
                category1.category = category.categoryId.toLong()
                category1.isInStudyPlan = category.isInStudyPlan
                sorts.add(category1)
            }
            page.sorts = sorts
            page.selected = buyOrderType
            page.index = goodsId.toInt()
            page.total = secondCategoryId
            page.id = buyOrderId
            //尝试读取课程分类
            reportCache = SimpleDiskLruCache.createDefault(this)
            // The first lambda reports the category id of the current page, using position 0 when
            // the pager is null. The second lambda jumps to the page holding a given category id,
            // and an id with no page (index below 0) leaves the pager where it is.
            categoryMgrPresenter = CategorySortController(
                this,
                categoryMgrView,
                page,
                reportCache!!,
                supportFragmentManager,
                {
                    (reportAdapter as FilteredReportPagerAdapter).getCategoryIdAt(
                        viewPager?.currentItem ?: 0
                    )
                }, { categoryId ->
                    val pos =
                        (reportAdapter as FilteredReportPagerAdapter).indexOfCategoryId(categoryId)
                    if (pos >= 0) {
                        viewPager?.currentItem = pos
                    }
                }
            )
        }
    }

    /**
     * The stat event is logged only when the current page is an SCNewReportFragment. With no
     * current category, it records id 0 and a null name, and its last argument tells week reports
     * from other reports.
     */
    override fun share(prepare: Boolean) {
        prepareShare(prepare)
        val currentCategory = getCurrentCategory()
        val categoryId = currentCategory?.categoryId ?: 0
        val categoryName = currentCategory?.categoryName
        val fragment = reportAdapter.getFragment(viewPager.currentItem) as? SCNewReportFragment
        if (fragment != null) {
            StatAgent2.a(
                this, goodsId, goodsName, secondCategoryId, secondCategoryName, categoryId, categoryName,
                fragment.getSelectedTabText(),
                "分享", if (reportType == 1) "学习周报" else "学习报告"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // from decides in setupAdapter whether category management is offered, so it must be read
        // before the base onCreate path reaches setupAdapter; the category page and the report
        // pages built there take the order fields too.
        from = intent.getIntExtra("from", 0)
        buyOrderId = intent.getLongExtra("intent_buy_order_id", 0)
        buyOrderType = intent.getIntExtra("intent_buy_order_type", 0)
        super.onCreate(savedInstanceState)
        // Registered after the base setup so events arrive only once the adapter exists. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        loadUserInfo()
        titleImage.visibility = View.GONE
        // A positive end time from the intent hides the share button.
        if (endTime > 0) {
            shareButton.visibility = View.GONE
        }
        // Only selection matters, so the header follows whichever category page is shown.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageSelected(i: Int) {
                showWeekReport(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (reportCache != null) {
            // Releases the disk cache opened in initViews. closeQuietly is used so errors on close
            // are not thrown out of onDestroy.
            reportCache?.closeQuietly()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus delivers events to this method by its name. An event with a null key is ignored.
     */
    fun onEvent(message: EventData) {
        when (message.key ?: return) {
            // Rebuilds the page filter from the cached category list, reading through three
            // lambdas: the cache exists, the key is present, then the read. An empty list, or a
            // list whose size differs from the adapter's total page count, changes nothing.
            // Otherwise the controller's sorts are replaced, and only categories flagged as in the
            // study plan stay visible.
            EventType.ON_STUDY_PLAN_SAVE_SUCCESS -> if (reportAdapter is FilteredReportPagerAdapter) {
                //获取最新的课程列表
                val categories = GoodsCategoryCache.loadCachedCategoryList(
                    { reportCache != null },
                    {
                        reportCache!!.contains(
                            GoodsCategoryCache.getCacheKey(
                                goodsId
                            )
                        )
                    },
                    {
                        reportCache!!.getString(
                            GoodsCategoryCache.getCacheKey(
                                goodsId
                            )
                        )
                    })
                if (categories == null || categories.isEmpty()) {
                    return
                }
                //假如数量对不上 排除可能性
                if (categories.size != (reportAdapter as FilteredReportPagerAdapter).totalCount) {
                    return
                }
                categoryMgrPresenter?.params?.sorts =
                    GoodsCategoryCache.filterCategorySorts(categories)
                val availableCategoryIds: MutableList<Long> = ArrayList()
                for (category in categories) {
                    if (category!!.isIsInStudyPlan) {
                        availableCategoryIds.add(category.category)
                    }
                }
                (reportAdapter as FilteredReportPagerAdapter).filterByCategoryIds(
                    availableCategoryIds
                )
            }
            // Acts only if a cached list was already written for this goods id. The parsed list
            // must match the adapter's total count; if it does, its ids are handed over in cached
            // order.
            EventType.ON_STUDY_PLAN_CATRGORIES_CHANGE -> if ((reportAdapter is FilteredReportPagerAdapter) && reportCache != null) {
                //直接刷新分类就行 刷新过就刷新 没刷新过就不刷新
                val cacheKey = GoodsCategoryCache.getCacheKey(goodsId.toInt())
                if (!reportCache!!.contains(
                        cacheKey
                    )
                ) {
                    return
                }
                val data = reportCache!!.getString(
                    cacheKey
                )
                val categoryList = GoodsCategoryCache.parseCategoryList(data)
                if (categoryList == null || categoryList.size != (reportAdapter as FilteredReportPagerAdapter).totalCount) {
                    //数据校验 如果不一致 不刷新
                    return
                }
                val categoryIds = GoodsCategoryCache.toCategoryIds(categoryList)
                (reportAdapter as FilteredReportPagerAdapter).onCategoryIdsChanged(
                    categoryIds
                )
            }
            else -> {}
        }
    }

    /**
     * Builds one tab per category in list order, so tab i is position i in the pager. A null list
     * gives no tabs. Each fragment receives the report type, goods, category, product, order and
     * end-time values plus the whole category list.
     */
    override fun buildFragmentItems(): List<CategoryTab> {
        val tabs: MutableList<CategoryTab> = ArrayList()
        if (categories != null) {
            for (i in categories!!.indices) {
                val categoryId: Int = categories!![i].categoryId
                val alias: String? = categories!![i].categoryAliasOrName
                categories!!.get(i).isExcludedCategory
                categories!!.get(i).productId
                val продуктНаме = categories!![i].categoryName
                val fragment: Fragment = SCNewReportFragment.newInstance(
                    reportType,
                    goodsId,
                    goodsName,
                    categoryId,
                    продуктНаме,
                    secondCategoryId,
                    secondCategoryName,
                    categories!![i].productId, categories, buyOrderId,
                    buyOrderType, endTime
                )
                val isInStudyPlan: Boolean = categories!![i].isInStudyPlan
                // The tab title is the category alias or name, and the id is widened to Long for
                // the adapter's id lookups.
                tabs.add(CategoryTab(fragment, alias, categoryId.toLong(), isInStudyPlan))
            }
        }
        return tabs
    }

    /**
     * Builds a new share view for the current page each time, or returns null when that page is
     * not an SCNewReportFragment.
     */
    override fun createShareView(): CSProNewShareStudyReportContentView? {
        val fragment: SCNewReportFragment?
        fragment = reportAdapter.getFragment(viewPager.currentItem) as? SCNewReportFragment
        if (fragment != null) {
            val shareContentView: CSProNewShareStudyReportContentView =
                CSProNewShareStudyReportContentView(this)
            // This relies on the pager position equalling the index in categories, meaning
            // pages are built in list order.
            val categoryId: Int = categories!![viewPager.currentItem].categoryId
            val categoryName: String?=categories!![viewPager.currentItem].categoryName
            shareContentView.setParams(
                reportType,
                goodsId,
                goodsName,
                categoryId,
                categoryName,
                secondCategoryId,
                secondCategoryName
            )
            // The image listener comes from the base class, which reacts when the share view's
            // images finish loading.
            shareContentView.setOnLoadImageListener(shareImageListener)
            shareContentView.setStudyCenterReportShareData(
                notifyShareCredit(),
                fragment.getStudyLengthList(),
                fragment.getHideStatViews(),
                fragment.getTipsText()
            )
            return shareContentView
        }
        return null
    }

    /**
     * The filtered adapter is used only when from is 2 and there are categories; otherwise the
     * base adapter is built. initViews still runs whenever from is 2, and it checks the adapter
     * type itself.
     */
    override fun setupAdapter() {
        if (from == 2 && !CollectionUtils.isEmpty(categories)) {
            reportAdapter =
                FilteredReportPagerAdapter(
                    supportFragmentManager,
                    buildFragmentItems(),
                    categories
                )
            viewPager.adapter = reportAdapter as FilteredReportPagerAdapter?
            tabLayout.setupWithViewPager(viewPager)
            // Keeps every category page alive off screen, so getFragment can return any page's
            // fragment with its loaded data.
            viewPager.offscreenPageLimit = categories!!.size
        } else {
            super.setupAdapter()
        }
        if (from == 2) {
            initViews()
        }
    }

    override fun getPageName(): String? {
        return "普通课程学习报告"
    }

    /**
     * Left empty, so the base class's load hook fetches nothing here.
     */
    override fun loadReportData() {}
    /**
     * A null result leaves all header texts as they were.
     */
    override fun onWeekReportLoaded(res: SCNewReportWeekRes?) {
        if (res != null) {
            var text: String = res.mediaMaxLearnDayLength.toString()
            var learnDayLengthText =
                SpannableString(text + "分钟" + " (" + "超" + res.mediaMaxLearnExceedRatio + "%学员)")
            // The 16dip size (the flag true means dip) covers only the leading number. For "45分钟
            // (超80%学员)" that is characters 0 to 2. SPAN_EXCLUSIVE_EXCLUSIVE means text
            // inserted at either edge does not pick up the size.
            learnDayLengthText.setSpan(AbsoluteSizeSpan(16, true), 0, text.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            studyLengthText.text = learnDayLengthText
            // The question count gets the same 16dip span over its digits, followed by 道.
            text = res.questionMaxLearnDayLength.toString()
            learnDayLengthText =
                SpannableString(text + "道" + " (" + "超" + res.questionMaxLearnExceedRatio + "%学员)")
            learnDayLengthText.setSpan(AbsoluteSizeSpan(16, true), 0, text.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            studyCountText.text = learnDayLengthText
            // An index outside 1 to 7 drops the day name, giving 本周你学的最久.
            studyLengthHintText.text =
                "本周" + toChineseDay(res.mediaMaxLearnDayIndex) + "你学的最久"
            studyCountHintText.text =
                "本周" + toChineseDay(res.questionMaxLearnDayIndex) + "你刷题最多"
            weekDayText.text = "本周共学习" + res.weekLengthDayCount.toString() + "天"
        }
    }

    /**
     * Maps 1 through 6 to 一 through 六 and 7 to 日, so the week runs Monday to Sunday. Any other
     * index gives an empty string.
     */
    private fun toChineseDay(dayIndex: Int): String {
        return when (dayIndex) {
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            7 -> "日"
            else -> ""
        }
    }

    companion object {
        /**
         * Opens the report without a from extra, so from stays 0 and category management is off.
         * The end time is written only when non-null. FLAG_ACTIVITY_NEW_TASK lets a context that
         * is not an activity start it.
         */
        fun startReport(
            context: Context,
            type: Int,
            goodsId: Long,
            goodsName: String?,
            categoryId: Int, secondCategoryId: Int, secondCategoryName: String?,
            categories: ArrayList<CSProCategoryRes.CSProCategory?>,
            buyOrderId: Long, buyOrderType: Int, endTime: Long?
        ) {
            val intent = Intent(context, SCNewReportActivity::class.java)
            intent.putExtra("intent_goods_id", goodsId)
            intent.putExtra("intent_goods_name", goodsName)
            intent.putExtra("intent_category_id", categoryId)
            intent.putExtra(
                "intent_second_category_id",
                secondCategoryId
            )
            intent.putExtra(
                "intent_second_category_name",
                secondCategoryName
            )
            intent.putExtra("intent_type", type)
            intent.putExtra("intent_buy_order_id", buyOrderId)
            intent.putParcelableArrayListExtra("intent_categorys", categories)
            intent.putExtra("intent_buy_order_type", buyOrderType)
            if (endTime != null) {
                intent.putExtra("intent_end_time", endTime)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Same extras as startReport, plus from, which decides whether the filtered adapter and
         * category management are used.
         */
        fun startReportWithFrom(
            context: Context,
            type: Int,
            goodsId: Long,
            goodsName: String?,
            categoryId: Int, secondCategoryId: Int, secondCategoryName: String?,
            categories: ArrayList<CSProCategoryRes.CSProCategory?>,
            buyOrderId: Long, buyOrderType: Int, endTime: Long?, from: Int
        ) {
            val intent = Intent(context, SCNewReportActivity::class.java)
            intent.putExtra("intent_goods_id", goodsId)
            intent.putExtra("intent_goods_name", goodsName)
            intent.putExtra("intent_category_id", categoryId)
            intent.putExtra(
                "intent_second_category_id",
                secondCategoryId
            )
            intent.putExtra(
                "intent_second_category_name",
                secondCategoryName
            )
            intent.putExtra("intent_type", type)
            intent.putExtra("intent_buy_order_id", buyOrderId)
            intent.putExtra("from", from)
            intent.putParcelableArrayListExtra("intent_categorys", categories)
            intent.putExtra("intent_buy_order_type", buyOrderType)
            if (endTime != null) {
                intent.putExtra("intent_end_time", endTime)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
