/*
 * Shows a pre-class preparation screen with three sections laid out along a dotted timeline: an
 * add-WeChat helper card, exam guide resources and a study plan. onCreate reads the launch params,
 * attaches two presenters with this activity as their view, and starts three loads. Results come
 * back through the show… callbacks, which store the response in a field, set section visibility
 * and then realign the dotted line through updateLayoutConstraints. Most click handlers read those
 * stored responses, so a tap before a response arrives either does nothing or shows the empty-link
 * toast. The screen closes itself when the plan editor is opened or when an EventBus save-success
 * event arrives.
 */
package com.zaltenex.newclass.studycenter.studyplan

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.velrono.data.server.sc.entity.SCExamGuideBean
import com.velrono.data.server.sc.entity.SCExamGuideResourceVideoBean
import com.velrono.data.server.sc.reponse.StudyPlanBean
import com.velrono.data.server.wechatsale.entity.ISaleBean
import com.velrono.data.server.wechatsale.entity.WechatSaleBean
import com.velrono.data.server.wechatsale.response.WechatSaleRes
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.zaltenex.newclass.studycenter.resource.ResourseUrlActivity
import com.zaltenex.newclass.studycenter.resource.bean.ResourseUrlParams
import com.zaltenex.newclass.studycenter.studyplan.bean.ChooseFitStudyParams
import com.zaltenex.newclass.studycenter.studyplan.bean.PrepareBeforeClassParams
import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanViewModel
import com.zaltenex.newclass.studycenter.studyplan.presenter.ExamGuideContract
import com.zaltenex.newclass.studycenter.studyplan.presenter.StudyPlanPresenter2
import com.zaltenex.newclass.studycenter.studyplan.presenter.WechatSaleContract
import com.zaltenex.newclass.studycenter.studyplan.presenter.WechatSalePresenter
import com.zaltenex.newclass.studycenter.studyplan.widgets.CourseCharacteristicsDialog
import com.zaltenex.newclass.widget.WechatSaleDialog
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceLocator
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.PrepareBeforeClassBinding
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener
import com.lorlanex.android.wechatsale.util.SaleHelper
import com.yy.android.educommon.log.Logger
import kotlin.jvm.JvmStatic
import com.google.gson.Gson
import de.greenrobot.event.EventBus

class PrepareBeforeClassActivity : StudyCenterBaseActivity(), ExamGuideContract.View2,
    WechatSaleContract.View2 {

    private lateinit var binding: PrepareBeforeClassBinding

    private var examGuidePresenter: StudyPlanPresenter2? = null
    private var studyPlanPresenter: WechatSalePresenter? = null

    /**
     * Launch arguments read from the intent; null if the extra was missing, in which case loads
     * fall back to mode 0, position 0 and timestamp 0.
     */
    private var params: PrepareBeforeClassParams? = null
    /**
     * Last WeChat sale response; it stays null until showWechatSale runs, and updateWechatView
     * treats null as "hide the WeChat section".
     */
    var wechatSaleRes: WechatSaleRes? = null
    /**
     * Exam guide response kept so the resource click handlers can find the URLs and optType of
     * each item.
     */
    private var examGuideBean: SCExamGuideBean? = null
    private var studyPlanBean: StudyPlanBean? = null

    companion object {
        @JvmStatic
        fun start(context: Context, params: PrepareBeforeClassParams) {
            val intent = Intent(context, PrepareBeforeClassActivity::class.java)
            intent.putExtra("extra_params", params)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any init step, because each later step reads views from
        // it.
        binding = PrepareBeforeClassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        parseIntentParams()
        // Presenters are attached before initLoadingView, since that calls loadData, which does
        // nothing while both presenter fields are null.
        initPresenters()
        initLoadingView()
        onInitFinished()
        // Registers on EventBus after loading has started; onDestroy unregisters, so the two must
        // stay paired.
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the attachments made in initPresenters; the safe calls cover a destroy that
        // happens before they were created.
        examGuidePresenter?.onDetach()
        studyPlanPresenter?.onDetach()
        EventBus.getDefault().unregister(this)
    }

    private fun onInitFinished() {

    }

    private fun initListener() {
        EventBus.getDefault().register(this)

        binding.gotoEditStudyPlan.setOnClickListener {
            // Copies the current launch params into the editor's params; if params is null, the
            // editor gets a default object without the WeChat JSON.
            val studyParams = ChooseFitStudyParams()
            params?.let {
                studyParams.copyFrom(it)
                // 需要带上微信小助手的相关信息
                studyParams.title = Gson().toJson(wechatSaleRes)
            }
            ChooseFitStudyPlanActivity.start(this, studyParams)
            // Finishing here keeps this screen from staying under the editor, which opens in its
            // place.
            finish()
        }

        binding.studyLogicCanvas.setOnClickListener {
            examGuideBean?.studyMethodResourceVideo?.apply {
                // optType 1 opens the resource through its download link and 2 plays it; any other
                // value makes the tap do nothing.
                if (this.optType == 1) {
                    openDownloadUrl(this.resourceVideo)
                } else if (this.optType == 2) {
                    playVideoUrl(this, "")
                }
            }
        }

        binding.studyPlanCanvas.setOnClickListener {
            // Always treated as a download, with no optType check, which matches the fixed type-1
            // icon set in showExamGuide; a null bean reaches the empty-link toast.
            openDownloadUrl(examGuideBean?.studyPlanResourceVideo)
        }

        binding.testPreparationGuidanceCanvas.setOnClickListener {
            examGuideBean?.examGuidanceResourceVideo?.let {
                if (it.optType == 1) {
                    openDownloadUrl(it.resourceVideo)
                } else if (it.optType == 2) {
                    playVideoUrl(it, "")
                }
            }
        }

        binding.courseCharacteristicsCanvas.setOnClickListener {
            val list = examGuideBean?.categoryFeatureList
            // Several features open a chooser dialog, and exactly one opens directly by its
            // optType; a null or empty list makes the tap do nothing.
            if (list != null && list.size > 1) {
                CourseCharacteristicsDialog(this, list).show()
            } else {
                if (list != null && list.size == 1) {
                    val firstBean = list.first()
                    if (firstBean.optType == 1) {
                        openDownloadUrl(firstBean.resourceVideo)
                    } else if (firstBean.optType == 2) {
                        playVideoUrl(firstBean, "")
                    }
                }
            }
        }

    }

    private fun parseIntentParams() {
        params = intent.getParcelableExtra("extra_params")
        val extraParams = params
        if (extraParams != null) {
            TextUtils.isEmpty(extraParams.title)
        }
    }

    private fun initPresenters() {
        examGuidePresenter = StudyPlanPresenter2().apply {
            onAttach(this@PrepareBeforeClassActivity)
        }
        studyPlanPresenter = WechatSalePresenter().apply {
            onAttach(this@PrepareBeforeClassActivity)
        }
    }

    private fun initLoadingView() {
        // The status view is assigned before loadData so that callbacks, such as showExamGuide's
        // empty view, can use it.
        mLoadingDataStatusView = binding.statusView
        loadData()
    }

    private fun loadData() {
        // The guide is requested twice, by category with mode and position and by mode alone; both
        // use the same session id.
        examGuidePresenter?.loadExamGuideByCategory(
            ServiceLocator.getAccountService().sessionId,
            params?.mode ?: 0,
            params?.position ?: 0
        )
        examGuidePresenter?.loadExamGuide(
            ServiceLocator.getAccountService().sessionId,
            params?.mode ?: 0
        )
        studyPlanPresenter?.loadWechatSale(
            ServiceLocator.getAccountService().sessionId,
            params?.timestamp ?: 0L
        )
    }

    // Stretches the dotted line from the dot of the first visible section to the dot of the last one
    private fun updateLayoutConstraints() {
        // Each visible group moves the bottom anchor down, while the top anchor is only set by the
        // first visible one. Example: WeChat hidden, guide and plan visible gives top dot2 and
        // bottom dot3; only the guide visible gives dot2 for both.
        var topViewForDot: View? = null
        var bottomViewForDot: View? = null
        if (binding.addWechatGroup.visibility == View.VISIBLE) {
            topViewForDot = binding.dot1View
            bottomViewForDot = binding.dot1View
        }
        if (binding.guideGroup.visibility == View.VISIBLE) {
            if (topViewForDot == null) {
                topViewForDot = binding.dot2View
            }
            bottomViewForDot = binding.dot2View
        }
        if (binding.studyPlanGroup.visibility == View.VISIBLE) {
            if (topViewForDot == null) {
                topViewForDot = binding.dot3View
            }
            bottomViewForDot = binding.dot3View
        }
        // If no group is visible, the constraints are left exactly as they were.
        if (topViewForDot != null && bottomViewForDot != null) {
            ConstraintSet().apply {
                clone(binding.contentLayout)
                connect(binding.dottedView.id, ConstraintSet.TOP, topViewForDot.id, ConstraintSet.BOTTOM)
                connect(binding.dottedView.id, ConstraintSet.BOTTOM, bottomViewForDot.id, ConstraintSet.TOP)
                applyTo(binding.contentLayout)
            }
        }
    }

    private fun updateWechatView() {
        // A missing response or missing data hides the section and still realigns the dotted line,
        // since a section has vanished.
        if (wechatSaleRes == null || wechatSaleRes?.data == null) {
            binding.addWechatGroup.visibility = View.GONE
            updateLayoutConstraints()
            return
        }
        binding.addWechatGroup.visibility = View.VISIBLE
        wechatSaleRes?.data?.let {
            // If the data reports neither source, the description text stays unchanged.
            if (it.wechatFromBeikao()) {
                binding.addWechatDescView.text = "添加你的专属备考导师，获取学习服务"
            } else if (it.wechatFromWechat()) {
                binding.addWechatDescView.text = "添加你的专属课程顾问，获取更多学习资料"
            }
            if (wechatSaleRes?.isRealHadAddTeacher == true) {
                binding.gotoAddView.text = ""
                binding.gotoAddView.setSolidColor(Color.parseColor("")).apply()
            } else {
                binding.gotoAddView.text = ""
                binding.gotoAddView.setSolidColor(resources.getColor(R.color.sc_commom_color1)).apply()
            }
            // The click listener is set only once data exists, so a hidden or data-less card never
            // opens the dialog.
            binding.addWechatCanvas.setOnClickListener {
                showWechatDialog()
            }
        }
        updateLayoutConstraints()
    }

    private fun showWechatDialog() {
        wechatSaleRes?.data?.let { data ->
            WechatSaleDialog(this@PrepareBeforeClassActivity, data, data.title).apply {
                setOnWechatAddClickListener(SaleItemClickListener(data, this@PrepareBeforeClassActivity))
                showAtLocation(this@PrepareBeforeClassActivity.window.decorView, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    override fun showExamGuide(result: SCExamGuideBean) {
        this.examGuideBean = result
        // When everything is hidden, the empty view is shown and the method returns before any
        // realignment of the dotted line.
        if (result.isAllHide) {
            binding.guideGroup.visibility = View.GONE
            mLoadingDataStatusView.showEmptyView("")
            return
        }
        var existMp4 = false
        val featureList = examGuideBean?.categoryFeatureList
        if (featureList != null && featureList.isNotEmpty()) {
            // One video item among the features is enough to show the video icon. Example:
            // optTypes [1, 2] set existMp4 to true, so type 2 is shown; [1, 1] shows type 1.
            featureList.forEach { bean ->
                if (bean.optType == 2) {
                    existMp4 = true
                }
            }
            setTypeIcon(binding.courseCharacteristicsTypeView, if (existMp4) 2 else 1)
        } else {
            binding.courseCharacteristicsCanvas.visibility = View.GONE
        }
        if (examGuideBean?.examGuidanceResourceVideo == null) {
            binding.testPreparationGuidanceCanvas.visibility = View.GONE
        } else {
            // The !! holds because examGuideBean was just set to result and the null case was
            // handled on the line above.
            setTypeIcon(binding.testPreparationGuidanceTypeView, result.examGuidanceResourceVideo!!.optType)
        }
        if (examGuideBean?.studyMethodResourceVideo == null) {
            binding.studyLogicCanvas.visibility = View.GONE
        } else {
            setTypeIcon(binding.studyLogicTypeView, result.studyMethodResourceVideo!!.optType)
        }
        if (examGuideBean?.studyPlanResourceVideo == null) {
            binding.studyPlanCanvas.visibility = View.GONE
        } else {
            setTypeIcon(binding.studyPlanTypeView, 1)
        }
        updateLayoutConstraints()
    }

    override fun showExamGuideError(throwable: Throwable) {
        // On error, only the four resource cards are hidden; guideGroup visibility and the dotted
        // line are left untouched.
        binding.courseCharacteristicsCanvas.visibility = View.GONE
        binding.testPreparationGuidanceCanvas.visibility = View.GONE
        binding.studyLogicCanvas.visibility = View.GONE
        binding.studyPlanCanvas.visibility = View.GONE
    }

    override fun showStudyPlan(studyPlan: StudyPlanBean?) {
        studyPlanBean = studyPlan
        // A null plan or haveStudyPlanService of 0 hides both the plan group and the tips under
        // it.
        if (studyPlan == null || studyPlan.haveStudyPlanService == 0) {
            binding.studyPlanGroup.visibility = View.GONE
            binding.bottomTipsView.visibility = View.GONE
        } else {
            binding.studyPlanGroup.visibility = View.VISIBLE
            // A positive planId means a saved plan: its id and name go into the shared
            // StudyPlanViewModel, and the button switches to an outlined style. Otherwise the
            // initial-plan label and the bottom tips are shown.
            if ((studyPlan.planId ?: 0L) > 0L) {
                StudyPlanViewModel.getInstance().setTimestamp(studyPlan.planId)
                StudyPlanViewModel.getInstance().setTitle(studyPlan.planName)
                binding.gotoEditStudyPlan.text = "" + studyPlan.planName + ""
                binding.gotoEditStudyPlan.setTextColor(resources.getColor(R.color.sc_commom_color1))
                binding.gotoEditStudyPlan.setSolidColor(resources.getColor(R.color.white))
                    .setStrokeColor(resources.getColor(R.color.sc_commom_color1))
                    .setStrokeWidth(DensityUtils.dpToPx(this, 1f)).apply()
                binding.bottomTipsView.visibility = View.GONE
            } else {
                binding.gotoEditStudyPlan.text = "当前为初始方案，去修改"
                binding.bottomTipsView.visibility = View.VISIBLE
            }

        }
        updateLayoutConstraints()
    }

    override fun showStudyPlanError(throwable: Throwable) {

    }

    override fun showWechatSale(result: WechatSaleRes) {
        wechatSaleRes = result
        updateWechatView()
    }

    override fun showError(throwable: Throwable) {
        // Reuses any earlier response; if none arrived, wechatSaleRes is still null and the
        // section gets hidden.
        updateWechatView()
    }

    /**
     * greenrobot EventBus delivers posted EventData to a method with this name on each registered
     * subscriber.
     */
    fun onEvent(msg: EventData) {
        Logger.log(this, "receive msg info " + msg.key.toString())
        if (msg.key == EventType.ON_STUDY_PLAN_SAVE_SUCCESS) {
            finish()
        }
    }

    /**
     * A nested class, not an inner one, so it holds the activity through an explicit reference.
     */
    private class SaleItemClickListener constructor(private val wechatSaleBean: WechatSaleBean,
                                                    private val activity: PrepareBeforeClassActivity) :
        WechatAddClickListener {
        override fun onAddClick(view: View, bean: ISaleBean?) {
            // The bean passed by the dialog is ignored; the channel is opened with the bean
            // captured at construction and with the launch timestamp, or 0 if no params exist.
            if (wechatSaleBean is ISaleBean) {
                SaleHelper.openSaleChannel(activity, "", wechatSaleBean as ISaleBean, activity.params?.timestamp ?: 0L)
            }
        }
    }

    private fun playVideoUrl(bean: SCExamGuideResourceVideoBean, title: String?) {
        // A null or blank play URL shows a toast instead of navigating. Every call site here
        // passes an empty title.
        if (bean.playUrl.isNullOrBlank()) {
            ToastUtil.showPlainMessage(this, "打开失败,播放链接为空")
            return
        }
        RouterNavigator.openTrialVideoPlay(this, bean.playUrl, title ?: "")
    }

    private fun openDownloadUrl(info: SCExamGuideResourceVideoBean.ResourceInfo?) {
        // The isNullOrBlank check already holds when info is null, so both cases end at the toast.
        if (info?.encriptDownloadUrl.isNullOrBlank() || info == null) {
            ToastUtil.showPlainMessage(this, "打开失败,链接为空")
            return
        }
        val item = ResourseUrlParams()
        item.url = info.encriptDownloadUrl
        // The resource name is sent as the token and the launch mode as the id, with 0 when no
        // params exist.
        item.token = info.name
        item.id = params?.mode ?: 0
        ResourseUrlActivity.start(this, item)
    }

    // Type 1 is a pdf document, type 2 is a video
    private fun setTypeIcon(view: ImageView, type: Int?) {
        // A null type, or one other than 1 or 2, leaves the view's current image in place.
        type?.let {
            if (it == 1) {
                view.setImageResource(R.drawable.study_center_ic_study_pdf)
            } else if (it == 2) {
                view.setImageResource(R.drawable.study_center_ic_study_video)
            }
        }
    }

}
