/*
 * Shows a subject's study home: a header of target statistics with a foldable make-up report area
 * above one of two child fragments, planning or autonomy. onViewCreated reads the arguments first,
 * because the preference key that picks the child is built from goodsId and categoryId. Switching
 * children reuses the cached instances and hides or shows them in a single child transaction.
 * showTarget fills the header using the default text sizes and label captured in onCreateView, so
 * onCreateView must run before any target is shown. Pull-to-refresh goes to the child, and the
 * child stops the spinner through setLoading.
 */
package com.zaltenex.newclass.cspro.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.velrono.data.server.cspro.response.CSProTargetRes
import com.zaltenex.newclass.appstat.LearningStat
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity
import com.zaltenex.newclass.cspro.activity.CSProStudyPlanActivity
import com.zaltenex.newclass.cspro.activity.makeup.CSProMakeUpReportActivity
import com.zaltenex.newclass.cspro.listener.CSProHostFragment
import com.zaltenex.newclass.cspro.listener.IFirstLoadListener
import com.zaltenex.newclass.cspro.listener.StudyPlanContract
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproNewHomeFragmentBinding

/**
 * Implements the host callbacks setLoading, setTargetType and showTarget, plus the review-click
 * and position-changed listeners.
 */
class CSProNewHomeFragment : BaseFragment(), CSProHostFragment,
    StudyPlanContract.OnReviewClickListener,
    StudyPlanContract.OnPositionChangedListener {

    /**
     * Null until onCreateView, and every access goes through ?., so a call made before the view
     * exists changes nothing.
     */
    private var binding: CsproNewHomeFragmentBinding? = null

    private var showGuide = true
    /**
     * Makes loadData run only on the first onResume of this instance, not on every return to the
     * screen.
     */
    private var firstResume = true
    /**
     * childFragment is the child on screen; planningFragment and autonomyFragment cache each kind
     * so a switch reuses an instance instead of building a new one.
     */
    private var childFragment: Fragment? = null
    private var planningFragment: Fragment? = null
    private var autonomyFragment: Fragment? = null
    /**
     * Controls whether the make-up report group is visible; showTarget overwrites it with the
     * value saved for the current goodsId.
     */
    private var expanded = true

    /**
     * 科目id
     */
    private var categoryId = 0
    /**
     * 科目名称
     */
    private var categoryName = ""
    /**
     * 科目别名
     */
    private var categoryAlias = ""
    /**
     * 二级科目id
     */
    private var secondCategoryId = 0
    /**
     * 二级科目名称
     */
    private var secondCategoryName = ""
    /**
     * 课程id
     */
    private var goodsId = 0

    /**
     * 课程名称
     */
    private var goodsName = ""

    /**
     * Last target given to showTarget, possibly null; it is passed on to CSProStudyPlanActivity.
     */
    private var targetBean: CSProTargetRes.TargetBean? = null
    private var orderId = 0L
    private var buyType = 0
    private var intentProductId = 0L
    /**
     * These tags are used both for the lookup in onViewCreated and for add or remove in
     * showChildFragment, so the two must stay the same.
     */
    private var planningTag = "planning_tag"
    private var autonomyTag = "autonomy_tag"
    /**
     * Layout defaults captured once so showTarget can undo the 10sp note text set for a special
     * subject; for example a later normal target gets the original pixel size and label back.
     */
    private var dataTimeTextSizePx = 0f
    private var passCountTextSizePx = 0f
    private var passCountLabel: CharSequence? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CsproNewHomeFragmentBinding.inflate(inflater, container, false)
        binding?.apply {
            // textSize is in pixels, which is why showTarget restores it with COMPLEX_UNIT_PX.
            dataTimeTextSizePx = tvStudyDataTime.textSize
            passCountTextSizePx = tvStudyPassCount.textSize
            passCountLabel = tvStudyPassCount.text
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // Only a stored 0 opens planning; any other value opens autonomy. The choice is saved by
        // setTargetType.
        val newHomeType = PrefStore.getInstance().getIntValue(context, buildAutonomyTypeKey())
        // After a configuration change the manager restores the children itself, so they are
        // looked up by tag first to avoid adding a second copy.
        planningFragment = childFragmentManager.findFragmentByTag(planningTag)
        autonomyFragment = childFragmentManager.findFragmentByTag(autonomyTag)
        // Only the chosen kind is created here; the other one stays null until setTargetType
        // builds it.
        childFragment = if (newHomeType == 0) {
            planningFragment ?: CSProPlanningFragment().apply {
                planningFragment = this
            }
        } else {
            autonomyFragment ?: CSProAutonomyFragment().apply {
                autonomyFragment = this
            }
        }
        // A restored child is already added and keeps its own arguments; only a newly built one
        // receives this fragment's arguments and is added under the tag that matches its kind.
        if (!childFragment!!.isAdded) {
            childFragment?.arguments = arguments
            childFragmentManager
                .beginTransaction()
                .add(
                    R.id.frame_content,
                    childFragment!!,
                    if (newHomeType == 0) planningTag else autonomyTag
                )
                .commit()
        }

        bindClickListeners()
    }

    /**
     * true shows the refresh spinner and false stops it, including a spinner started by a pull.
     */
    override fun setLoading(shouldRefresh: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = shouldRefresh
    }

    private fun loadData() {
    }

    /**
     * An autonomy child is first switched to planning through setTargetType(1), which reassigns
     * childFragment, so the cast below then finds the planning fragment; expand scrolls it to
     * today, otherwise it refreshes.
     */
    fun updatePlanningView(position: Int, expand: Boolean) {
        if (childFragment is CSProAutonomyFragment) {
            setTargetType(1)
        }
        (childFragment as? CSProPlanningFragment)?.apply {
            if (expand) {
                scrollToToday()
            } else {
                refreshAfterSuccess()
            }
        }
    }

    /**
     * Position 1 selects planning and stores 0, position 2 selects autonomy and stores 1, and any
     * other value does nothing; for example setTargetType(2) makes the next onViewCreated for the
     * same user, goods and category open autonomy.
     */
    override fun setTargetType(position: Int) {
        // 直接切换，不走网络请求
        if (position == 1) {
            // Built only once; because showChildFragment adds it without setting arguments, it
            // gets the host's arguments here.
            if (planningFragment == null) {
                CSProPlanningFragment().apply {
                    arguments = this@CSProNewHomeFragment.arguments
                    planningFragment = this
                }
            }
            childFragment = planningFragment
            showChildFragment(planningTag)
            PrefStore.getInstance().putIntValue(context, buildAutonomyTypeKey(), 0)
            // 埋点 ai首页点击事件
            LearningStat.trackAiHomePageClick(
                activity,
                goodsId,
                goodsName,
                secondCategoryId,
                secondCategoryName,
                categoryId,
                categoryName,
                "规划学习"
            )
        } else if (position == 2) {
            if (autonomyFragment == null) {
                CSProAutonomyFragment().apply {
                    arguments = this@CSProNewHomeFragment.arguments
                    autonomyFragment = this
                }
            }
            childFragment = autonomyFragment
            showChildFragment(autonomyTag)
            PrefStore.getInstance().putIntValue(context, buildAutonomyTypeKey(), 1)
            // 埋点 ai首页点击事件
            LearningStat.trackAiHomePageClick(
                activity,
                goodsId,
                goodsName,
                secondCategoryId,
                secondCategoryName,
                categoryId,
                categoryName,
                "自主学习"
            )
        }
    }

    /**
     * Every field is reset to zero placeholders and default sizes before filling, so neither a
     * null target nor a normal one that follows a special subject keeps stale text; for example
     * finishTaskCount 3 and totalTaskCount 10 show "3" and "/10个".
     */
    override fun showTarget(targetBean: CSProTargetRes.TargetBean?) {
        this.targetBean = targetBean
        binding?.apply {
            tvStudyDataCount1.text = "0"
            tvStudyDataCount.text = "/0个"
            tvStudyDataTime1.text = "0"
            tvStudyDataTime.text = "/0个"
            tvStudyPassCount1.text = "0"
            tvStudyDataTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataTimeTextSizePx)
            tvStudyPassCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, passCountTextSizePx)
            tvStudyPassCount.text = passCountLabel
        }
        // With a null target only the placeholders remain, and the make-up arrow and group keep
        // their previous state.
        targetBean ?: return
        binding?.apply {
            tvStudyDataCount1.text = targetBean.finishTaskCount.toString()
            tvStudyDataCount.text = "/" + targetBean.totalTaskCount.toString() + "个"

            // The number views are made visible again because a previous special-subject target
            // may have hidden them.
            tvStudyDataTime1.isVisible = true
            tvStudyDataTime1.text = targetBean.masteryKnowledgeCount.toString()
            tvStudyDataTime.text = "/" + targetBean.totalKnowledgeCount + "个"

            tvStudyPassCount1.isVisible = true
            tvStudyPassCount1.text = targetBean.passRate.toString()
            //是否为特殊科目
            if (targetBean.isExcludedCategory == 1) {
                tvStudyDataTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                tvStudyDataTime.text = "由于科目特殊\n无法计算该值"
                tvStudyDataTime1.isVisible = false

                tvStudyPassCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                tvStudyPassCount.text = "由于科目特殊\n无法计算该值"
                tvStudyPassCount1.isVisible = false
            }

            // The arrow is hidden unless the report flag is 1, and the group's visibility is
            // refreshed only in that branch.
            ivMakeUpArrow.isVisible = false
            if (targetBean.isShowRemediationReport == 1) {
                ivMakeUpArrow.isVisible = true
                // Restores the fold state saved for this goodsId by the vOpenReport click.
                expanded =
                    PrefStore.getInstance().isCsproPlanningMakeUpReport(goodsId)
                refreshExpandState()
            }
        }
    }

    /**
     * 复习全部计划
     */
    override fun onReviewClick() {
        // ai首页点击事件埋点
        LearningStat.trackAiHomePageClick(
            activity,
            goodsId,
            goodsName,
            secondCategoryId,
            secondCategoryName,
            categoryId,
            categoryName,
            "查看全部计划"
        )
        // targetBean is null if showTarget has not run yet or last received null.
        CSProStudyPlanActivity.start(
            activity,
            categoryId,
            categoryName,
            secondCategoryId,
            secondCategoryName,
            goodsId,
            goodsName,
            intentProductId,
            orderId,
            targetBean
        )
    }

    /**
     * childFragment is read once so the type check and the call act on the same instance.
     */
    private fun notifyChildFirstLoad() {
        val fragment = childFragment
        if (fragment is IFirstLoadListener) {
            fragment.reloadData()
        }
    }

    /**
     * Missing keys come back as 0 for numbers and "" for names, while showGuide defaults to true;
     * "intent_product_id" is the same literal that newInstance writes.
     */
    private fun readArguments() {
        arguments?.let {
            categoryId = it.getInt(KEY_CATEGORY_ID)
            categoryName = it.getString(KEY_CATEGORY_NAME) ?: ""
            categoryAlias = it.getString(KEY_CATEGORY_ALIAS) ?: ""
            secondCategoryId = it.getInt(KEY_SECOND_CATEGORY_ID)
            secondCategoryName = it.getString(KEY_SECOND_CATEGORY_NAME) ?: ""
            goodsId = it.getInt(KEY_GOODS_ID)
            goodsName = it.getString(KEY_GOODS_NAME) ?: ""
            orderId = it.getLong(KEY_ORDER_ID)
            buyType = it.getInt(KEY_BUY_TYPE)
            intentProductId = it.getLong("intent_product_id")
            showGuide = it.getBoolean(KEY_SHOW_GUIDE, true)
        }
    }

    /**
     * 打开查看补学报告
     */
    private fun openMakeUpReport() {
        // toInt keeps only the low 32 bits, so intentProductId arrives unchanged only while it
        // fits in an Int.
        CSProMakeUpReportActivity.launch(activity!!, categoryId, goodsId, intentProductId.toInt())
    }

    private fun bindClickListeners() {
        binding?.apply {
            // A pull-to-refresh only reaches a child that implements IFirstLoadListener. The
            // spinner is stopped through setLoading.
            swipeRefreshLayout.setOnRefreshListener {
                notifyChildFirstLoad()
            }

            //学习数据开始
            clStudyData.setOnClickListener {
                // The study report opens only when the host activity is CSProNewHomeActivity; in
                // any other activity the click does nothing.
                if (activity is CSProNewHomeActivity) {
                    (activity as CSProNewHomeActivity).openStudyReport()
                }
            }

            //展开补学报告
            vOpenReport.setOnClickListener {
                // Toggle the state and store it per goodsId so showTarget restores it.
                expanded = !expanded
                refreshExpandState()
                PrefStore.getInstance().setCsproPlanningMakeUpReport(goodsId, expanded)
            }

            // A tap on the make-up background opens the report whether the group is folded or not.
            vBgMakeUp.setOnClickListener {
                openMakeUpReport()
            }
        }

    }



    /**
     * Every child is hidden and the target is then added or shown in the same transaction, so only
     * the target ends up visible; nothing happens while childFragment is null.
     */
    private fun showChildFragment(tag: String) {
        var fragment = childFragment
        if (fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            childFragmentManager.fragments.forEach { hidden ->
                transaction.hide(hidden)
            }
            // Add when the fragment is not attached, replacing any child registered under the
            // tag; otherwise it is only shown.
            if (!fragment.isAdded) {
                // For example, the first switch to autonomy drops any stale entry under
                // "autonomy_tag" and adds the new instance, while a later switch back to planning
                // only shows it.
                childFragmentManager.findFragmentByTag(tag)?.let { transaction.remove(it) }
                transaction.add(R.id.frame_content, fragment, tag)
            } else {
                transaction.show(fragment)
            }
            transaction.commit()
        }
    }

    /**
     * Expanded shows the group and turns the arrow 180 degrees; folded hides the group and sets
     * the arrow back to 0.
     */
    private fun refreshExpandState() {
        binding?.apply {
            groupMakeUpOpen.isVisible = expanded
            ivMakeUpArrow.rotation = if (expanded) 180f else 0f
        }
    }

    /**
     * Forwards to the parent only if the parent implements the listener, and the value passed on
     * is categoryId.
     */
    override fun onPositionChanged(position: Int) {
        parentFragment?.let {
            if (it is StudyPlanContract.OnPositionChangedListener) {
                it.onPositionChanged(categoryId)
            }
        }
    }

    /**
     * The key includes the value from AccountHelper.getUserId(), goodsId and categoryId, so each
     * choice is kept per user, goods and subject; for example 7, 12 and 3 give
     * "7_key_cspro_home_plan_autonomy_type_12_3".
     */
    private fun buildAutonomyTypeKey(): String {
        return "${AccountHelper.getUserId()}_key_cspro_home_plan_autonomy_type_${goodsId}_$categoryId"
    }

    companion object Factory {
        const val KEY_CATEGORY_ID = "category_id"
        const val KEY_CATEGORY_NAME = "category_name"
        const val KEY_CATEGORY_ALIAS = "category_alias"
        const val KEY_SECOND_CATEGORY_ID = "second_category_id"
        const val KEY_SECOND_CATEGORY_NAME = "second_category_name"
        const val KEY_GOODS_ID = "goods_id"
        const val KEY_GOODS_NAME = "goods_name"
        const val KEY_SHOW_GUIDE = "show_guide"
        const val KEY_ORDER_ID = "order_id"
        const val KEY_BUY_TYPE = "buy_type"
        const val KEY_STAGE_ID = "stage_id"

        /**
         * Builds the arguments bundle that readArguments later reads; a null name is stored as
         * null and read back as "".
         */
        fun newInstance(
            categoryId: Int,
            categoryName: String?,
            categoryAlias: String?,
            secondCategoryId: Int,
            secondCategoryName: String?,
            goodsId: Int,
            goodsName: String?,
            showGuide: Boolean,
            orderId: Long,
            buyType: Int,
            intentProductId: Long
        ): CSProNewHomeFragment {
            return CSProNewHomeFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_CATEGORY_ID, categoryId)
                    putString(KEY_CATEGORY_NAME, categoryName)
                    putString(KEY_CATEGORY_ALIAS, categoryAlias)
                    putInt(KEY_SECOND_CATEGORY_ID, secondCategoryId)
                    putString(KEY_SECOND_CATEGORY_NAME, secondCategoryName)
                    putInt(KEY_GOODS_ID, goodsId)
                    putString(KEY_GOODS_NAME, goodsName)
                    putBoolean(KEY_SHOW_GUIDE, showGuide)
                    putLong(KEY_ORDER_ID, orderId)
                    putInt(KEY_BUY_TYPE, buyType)
                    putLong("intent_product_id", intentProductId)
                }
            }
        }
    }
}
