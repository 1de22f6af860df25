/*
 * Lets a learner rate a course and a teacher and write a comment, then submits the review to the
 * server. onCreate builds the view, reads the SubmitEvaluteInfo extra and wires listeners, and
 * each of these listeners refreshes the score labels and the commit button's enabled state. A tap
 * on commit runs validateInput, then submitEvaluate, which may fill in evaluateInfo.level from
 * local user goods before it sends the request. The result reaches handleSubmitResult on the main
 * thread, and on success an EventBus event is posted and the screen closes. onDestroy cancels any
 * request still pending.
 */
package com.zaltenex.newclass.studycenter.evaluate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import com.velrono.data.DataApiFactory
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBUserGoods
import com.velrono.data.db.entity.DBUserGoodsDao
import com.velrono.data.server.response.SubmitEvaluateRes
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.studycenter.coursedetail.bean.SubmitEvaluteInfo
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.text.editText.MaxLengthTextWatcher
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.EvaluateCommitDialogBinding
import com.sankuai.waimai.router.annotation.RouterUri
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.yy.android.educommon.log.Logger

import org.json.JSONException
import org.json.JSONObject

import de.greenrobot.event.EventBus

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@RouterUri(path = arrayOf("/courseEvaluateCommitAct"))
open class CourseEvaluateCommitActivity : AppBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate, so it must not be read before onCreate runs.
     */
    protected lateinit var binding: EvaluateCommitDialogBinding
    /**
     * Labels for whole-star ratings, where index 0 is for one star and index 4 is for five stars.
     */
    private var ratingTypeTexts: Array<String>? = null
    /**
     * Never null once onCreate has run, which is why later code uses !! on it.
     */
    protected var evaluateInfo: SubmitEvaluteInfo? = null
    /**
     * Kept so that onDestroy can unsubscribe an in-flight submit.
     */
    private var submitSubscription: Subscription? = null

    /**
     * Returning false from onCreateActionMode stops the text-selection action mode from starting,
     * so the copy and paste menu never appears on the comment field.
     */
    private class ActionModeCallback : ActionMode.Callback {

        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(actionMode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(actionMode: ActionMode) {
        }

        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EvaluateCommitDialogBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.getRoot())

        ratingTypeTexts = resources.getStringArray(R.array.course_rating_type_text_array)

        // The key must match the one written by start in the companion object.
        evaluateInfo = getIntent().getParcelableExtra("extra_submit_evaluate_info")
        if (evaluateInfo == null) {
            // A fallback with both initial ratings at 0, so the bars start empty and the later !!
            // accesses do not throw.
            evaluateInfo = SubmitEvaluteInfo().apply {
                ratio = 0f
                weight = 0f
            }
        }

        binding.contentEdit.addTextChangedListener(object : MaxLengthTextWatcher(
            binding.contentEdit.getMaxLength(),
            binding.contentEdit,
            object : MaxLengthTextWatcher.OnOverMaxCountListener {
                override fun onOverMaxCount(maxCount: Int) {
                    val message = "字数不能超过" + maxCount
                    Toast.makeText(this@CourseEvaluateCommitActivity, message, Toast.LENGTH_SHORT)
                        .show()
                }
            }) {

            // Shows the counter, for example "12/200" if the max is 200, only while there is text,
            // and re-checks the commit button on every edit.
            override fun onHandleAfterTextChanged(s: Editable, maxCount: Int) {
                val editCount = s.length
                val tv = binding.contentLimitText
                if (s.isNotEmpty()) {
                    tv.visibility = View.VISIBLE
                } else {
                    tv.visibility = View.GONE
                }
                tv.text = "$editCount/$maxCount"

                updateCommitButtonState()
            }
        })
        // Together with disabling long-click, this keeps the user from pasting text into the
        // comment field.
        binding.contentEdit.customSelectionActionModeCallback = ActionModeCallback()
        binding.contentEdit.isLongClickable = false

        binding.courseRatingBar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                updateScoreText(rating, binding.courseScoreText)
                updateCommitButtonState()
            }
        }
        binding.teacherRatingBar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                binding.teacherScoreText.text = rating.toString()
                updateScoreText(rating, binding.teacherScoreText)
                updateCommitButtonState()
            }

        }

        // Set after the listeners are attached, so a preset nonzero rating also updates the score
        // label and the button state.
        binding.courseRatingBar.rating = evaluateInfo!!.ratio
        binding.teacherRatingBar.rating = evaluateInfo!!.weight
        binding.commitText.setOnClickListener(this)
        binding.closeView.setOnClickListener(this)
    }

    /**
     * Enables commit only when both ratings and the text are non-empty. The ratings are truncated
     * with toInt, so a rating of 0.5 counts as 0 and keeps the button disabled.
     */
    protected fun updateCommitButtonState() {
        val courseRate = binding.courseRatingBar.rating.toInt()
        val teacherRate = binding.teacherRatingBar.rating.toInt()
        val inputLen = binding.contentEdit.text.toString().length
        binding.commitText.isEnabled = courseRate > 0 && teacherRate > 0 && inputLen > 0
    }

    /**
     * Open so that subclasses can redefine what counts as content; here it is true for any
     * non-empty text.
     */
    protected open fun hasEvaluateContent(): Boolean {
        return !TextUtils.isEmpty(binding.contentEdit.text)
    }

    /**
     * Matches only exact whole-star values from 1.0 to 5.0. Any other value, such as 2.5 or 0,
     * clears the label. The string array needs at least five entries.
     */
    private fun updateScoreText(rating: Float, tv: TextView) {
        if (rating == 1.0f) {
            tv.text = ratingTypeTexts?.get(0)
        } else if (rating == 2.0f) {
            tv.text = ratingTypeTexts?.get(1)
        } else if (rating == 3.0f) {
            tv.text = ratingTypeTexts?.get(2)
        } else if (rating == 4.0f) {
            tv.text = ratingTypeTexts?.get(3)
        } else if (rating == 5.0f) {
            tv.text = ratingTypeTexts?.get(4)
        } else {
            tv.text = ""
        }
    }

    /**
     * 校验不通过时返回true
     */
    private fun validateInput(): Boolean {
        val courseRate = binding.courseRatingBar.rating
        if (courseRate <= 0) { // 课程评分未选择
            return true
        }

        val teacherRate = binding.teacherRatingBar.rating
        if (teacherRate <= 0) { // 老师评分未选择
            return true
        }

        if (TextUtils.isEmpty(binding.contentEdit.text.toString())) {// 评论内容未输入
            return true
        }

        if (binding.contentEdit.text.toString().length < 14) {
            ToastUtil.showPlainMessage(this, "请输入超过14字的评价内容~")
            return true
        }
        return false
    }

    /**
     * Sends an "appContentClick" event to Sensors Analytics. If a JSON put fails, the error is
     * only printed and the event is still sent with whatever was added.
     */
    open fun trackContentClick(belongPage: String?, clickElement: String?){
        var jsonObject : JSONObject = JSONObject()
        try {
            jsonObject.put("belongPage",belongPage)
            jsonObject.put("clickElement",clickElement)
        }catch (e : JSONException){
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("appContentClick", jsonObject)
    }

    /**
     * Receivers get isSuccess set to true and evaluateType set to the subjectId.
     */
    private fun publishEvaluateEvent() {
        val data = EventData.create(EventType.ON_COMMIT_EVALUATE_SUCCESS)
        data.put("isSuccess", true)
        data.put("evaluateType", evaluateInfo?.subjectId)
        EventBus.getDefault().post(data)
    }

    /**
     * Called from onNext only, so the tracking call and the hiding of the loading dialog happen on
     * every server response. A submit counts as successful only when both isSuccessful and data
     * are true, and only then does the screen close; otherwise the same failure toast is shown.
     */
    private fun handleSubmitResult(res: SubmitEvaluateRes?) {
        LoadingDialogUtils.hideLoading()
        trackContentClick("写评价","发布")
        if (res != null && res.isSuccessful) {
            if (res.data) {
                ToastUtil.showPlainMessage(this, "评价成功")
                publishEvaluateEvent()
                finish()
            } else {
                ToastUtil.showPlainMessage(this, "评价失败")
            }
        } else {
            ToastUtil.showPlainMessage(this, "评价失败")
        }
    }

    /**
     * Builds and starts the submit request; the result arrives asynchronously in
     * handleSubmitResult or onError.
     */
    private fun submitEvaluate() {
        val apiService = DataApiFactory.getInstance().serviceApi
        var res: Observable<SubmitEvaluateRes>? = null
        val courseRating = binding.courseRatingBar.rating.toInt()
        // 未传商品组ID时从本地用户商品中取
        val userGoodsList: List<DBUserGoods>? = DaoFactory.getInstance().userGoodsDao
                .queryBuilder()
                .where(
                    DBUserGoodsDao.Properties.GoodsId.eq(evaluateInfo?.rating),
                    DBUserGoodsDao.Properties.GoodsType.le(4),
                    DBUserGoodsDao.Properties.UserId.eq(ServiceFactory.getAccountService().getUid())).list()
        // Only an unset level of 0 is replaced, with the first matching row's safeGoodsGroupId; a
        // level that is already set is kept.
        if (userGoodsList != null && !userGoodsList.isEmpty() && evaluateInfo!!.level == 0) {
            evaluateInfo!!.level = userGoodsList[0].safeGoodsGroupId
        }
        // If subjectId equals TYPE_COURSE (1), the request sends only the course rating and passes
        // nulls for position, imageUrl and the teacher rating. Any other subjectId, for example 3,
        // takes the else branch and sends all of them.
        if (evaluateInfo != null && evaluateInfo!!.subjectId == TYPE_COURSE) {
            res = apiService.submitEvaluation(
                ServiceFactory.getAccountService().getSessionId(),
                evaluateInfo!!.id,
                evaluateInfo!!.subjectId,
                evaluateInfo!!.content,
                1,
                evaluateInfo!!.state.toLong(), evaluateInfo!!.rating,
                evaluateInfo!!.level,
                courseRating,
                binding.contentEdit.text.toString(),
                null,
                null,
                null,
                null,
                null,
                null)
        } else {
            val teacherRating = binding.teacherRatingBar.rating.toInt()
            res = apiService.submitEvaluation(
                ServiceFactory.getAccountService().getSessionId(),
                evaluateInfo!!.id,
                evaluateInfo!!.subjectId,
                evaluateInfo!!.content,
                1,
                evaluateInfo!!.state.toLong(),
                evaluateInfo!!.rating,
                evaluateInfo!!.level,
                courseRating,
                binding.contentEdit.text.toString(),
                evaluateInfo!!.position,
                evaluateInfo!!.imageUrl,
                teacherRating, null, null, null)
        }
        // The first subscribeOn runs the network call on the io scheduler. The later
        // subscribeOn(mainThread) decides where doOnSubscribe runs, so the loading dialog is shown
        // on the UI thread. observeOn then delivers results on the main thread.
        submitSubscription = res.subscribeOn(Schedulers.io())
            .doOnSubscribe { LoadingDialogUtils.showLoading(this@CourseEvaluateCommitActivity) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<SubmitEvaluateRes>() {
                override fun onCompleted() {}
                // A network or parsing error hides the loading dialog and shows the failure toast,
                // but it skips the tracking call made in handleSubmitResult.
                override fun onError(e: Throwable) {
                    Logger.error(this, e)
                    LoadingDialogUtils.hideLoading()
                    ToastUtil.showPlainMessage(this@CourseEvaluateCommitActivity, "评价失败")
                }

                override fun onNext(submitEvaluateRes: SubmitEvaluateRes?) {
                    handleSubmitResult(submitEvaluateRes)
                }
            })
    }

    override fun onClick(v: View) {
        // If validation fails, nothing is sent and no stat event is recorded.
        if (v.id == R.id.tv_commit) {
            if (validateInput()) {
                return
            }
            StatAgent2.onEvent(
                applicationContext,
                "Evaluate_clickPublic"
            )
            submitEvaluate()
        } else if (v.id == R.id.close_view) {
            finish()
        }
    }

    override fun onDestroy() {
        // Unsubscribing stops callbacks from reaching an activity that has been destroyed.
        submitSubscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        /**
         * 表示课程评价类型
         */
        val TYPE_COURSE = 1

        /**
         * 表示课程和老师都评论类型
         */
        val TYPE_ALL = 3

        /**
         * 表示默认状态类型
         */
        val TYPE_DEFAULT = 0

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, submitEvaluteInfo: SubmitEvaluteInfo) {
            val intent = Intent(context, CourseEvaluateCommitActivity::class.java)
            intent.putExtra("extra_submit_evaluate_info", submitEvaluteInfo)
            context.startActivity(intent)
        }
    }
}
