package com.zaltenex.newclass.cspro.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velrono.data.DataApiFactory
import com.velrono.data.server.cspro.response.CSProFeedbackInfoRes
import com.velrono.data.server.response.BooleanRes
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.base.AppBasePermissionActivity
import com.zaltenex.newclass.cspro.fragment.CSProFeedbackCommitFragment
import com.zaltenex.newclass.cspro.fragment.CSProFeedbackListFragment
import com.zaltenex.newclass.cspro.widget.RedPointTabView
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.storage.PrefStore
import com.lorlanex.android.service.ServiceLocator
import com.lorlanex.android.studycenter.binding.FeedbackActivityBinding
import de.greenrobot.event.EventBus
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Two-tab screen: page 0 submits new feedback, page 1 lists the user's earlier feedback.
 */
class CSProFeedbackActivity : AppBasePermissionActivity() {

    private var categoryId = 0
    private var productId: Long = 0L
    private var goodsId: Long = 0L
    private var secondCategoryId: Long = 0

    private lateinit var binding: FeedbackActivityBinding

    private var adapter: FeedbackPagerAdapter? = null
    private var redPointTab: RedPointTabView? = null

    private var commitFragment: CSProFeedbackCommitFragment? = null

    /**
     * Only results for requestCode 1 with RESULT_OK are forwarded. The !! requires getItem(0) to
     * have run in this instance; otherwise it throws.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            commitFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras default to 0.
        goodsId = intent.getLongExtra("intent_goods_id", 0)
        categoryId = intent.getIntExtra("intent_category_id", 0)
        productId = intent.getLongExtra("intent_product_id", 0)
        secondCategoryId = intent.getLongExtra("intent_second_category_id", 0)

        binding = FeedbackActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)


        adapter = FeedbackPagerAdapter()
        binding.viewPager.adapter = adapter


        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The tips panel is shown until the first touch on the root. That touch hides the panel,
        // clears the root's touch listener and stores the flag, so the tips never return.
        // Returning false leaves the touch to normal handling.
        if (PrefStore.getInstance().isEverShowFeedbackTips) {
            binding.tipsParentView.visibility = View.GONE
        } else {
            binding.tipsParentView.visibility = View.VISIBLE
            binding.root.setListener { view ->
                binding.tipsParentView.visibility = View.GONE
                binding.root.setOnTouchListener(null)
                PrefStore.getInstance().isEverShowFeedbackTips = true
                false
            }
        }

        binding.viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // Leaving page 0 hides the keyboard. redPointTab is non-null only when the
                // feedback fetch returned items. In that case the feedback is marked read on the
                // server. Because redPointTab is never reset, every later move off page 0 sends
                // the request again.
                override fun onPageSelected(position: Int) {
                    if (position != 0) {
                        hideInputMethod()
                        if (redPointTab != null) {
                            compositeSubscription.add(
                                DataApiFactory.getInstance().productApi.updateOpinionFeedback(
                                    ServiceLocator.getAccountService().sessionId,
                                    ServiceLocator.getAccountService().uid,
                                    0,
                                    1
                                )
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(DoOnSubscribeNoOp).subscribeOn(
                                        AndroidSchedulers.mainThread()
                                    )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Subscriber<BooleanRes?>() {
                                        override fun onCompleted() {
                                        }

                                        override fun onError(e: Throwable) {
                                        }

                                        // The badge is hidden and the refresh event is posted only
                                        // after a server reply. On error the badge stays.
                                        override fun onNext(booleanRes: BooleanRes?) {
                                            redPointTab!!.showBadgerVisible(false)
                                            EventBus.getDefault()
                                                .post(EventData(EventType.ON_REFRESH_FEEDBACK_RED_POINT))
                                        }
                                    })
                            )
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        )


        // Tab custom views are replaced only when at least one feedback exists. On error or an
        // empty list the tabs keep the adapter's plain titles.
        compositeSubscription.add(
            DataApiFactory.getInstance().productApi.fetchOpinionFeedbacks(
                ServiceLocator.getAccountService().sessionId,
                0,
                null,
                0,
                1,
                10,
                2
            )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(LoadNoOp).subscribeOn(
                    AndroidSchedulers.mainThread()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<CSProFeedbackInfoRes?>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(res: CSProFeedbackInfoRes?) {
                        if (res?.getData() != null && res.getData().list != null && res.getData().list.size > 0) {
                            val tab = binding.tabLayout.getTabAt(0)
                            if (tab != null) {
                                // Both tabs get custom views from the same builder, so they look
                                // alike. Tab 0 never shows a badge.
                                tab.customView = RedPointTabView.Builder(
                                    this@CSProFeedbackActivity.getApplicationContext()
                                )
                                    .setBadgerVisible(false)
                                    .setText("意见反馈")
                                    .create()
                            }
                            // Tab 1 starts with its badge visible. The onPageSelected handler
                            // hides it once the read update succeeds.
                            redPointTab = RedPointTabView.Builder(
                                this@CSProFeedbackActivity.getApplicationContext()
                            )
                                .setBadgerVisible(true)
                                .setText("我的反馈")
                                .create()
                            val tab1 = binding.tabLayout.getTabAt(1)
                            if (tab1 != null) {
                                tab1.customView = redPointTab
                            }
                        }
                    }
                })
        )
    }

    /**
     * Only the visible page is resumed; the other page stays at most started.
     */
    inner class FeedbackPagerAdapter : FragmentPagerAdapter(
        this@CSProFeedbackActivity.supportFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * The page-0 fragment is kept in commitFragment so onActivityResult can forward to it.
         */
        public override fun getItem(position: Int): Fragment {
            var fragment: AppBaseFragment
            if (position == 0) {
                // 生成意见反馈新问题界面（第一个item）
                commitFragment = CSProFeedbackCommitFragment.newInstance(
                    goodsId, categoryId, productId, secondCategoryId
                )
                fragment = commitFragment as CSProFeedbackCommitFragment
            } else {
                fragment = CSProFeedbackListFragment.newInstance()
            }
            return fragment
        }

        /**
         * Must stay in step with the branches of getItem and getPageTitle. Any position other than
         * 0 maps to the list page.
         */
        override fun getCount(): Int {
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            if (position == 0) {
                return "意见反馈"
            }
            return "我的反馈"
        }
    }

    companion object Launcher {
        @JvmStatic
        fun start(
            context: Context,
            goodsId: Long,
            categoryId: Int,
            productId: Long,
            secondCategoryId: Long
        ) {
            // Opened without a request code, so no result comes back to the caller.
            val intent = Intent(context, CSProFeedbackActivity::class.java)
            intent.putExtra("intent_goods_id", goodsId)
            intent.putExtra("intent_category_id", categoryId)
            intent.putExtra("intent_product_id", productId)
            intent.putExtra("intent_second_category_id", secondCategoryId)
            context.startActivity(intent)
        }
    }

}
