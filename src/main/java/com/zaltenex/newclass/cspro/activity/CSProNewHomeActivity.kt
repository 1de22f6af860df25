/*
 * Hosts a course home page with one tab and fragment page per category of the goods. `onCreate`
 * reads the goods and order values from the intent. It then starts several async loads: schedule
 * update, exam countdown, assessment state, feedback list, sale info and ebook availability. The
 * schedule result leads to `showCategories`, which builds the `ViewPager`, its fragments and
 * custom tabs. The page index is shared with the `categories` list, so every tool button reads the
 * category under `binding.viewPager.currentItem`. The tool row layout depends on `hasQaService`
 * and `isHasEbook`, which callbacks set, and `refreshToolsLayout` is re-run after each one
 * changes.
 */
package com.zaltenex.newclass.cspro.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.entity.CSProEvaluateRecordBean
import com.velrono.data.server.cspro.entity.NoticeSettingBean
import com.velrono.data.server.cspro.response.CSProCategoryRes.CSProCategory
import com.velrono.data.server.cspro.response.CSProCheckTeacherRes
import com.velrono.data.server.cspro.response.CSProFeedbackInfoRes
import com.velrono.data.server.cspro.response.CSProTeacherRes
import com.velrono.data.server.response.CountDownRes
import com.velrono.data.server.wechatsale.entity.ISaleBean
import com.zaltenex.newclass.appstat.LearningStat
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.cspro.activity.dialog.HomeMenuPopupWindow
import com.zaltenex.newclass.cspro.activity.video.config.PlayCategorySingleton
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType
import com.zaltenex.newclass.cspro.entity.CSProParams
import com.zaltenex.newclass.cspro.fragment.CSProNewHomeFragment
import com.zaltenex.newclass.cspro.presenter.CSProEvaluateRecordContract
import com.zaltenex.newclass.cspro.presenter.EvaluateRecordPresenter
import com.zaltenex.newclass.cspro.studylog.CSProStudyLogActivity
import com.zaltenex.newclass.download.DownloadSelectActivity
import com.zaltenex.newclass.download.adapter.DownloadingPagerAdapter
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadConstants
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.widget.CSProHomeTabItemView
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelContract
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelPresenter
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.zaltenex.newclass.studycenter2.CSProPrefs
import com.zaltenex.newclass.cspro.listener.StudyPlanContract
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.NetworkUtil
import com.zaltenex.newclass.utils.RouteNavigator
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lorlanex.android.ebook.book.check.observer.CheckEbooksObserver
import com.lorlanex.android.ebook.ui.check.contract.EBookCheckContract
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.ebook.EbookRouter
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.NewCsproHomeBinding
import com.lorlanex.android.wechatsale.presenter.WechatSaleView
import com.lorlanex.android.wechatsale.observer.CourseScheduleWechatSaleObserver
import com.yy.android.educommon.log.Logger
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Acts as the view for four presenter contracts and as the tab listener for the study plan. Each
 * contract callback writes one piece of state here or updates one part of the layout.
 */
class CSProNewHomeActivity :
    AppBaseActivity(),
    CSProStudySettingContract.CSProStudySettingView,
    ExamChannelContract.View2,
    CSProEvaluateRecordContract.View2,
    WechatSaleView,
    StudyPlanContract.OnPositionChangedListener {

    /**
     * Inflated in onCreate before setContentView and before parseIntentExtras. Views are reached
     * through it with safe calls.
     */
    private var binding: NewCsproHomeBinding? = null
    /**
     * Stays -1 when the intent has no goods id and carries no NoticeSettingBean (see
     * parseIntentExtras).
     */
    private var goodsId = 0
    /**
     * Only forwarded, as DownloadGood.size in openDownload.
     */
    private var endTime: Long = 0
    private var secondCategoryId = 0
    /**
     * Sent to the study log, the category fragments, the teacher check, the FAQ route and the sale
     * observer.
     */
    private var buyOrderId: Long = 0
    private var buyType = 0
    private var goodsType = 0
    /**
     * Replaced every time setupCategoryPages runs. onNewIntent asks it for the fragment of the
     * current page.
     */
    private var pagerAdapter // 标签fragment的适配器
        : DownloadingPagerAdapter? = null
    private var homePresenter: CSProStudySettingContract.CSProStudySettingPresenter? =
        null // 首页预加载信息（获取分类信息和老师信息）
    /**
     * Attached in initPresenters and detached in onDestroy.
     */
    private var planPresenter: EvaluateRecordPresenter? = null // 入学测评记录
    /**
     * Attached in initPresenters and detached in onDestroy. Its countdown results come back
     * through onCountDownLoaded.
     */
    private var coursePresenter: ExamChannelPresenter? = null // 课程信息 获取距离考试天数

    /**
     * Caches exam countdown days by category id, so returning to a tab skips a second request.
     * onCountDownLoaded fills it and loadCountDown reads it.
     */
    private var countDownMap: MutableMap<Int, Int>? = null
    /**
     * True only when the feedback list request returned at least one item. It is passed to the
     * menu popup as canAssessment.
     */
    private var isEvaluateAllowed = false
    /**
     * Set by showCategories. Its index matches both the ViewPager page and the tab position,
     * because all three are built in list order.
     */
    private var categories: List<CSProCategory>? = null

    /**
     * Set from showAssessment and passed to the menu popup as assessmentDone.
     */
    private var isEvaluateDone = false
    /**
     * Written by the ebook check callback. It is read by refreshToolsLayout and the menu popup.
     */
    var isHasEbook = false
    /**
     * Set by showEvaluateRecords. isEvaluateRequired scans it.
     */
    private var evaluateRecords: List<CSProEvaluateRecordBean>? = null

    /**
     * Non-null only after onSaleBeanLoaded. Every add-teacher entry point requires it.
     */
    private var saleBean: ISaleBean? = null

    /**
     * Toggled by the FAQ permission callbacks. It controls the Q&A group and the tool row layout.
     */
    private var hasQaService = false
    private var faqPresenter: FaqCategoryPresenter? = null
    private var goodsName: String = ""
    private var secondCategoryName: String = ""
    /**
     * Defaults to 1 when the intent lacks the extra. observeEbooks also maps values of 0 or below
     * to 1.
     */
    private var scheduleType = 1

    private val category: ArrayList<CSProCategory>
        get() {
            // Returns a fresh list on every read, and an empty one while categories is null.
            // Callers can pass it on without sharing the field's list.
            val result = ArrayList<CSProCategory>()
            if (categories != null) {
                for (category1 in categories!!) {
                    result.add(category1)
                }
            }
            return result
        }

    /**
     * 打开下载选择界面
     */
    private fun openDownload() {
        // Fills DownloadGood from this activity's fields as written: size takes endTime, goodsType
        // takes secondCategoryId and cover takes secondCategoryName.
        val good = DownloadGood()
        good.size = endTime
        good.goodsId = goodsId
        good.goodsName = goodsName
        good.goodsType = secondCategoryId
        good.cover = secondCategoryName
        // With no categories loaded, nothing opens and no message is shown.
        if (categories != null && categories!!.size > 0) {
            val bcList = ArrayList<DownloadCategoryBean>()
            for (c in categories!!) {
                val bc = DownloadCategoryBean()
                // Each category becomes one bean: its id is widened to Long, priority carries
                // goodsId, code carries goodsName and updateTime carries productId.
                bc.category = c.categoryId.toLong()
                bc.categoryName = c.categoryName
                bc.setCustomName(c.categoryAlias)
                bc.priority = goodsId
                bc.code = goodsName
                bc.updateTime = c.productId
                bcList.add(bc)
            }
            DownloadSelectActivity.start(
                this,
                good,
                DownloadConstants.FROM_CSPRO_HOME,
                bcList
            )
        }
    }

    /**
     * 打开题集界面
     */
    private fun openTopicSet() {
        // Opens the topic set only when categories exist. Otherwise it shows a no-data toast.
        if (categories != null && !categories!!.isEmpty()) {
            // The current page index doubles as the category index. It is 0 before the pager
            // exists.
            val currentItem = binding?.viewPager?.currentItem ?: 0
            CSProTopicSetActivity.start(
                this,
                goodsId,
                currentItem,
                goodsName,
                categories
            )
            // Looks up the same current category again, only to record the tool click statistic.
            val c = categories?.get(binding?.viewPager?.currentItem ?: 0)
            if (c != null) {
                StatAgent2.onAiHomePageToolClick(
                    this,
                    goodsId,
                    goodsName,
                    secondCategoryId,
                    secondCategoryName,
                    c.categoryId,
                    c.categoryName,
                    "题集"
                )
            }
        } else {
            ToastUtil.showPlainMessage(
                this,
                "暂无数据"
            )
        }
    }

    /**
     * 打开学习记录页面
     */
    private fun openStudyLog() {
        // Returns silently when categories are missing or empty. Unlike openTopicSet, no toast is
        // shown.
        if (categories == null) {
            return
        }
        if (!categories!!.isEmpty()) {
            val c = categories?.get(binding?.viewPager?.currentItem ?: 0)
            if (c != null) {
                // Combines the current page's category with the goods and second-level category
                // fields. The buy order id is set afterwards through its setter.
                val pramas = CSProParams(
                    goodsId, goodsName, c.categoryId,
                    c.categoryName, secondCategoryId, secondCategoryName, c.productId
                )
                pramas.setBuyOrderId(buyOrderId)
                // 传商品下所有分类
                val cList: ArrayList<CSProCategory> = category
                // The full category list is sent along with the params, so the log page can offer
                // every category, not only the current one.
                CSProStudyLogActivity.start(this, pramas, cList)
                StatAgent2.onAiHomePageToolClick(
                    this,
                    goodsId,
                    goodsName,
                    secondCategoryId,
                    secondCategoryName,
                    c.categoryId,
                    c.categoryName,
                    "学习记录"
                )
            }
        }
    }

    /**
     * Reads the coloured icon url saved in CSProPrefs. An empty url leaves the layout's own icon,
     * and the placeholder shows while Glide loads a non-empty one.
     */
    private fun loadHeaderIcon() {
        binding?.let {
            val url = CSProPrefs.getColorImgUrl(this)
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this)
                    .load(url)
                    .placeholder(R.mipmap.cspro_ic_home_icon)
                    .into(it.titleCenterIcon)
            }
        }
    }

    /**
     * Runs each time categories arrive. It creates one CSProNewHomeFragment per category, and only
     * the fragment at index 0 receives true for its first-page flag.
     */
    private fun setupCategoryPages() {
        val tabs: MutableList<CategoryTab> = ArrayList()
        if (categories != null) {
            for (i in categories!!.indices) {
                val category = categories!![i]
                val fragment = CSProNewHomeFragment.newInstance(
                    category.categoryId,
                    category.categoryName, category.categoryAlias,
                    category.secondCategoryId, category.secondCategoryName,
                    goodsId, goodsName, i == 0, buyOrderId, buyType, category.productId
                )
                // Tab titles use the alias when present, otherwise the name, both here and in
                // setupTabs.
                tabs.add(
                    CategoryTab(fragment, category.categoryAliasOrName)
                )
            }
        }
        pagerAdapter = DownloadingPagerAdapter(supportFragmentManager, tabs)
        binding?.viewPager?.adapter = pagerAdapter
        // The off-screen limit equals the tab count, so the pager keeps every category page alive
        // instead of recreating far pages.
        binding?.viewPager?.offscreenPageLimit = tabs.size
        // Builds the custom tab views and links tabs and pager in both directions.
        setupTabs(this, binding?.tabLayout!!, binding?.viewPager!!, categories)
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // On every page change: show the cached or requested countdown, mark the selected tab,
            // store the category id for the next visit, and re-check Q&A permission for the new
            // category.
            override fun onPageSelected(position: Int) {
                loadCountDown(position)
                updateTabSelection(position)
                saveCategoryId(position)
                initFaqPresenter()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Restores the tab saved for this user and goods. It runs after the adapter exists so
        // setting currentItem can take effect.
        setupHomeTabs()
        // Runs the first Q&A permission check for whichever category is current after the restore.
        initFaqPresenter()
    }

    private fun initPresenters() {
        // This presenter is built with the view and the product API. Unlike the other two, it is
        // not attached through onAttach.
        homePresenter = CSProStudySettingPresenterImpl(
            this,
            DataApiFactory.getInstance().getProductApi()
        )
        coursePresenter = ExamChannelPresenter()
        coursePresenter?.onAttach(this)
        planPresenter = EvaluateRecordPresenter()
        planPresenter?.onAttach(this)
        // Created here, so the countdown cache exists before loadFeedbackState or any page
        // selection reads it.
        countDownMap = LinkedHashMap()
    }

    private fun parseIntentExtras() {
        // Missing ids default to -1, missing money and type values to 0, and missing names to
        // empty strings.
        secondCategoryId = intent.getIntExtra(EXTRA_SECOND_CATEGORY_ID, -1)
        goodsId = intent.getIntExtra(EXTRA_GOODS_ID, -1)
        goodsName = intent.getStringExtra(EXTRA_GOODS_NAME) ?: ""
        endTime = intent.getLongExtra(EXTRA_END_TIME, 0)
        buyOrderId = intent.getLongExtra(EXTRA_BUY_ORDER_ID, 0)
        buyType = intent.getIntExtra(EXTRA_BUY_TYPE, 0)
        goodsType = intent.getIntExtra(EXTRA_GOODS_TYPE, 0)
        secondCategoryName = intent.getStringExtra(EXTRA_SECOND_CATEGORY_NAME) ?: ""
        scheduleType = intent.getIntExtra(EXTRA_SCHEDULE_TYPE, scheduleType)
        // A goods id of -1 means the activity was not started through start(). The values are then
        // taken from a serialized NoticeSettingBean. Only goods and order fields are copied, so
        // secondCategoryId stays -1 and secondCategoryName stays empty.
        if (goodsId == -1) {
            // 兼容 ExtraKey：extra_private_infos
            val serializableExtra = intent.getSerializableExtra("extra_private_infos")
            Log.e("TAG", "CSProHomeActivity onCreate serializableExtra:$serializableExtra")
            if (serializableExtra is NoticeSettingBean) {
                Log.e("TAG", "CSProHomeActivity onCreate noticeSettingBean:$serializableExtra")
                goodsId = serializableExtra.goodsId
                goodsName = serializableExtra.goodsName
                endTime = serializableExtra.endTime
                buyOrderId = serializableExtra.buyOrderId
                buyType = serializableExtra.buyType
                goodsType = serializableExtra.goodsType
            }
        }
        // The title shows goodsName as resolved above. It may be empty.
        binding?.goodsNameText?.text = goodsName
    }

    // 获取公共数据并更新显示
    private fun loadFeedbackState() {
        // Starts the home data loads in order. The schedule update's reply (showScheduleUpdated)
        // triggers loading categories, so page building depends on this call. It is also re-run
        // from the retry on showUpdateError.
        var subscription: Subscription? = null

        // 更新课程进度
        homePresenter?.updateSchedule(AccountHelper.getToken(), goodsId)

        // 获取距离考试天数
        coursePresenter?.loadExamCountDown(secondCategoryId)

        // 获取入学测评记录信息
        homePresenter?.loadUserAssessment(goodsId)

        // 监听老师微信
        lifecycle.addObserver(
            CourseScheduleWechatSaleObserver(
                secondCategoryId,
                goodsId.toString(), buyOrderId, this
            )
        )

        // 意见反馈权限验证
        subscription = DataApiFactory.getInstance().productApi
            .getFeedbackList(
                ServiceFactory.getAccountService().getSessionId(),
                0,
                null,
                0,
                1,
                10,
                2
            )
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<CSProFeedbackInfoRes?>() {
                override fun onCompleted() {
                }

                // A failed request leaves the entry disabled and is only logged.
                override fun onError(e: Throwable) {
                    Logger.e(this, "getFeedbackList failed", e)
                    isEvaluateAllowed = false
                }

                override fun onNext(res: CSProFeedbackInfoRes?) {
                    // Replies that arrive after the activity stops being active are ignored.
                    if (isActive) {
                        val list = res?.data?.list
                        isEvaluateAllowed = list != null && list.size > 0
                    }
                }
            })
        // Kept in the base activity's composite subscription together with the other requests.
        mCompositeSubscription.add(subscription)
    }

    /**
     * 打开意见反馈界面
     */
    private fun openFeedback() {
        // The index is checked against the list size. With no category at that position, both ids
        // fall back to 0.
        val currentItem = binding?.viewPager?.currentItem ?: 0
        var item: CSProCategory? = null
        if (categories != null && categories!!.size > currentItem) {
            item = categories!![currentItem]
        }
        val categoryId = item?.categoryId ?: 0
        val productId = item?.productId ?: 0L

        //埋点
        val wrapper = currentCategory
        val currentCategoryId = wrapper?.categoryId ?: 0
        val currentCategoryName = currentCategory?.categoryName ?: ""
        LearningStat.trackAiHomePageClick(
            this, goodsId, goodsName,
            secondCategoryId, secondCategoryName,
            currentCategoryId, currentCategoryName, "意见反馈"
        )
        // Goods id and second-level category id are widened to Long for the feedback page.
        CSProFeedbackActivity.start(
            this,
            goodsId.toLong(), categoryId, productId, secondCategoryId.toLong()
        )
    }

    /**
     * Shows slideUp only when the app bar is fully collapsed. With a totalScrollRange of 300, an
     * offset of -300 shows it and an offset of -120 hides it.
     */
    private fun setupAppBarListener() {
        binding?.appBar
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                //verticalOffset == 0 完全展开  == -appBarLayout.getTotalScrollRange() 完全折叠
                if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    //说明折叠了
                    binding?.slideUp?.visibility = View.VISIBLE
                } else {
                    //否则就是展开的
                    binding?.slideUp?.visibility = View.GONE
                }
            })
    }

    private fun refreshFaqGroup() {
        // Also tells PlayCategorySingleton whether Q&A is enabled, then re-lays out the tool row,
        // whose spacing depends on hasQaService.
        binding?.faqGroup?.visibility =
            if (hasQaService) View.VISIBLE else View.GONE
        PlayCategorySingleton.getInstance().setEnabled(hasQaService)
        refreshToolsLayout()
    }

    private fun initListener() {
        // Each tool view routes to its own open method. The right-more area opens the menu popup
        // rather than a page.
        binding?.iconBack?.setOnClickListener { finish() }
        binding?.downloadClick?.setOnClickListener { openDownload() }
        binding?.questionSetClick?.setOnClickListener { openTopicSet() }
        binding?.faqClick?.setOnClickListener { openQa() }
        binding?.recordClick?.setOnClickListener { openStudyLog() }
        binding?.addTeacherWeChatLayout?.setOnClickListener { openAddClassMaster() }
        binding?.rightMoreLayout?.setOnClickListener { showEvaluateDialog() }
        binding?.ebookClick?.setOnClickListener { openEbook() }
    }

    private fun openQa() {
        // Returns silently while no categories exist.
        if (categories == null || categories!!.isEmpty()) {
            return
        }
        val currentItem = binding?.viewPager?.currentItem ?: 0
        val item = categories?.get(currentItem)
        if (item == null) {
            return
        }
        // The route and both statistics run only with a network connection. Offline, a toast
        // explains that Q&A is unavailable.
        if (NetworkUtil.isNetworkConnected(this)) {
            StatAgent2.onEvent(this, "MyLearning_clickQA")
            RouteNavigator.startFaq(
                this, secondCategoryId, item.categoryId,
                item.categoryName, buyOrderId, goodsId
            )
            StatAgent2.onAiHomePageToolClick(
                this, goodsId, goodsName,
                secondCategoryId, secondCategoryName,
                item.categoryId, item.categoryName, "答疑"
            )
        } else {
            ToastUtil.showPlainMessage(
                this,
                "无网络情况下 答疑服务不可用！"
            )
        }
    }

    /**
     * Asks whether the user already added the teacher for this buy order. The entry is visible
     * only when saleBean is loaded and the reply's isData is false. Errors and completion go to
     * no-op actions, so a failure leaves the visibility unchanged.
     */
    private fun checkTeacher() {
        compositeSubscription?.let {
            it.add(
                DataApiFactory.getInstance().adminApi
                    .hasAddedTeacher(AccountHelper.getToken(), buyOrderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Action1<CSProCheckTeacherRes?> { resp ->
                            binding?.addTeacherWeChatLayout?.visibility =
                                if (saleBean != null && resp != null && !resp.isData) View.VISIBLE else View.GONE
                        },
                        NoopErrorAction,
                        NoopAction
                    )
            )
        }
    }

    private fun observeEbooks() {
        // Clamps the schedule type to at least 1. For example, 0 becomes 1 and 3 stays 3.
        var thisScheduleType = scheduleType
        if (thisScheduleType <= 0) {
            thisScheduleType = 1
        }
        val checkEbooksObserver = CheckEbooksObserver(
            goodsId.toLong(),
            thisScheduleType, object : EBookCheckContract.CheckResultCallback {
                // A failed check hides the ebook group. isHasEbook keeps its earlier value.
                override fun onCheckError(e: Throwable) {
                    binding?.ebookGroup?.visibility = View.GONE
                    refreshToolsLayout()
                }

                // Stores the result for the layout and the menu, then re-lays out the tool row.
                override fun onCheckResult(result: Boolean) {
                    isHasEbook = result
                    binding?.ebookGroup?.visibility = View.VISIBLE
                    refreshToolsLayout()
                }
            })
        // The observer is bound to this activity's lifecycle and runs the check from there.
        lifecycle.addObserver(checkEbooksObserver)
    }

    private val categoryKey: String
        get() = AccountHelper.getUserId()
            .toString() + "_" + KEY_CATEGORY_ID + "_" + goodsId

    private fun saveCategoryId(position: Int) {
        // Stores 0 when no category exists at the position. setupHomeTabs treats 0 as nothing
        // saved.
        val category = categories?.get(position)
        PrefStore.getInstance()
            .putIntValue(
                this,
                categoryKey,
                category?.categoryId
                    ?: 0
            )
    }

    /**
     * Zero or more days are shown with the number coloured. Any negative value, such as the -1
     * passed on failure, shows a greeting with the user's display name instead.
     */
    private fun showCountDownText(countDown: Int) {
        if (countDown >= 0) {
            val countDownStr = countDown.toString()
            val countDownTip = "距离考试还有 $countDownStr 天"
            val ssb = SpannableStringBuilder(countDownTip)
            // The span starts after the prefix and its space. For 12 days it covers characters 7
            // to 9, just the number.
            val start = "距离考试还有 ".length
            val ss = ForegroundColorSpan(Color.parseColor("#5A82FF"))
            ssb.setSpan(ss, start, start + countDownStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding?.examTimeText?.text = ssb
        } else {
            binding?.examTimeText?.text = "hi~" + AccountHelper.getDisplayName()
        }
    }

    /**
     * Only tabs whose custom view is a CSProHomeTabItemView are marked. Exactly the tab at
     * selectedIndex is set as selected.
     */
    private fun updateTabSelection(selectedIndex: Int) {
        val count = binding?.tabLayout?.tabCount ?: 0
        for (index in 0 until count) {
            val customView: View? =
                binding?.tabLayout?.getTabAt(index)?.customView
            if (customView is CSProHomeTabItemView) {
                customView.setSelect(index == selectedIndex)
            }
        }
    }

    private fun setupTabs(
        context: Context,
        tabLayout: TabLayout,
        viewPager: ViewPager,
        list: List<CSProCategory>?
    ) {
        // Clears existing tabs first, so calling this again rebuilds the tabs instead of adding
        // duplicates.
        tabLayout.removeAllTabs()
        if (list != null) {
            for (i in list.indices) {
                val tab = tabLayout.newTab()
                val tabView = CSProHomeTabItemView.Builder(context)
                    .setText(list[i].categoryAliasOrName)
                    .build(i)
                // 需要补课时显示提示
                tabView.setShowMakeUpTips(list[i].isRemediationRequest == 1)
                tab.customView = tabView
                // The plain tab text is set as well as the custom view, with the same title.
                tab.text = list[i].categoryAliasOrName
                tabLayout.addTab(tab)
            }
        }
        // Paging moves the tab indicator, and tapping a tab moves the pager, so the two stay in
        // step.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    private fun openEbook() {
        EbookRouter.openEbookList(this, goodsId.toLong(), 1, goodsName)
    }

    private val currentCategory: CSProCategory?
        get() {
            val currentItem = binding?.viewPager?.currentItem ?: 0
            return categories?.get(currentItem)
        }

    /**
     * When both Q&A and ebook are present, both groups show and no margins change. Otherwise the
     * download icon gets a 39dp start margin, and the last visible icon of the row gets a 39dp
     * right margin. It runs from onCreate with both flags false, then again after each flag
     * changes.
     */
    private fun refreshToolsLayout() {
        binding?.apply {
            Logger.i(this, "keepon handleToolsLayoutLayoutParmas isHasQAService=$hasQaService mHasEbook=$isHasEbook")

            if (hasQaService && isHasEbook) {
                faqGroup.visibility = View.VISIBLE
                ebookGroup.visibility = View.VISIBLE
            } else {
                val paramsDownload = homeDownloadIcon.layoutParams as? ConstraintLayout.LayoutParams
                paramsDownload?.also {
                    it.marginStart = DensityUtils.dp2px(this@CSProNewHomeActivity, 39f)
                    homeDownloadIcon.layoutParams = it
                }

                when {
                    hasQaService && !isHasEbook -> {
                        faqGroup.visibility = View.VISIBLE
                        ebookGroup.visibility = View.GONE
                        (homeRecordIcon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            rightMargin = DensityUtils.dp2px(this@CSProNewHomeActivity, 39f)
                            homeRecordIcon.layoutParams = this
                        }
                    }
                    isHasEbook && !hasQaService -> {
                        faqGroup.visibility = View.GONE
                        ebookGroup.visibility = View.VISIBLE
                        (ebookIcon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            rightMargin = DensityUtils.dp2px(this@CSProNewHomeActivity, 39f)
                            ebookIcon.layoutParams = this
                        }
                    }
                    !isHasEbook && !hasQaService -> {
                        faqGroup.visibility = View.GONE
                        // INVISIBLE rather than GONE keeps the ebook group's space in the
                        // ConstraintLayout while hiding it.
                        ebookGroup.visibility = View.INVISIBLE
                        (ebookIcon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            rightMargin = DensityUtils.dp2px(this@CSProNewHomeActivity, 39f)
                            ebookIcon.layoutParams = this
                        }
                    }
                }
            }

        }
    }

    /**
     * Public, and runs only when categories exist. The current category's id and name feed only
     * the statistic, while the report page receives the whole category list.
     */
    fun openStudyReport() {
        var categoryId = 0
        var productId: Long = 0
        var categoryName: String? = null
        if (categories != null && categories!!.size > 0) {
            val currentItem = binding?.viewPager?.currentItem ?: 0
            val item: CSProCategory?
            if (categories!!.size > currentItem) {
                item = categories!![currentItem]
                categoryId = item.categoryId
                categoryName = item.categoryName
                productId = item.productId
            }

            CSProNewStudyReportActivity.start(
                this, 0, goodsId.toLong(), goodsName,
                categories, secondCategoryId, secondCategoryName,
                true, null
            )

            StatAgent2.onStudyReportClick(
                this, true,
                goodsId, goodsName,
                secondCategoryId, secondCategoryName,
                categoryId, categoryName, false, false, "首页"
            )
        }
    }

    private fun showEvaluateDialog() {
        // The menu offers add-teacher only when a sale bean exists and the toolbar entry is
        // hidden. If both hold, the item moves into the menu instead of appearing twice.
        val showAddTeacherView: Boolean =
            (saleBean != null && binding?.addTeacherWeChatLayout?.visibility == View.GONE)
        val canAssessment =
            isEvaluateAllowed
        val assessmentDone =
            isEvaluateDone
        val isHasEbook = isHasEbook
        // The popup is built from the state these callbacks have collected so far. Values that
        // arrive later do not update an already open menu.
        val menuPopupWindow = HomeMenuPopupWindow(
            this, showAddTeacherView, canAssessment, assessmentDone,
            isHasEbook
        )
        menuPopupWindow.menuListener = object : HomeMenuPopupWindow.MenuClickListener {
            override fun onAddTeacherClick() {
                openAddClassMaster()
            }

            override fun onAssessmentClick() {
                val wrapper = currentCategory
                LearningStat.trackAiHomePageClick(
                    this@CSProNewHomeActivity, goodsId,
                    goodsName, secondCategoryId, secondCategoryName,
                    wrapper?.categoryId ?: 0, currentCategory?.categoryName ?: "",
                    "入学测评"
                )
                // Starts the evaluate center for the goods with the fixed argument 1.
                CSProEvaluateCenterActivity.startWithButton(this@CSProNewHomeActivity, goodsId, 1)
            }

            override fun clickEBook() {
                openEbook()
            }

            override fun clickFeedback() {
                openFeedback()
            }
        }
        menuPopupWindow.show(binding?.toolbarMoreIcon)
    }

    /**
     * 处理添加班主任时的跳转
     */
    private fun openAddClassMaster() {
        // The click statistic is always recorded. Navigation happens only when a sale bean has
        // loaded, and it passes the bean's JSON and the buy order id.
        val wrapper = currentCategory
        val currentCategoryId = wrapper?.categoryId ?: 0
        val currentCategoryName = currentCategory?.categoryName ?: ""
        LearningStat.trackAiHomePageClick(
            this, goodsId, goodsName,
            secondCategoryId, secondCategoryName,
            currentCategoryId, currentCategoryName, "添加班主任"
        )
        if (saleBean != null) {
            RouterNavigator.openWechatSaleWithOrder(
                this, saleBean!!.jsonString,
                "云私塾",
                buyOrderId
            )
        }
    }

    private fun loadCountDown(position: Int) {
        // Shows the cached days when this category was loaded before. Otherwise it requests them,
        // and the reply comes back through onCountDownLoaded, which fills the cache.
        if (categories != null && categories!!.size > 0 && categories!!.size >= position) {
            val category = categories?.get(position)
            val categoryId = category?.categoryId
            if (countDownMap != null && countDownMap!!.containsKey(categoryId)) {
                val days = countDownMap?.get(categoryId)
                // Returns 0 days only if the map holds the key but get returns null.
                val countDown = days ?: 0
                showCountDownText(countDown)
            } else {
                coursePresenter?.loadCategoryCountDown(
                    secondCategoryId,
                    category?.productId ?: 0L,
                    category?.categoryId ?: 0
                )
            }
        }
    }

    /**
     * Linear search by category id. The first match wins, and -1 means no match or no categories.
     */
    private fun findCategoryPosition(categoryId: Int): Int {
        if (categories != null) {
            for (i in categories!!.indices) {
                if (categories!![i].categoryId == categoryId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 设置顶部 tab
     */
    private fun setupHomeTabs() {
        // A stored value of 0 means no saved tab, so the first tab is selected and its countdown
        // loaded.
        val categoryId =
            PrefStore.getInstance().getIntValue(this, categoryKey)
        if (categoryId == 0) {
            updateTabSelection(0)
            loadCountDown(0)
        } else {
            // 移动选中效果到相应的 tab
            var tabPosition = findCategoryPosition(categoryId)
            if (tabPosition >= (categories?.size ?: 0)) {
                tabPosition = categories?.size ?: -1
            }
            // A saved id that is no longer among the categories gives -1 and falls back to the
            // first tab.
            if (tabPosition < 0) {
                tabPosition = 0
            }
            updateTabSelection(tabPosition)
            // Moves the pager to the restored page. updateTabSelection and loadCountDown are also
            // called directly for that position.
            binding?.viewPager?.currentItem = tabPosition
            loadCountDown(tabPosition)
        }
    }

    override fun finish() {
        super.finish()
        // Clears CSProPrefs after finishing. This includes the store that loadHeaderIcon reads the
        // icon url from.
        CSProPrefs.clearAll(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Either key requests scrolling to the plan: EXTRA_SCROLL_TO_TODAY_PLAN from
            // openTodayPlan or the literal key from openStudyPlan.
            val toStudyPlan =
                intent.getBooleanExtra(EXTRA_SCROLL_TO_TODAY_PLAN, false) ||
                    intent.getBooleanExtra("scroll_to_study_plan", false)

            val refreshPlan = intent.getBooleanExtra(EXTRA_REFRESH_PLAN, false)
            val categoryId =
                intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
            if (toStudyPlan) {
                // Needs a positive category id. The update goes to the fragment of the current
                // page, whose category may differ from the id passed.
                if (categoryId > 0) {
                    val fragment =
                        pagerAdapter?.getFragment(binding?.viewPager?.currentItem ?: 0)
                    if (fragment is CSProNewHomeFragment) {
                        fragment.updatePlanningView(categoryId, true)
                    }
                }
            }
            if (refreshPlan) {
                if (categoryId > 0) {
                    val fragment =
                        pagerAdapter?.getFragment(binding?.viewPager?.currentItem ?: 0)
                    if (fragment is CSProNewHomeFragment) {
                        // Passing false refreshes the plan, where the scroll branch passes true.
                        fragment.updatePlanningView(categoryId, false)
                    }
                }
            }
        }
    }

    override fun onPositionChanged(position: Int) {
        // The argument is looked up as a category id, despite its name. The make-up tip is cleared
        // only on the matching tab, and nothing happens when no category matches.
        val pos = findCategoryPosition(position)
        if (pos != -1) {
            val tabCustomV: View? =
                binding?.tabLayout?.getTabAt(pos)?.customView
            if (tabCustomV is CSProHomeTabItemView) {
                tabCustomV.setShowMakeUpTips(
                    false
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the two presenters attached in initPresenters.
        planPresenter?.onDetach()
        coursePresenter?.onDetach()
    }

    companion object {
        /**
         * 课程Id
         */
        private const val EXTRA_GOODS_ID = "extra_goods_id"

        /**
         * 课程名称
         */
        private const val EXTRA_GOODS_NAME = "extra_goods_name"

        /**
         * 课程结束时间
         */
        private const val EXTRA_END_TIME = "extra_end_time"

        /**
         * 二级分类 id
         */
        private const val EXTRA_SECOND_CATEGORY_ID = "extra_second_category_id"

        /**
         * 二级分类 name
         */
        private const val EXTRA_SECOND_CATEGORY_NAME = "extra_second_category_name"

        /**
         * 购买订单id
         */
        private const val EXTRA_BUY_ORDER_ID = "extra_buy_order_id"

        /**
         * 购买类型
         */
        private const val EXTRA_BUY_TYPE = "extra_buy_type"

        /**
         * 商品类型
         */
        private const val EXTRA_GOODS_TYPE = "extra_goods_type"

        /**
         * 进入该界面时，是否定位到今日计划
         */
        private const val EXTRA_SCROLL_TO_TODAY_PLAN = "scroll_to_today_plan"

        /**
         * 进入该界面时，是否需要刷新计划
         */
        private const val EXTRA_REFRESH_PLAN = "refresh_plan"

        /**
         * 一级分类 id
         */
        private const val EXTRA_CATEGORY_ID = "category_id"

        private const val EXTRA_SCHEDULE_TYPE = "extra_scheduleType"

        private const val EXTRA_REFRESH_STUDY_LOG = "refresh_study_log"

        /**
         * Combined with the user id and goods id in categoryKey.
         */
        private const val KEY_CATEGORY_ID = "key_cspro_home_category_id"

        /**
         * The only launcher that sets goods, order and category extras. The other start helpers
         * send just flags and a category id.
         */
        fun start(
            context: Context,
            goodsId: Int,
            goodsName: String?,
            secondCategoryId: Int,
            endTime: Long,
            buyOrderId: Long,
            buyType: Int,
            goodsType: Int,
            secondCategoryName: String?,
            scheduleType: Int = 1
        ) {
            val intent = Intent(
                context,
                CSProNewHomeActivity::class.java
            )
            // putExtra returns the same Intent, so the extras are chained on one instance.
            intent.putExtra(EXTRA_GOODS_ID, goodsId).putExtra(EXTRA_GOODS_NAME, goodsName)
                .putExtra(EXTRA_BUY_ORDER_ID, buyOrderId).putExtra(EXTRA_BUY_TYPE, buyType)
                .putExtra(EXTRA_GOODS_TYPE, goodsType).putExtra(EXTRA_END_TIME, endTime)
                .putExtra(EXTRA_SECOND_CATEGORY_ID, secondCategoryId)
                .putExtra(EXTRA_SECOND_CATEGORY_NAME, secondCategoryName)
                .putExtra(EXTRA_SCHEDULE_TYPE, scheduleType)
            context.startActivity(intent)
        }

        /** Back to the home with the plan refreshed (the pages that change the plan return here). */
        fun start(context: Context, categoryId: Int) = openRefreshPlan(context, categoryId)

        /**
         * Delegates to openRefreshStudyLog.
         */
        fun start(context: Context, refreshStudyLog: Boolean, categoryId: Int) =
            openRefreshStudyLog(context, refreshStudyLog, categoryId)

        fun openRefreshStudyLog(context: Context, refreshStudyLog: Boolean, categoryId: Int) {
            val intent = Intent(
                context,
                CSProNewHomeActivity::class.java
            )
            intent.putExtra(EXTRA_REFRESH_STUDY_LOG, refreshStudyLog)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance in the task are
            // finished when this intent is delivered.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun openRefreshPlan(context: Context, categoryId: Int) {
            val intent = Intent(
                context,
                CSProNewHomeActivity::class.java
            )
            // Read back in onNewIntent, where it refreshes the current page's plan without
            // scrolling.
            intent.putExtra(EXTRA_REFRESH_PLAN, true)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            context.startActivity(intent)
        }

        fun openStudyPlan(context: Context, categoryId: Int) {
            val intent = Intent(
                context,
                CSProNewHomeActivity::class.java
            )
            // Uses a literal key that onNewIntent reads alongside EXTRA_SCROLL_TO_TODAY_PLAN.
            intent.putExtra("scroll_to_study_plan", true)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun openTodayPlan(context: Context, categoryId: Int) {
            val intent = Intent(
                context,
                CSProNewHomeActivity::class.java
            )
            // Unlike openStudyPlan, no CLEAR_TOP flag is added.
            intent.putExtra(EXTRA_SCROLL_TO_TODAY_PLAN, true)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            context.startActivity(intent)
        }
    }

    // 判断是否需要做入学测评之前是否跳转过去
    fun isEvaluateRequired(categoryId: Int): Boolean {
        // Returns false when no records have loaded yet.
        if (evaluateRecords == null || evaluateRecords!!.isEmpty()) {
            return false
        }
        // Once the jump to the admission assessment is recorded for this category, the assessment
        // is never required again.
        val jumped = PrefStore.getInstance()
            .isCsproJumpAdmissionAssessment(categoryId)
        if (jumped) {
            return false
        }

        // 检查必做入门测评
        for (bean in evaluateRecords!!) {
            // Only records of the basic-subject type count, and only when they must be done and
            // are not complete. The first such record returns true.
            if (bean.type == CSProEvaluateType.TYPE_BASIC_SUBJCET.type &&
                bean.isNeedToDo && !bean.isEvalateComplete
            ) {
                return true
            }
        }
        return false
    }

    private fun clearErrorState() {
    }

    override fun setPresenter(presenter: CSProStudySettingContract.CSProStudySettingPresenter?) {
    }

    /**
     * Entry point for categories from homePresenter. Each delivery rebuilds the pages and tabs.
     */
    override fun showCategories(list: List<CSProCategory>?) {
        categories = list
        setupCategoryPages()
    }

    override fun showTeacherChecked(hasChecked: Boolean) {
    }

    override fun showTeacherError(e: Throwable?) {
    }

    override fun showTeacher(bean: CSProTeacherRes?) {
    }

    override fun showCheckError(error: Throwable?) {
    }

    override fun showScheduleUpdated(result: Boolean) {
        // On success, evaluate records are loaded and the not-opened view is hidden. On failure,
        // the not-opened view shows. Categories are requested in both cases.
        if (result) {
            planPresenter?.loadEvaluateRecords(AccountHelper.getToken(), goodsId, 0)
            binding?.noOpenView?.visibility = View.GONE
        } else {
            binding?.noOpenView?.visibility = View.VISIBLE
            binding?.statusView?.hide()
            clearErrorState()
        }
        homePresenter?.loadCategories(AccountHelper.getToken(), goodsId)
    }

    override fun showCategoryError(e: Throwable?) {
        Logger.e(
            this,
            "onGetUserCategoryFailure: ", e
        )
        // Tapping the error view retries only the category request.
        binding?.statusView?.showErrorView()
        binding?.statusView?.setOnClickListener {
            binding?.statusView?.hide()
            homePresenter?.loadCategories(AccountHelper.getToken(), goodsId)
        }
    }

    override fun showUpdateError(e: Throwable?) {
        // Tapping the error view re-runs the whole loadFeedbackState sequence, not just the
        // schedule update.
        binding?.statusView?.showErrorView()
        binding?.statusView?.setOnClickListener {
            binding?.statusView?.hide()
            loadFeedbackState()
        }
        clearErrorState()
    }

    override fun showEvaluateRecords(records: List<CSProEvaluateRecordBean>?) {
        evaluateRecords = records
        // Stores the records only. The size read has no effect.
        records?.size
    }

    override fun showEvaluateError(e: Throwable?) {
    }

    override fun showAssessment(isAssessmented: Boolean) {
        isEvaluateDone = isAssessmented
    }

    override fun onGetExamTimeCountDownFailed(e: Throwable?) {
        Logger.d(
            "",
            "onGetExamTimeCountDownFailed "
        )
        Logger.exception("", e)
        // Falls back to the greeting text.
        showCountDownText(-1)
    }

    override fun onCountDownLoaded(bean: CountDownRes.CountDownDataBean?) {
        val days = bean?.countDown
        // A missing bean or missing day count also shows the greeting.
        if (bean == null || days == null) {
            showCountDownText(-1)
            return
        }
        val csCategoryId = bean.csCategoryId
        // Cached under the category id from the response. For csCategoryId 5 and 30 days the map
        // gains 5 to 30 and the text shows 30.
        countDownMap?.put(csCategoryId, days)
        showCountDownText(days)
    }

    override fun showLoading() {
        // The qualified super call selects AppBaseActivity's implementation among the inherited
        // ones.
        super<AppBaseActivity>.showLoading()
    }

    override fun hideLoading() {
        super<AppBaseActivity>.hideLoading()
    }

    override fun showLoadingView() {
        LoadingDialogUtils.showLoadingDialog(this)
    }

    override fun hideLoadingView() {
        LoadingDialogUtils.hideLoadingDialog()
    }

    override fun onSaleBeanError(nowRefresh: Boolean, e: Throwable?) {
        // Without sale info the add-teacher entry stays hidden, and the menu also leaves it out
        // since saleBean is null.
        binding?.addTeacherWeChatLayout?.visibility = View.GONE
    }

    override fun onSaleBeanLoaded(nowRefresh: Boolean, bean: ISaleBean?) {
        // saleBean must be stored before checkTeacher, because the visibility it sets reads the
        // field.
        saleBean = bean
        checkTeacher()
    }

    private fun initFaqPresenter() {
        // The presenter and its callback are created once. Later calls reuse them.
        if (faqPresenter == null) {
            faqPresenter = FaqCategoryPresenter()
            faqPresenter?.setPermissionCallback(object : FaqCategoryPresenter.FaqPermissionCallback {
                override fun dismissLoadingDialog() {
                    LoadingDialogUtils.hideLoadingDialog()
                }

                override fun onGetPermission() {
                    // Both permission outcomes update the flag and re-lay out the tool row through
                    // refreshFaqGroup.
                    hasQaService = true
                    refreshFaqGroup()
                }

                override fun onNoPermission() {
                    hasQaService = false
                    refreshFaqGroup()
                }

                override fun showLoadingDialog() {
                }
            })
        }
        if (faqPresenter != null) {
            // Each call re-checks permission for the category under the current page, or 0 before
            // any exists.
            faqPresenter!!.checkPermission(
                compositeSubscription, goodsId,
                currentCategory?.categoryId ?: 0
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before parseIntentExtras, which writes the goods name into the
        // title view.
        binding = NewCsproHomeBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
        // On KitKat and later the status bar is made translucent so content can draw under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setContentView(binding?.root)
        // 加载标题图标
        loadHeaderIcon()
        // 解析意图中的参数
        parseIntentExtras()
        // 初始化 Presenters
        initPresenters()
        // 初始化 view 点击监听事件
        initListener()
        // 获取公共数据并更新显示
        loadFeedbackState()
        // The remaining setup runs after the loads start. refreshToolsLayout comes last, laying
        // out the row with both flags still false until callbacks arrive.
        setupAppBarListener()
        observeEbooks()
        refreshToolsLayout()
    }
}
