/*
 * Runs a two-step picker for a study plan. In the first step the exam-preparation fragment is
 * shown so the learner can pick subjects; in the second the study-plan fragment is shown so a plan
 * can be chosen and saved. onCreate reads the parcelable params, creates both fragments hidden,
 * attaches two presenters and starts loading the teacher info and the current plan, and those load
 * callbacks decide which step showStep reveals. Selections live in the shared StudyPlanViewModel
 * instance, whose remark and timestamp LiveData drive the next button. The category list is read
 * from and written back to a disk cache keyed by mode, and a successful save updates that cache,
 * posts an event and closes the screen.
 */
package com.zaltenex.newclass.studycenter.studyplan

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort
import com.velrono.data.server.sc.reponse.StudyPlanBean
import com.velrono.data.server.wechatsale.response.WechatSaleRes
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.zaltenex.newclass.studycenter.studyplan.bean.ChooseFitStudyParams
import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanViewModel
import com.zaltenex.newclass.studycenter.studyplan.presenter.StudyPlanContract
import com.zaltenex.newclass.studycenter.studyplan.presenter.StudyPlanPresenter
import com.zaltenex.newclass.studycenter.studyplan.presenter.WechatSaleContract
import com.zaltenex.newclass.studycenter.studyplan.presenter.WechatSalePresenter
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.ChooseFitStudyPlanBinding
import com.yy.android.educommon.log.Logger
import com.google.gson.Gson
import de.greenrobot.event.EventBus

class ChooseFitStudyPlanActivity : StudyCenterBaseActivity(), StudyPlanContract.View2, WechatSaleContract.View2 {
    companion object {
        @JvmStatic
        fun start(context: Context, params: ChooseFitStudyParams) {
            val intent = Intent(context, ChooseFitStudyPlanActivity::class.java)
            // The key must match the one readIntentParams reads, or studyParams stays null and
            // mode and timestamp fall back to 0.
            intent.putExtra("extra_params", params)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: ChooseFitStudyPlanBinding
    private var prepareExamFragment: ChoosePrepareExamPlanFragment? = null
    private var studyPlanFragment: ChooseStudyPlanFragment? = null
    private var studyParams: ChooseFitStudyParams? = null
    private var wechatSaleRes: WechatSaleRes? = null
    private var planPresenter: StudyPlanPresenter? = null
    private var categoryPresenter: WechatSalePresenter? = null
    private var cache: SimpleDiskLruCache? = null
    /**
     * Filled once from the disk cache in initData; its size picks the single-category or
     * multi-category layout in showStudyPlan and showStep.
     */
    private val categories: MutableList<SCGoodsProductCategory> = ArrayList()

    /**
     * True while step one (subject choice) is shown; the LiveData observers use it so that only
     * the active step's value controls the next button.
     */
    private var selectingSubject = true
    private fun setNextButtonEnabled(enabled: Boolean) {
        if (enabled) {
            mBinding.chooseNextButton.setEnabled(true)
            mBinding.chooseNextButton.setSolidColor(resources.getColor(R.color.sc_commom_color1))
        } else {
            mBinding.chooseNextButton.setEnabled(false)
            // The disabled state uses a fixed ARGB color instead of the enabled theme color.
            mBinding.chooseNextButton.setSolidColor(Color.parseColor("#63366DE8"))
        }
    }

    private fun initListener() {
        ViewModelProvider(this).get(StudyPlanViewModel::class.java)
        // The remark observer enables the button only during step one, but it always refreshes the
        // header text, so the text stays current in both steps; a null value shows as an empty
        // suffix.
        StudyPlanViewModel.getInstance().remarkLiveData.observe(this, Observer { value: String? ->
            if (selectingSubject) {
                setNextButtonEnabled(!value.isNullOrEmpty())
            }
            mBinding.selectedSubjectText.setText("你的备考计划：" + (value ?: ""))
        })
        StudyPlanViewModel.getInstance().timestampLiveData.observe(this, Observer<Long?> { value: Long? ->
            if (!selectingSubject) {
                // A plan counts as chosen only when its timestamp is positive, so both null and 0
                // keep the button disabled in step two.
                setNextButtonEnabled(value != null && value > 0)
            }
        })
        // Lets the learner go back from step two to the subject step; showStep hides this link
        // when there is exactly one category.
        mBinding.adjustSubjectText.setOnClickListener(View.OnClickListener { v: View? -> showStep(true) })
    }

    /**
     * Reads the mode-specific cache entry directly and appends its parsed list only when it is
     * non-empty; a missing cache or key leaves categories unchanged.
     */
    private fun loadCachedCategories() {
        val currentCache = cache
        if (currentCache != null) {
            val cacheKey: String = GoodsCategoryCache.getCacheKey(studyParams?.mode)
            if (currentCache.contains(cacheKey)) {
                val cacheValue = currentCache.getString(cacheKey)
                val cachedList = GoodsCategoryCache.parseCategoryList(cacheValue)
                if (cachedList.isNotEmpty()) {
                    categories.addAll(cachedList)
                }
            }
        }
    }

    private fun initData() {
        cache = SimpleDiskLruCache.createDefault(this)
        // The three lambdas give the helper a presence check, a key check and a read, all for the
        // same mode-specific key; the !! relies on the first lambda and on cache having just been
        // set above.
        categories.addAll(GoodsCategoryCache.loadCachedCategoryList(
                { cache != null },
                {
                    cache!!.contains(GoodsCategoryCache.getCacheKey(studyParams?.mode))
                },
                {
                    cache!!.getString(GoodsCategoryCache.getCacheKey(studyParams?.mode))
                }
        ))
        // A teacher record parsed from the intent skips the network load; otherwise it is fetched
        // with the params timestamp, or 0 when there are no params.
        if (wechatSaleRes == null) {
            if (categoryPresenter != null) {
                categoryPresenter?.loadWechatSale(ServiceFactory.getAccountService().hqToken, studyParams?.timestamp ?: 0L)
            }
        }
        if (planPresenter != null) {
            // The result arrives in showStudyPlan or showLoadError, and both call showStep, so the
            // fragments from setupFragments must already exist.
            planPresenter?.loadStudyPlan(ServiceFactory.getAccountService().hqToken, studyParams?.mode ?: 0)
        }
    }

    private fun readIntentParams() {
        // The title field is parsed as WechatSaleRes JSON; Gson throws on malformed JSON, and a
        // null title leaves wechatSaleRes null so initData loads it instead.
        studyParams = intent.getParcelableExtra("extra_params")
        studyParams?.let { params ->
            params.title?.let { json ->
                wechatSaleRes = Gson().fromJson(json, WechatSaleRes::class.java)
                wechatSaleRes?.let { bindTeacherName(it) }
            }
        }
    }

    private fun attachPresenters() {
        planPresenter = StudyPlanPresenter()
        planPresenter?.onAttach(this)
        categoryPresenter = WechatSalePresenter()
        categoryPresenter?.onAttach(this)
    }

    private fun setupFragments() {
        // The bold span covers the name plus the two characters after it, so a three-character
        // name gives the range 0 to 5; an empty name bolds only those two characters.
        val teacherName: String = teacherName ?: ""
        val replyContent = "${teacherName}学员 您好，请问本考季您的备考计划\n是怎样的?"
        val stringBuilder = SpannableStringBuilder(replyContent)
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, teacherName.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.teacherReply.setText(stringBuilder)

        // After recreation the fragment manager already holds both fragments under their
        // class-name tags, so they are reused and only missing ones are added, which avoids
        // duplicates in the container.
        val restoredExam = supportFragmentManager.findFragmentByTag(ChoosePrepareExamPlanFragment::class.java.name) as? ChoosePrepareExamPlanFragment
        val restoredPlan = supportFragmentManager.findFragmentByTag(ChooseStudyPlanFragment::class.java.name) as? ChooseStudyPlanFragment
        prepareExamFragment = restoredExam ?: ChoosePrepareExamPlanFragment.newInstance(studyParams)
        studyPlanFragment = restoredPlan ?: ChooseStudyPlanFragment.newInstance(studyParams)

        supportFragmentManager.beginTransaction().apply {
            if (restoredPlan == null) add(R.id.sc_fl_choose_content, studyPlanFragment!!, ChooseStudyPlanFragment::class.java.name)
            if (restoredExam == null) add(R.id.sc_fl_choose_content, prepareExamFragment!!, ChoosePrepareExamPlanFragment::class.java.name)
            // Both start hidden; showStep later shows exactly one of them once the plan load
            // finishes.
            hide(prepareExamFragment!!)
            hide(studyPlanFragment!!)
        }.commit()
    }

    private fun saveSelectedCategories() {
        var selectedSorts = StudyPlanViewModel.getInstance().categorySortsValue
        // Every flag is reset first, so a category with no matching sort ends up out of the plan;
        // a null sort list clears all flags.
        categories.forEach {
            it.setIsInStudyPlan(false)
            selectedSorts?.forEach { sort ->
                if (it.category == sort.category) {
                    it.setIsInStudyPlan(sort.isInStudyPlan)
                }
            }
        }
        cache?.let {
            val cacheKey: String = GoodsCategoryCache.getCacheKey(studyParams?.mode)
            // The whole list is written back under the same mode key that initData reads, so the
            // next launch starts with these flags.
            it.putString(cacheKey, Gson().toJson(categories))
        }
    }

    val teacherName: String?
        get() {
            val accountService = ServiceFactory.getAccountService()
            // The nickname is used when it is non-empty; otherwise the account name is used, which
            // may itself be null.
            return if (TextUtils.isEmpty(accountService.nickname)) accountService.name else accountService.nickname
        }
    /**
     * Joins with commas the names of categories flagged as in the plan, for example flags on A and
     * C give "A,C"; with no flags the result is empty.
     */
    val selectedCategoryNames: String
        get() {
            val builder = StringBuilder()
            for (c in categories) {
                if (c.isIsInStudyPlan) {
                    if (builder.isNotEmpty()) builder.append(",")
                    builder.append(c.categoryName)
                }
            }
            return builder.toString()
        }

    /**
     * Joins sort names with the ideographic comma; a null or empty list gives an empty string.
     */
    fun joinCategoryNames(selectedCategorySorts: List<SCGoodsProductCategorySort>?): String {
        val builder = StringBuilder()
        selectedCategorySorts?.forEach {
            if (builder.isNotEmpty()) builder.append("、")
            builder.append(it.getName())
        }
        return builder.toString()
    }

    /**
     * Sets the button state directly because the observers fire only on changes, so switching
     * steps must recompute enabled from the current value.
     */
    fun showStep(selectSubject: Boolean) {
        selectingSubject = selectSubject

        supportFragmentManager.beginTransaction().apply {
            if (selectingSubject) {
                val remark: String = StudyPlanViewModel.getInstance().remarkValue ?: ""
                setNextButtonEnabled(remark.isNotBlank())
                mBinding.chooseNextButton.setText("确认选择，下一步")
                mBinding.step2Icon.setImageResource(R.drawable.study_center_ic_unselected_gray)
                mBinding.linkLineRight.setBackgroundColor(Color.parseColor("#FFD8D8D8"))

                // In step one the button only moves to step two; nothing is saved here.
                mBinding.chooseNextButton.setOnClickListener {
                    showStep(false)
                }
                mBinding.selectedCategory.setVisibility(View.GONE)
                mBinding.teacherReply.setVisibility(View.VISIBLE)
            } else {
                if (categories.size == 1) {
                    mBinding.adjustSubjectText.setVisibility(View.GONE)
                } else {
                    mBinding.adjustSubjectText.setVisibility(View.VISIBLE)
                }
                mBinding.chooseNextButton.setText("开始学习")
                // A var, because the click handler re-reads the timestamp at click time; the
                // learner may pick a plan after this step is shown.
                var savedTimestamp: Long = StudyPlanViewModel.getInstance().timestampValue ?: 0L
                setNextButtonEnabled(savedTimestamp > 0)
                mBinding.linkLineRight.setBackgroundColor(resources.getColor(R.color.sc_commom_color1))
                mBinding.step2Icon.setImageResource(R.drawable.study_center_ic_selected_blue)

                mBinding.chooseNextButton.setOnClickListener(View.OnClickListener {
                    savedTimestamp = StudyPlanViewModel.getInstance().timestampValue ?: 0L
                    val json: String = StudyPlanViewModel.getInstance().categorySortsJson ?: ""
                    // A save is sent only when a plan timestamp is positive; otherwise the click
                    // does nothing.
                    if (savedTimestamp > 0 && planPresenter != null) {
                        planPresenter?.saveCategorySort(ServiceFactory.getAccountService().hqToken, json, studyParams?.mode ?: 0, savedTimestamp)
                    }
                })
                mBinding.selectedCategory.setVisibility(View.VISIBLE)
                mBinding.teacherReply.setVisibility(View.GONE)
            }
            if (selectingSubject) {
                show(prepareExamFragment!!)
                hide(studyPlanFragment!!)
            } else {
                show(studyPlanFragment!!)
                hide(prepareExamFragment!!)
            }
        }.commitAllowingStateLoss()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ChooseFitStudyPlanBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        readIntentParams()
        setupFragments()
        attachPresenters()
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        planPresenter?.onDetach()
        categoryPresenter?.onDetach()
        // Clears the shared view-model instance so that a later launch does not inherit this
        // screen's remark, timestamp or sorts.
        StudyPlanViewModel.getInstance().clear()
        cache?.close()
    }

    override fun onSaveSuccess(saveByCategory: Boolean) {
        // The flags are cached before finish so the next launch of the screen sees the saved
        // choice.
        saveSelectedCategories()
        EventBus.getDefault().post(EventData.create(EventType.ON_STUDY_PLAN_SAVE_SUCCESS))
        ToastUtil.showPlainMessage(this, "已为您切换至【${StudyPlanViewModel.getInstance().titleValue}】")
        finish()
    }

    override fun showSaveError(throwable: Throwable) {
        Logger.e("onSaveUserStudyPlanFail保存方案失败", throwable.message)
        ToastUtil.showPlainMessage(this, throwable.message)
    }

    override fun showLoadError(throwable: Throwable) {
        // On a failed plan load the learner is sent to the subject step to choose manually.
        showStep(true)
    }

    private fun bindTeacherName(res: WechatSaleRes) {
        val data = res.getData()
        mBinding.teacherName.setText(data?.getName())
    }

    override fun showWechatSale(result: WechatSaleRes) {
        wechatSaleRes = result
        bindTeacherName(result)
        // The study-plan fragment also receives the teacher record, since it exists from onCreate
        // onward.
        studyPlanFragment?.appendWechatSale(result)
    }

    override fun showStudyPlan(bean: StudyPlanBean?) {
        bean?.let {
            // A plan id above 0 is stored as the selected timestamp; null or 0 leaves any earlier
            // value unchanged.
            if ((it.getPlanId() ?: 0L) > 0) {
                StudyPlanViewModel.getInstance().setTimestamp(it.getPlanId())
            }
        }
        // With several categories and no stored timestamp or no plan id, step one is shown; for
        // example three categories and a null bean lead to the subject step.
        if (categories.size > 1) {
            var selected: Long = StudyPlanViewModel.getInstance().timestampValue ?: 0L
            if (selected == 0L || bean?.getPlanId() == null) {
                // 无选中的，让用户选
                showStep(true)
                return
            }
        }
        val categoryName: String
        // With exactly one category there is nothing to pick: a single in-plan sort is built from
        // it, the multi-category group is hidden and the avatar gets a 16dp top margin.
        if (categories.size == 1) {
            val list: ArrayList<SCGoodsProductCategorySort> = java.util.ArrayList<SCGoodsProductCategorySort>()
            val single: SCGoodsProductCategory = categories[0]
            val sort = SCGoodsProductCategorySort()
            sort.category = single.category
            sort.isInStudyPlan = true
            sort.sort = single.sort
            list.add(sort)
            categoryName = single.categoryName
            StudyPlanViewModel.getInstance().setCategorySorts(list)
            mBinding.groupMultipleCategory.setVisibility(View.GONE)
            val params: ViewGroup.MarginLayoutParams = mBinding.teacherAvatar.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtils.dp2px(this, 16f)
            mBinding.teacherAvatar.setLayoutParams(params)
        } else {
            // With several categories the remark is built from the cached flags; with zero
            // categories it is empty, yet step two is still shown.
            categoryName = selectedCategoryNames
        }
        StudyPlanViewModel.getInstance().setRemark(categoryName)
        showStep(false)
    }

    override fun showError(error: Throwable) {}
}
