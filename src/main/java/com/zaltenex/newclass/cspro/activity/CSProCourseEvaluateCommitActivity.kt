/*
 * Extends the general course evaluation screen so that, on open, it looks up any existing comment
 * for the id and subject id in evaluateInfo and shows it read-only, or else unlocks the inputs for
 * a new one. onCreate locks the inputs first, then an RxJava request added to
 * mCompositeSubscription either fills the ratings and text as fixed indicators and hides the
 * submit and limit views, or re-enables editing. The companion Launcher packs the arguments into a
 * SubmitEvaluteInfo extra and opens the screen.
 */
package com.zaltenex.newclass.cspro.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.velrono.data.DataApiFactory
import com.velrono.data.server.entity.EvaluateBean
import com.velrono.data.server.response.EvaluateListRes
import com.zaltenex.newclass.studycenter.coursedetail.bean.SubmitEvaluteInfo
import com.zaltenex.newclass.studycenter.evaluate.CourseEvaluateCommitActivity
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.yy.android.educommon.log.Logger
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CSProCourseEvaluateCommitActivity : CourseEvaluateCommitActivity() {

    private fun disableInputs() {
        binding.contentEdit.isEnabled = false
        binding.courseRatingBar.isEnabled = false
        binding.teacherRatingBar.isEnabled = false
        binding.commitText.isEnabled = false
    }

    /**
     * Unlike disableInputs, this leaves commitText's enabled state untouched.
     */
    private fun enableInputs() {
        binding.contentEdit.isEnabled = true
        binding.courseRatingBar.isEnabled = true
        binding.teacherRatingBar.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Points the inherited status view field at this layout's status view.
        mLoadingDataStatusView = binding.statusView
        // Inputs stay locked until the request answers, so nothing typed can be replaced by a
        // loaded comment.
        disableInputs()
        binding.contentEdit.hint = "写下您对本次学习体验的评价和建议，帮助我们更好地为您服务"
        binding.contentEdit.onFocusChangeListener = FocusHintListener
        // A null evaluateInfo sends 0 for both id and subject id; the request runs on the IO
        // scheduler and delivers on the main thread because the callbacks touch views.
        mCompositeSubscription.add(
            DataApiFactory.getInstance().bookApi.getGoodsCommentList(
                evaluateInfo?.id ?: 0,
                evaluateInfo?.subjectId ?: 0,
                1,
                0,
                12,
                AccountHelper.getToken()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<EvaluateListRes>() {
                    override fun onCompleted() {
                    }

                    // On failure the inputs are unlocked so a new evaluation can still be written;
                    // the loading view is not hidden on this path.
                    override fun onError(e: Throwable) {
                        Logger.error(this, e)
                        enableInputs()
                    }

                    override fun onNext(res: EvaluateListRes?) {
                        hideLoadingView()
                        // Only the first entry is shown; a null or empty list is treated as no
                        // prior comment and editing is unlocked.
                        if (res?.data != null && res.data.size > 0) {
                            val bean: EvaluateBean = res.data[0]
                            binding.courseRatingBar.rating = bean.star.toFloat()
                            binding.courseRatingBar.isEnabled = true
                            // Enabled but set as indicator, each rating bar shows the stored stars
                            // without accepting touches.
                            binding.courseRatingBar.setIsIndicator(true)
                            binding.teacherRatingBar.rating = bean.teacherStar.toFloat()
                            binding.teacherRatingBar.isEnabled = true
                            binding.teacherRatingBar.setIsIndicator(true)
                            binding.contentEdit.setText(bean.content)
                            binding.contentEdit.hint = ""
                            val parent: RelativeLayout =
                                binding.contentEdit.parent as RelativeLayout
                            // Both casts require the edit's parent to be a RelativeLayout held in
                            // a LinearLayout, or a ClassCastException is thrown.
                            val layoutParams = parent.layoutParams as LinearLayout.LayoutParams
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            parent.minimumHeight = DensityUtils.dpToPx(
                                this@CSProCourseEvaluateCommitActivity,
                                186F
                            )
                            // Reassigning the params applies wrap-content height, so long text
                            // grows the box above the 186dp minimum.
                            parent.layoutParams = layoutParams
                            // Submit and length counter are hidden because an existing comment is
                            // only displayed.
                            binding.commitText.visibility = View.GONE
                            binding.contentLimitText.visibility = View.GONE
                        } else {
                            enableInputs()
                        }
                    }
                })
        )

    }

    /**
     * Always reports content present, whatever is in the fields.
     */
    override fun hasEvaluateContent(): Boolean {
        return true
    }

    companion object Launcher {
        /**
         * Makes start callable as a static method from Java.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            id: Int,
            subjectId: Int,
            rating: Int,
            state: Int,
            content: String?,
            authorName: String?,
            position: Int,
            imageUrl: String?,
            requestCode: Int
        ) {
            activity.apply {
                val intent = Intent(activity, CSProCourseEvaluateCommitActivity::class.java)
                val submitEvaluteInfo = SubmitEvaluteInfo().apply {
                    this.id = id
                    this.content = content
                    this.subjectId = subjectId
                    this.rating = rating
                    this.state = state
                    // Level, ratio and weight are always sent as zero.
                    this.level = 0
                    this.ratio = 0F
                    this.weight = 0F
                    this.position = position
                    this.imageUrl = imageUrl
                }
                intent.putExtra(
                    "extra_submit_evaluate_info",
                    submitEvaluteInfo
                )
                // A negative request code opens the screen without waiting for a result.
                if (requestCode >= 0) {
                    startActivityForResult(intent, requestCode)
                } else {
                    startActivity(intent)
                }
            }
        }
    }
}
