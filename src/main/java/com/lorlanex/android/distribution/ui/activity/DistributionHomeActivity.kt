/*
 * Hosts the distribution home screen: a two-page ViewPager with the mall and profit-center
 * fragments, plus a title bar whose right-hand icon and click action change with the current page.
 * `onCreate` builds the title bar first. It then clears the shared `AmbassadorManager` state,
 * attaches the presenter and requests the ambassador record. `showAmbassador` stores the result
 * back into `AmbassadorManager`. Last, `onCreate` builds the pager. The public tab queries
 * (`isProfitTabSelected`, `isPageBlocked`, `canShowProfitGuide`) and `selectMallTab` let hosted
 * fragments and dialogs check or change the visible page.
 */
package com.lorlanex.android.distribution.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.api.DistributionApiProvider
import com.lorlanex.android.distribution.binding.DistributionActHomeBinding
import com.lorlanex.android.distribution.data.bean.AmbassadorManager
import com.lorlanex.android.distribution.data.bean.DistributionAmbassadorBean
import com.lorlanex.android.distribution.presenter.AmbassadorContract
import com.lorlanex.android.distribution.presenter.AmbassadorPromotePresenter
import com.lorlanex.android.distribution.ui.fragment.DistributionHomeMallFragment
import com.lorlanex.android.distribution.ui.fragment.DistributionProfitCenterFragment
import com.lorlanex.android.distribution.widget.DistributionHomeTabView
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.login.LoginInterceptor
import com.sankuai.waimai.router.annotation.RouterUri
import com.yy.android.educommon.log.Logger
import org.json.JSONObject

/**
 * Routing to this path passes through `LoginInterceptor` before the activity opens.
 */
@RouterUri(
    path = ["/distributionHome"],
    interceptors = [LoginInterceptor::class]
)
class DistributionHomeActivity : BaseActivity(), AmbassadorContract.AmbassadorView {

    /**
     * `TAB_MALL` and `TAB_PROFIT` are ViewPager positions and also indices into the list from
     * `createFragments`, so that list's order must stay mall first, profit second.
     */
    companion object Launcher {
        const val TAB_MALL = 0
        const val TAB_PROFIT = 1

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DistributionHomeActivity::class.java)
            // `FLAG_ACTIVITY_NEW_TASK` lets `start` be called with a non-activity context.
            // `FLAG_ACTIVITY_CLEAR_TOP` removes activities stacked above an existing instance in
            // the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    lateinit var binding:DistributionActHomeBinding
    /**
     * This is the same instance handed to the pager adapter; it stays null until `createFragments`
     * runs inside `setupViewPager`.
     */
    var profitFragment: DistributionProfitCenterFragment? = null
    /**
     * It is created and attached in `onCreate` and detached in `onDestroy`; the safe calls cover
     * the time outside that window.
     */
    var presenter: AmbassadorContract.AmbassadorPresenter<AmbassadorContract.AmbassadorView>? = null
    /**
     * The two right-hand views are looked up from the title bar layout inflated in `onCreate`; the
     * page listener reaches them with safe calls.
     */
    var rightIconView: ImageView? = null
    var rightLabelView: TextView? = null
    private fun setupViewPager() {
        val fragments = createFragments()
        val adapter = TabPagerAdapter(supportFragmentManager, fragments)
        binding.viewpager.adapter = adapter
        // A limit of 4 is above the page count of 2, so neither fragment is destroyed when the
        // user switches tabs.
        binding.viewpager.offscreenPageLimit = 4
        // `setupWithViewPager` creates one tab per adapter page, which is why the adapter must be
        // set first. Otherwise `getTabAt` would return null and the custom tab views below would
        // be skipped silently.
        binding.tabLayout.setupWithViewPager(binding.viewpager)

        binding.tabLayout.getTabAt(TAB_MALL)?.setCustomView(
            DistributionHomeTabView.Builder(this)
                .setIconRes(R.drawable.distribution_tab_mall_selector)
                .setText(getString(R.string.distribution_tab_home_mall))
                .build()
        )
        binding.tabLayout.getTabAt(TAB_PROFIT)?.setCustomView(
                DistributionHomeTabView.Builder(this)
                        .setIconRes(R.drawable.distribution_tab_profit_selector)
                        .setText(getString(R.string.distribution_tab_home_profit))
                        .build()
        )
        // The listener returns false, so touches on the mall tab are not consumed and normal tab
        // selection still runs.
        binding.tabLayout.getTabAt(TAB_MALL)?.customView?.setOnTouchListener { _, _ -> false }

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This fires only on page changes, not for the page shown when the listener is added.
            // The mall icon shown at start therefore has to come from the title bar layout itself.
            override fun onPageSelected(position: Int) {
                if (position == TAB_MALL) {
                    rightIconView?.setImageResource(R.mipmap.distribution_question_mark_home_ic)
                    rightLabelView?.setText("")
                    binding.titleBar.setTitle("")
                } else if (position == TAB_PROFIT) {
                    rightIconView?.setImageResource(R.mipmap.distribution_shuifei_ic)
                    rightLabelView?.setText("")
                    binding.titleBar.setTitle("")
                } else {
                    binding.titleBar.setTitle("")
                    rightLabelView?.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    /**
     * Mall goes first and profit second to match `TAB_MALL` = 0 and `TAB_PROFIT` = 1. The profit
     * fragment is also kept in `profitFragment`.
     */
    private fun createFragments(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        fragments.add(DistributionHomeMallFragment.newInstance())

        profitFragment = DistributionProfitCenterFragment.newInstance()
        fragments.add(profitFragment!!)

        return fragments
    }

    /**
     * Tracking for this screen carries the examination id from the app service under the
     * `examinationID` key.
     */
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("examinationID", ServiceFactory.getAppService().getExaminationId(applicationContext))
        return properties
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DistributionActHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view is inflated without a parent and then handed to the title bar as its right-hand
        // custom view.
        val rightCustomView = View.inflate(this, R.layout.distribution_layout_titlebar_right, null)
        rightIconView = rightCustomView.findViewById(R.id.iv_right)
        rightLabelView = rightCustomView.findViewById(R.id.tv_shuifei_lable)
        binding.titleBar.setRightCustomView(rightCustomView)
        // The click action depends on the visible page: the mall page opens a rules web page and
        // the profit page opens the rule dialog activity. Any other position does nothing.
        binding.titleBar.rightCustomViewContainer.setOnClickListener {
            when (binding.viewpager.currentItem) {
                TAB_MALL -> {
                    RouterNavigator.openBrowse(this@DistributionHomeActivity, "http://m.learning-site.example/promo/activity-rule")
                }
                TAB_PROFIT -> {
                    DistributionRuleDialogActivity.start(this, 3)
                }
            }
        }

        // The shared ambassador state is cleared before the new load, so `AmbassadorManager` holds
        // nothing until `showAmbassador` receives this screen's result.
        AmbassadorManager.reset()
        // The presenter is attached before `loadAmbassador` is called, so its `showAmbassador` or
        // `onError` callback already has this view.
        presenter = AmbassadorPromotePresenter<AmbassadorContract.AmbassadorView>(
            DistributionApiProvider.getApi()
        ).apply { onAttach(this@DistributionHomeActivity) }
        presenter?.run {
            loadAmbassador(ServiceFactory.getAccountService().hqToken)
        }
        setupViewPager()
    }

    override fun onDestroy() {
        // The presenter is detached before `super.onDestroy()` so it stops calling back into a
        // destroyed activity.
        presenter?.onDetach()
        super.onDestroy()
    }

    // AmbassadorView
    override fun onError(throwable: Throwable) {
        Logger.error(this, " onError ", throwable)
    }

    fun isMallTabSelected(): Boolean {
        return binding.viewpager.currentItem == TAB_MALL
    }

    /** The register dialog opened from here comes from the profit center while that tab shows. */
    fun isHomePage(): Boolean {
        return isProfitTabSelected()
    }

    /**
     * The `isInitialized` check makes this return false instead of throwing when a caller asks
     * before `onCreate` has assigned `binding`.
     */
    fun isProfitTabSelected(): Boolean {
        return ::binding.isInitialized && binding.viewpager.currentItem == TAB_PROFIT
    }

    /** A dialog over the profit center waits while the page is closing or another tab shows. */
    fun isPageBlocked(): Boolean {
        return isFinishing || !isProfitTabSelected()
    }

    /** The profit center's guide shows only on its own tab. */
    fun canShowProfitGuide(): Boolean {
        return !isFinishing && isProfitTabSelected()
    }

    /** A frozen account that closes the adviser dialog is taken back to the mall. */
    fun onFrozenDialogDismissed() {
        selectMallTab()
    }

    /**
     * Setting `currentItem` triggers `onPageSelected(TAB_MALL)`, which also swaps the title bar
     * icon, whenever the pager was on another page.
     */
    fun selectMallTab() {
        binding.viewpager.currentItem = TAB_MALL
    }

    override fun showAmbassador(ambassadorBean: DistributionAmbassadorBean) {
        AmbassadorManager.ambassadorBean = ambassadorBean
    }

    /**
     * `FragmentPagerAdapter` keeps fragment instances attached. With
     * `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT`, only the visible page reaches the resumed state;
     * the other stays started.
     */
    inner class TabPagerAdapter(fm: FragmentManager?, mFragments: List<Fragment>) :
        FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragments: List<Fragment> = mFragments
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles exist only for positions 0 and 1; any other position throws
            // `IllegalArgumentException`.
            return when (position) {
                TAB_MALL -> getString(R.string.distribution_tab_home_mall)
                TAB_PROFIT -> getString(R.string.distribution_tab_home_profit)
                else -> throw IllegalArgumentException("Unknown page adapter position:$position")
            }
        }

        /**
         * `POSITION_UNCHANGED` tells the pager its pages never move or disappear, so
         * `notifyDataSetChanged` would not recreate either fragment.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_UNCHANGED
        }
    }

}
