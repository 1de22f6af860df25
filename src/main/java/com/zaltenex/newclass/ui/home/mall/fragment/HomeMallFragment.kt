/*
 * Hosts a tabbed pager of exam-channel pages plus a floating activity button and a login bar.
 * onCreateView inflates the binding, wires the listeners, creates and attaches the presenter, then
 * loads either a one-shot launch category or the full category list; the presenter answers through
 * the MallContract.View2 overrides. onGetSecondCategorySuccess refills mallEntries, the list
 * shared by the adapter and every position lookup, and rebuilds the tabs. The current child page
 * is found by its pager tag to scroll it, read its loaded state or take its banner. Each page
 * selection also submits a stat entry to a thread pool.
 */
package com.zaltenex.newclass.ui.home.mall.fragment

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.velrono.data.DataApiFactory
import com.velrono.data.server.newgift.entity.GiftEntranceInfo
import com.velrono.data.server.study.entity.NewBannerBean
import com.zaltenex.newclass.R
import com.zaltenex.newclass.appstat.PageStatEntry
import com.zaltenex.newclass.binding.FragmentHomeMallBinding
import com.zaltenex.newclass.service.MyIntentService
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.ui.browse.BrowseActivity
import com.zaltenex.newclass.ui.home.HomeActivity
import com.zaltenex.newclass.ui.home.mall.BaseHomeMallFragment
import com.zaltenex.newclass.ui.home.mall.entry.ActivityEntry
import com.zaltenex.newclass.ui.home.mall.entry.MallEntry
import com.zaltenex.newclass.ui.home.mall.entry.OrderedEntry
import com.zaltenex.newclass.ui.home.mall.entry.SubtitledEntry
import com.zaltenex.newclass.ui.messagecenter.MessageCenterActivity
import com.zaltenex.newclass.utils.AppRedirector
import com.zaltenex.newclass.utils.EntityConvertUtils
import com.zaltenex.newclass.utils.UrlHelper
import com.zaltenex.newclass.utils.UserHelper
import com.lorlanex.android.examchannel.HomeCourseFragment
import com.lorlanex.android.livechannel.HeaderVisibilityListener
import com.lorlanex.android.livechannel.HomeLiveFragment
import com.lorlanex.android.platform.stat.Referrer
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ThreadPoolHelper
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.yy.android.educommon.log.Logger

class HomeMallFragment : BaseHomeMallFragment(), MallContract.View2, HomeCourseFragment.ScrollCallback,
    HomeCourseFragment.CourseHost, HeaderVisibilityListener {

    companion object {

        @JvmStatic
        fun create(): HomeMallFragment {
            return HomeMallFragment()
        }
        
        @JvmStatic
        fun newInstance(): HomeMallFragment {
            return create()
        }
    }

    private lateinit var binding: FragmentHomeMallBinding
    /**
     * Pager pages in display order, so an index here equals a ViewPager position. Within this
     * class only onGetSecondCategorySuccess changes it, refilling it in place; the adapter is
     * given this same list instance, so changing it elsewhere would leave the adapter's view of
     * the pages out of step.
     */
    private val mallEntries = mutableListOf<MallEntry>()
    /**
     * Starts at -1 and is read back through getSelectedCategoryId. setSelectedTab writes its
     * argument here, and selectSecondCategory writes the chosen entry's id.
     */
    private var selectedCategoryId = -1
    private var pageSelected = false
    /**
     * Decides who owns ivActivity. While true, setBanner may show or hide the button;
     * showGiftEntrance sets it false so banners are ignored, and refreshData sets it back to true.
     */
    private var showActivityBanner = true
    private lateinit var presenter: MallContract.Presenter<MallContract.View2>
    
    /**
     * 标记是否有待报送的来源信息
     */
    private var referrerPending: Boolean = false

    /**
     * 消息点击监听器 - 去对应的消息中心界面
     */
    private val onMessageClickListener = View.OnClickListener {
        // 去消息中心界面
        MessageCenterActivity.start(activity)
    }

    /**
     * Each read calls Glide.with(this), giving a request manager tied to this fragment's
     * lifecycle; only initPresenter reads it.
     */
    private val requestManager: RequestManager
        get() = Glide.with(this)

    override fun showEmptyView() {
        binding.loginLayout.visibility = View.VISIBLE
    }

    /**
     * Hides the login bar and floating button, then asks the presenter again, passing the current
     * page's entry id as the third argument; loadInitialData passes the exam id in both places
     * instead.
     */
    override fun reloadCategoryAndTabs() {
        binding.loginLayout.visibility = View.GONE
        binding.ivActivity.visibility = View.GONE
        val entry = mallEntries[binding.viewPager.currentItem]
        val token = UserHelper.getAuthorization()
        val examId = PrefStore.getInstance().firstIntentExamId
        presenter.loadCategoryAndTabs(token, examId.toInt(), entry.id)
    }

    override fun hideMessageCount() {
        if (isActive) {
            binding.tvMessageCount.visibility = View.GONE
        }
    }

    override fun showMessageCount(count: Int) {
        if (isActive) {
            binding.tvMessageCount.visibility = View.VISIBLE
            binding.tvMessageCount.text = count.toString()
        }
    }

    /**
     * The parameter is forwarded unchanged to HomeActivity.onBlankStateChanged; under any other
     * host activity nothing happens. onPageSelected passes the negation of isDataLoaded.
     */
    override fun setHeaderVisible(hidden: Boolean) {
        if(activity is HomeActivity) {
            (activity as HomeActivity).onBlankStateChanged(hidden)
        }
    }

    /**
     * FragmentPagerAdapter tags pages as "android:switcher:<pager id>:<item id>", and getItemId
     * returns the entry id, so an entry with id 42 is found under "android:switcher:<pager
     * id>:42". The answer is the course page's isLayoutReversed or the live page's
     * isScrolledPastThreshold, and false for activity pages, a missing page or an inactive
     * fragment.
     */
    override fun isDataLoaded(): Boolean {
        if (isActive()) {
            val fragment = childFragmentManager.findFragmentByTag(
                "android:switcher:" + binding.viewPager.id + ":" + currentItemId()
            )
            if (fragment != null) {
                return if (fragment is HomeCourseFragment) {
                    fragment.isLayoutReversed
                } else if (fragment is HomeLiveFragment) {
                    fragment.isScrolledPastThreshold
                } else {
                    false
                }
            }
        }
        return false
    }

    override fun getSelectedCategoryId(): Int = selectedCategoryId

    /**
     * Uses the same tag lookup as isDataLoaded; activity-tab pages have no scroll target and are
     * left alone.
     */
    override fun scrollCurrentPageToTop() {
        // 当前频道页滚动到顶部
        if (isActive()) {
            val fragment = childFragmentManager.findFragmentByTag(
                "android:switcher:" + binding.viewPager.id + ":" + currentItemId()
            )
            if (fragment != null) {
                if (fragment is HomeCourseFragment) {
                    fragment.scrollToTop()
                } else if (fragment is HomeLiveFragment) {
                    fragment.scrollToTop()
                }
            }
        }
    }

    // ========== Fragment生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The order matters: initViews needs the binding, and loadInitialData calls the presenter, so
     * initPresenter must run before it. Each new view therefore creates and attaches a new
     * presenter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeMallBinding.inflate(layoutInflater, container, false)
        initViews()
        initPresenter()
        loadInitialData()
        return binding.root
    }

    /**
     * The bar's visibility is set again on every resume because onScrollUp and onScrollDown may
     * have animated it in or out while the user was logged out.
     */
    override fun onResume() {
        super.onResume()
        // 登录栏显示逻辑：仅未登录时显示
        if (UserHelper.isLoggedIn()) {
            binding.loginLayout.visibility = View.GONE
        } else {
            binding.loginLayout.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onAttach in initPresenter, so one presenter is attached for each view
        // this fragment creates.
        presenter.onDetach()
    }


    // ========== 初始化方法 ==========

    private fun initViews() {
        // 设置loading状态视图
        mLoadingStatusView = binding.loadingStatusView
        
        // 设置搜索点击事件
        binding.ivSearch.setOnClickListener(SearchClickListener)
        
        // 设置消息点击事件
        binding.ivMessage.setOnClickListener(onMessageClickListener)
        
        // 设置登录按钮事件
        binding.btnLogin.setOnClickListener(LoginClickListener)

        binding.ivCategoryMgr.setOnClickListener(CategoryMgrClickListener)
        // 活动按钮默认隐藏
        binding.ivActivity.visibility = View.GONE
        
        // 设置tab切换动画
        binding.tabLayout.addOnTabChangeListener(object : TabLayout.OnTabChangeListener {
            // A newly selected tab is scaled from 1.3 to 1, and the tab it replaces from 1 to 1.3.
            override fun onTabSelected(tab: Tab?) {
                scaleTabDown(tab!!)
            }

            override fun onTabUnselected(tab: Tab?) {
                scaleTabUp(tab!!)
            }

            override fun onTabReselected(tab: Tab?) {}
        })

        // 设置viewpager
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The header state is updated first. The banner is refreshed only while no gift
            // entrance owns the button, and then the stat is sent. The stat position is one-based,
            // so page 0 is reported as 1. Any exception while building the stat is logged rather
            // than thrown.
            override fun onPageSelected(position: Int) {
                setHeaderVisible(!isDataLoaded())
                if (showActivityBanner) {
                    refreshData()
                }
                try {
                    val currentPosition = position + 1

                    val categoryId: Int = mallEntries[position].id

                    // 有待报送标志时使用Referrer中的来源信息
                    val sourceModule: String
                    val sourcePage: String
                    // The Referrer's source is used only by the first selection after
                    // setReferrerPending(true); later selections report the fixed channel labels.
                    if (referrerPending) {
                        sourceModule = Referrer.getInstance().sourceModule
                        sourcePage = Referrer.getInstance().sourcePage
                        // 立即重置标志，保证只报送一次
                        referrerPending = false
                    } else {
                        sourceModule = "考试频道页"
                        sourcePage = "频道页"
                    }

                    // 从Referrer获取当前报送请求的任务ID
                    val sourceTaskId: String? = if (!TextUtils.isEmpty(Referrer.getInstance().taskId)) {
                        val tempId = Referrer.getInstance().taskId
                        // 读取之后清空taskId
                        Referrer.getInstance().setTaskId(null)
                        tempId
                    } else {
                        null
                    }
                    // The stat values are gathered on the calling thread, and only the
                    // PageStatEntry itself is handed to the executor.
                    ThreadPoolHelper.getExecutor().submit(
                        PageStatEntry(
                            currentPosition,
                            categoryId,
                            sourceModule, // 来源模块
                            sourcePage,
                            sourceTaskId
                        )
                    )
                } catch (e: Exception) {
                    Logger.logError("TAG", "HomeMallFragment onPageSelected:" + e)
                }
            }
        })
    }

    /**
     * The presenter receives the context, the API from DataApiFactory and the Glide manager;
     * onAttach registers this fragment as the view that receives its callbacks.
     */
    private fun initPresenter() {
        presenter = CategoryPresenter(
            requireContext(),
            DataApiFactory.getInstance().otherjApi,
            requestManager
        )
        presenter.onAttach(this)
    }

    private fun loadInitialData() {
        val launchChannelExamId: Int = PrefStore.getInstance().getLaunchChannelExamId()
        // A launch exam id above zero is used once: it is reset to 0 before use, so the next view
        // creation loads normally. It becomes an OrderedEntry named by EntityConvertUtils and is
        // shown with the current mallEntries, which may still hold entries from an earlier view of
        // this instance. The id is also sent to MyIntentService as history.
        if (launchChannelExamId > 0) {
            PrefStore.getInstance().setLaunchChannelExamId(0)
            val launchCategory = OrderedEntry(launchChannelExamId,
                EntityConvertUtils.getCategoryName(launchChannelExamId), 13)
            presenter.showCategories(mallEntries, launchCategory)
            MyIntentService.startUploadHistoryCategory(activity, launchChannelExamId.toString())
        } else {
            // Without a launch id, the first intended exam id is converted with toInt and passed
            // to the presenter as both the exam and the category to select.
            val intentExamId = PrefStore.getInstance().firstIntentExamId
            val examId = intentExamId.toInt()
            val token: String = UserHelper.getAuthorization()
            presenter.loadCategoryAndTabs(token, examId, examId)
        }
    }

    // ========== HomeMallCategoryAdapter ==========

    inner class HomeMallCategoryAdapter(
        val fragmentManager: FragmentManager,
        val entries: List<MallEntry>?
    ) : FragmentPagerAdapter(
        fragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * A null list gives zero pages.
         */
        override fun getCount(): Int = entries?.size ?: 0

        /**
         * Type 1 builds a live page and type 2 an activity page from the ActivityEntry's extra;
         * every other type builds a course page for the entry id. Live and course pages report
         * scrolls back to this fragment.
         */
        override fun getItem(position: Int): Fragment {
            val entry = entries!![position]
            if (entry.type == 1) {
                val fragment = HomeLiveFragment.newInstance()
                fragment.setScrollListener(this@HomeMallFragment)
                return fragment
            } else if (entry.type == 2) {
                val fragment = TabActivityFragment
                    .newInstance((entry as ActivityEntry).extra)
                return fragment
            } else {
                val fragment = HomeCourseFragment.newInstance(
                    getItemId(position).toInt()
                )
                fragment.setScrollListener(this@HomeMallFragment)
                return fragment
            }
        }

        override fun getItemId(position: Int): Long {
            // The entry id is returned instead of the position, so pages are tagged and reused by
            // id, and two entries with the same id would map to the same tag. A null list yields
            // 0.
            return entries?.get(position)?.id?.toLong() ?: 0L
        }
    }

    // ========== Tab动画相关方法 ==========

    private fun scaleTabDown(tab: Tab) {
        // Only text tabs animate, so the image tabs built in onGetSecondCategorySuccess are never
        // scaled. The values run from 1.3 to 1 over 200 ms and are handed to TabScaleDownListener
        // for the view.
        if (tab.text != null) {
            val view = tab.view!!
            val animator = ObjectAnimator.ofFloat(view, "", 1.3f, 1f).setDuration(200)
            animator.start()
            animator.addUpdateListener(TabScaleDownListener(view))
        }
    }

    private fun scaleTabUp(tab: Tab) {
        // The mirror of scaleTabDown: text tabs only, running from 1 to 1.3 over 200 ms through
        // TabScaleUpListener.
        if (tab.text != null) {
            val view = tab.view!!
            val animator = ObjectAnimator.ofFloat(view, "", 1f, 1.3f).setDuration(200)
            animator.start()
            animator.addUpdateListener(TabScaleUpListener(view))
        }
    }

    override fun setAppBarExpanded(expanded: Boolean) {
        // Only stores the value, which isPageSelected returns later.
        pageSelected = expanded
    }

    override fun setSelectedTab(position: Int) {
        selectedCategoryId = position
    }

    override fun showError(throwable: Throwable) {
        // Failures are only logged; the current pager and tabs stay as they were.
        Logger.logException(this, "onGetSecondCategoryFailure: ", throwable)
    }

    override fun onGetSecondCategorySuccess(list: Collection<MallEntry>, position: Int) {
        // Refilling in place keeps the shared list instance. A new adapter is set, and after
        // setupWithViewPager the auto-created tabs are removed and rebuilt one per entry in order,
        // so tab index still equals page index.
        mallEntries.clear()
        mallEntries.addAll(list)

        val adapter = HomeMallCategoryAdapter(childFragmentManager, mallEntries)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.removeAllTabs()
        mallEntries.forEach { entry ->
            if (entry is SubtitledEntry && !entry.subtitle.isNullOrEmpty()) {
                // 使用带图标的Tab
                val tabView = layoutInflater.inflate(R.layout.home_image_tab_view, null)
                val image: ImageView = tabView.findViewById(R.id.image)
                image.setImageDrawable(
                    Drawable.createFromPath(entry.subtitle))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabView))
            } else {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(entry.title))
            }
        }

        binding.viewPager.currentItem = position
    }

    /**
     * The floating button is reset once the child page's scroll goes idle.
     */
    override fun onScrollIdle(p0: View?) {
        binding.ivActivity.startResetFloatButton()
    }

    override fun onScrollDragging(p0: View?) {
        // Pending animator messages are removed before the float animation starts, so a queued
        // reset cannot interrupt a drag.
        binding.ivActivity.removeAnimatorMessage()
        binding.ivActivity.startFloatAnimate(true)
    }

    override fun showGiftEntrance(giftEntranceInfo: GiftEntranceInfo?) {
        // Nothing happens without a non-empty url. Otherwise the gift entrance takes ownership of
        // ivActivity until refreshData runs, showing floatImgUrl when present or the bundled
        // ic_new_gift icon.
        if (isActive() && giftEntranceInfo != null && !TextUtils.isEmpty(giftEntranceInfo.url)) {
            showActivityBanner = false
            
            // 设置礼包图标
            if (!TextUtils.isEmpty(giftEntranceInfo.floatImgUrl)) {
                Glide.with(binding.ivActivity.context)
                    .load(giftEntranceInfo.floatImgUrl)
                    .dontTransform()
                    .into(binding.ivActivity)
            } else {
                binding.ivActivity.setImageResource(R.mipmap.ic_new_gift)
            }
            binding.ivActivity.visibility = View.VISIBLE

            binding.ivActivity.setOnClickListener {
                // 给URL附加app2参数
                val url = UrlHelper.appendAppParams(giftEntranceInfo.url, "app2")
                val intent = BrowseActivity.createIntent(activity, url)
                startActivity(intent)
            }
        }
    }

    override fun setBanner(banner: NewBannerBean?) {
        if (isActive() && showActivityBanner) {
            // A null banner hides the button and clears its image; course pages supply real
            // banners through refreshData, and other page types pass null.
            if (banner == null) {
                binding.ivActivity.visibility = View.GONE
                binding.ivActivity.setImageDrawable(null)
            } else {
                // The banner is stored as a tag keyed by the view's own id, and the click handler
                // reads it back from that tag, so a click uses the banner that was stored last.
                binding.ivActivity.setTag(binding.ivActivity.id, banner)
                Glide.with(binding.ivActivity.context)
                    .load(banner.pic)
                    .dontTransform()
                    .into(binding.ivActivity)
                binding.ivActivity.visibility = View.VISIBLE
                binding.ivActivity.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // A click logs a generic event and a banner-click stat with the title and
                        // url, then redirects through AppRedirector using the channel labels.
                        StatAgent2.onEvent(v.context, "Home_clickSpecialActivity")
                        val b = v.getTag(v.id) as NewBannerBean
                        //右下角click
                        StatAgent2.onBannerClick(
                            v.context, "考试频道页",
                            "右下角banner", b.title, b.url, "1"
                        )
                        AppRedirector.redirect(
                            activity, b.url,
                            "考试频道页", "右下角活动"
                        )
                    }
                })
            }
        }
    }

    override fun onScrollUp(v: View?) {
        // 处于未登录状态时展示登录条按钮
        if (!UserHelper.isLoggedIn() && binding.loginLayout.visibility != View.VISIBLE) {
            val setIn = AnimationUtils.loadAnimation(activity, R.anim.push_up_in)
            binding.loginLayout.animation = setIn
            binding.loginLayout.visibility = View.VISIBLE
            setIn.start()
        }
    }

    override fun onScrollDown(v: View?) {
        // 处于未登录状态时隐藏登录条按钮
        if (!UserHelper.isLoggedIn() && binding.loginLayout.visibility != View.GONE) {
            val setOut = AnimationUtils.loadAnimation(activity, R.anim.push_down_out)
            binding.loginLayout.animation = setOut
            binding.loginLayout.visibility = View.GONE
            setOut.start()
        }
    }

    // 切换考试id
    fun selectSecondCategory(secondCategory: OrderedEntry) {
        selectedCategoryId = secondCategory.id
        val position = binding.viewPager.currentItem
        // Needs a loaded list, as in reloadCategoryAndTabs. selectedCategoryId is updated even when the
        // entry is already showing and the method returns early.
        val mallEntry = mallEntries.get(position)
        if (mallEntry == secondCategory) {
            return
        }
        // The chosen entry differs from the current page, so the presenter re-shows the categories
        // with the current list and this entry.
        presenter.showCategories(mallEntries, secondCategory)
    }

    // 刷新当前考试id
    fun refreshCurrentCategory() {
        // Unlike selectSecondCategory, there is no early return, so the current entry is always
        // re-sent.
        val position = binding.viewPager.currentItem
        val mallEntry = mallEntries.get(position)
        presenter.showCategories(mallEntries, mallEntry)
    }

    /**
     * Returns null until onCreateView has assigned the binding, which avoids reading the lateinit
     * field uninitialized.
     */
    fun getMessageIcon(): View? = if (this::binding.isInitialized) binding.ivMessage else null

    fun setReferrerPending(isPending: Boolean) {
        // The next onPageSelected consumes and clears this flag.
        this.referrerPending = isPending
    }

    override fun isPageSelected(): Boolean = pageSelected

    override fun refreshData() {
        // The flag is reset first so that setBanner accepts the value below. The button is shown
        // before the lookup; if no page is found under the tag, it stays visible with its current
        // image.
        showActivityBanner = true
        if (isActive()) {
            binding.ivActivity.visibility = View.VISIBLE
            val fragment = childFragmentManager.findFragmentByTag(
                "android:switcher:" + binding.viewPager.id + ":" + currentItemId()
            )
            if (fragment != null) {
                if (fragment is HomeCourseFragment) {
                    val banner = fragment.getBanner()
                    setBanner(banner)
                } else if (fragment is TabActivityFragment) {
                    setBanner(null)
                } else if (fragment is HomeLiveFragment) {
                    setBanner(null)
                }
            }
        }
    }

    override fun setRefreshEnabled(isEnable: Boolean) {
        if (isActive) {
            // Enabling always shows the button. Disabling hides it only while a gift entrance owns
            // it; otherwise its visibility is left unchanged.
            if (isEnable) {
                binding.ivActivity.visibility = View.VISIBLE
            } else if (!showActivityBanner) {
                binding.ivActivity.visibility = View.GONE
            }
        }
    }

    /**
     * Returns -1 with no adapter; otherwise it is the entry id at the current position, matching
     * the id part of the pager tags.
     */
    private fun currentItemId(): Long {
        return if (binding.viewPager.adapter == null) {
            -1
        } else {
            (binding.viewPager.adapter as HomeMallCategoryAdapter).getItemId(binding.viewPager.currentItem)
        }
    }

    /**
     * The same id lookup as currentItemId, but for any position.
     */
    private fun itemIdAt(position: Int): Long {
        return if (binding.viewPager.adapter == null) {
            -1
        } else {
            (binding.viewPager.adapter as HomeMallCategoryAdapter).getItemId(position)
        }
    }

    override fun title(): String {
        // The same channel label is also used as the default source module in page stats and as
        // the source in banner stats.
        return "考试频道页"
    }
}
