/*
 * Shows a course-rating panel with two rating bars and a write button, sliding it up from below
 * and back down with a 400 ms translationY animation. checkEvaluated asks the server for existing
 * evaluations. An empty list leads through showEvaluateHint to slideIn, and a non-empty list marks
 * the shared EvaluateShowController as enabled. The write button hands the current ratings to
 * CourseEvaluateCommitActivity, while postEvaluate submits them directly and shows the result.
 * slideOut writes a closed-state DBEvaluateShowPos row only when the last slideIn was given true.
 * The listener and the ids should be set before showing, since otherwise defaults are used.
 */
package com.zaltenex.newclass.studycenter.coursedetail.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velrono.data.DataApiFactory
import com.velrono.data.dao.DaoFactory
import com.velrono.data.db.entity.DBEvaluateShowPos
import com.velrono.data.db.entity.DBEvaluateShowPosDao
import com.velrono.data.db.entity.DBUserGoods
import com.velrono.data.db.entity.DBUserGoodsDao
import com.velrono.data.server.response.EvaluateListRes
import com.velrono.data.server.response.SubmitEvaluateRes
import com.zaltenex.newclass.studycenter.coursedetail.bean.EvaluateShowController
import com.zaltenex.newclass.studycenter.coursedetail.bean.SubmitEvaluteInfo
import com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateCommitActivity
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CourseDetailsEvaluateBinding
import com.yy.android.educommon.log.Logger
import kotlin.jvm.JvmOverloads
import rx.Observer
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 上课评价 UI
 *
 */
class VideoEvaluateView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Asked again on every use. When it is null, each method falls back to a new
     * SubmitEvaluteInfo().
     */
    private var iGetEvaluteParamsListener: EvaluateParamsListener? = null

    /**
     * Taken from the view's tag in slideIn, or 1 when the tag is not an Int.
     */
    private var tagValue: Int? = 1

    /**
     * The schedule, stage and course ids are stored into DBEvaluateShowPos on close. A null id is
     * stored as -1.
     */
    private var mScheduleId: Int? = 0

    private var mStageId: Int? = 0

    private var mCourseId: Int? = 0

    /**
     * attachToParent is true, so the inflated layout is already added to this FrameLayout.
     */
    private var binding: CourseDetailsEvaluateBinding = CourseDetailsEvaluateBinding.inflate(LayoutInflater.from(context), this, true)

    private val showPosDao: DBEvaluateShowPosDao = DaoFactory.getInstance().dbEvaluateShowPosDao

    /**
     * Exposed through getCheckCanCommentHelper. Its isEnabled is true once the server reports an
     * existing evaluation, and it makes checkEvaluated return early. isClosed is set when a close
     * is persisted.
     */
    private var checkCanCommentHelper: EvaluateShowController = EvaluateShowController(showPosDao)

    private var teacherStarBuilder: StringBuilder = StringBuilder()

    /**
     * 用户是否隐藏，如果隐藏了，默认不显示“上课评价”Layout
     */
    private var mUserHidden: Boolean = false

    /**
     * Written by slideIn from its argument. Only when it is true does slideOut persist the closed
     * state.
     */
    private var mShouldSubmit: Boolean = false

    /**
     * True only between an onEnterFullScreen that hid a visible panel and the following
     * onExitFullScreen.
     */
    private var mHiddenByFullScreen: Boolean = false

    /**
     * Both bars start at 5 stars. The close button goes through slideOut, so closing may persist
     * state.
     */
    init {
        setupOperateButton()
        binding.closeButton.setOnClickListener { slideOut() }
        binding.courseRatingBar.rating = 5f
        binding.lecturerRatingBar.rating = 5f
    }

    /**
     * 用户选择了关闭评价模块，需要记录关闭状态
     */
    private fun saveShowStatus() {
        // Example: a panel shown by checkEvaluated(true) reaches slideIn(true), and closing it
        // writes a row. A panel shown through the non-user path writes nothing.
        if (mShouldSubmit) {
            saveShowPos()
            checkCanCommentHelper.isClosed = true
        }

    }

    /**
     * 保存该课程的提交评价状态
     */
    private fun saveShowPos() {
        // info.rating is stored as goodsId and info.id as lessonId. insertOrReplace overwrites a
        // row with the same key instead of failing on repeated closes.
        val info = iGetEvaluteParamsListener?.getEvaluateInfo() ?: SubmitEvaluteInfo()
        val posItem = DBEvaluateShowPos()
        posItem.goodsId = info.rating
        posItem.scheduleId = mScheduleId ?: -1
        posItem.stageId = mStageId ?: -1
        posItem.courseId = mCourseId ?: -1
        posItem.lessonId = info.id.toLong()
        posItem.isClosed = true
        posItem.userId = AccountHelper.getUserId()
        showPosDao.insertOrReplace(posItem)
    }

    /**
     * 打开评价提交页面
     */
    private fun openCommitPage() {
        val info = iGetEvaluteParamsListener?.getEvaluateInfo() ?: SubmitEvaluteInfo()
        // The float ratings are copied into info before the page starts, so a 4.5 rating reaches
        // the commit page unchanged.
        info.setRatio(binding.courseRatingBar.rating)
        info.setWeight(binding.lecturerRatingBar.rating)

        CourseEvaluateCommitActivity.start(mContext, info)

        // Runs after the activity start, so the panel also records its closed state when
        // mShouldSubmit is set.
        slideOut()
    }

    /**
     * 提交评价
     */
    private fun submitEvaluate() {
        postEvaluate()
    }

    /**
     * An empty builder yields null rather than an empty string.
     */
    private val teacherStarStr: String?
        get() = if (teacherStarBuilder.toString().isNullOrEmpty()) null else teacherStarBuilder.toString()

    /**
     * 提交对课程和讲师的评价
     *
     */
    private fun postEvaluate() {
        val info = iGetEvaluteParamsListener?.getEvaluateInfo() ?: SubmitEvaluteInfo()


        // 获得该课程的 挂课Id
        val goods: List<DBUserGoods>? = DaoFactory.getInstance()
            .userGoodsDao
            .queryBuilder()
            .where(
                DBUserGoodsDao.Properties.GoodsId.eq(info.rating),
                DBUserGoodsDao.Properties.GoodsType.le(4),
                DBUserGoodsDao.Properties.UserId.eq(ServiceFactory.getAccountService().uid)
            )
            .list()
        // The query matches local goods rows whose GoodsId equals info.rating, whose GoodsType is
        // at most 4, and whose user is the current one. Only when info.level is still 0 does it
        // take the first row's safeGoodsGroupId. A non-zero level is kept as given.
        if (goods != null && goods.size > 0 && info.level == 0) {
            info.level = goods[0].safeGoodsGroupId
        }

        // Both ratings are truncated with toInt, so 4.5 is sent as 4. The loading dialog opens on
        // subscribe on the main thread and closes in both onNext and onError.
        DataApiFactory.getInstance().serviceApi.submitEvaluation(
            AccountHelper.getToken(), info.id, info.subjectId, info.content, 1, info.state.toLong(), info.rating,
            info.level, binding.courseRatingBar.rating.toInt(), "此用户没有填写评价",
            info.position, info.imageUrl, binding.lecturerRatingBar.rating.toInt(), info.position, info.imageUrl,
            binding.lecturerRatingBar.rating.toInt()).subscribeOn(Schedulers.io()).doOnSubscribe { LoadingDialogUtils.showLoadingDialog(mContext) }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<SubmitEvaluateRes>() {
            override fun onCompleted() {

            }

            // On failure it logs, closes the dialog and shows a toast. The panel stays visible so
            // the user can retry.
            override fun onError(throwable: Throwable) {
                Logger.error(this, throwable)
                LoadingDialogUtils.dismissLoadingDialog()
                ToastUtil.showPlainMessage(mContext, "评价失败")
            }

            // showSubmitResult decides whether the panel closes.
            override fun onNext(submitEvaluateRes: SubmitEvaluateRes) {
                LoadingDialogUtils.dismissLoadingDialog()
                showSubmitResult(submitEvaluateRes)
            }
        })
    }

    /**
     * Called from init and publicly. It also clears mUserHidden, so calling it after hide() lets
     * the panel be shown again.
     */
    fun setupOperateButton() {
        mUserHidden = false

        // The container fill is made fully transparent, and the visible background comes from the
        // drawable.
        binding.evaluateContainer.setSolidColor(Color.parseColor("#00ffffff")).commit()
        binding.containerLayout.setBackgroundResource(R.drawable.sc_bg_evalute)

        binding.closeButton.setImageResource(
            R.drawable.sc_icon_course_schedule_close_white
        )

        // The padding is 13 dp horizontally and 6 dp vertically, converted to pixels for the
        // current density.
        binding.operateButton.setSolidColor(Color.parseColor("#FFD039")).apply()
        binding.operateButton.setTextColor(Color.parseColor("#010B16"))
        binding.operateButton.setPadding(
            DensityUtils.dip2px(mContext, 13f),
            DensityUtils.dip2px(mContext, 6f),
            DensityUtils.dip2px(mContext, 13f),
            DensityUtils.dip2px(mContext, 6f)
        )
        binding.operateButton.setText("写评价")
        // The button opens the commit page and does not post directly.
        binding.operateButton.setOnClickListener { openCommitPage() }
    }

    fun getCheckCanCommentHelper(): EvaluateShowController{
        return checkCanCommentHelper
    }

    // ------------------------------外部接口---------------------------------------------------

    /**
     * 设置接口回调，用于从外部获取评价信息类
     *
     */
    fun setIGetEvaluteParamsListener(iGetEvaluteParamsListener: EvaluateParamsListener) {
        this.iGetEvaluteParamsListener = iGetEvaluteParamsListener
    }

    /**
     * 全屏时收起 上课评价，退出全屏时恢复
     */
    fun onEnterFullScreen() {
        // Remembers whether fullscreen did the hiding. For example, a visible panel becomes GONE
        // with the flag true, and on exit it becomes VISIBLE again unless hide() was called
        // meanwhile.
        mHiddenByFullScreen = visibility == View.VISIBLE
        if (mHiddenByFullScreen) {
            visibility = View.GONE
        }
    }

    fun onExitFullScreen() {
        // The flag is cleared on every exit, so a second exit without an enter does nothing.
        if (mHiddenByFullScreen && !mUserHidden) {
            visibility = View.VISIBLE
        }
        mHiddenByFullScreen = false
    }

    /**
     * 课程Id，保存评价显示状态时使用
     *
     */
    fun setLessonParam(courseId: Int?) {
        mCourseId = courseId
    }

    /**
     * 设置 Schedule 和 Stage Id，保存评价显示状态时使用
     */
    fun setScheduleAndStage(scheduleId: Int?, stageId: Int?) {
        mScheduleId = scheduleId
        mStageId = stageId
    }

    /**
     * 根据是否应该提交评价，进行页面切换的入场动效
     */
    private fun slideIn(mShouldSubmit: Boolean) {
        // Both fields are stored before the visibility check, so even an already visible panel
        // picks up the new submit flag.
        this.mShouldSubmit = mShouldSubmit
        this.tagValue = if (tag is Int) tag as Int else 1
        if (visibility == View.VISIBLE) {
            return
        }

        // Moves the view from 600 px below to its resting place. VISIBLE is set only when the
        // animation ends.
        val animator =
            ObjectAnimator.ofFloat(this, "translationY", 600f, 0f)
        animator.duration = 400
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {

            }

            override fun onAnimationEnd(animator: Animator?) {
                visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animator: Animator?) {

            }

            override fun onAnimationRepeat(animator: Animator?) {

            }
        })
        animator.start()
    }

    private fun showSubmitResult(submitEvaluateRes: SubmitEvaluateRes) {
        // Success needs both a successful response and data equal to true. Either failure shows
        // the same toast and keeps the panel open.
        if (submitEvaluateRes.isSuccessful) {
            if (submitEvaluateRes.data) {
                slideOut()
                ToastUtil.showPlainMessage(mContext, "发布成功")
            } else {
                ToastUtil.showPlainMessage(mContext, "评价失败")
            }
        } else {
            ToastUtil.showPlainMessage(mContext, "评价失败")
        }
    }

    /**
     * 收起 上课评价 [FrameLayout]
     */
    fun slideOut() {
        // A panel that is already GONE returns before saveShowStatus, so no closed-state row is
        // written for it.
        if (visibility == View.GONE) {
            return
        }
        // State is saved before the animation starts, not after it ends.
        saveShowStatus()

        val animator =
            ObjectAnimator.ofFloat(this, "translationY", 0f, 600f)
        animator.duration = 400
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {

            }

            override fun onAnimationEnd(animator: Animator?) {
                // The view stays VISIBLE for the whole 400 ms slide.
                visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator?) {

            }

            override fun onAnimationRepeat(animator: Animator?) {

            }
        })
        animator.start()
    }

    /**
     * 用户主动隐藏 上课评价 [FrameLayout]，默认不显示
     */
    fun hide() {
        // While mUserHidden is true, showEvaluateHint and onExitFullScreen will not show the panel
        // until setupOperateButton resets it.
        mUserHidden = true
        mUserHidden = true
        visibility = View.GONE
    }

    /**
     * 查询本课是否已评价，未评价时显示 上课评价 UI
     */
    fun checkEvaluated(byUser: Boolean) {
        // An existing evaluation skips the request. Non-user calls show a toast, and user calls
        // return silently.
        if (checkCanCommentHelper.isEnabled) {
            if (!byUser) {
                ToastUtil.showPlainMessage(mContext, "您已完成评价")
            }
            return
        }

        val info = iGetEvaluteParamsListener?.getEvaluateInfo() ?: SubmitEvaluteInfo()

        // It sends info.id, info.subjectId and the fixed arguments 1, 0 and 12. Only whether the
        // returned list is empty is used.
        DataApiFactory.getInstance().bookApi.getEvaluateList(
            info.id, info.subjectId, 1, 0,
            12,
            AccountHelper.getToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<EvaluateListRes> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                Logger.error(this, "  onError ", e)
                if (!byUser) {
                    ToastUtil.showPlainMessage(mContext, e.message)
                }

                // A failed request leaves isEnabled false, so the next call queries again.
                checkCanCommentHelper.isEnabled = false
            }

            override fun onNext(evaluateListRes: EvaluateListRes?) {
                if (null != evaluateListRes && evaluateListRes.isSuccessful) {
                    val beans = evaluateListRes.data
                    // Example: one returned item sets isEnabled and shows a toast only for
                    // non-user calls. Zero items call showEvaluateHint with true, which slides the
                    // panel in.
                    if (null != beans && beans.size > 0) {
                        checkCanCommentHelper.isEnabled = true
                        showEvaluateHint(byUser, false, "您已完成评价")
                    } else {
                        showEvaluateHint(byUser, true, "   ")
                        checkCanCommentHelper.isEnabled = false
                    }

                } else {
                    checkCanCommentHelper.isEnabled = false
                    if (!byUser) {
                        // The message may be null when the response itself is null.
                        ToastUtil.showPlainMessage(mContext, evaluateListRes?.message)
                    }
                }
            }
        })
    }

    /**
     * 显示 上课评价 UI [FrameLayout]
     *
     * @param hasEvaluate 是否评价过，评价过传false,没评价传true
     */
    fun showEvaluateHint(byUser: Boolean, hasEvaluate: Boolean, hintMessage: String) {
        // Per the doc, true means not yet evaluated. Nothing is shown while mUserHidden is true.
        if (hasEvaluate) {
            if (!mUserHidden){
                slideIn(byUser)
            }
            if (byUser) {
                if (!mUserHidden){
                    slideIn(byUser)
                }
            } else {
                // This path passes false, so a later slideOut saves no closed state.
                if (!mUserHidden) {
                    slideIn(false)
                }
            }
        } else {
            // Already evaluated: only non-user calls show the hint as a toast.
            if (!byUser) {
                ToastUtil.showPlainMessage(mContext, hintMessage)
            }
        }
    }

    /**
     * The returned object is modified in place by postEvaluate (level) and openCommitPage (ratio,
     * weight).
     */
    interface EvaluateParamsListener {

        /**
         * 选择进入评价详情页面的时候，需要处理的参数
         */
        fun getEvaluateInfo(): SubmitEvaluteInfo
    }
}
