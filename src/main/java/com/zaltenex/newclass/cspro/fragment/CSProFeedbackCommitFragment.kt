/*
 * Collects a feedback report (type, description, contact and optional photos) and submits it to
 * the product API, then closes the host activity on success. Each input change recomputes whether
 * the commit button is enabled, and the click handler adds further checks on network, length and
 * contact format before submitting. Submission is an RxJava chain on the io scheduler: the photos
 * are compressed and uploaded first, their returned URLs are joined into one comma-separated
 * string, and the API is then called synchronously. Results come back on the main thread, where
 * the loading dialog is hidden and a toast is shown.
 */
package com.zaltenex.newclass.cspro.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import android.widget.Toast
import androidx.annotation.WorkerThread
import com.velrono.data.DataApiFactory
import com.velrono.data.ImageUploader
import com.velrono.data.server.cspro.response.CSProFeedbackCommitRes
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.message.EventData
import com.zaltenex.newclass.message.EventType
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.NetworkUtil
import com.lorlanex.android.platform.report.ErrorReporter
import com.lorlanex.android.platform.image.ImageCompressor
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.platform.utils.MoneyUtil
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.platform.widgets.text.editText.MaxLengthTextWatcher
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsproFragmentFeedbackCommitBinding
import com.yy.android.educommon.log.Logger
import de.greenrobot.event.EventBus
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Func1
import rx.schedulers.Schedulers

class CSProFeedbackCommitFragment : AppBaseFragment() {
    companion object {
        /**
         * Stores the four ids under the same keys that onViewCreated reads back, so a key renamed
         * here must be renamed there too.
         */
        @JvmStatic
        fun newInstance(
            goodsId: Long,
            categoryId: Int,
            productId: Long,
            secondCategoryId: Long
        ): CSProFeedbackCommitFragment {
            return CSProFeedbackCommitFragment().apply {
                arguments = Bundle().apply {
                    putLong("intent_goods_id", goodsId)
                    putInt("intent_category_id", categoryId)
                    putLong("intent_product_id", productId)
                    putLong(
                        "intent_second_category_id",
                        secondCategoryId
                    )
                }
            }
        }
    }

    /**
     * This and the other ids below are sent unchanged with every submission and are filled from
     * the arguments in onViewCreated.
     */
    private var categoryId = 0;    //科目
    private var productId = 0L;    //产品id
    /**
     * -1 means no type is selected yet, which keeps the commit button disabled; the radio listener
     * sets it to 0, 1 or 2.
     */
    private var feedbackType = -1
    private var goodsId: Long = 0
    private var secondCategoryId: Long = 0
    private val maxContentLength = 200
    private lateinit var binding: CsproFragmentFeedbackCommitBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CsproFragmentFeedbackCommitBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The photo grid writes its picked photos into the bundle so they survive recreation;
     * onViewStateRestored reads them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.gridPhotoView.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            goodsId = it.getLong("intent_goods_id")
            categoryId = it.getInt("intent_category_id")
            productId = it.getLong("intent_product_id")
            secondCategoryId =
                it.getLong("intent_second_category_id")
        }
        setupViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        binding.gridPhotoView.restoreState(savedInstanceState)
    }

    /**
     * 根据当前输入内容更新提交按钮的状态
     */
    protected fun updateCommitButton() {
        // Enabled only when a type is chosen and both the description and the contact are
        // non-empty; the stricter checks run later, in the click handler.
        binding.commitButton.isEnabled = feedbackType >= 0 && hasContent() &&
                !TextUtils.isEmpty(binding.textPhoneNumber.text)
    }

    private fun hasContent(): Boolean {
        return !TextUtils.isEmpty(binding.textContent.text)
    }

    private fun setupViews() {
        //反馈类型
        binding.radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Question maps to 0 and suggestion to 1; any other checked id, including one not
                // listed here, becomes 2.
                feedbackType = if (checkedId == R.id.type_question) {
                    0
                } else if (checkedId == R.id.type_suggest) {
                    1
                } else {
                    2
                }
                updateCommitButton()
            }
        })

        //问题描述输入框
        val contentEdit = binding.textContent
        // The watcher receives the EditText's own maxLength and shows a toast once input would
        // exceed it.
        contentEdit.addTextChangedListener(object : MaxLengthTextWatcher(
            binding.textContent.maxLength,
            contentEdit,
            object : MaxLengthTextWatcher.OnOverMaxCountListener {
                override fun onOverMaxCount(maxLength: Int) {
                    Toast.makeText(context, "字数不能超过" + maxLength, Toast.LENGTH_SHORT).show()
                }
            }
        ) {
            override fun onHandleAfterTextChanged(s: Editable, maxLength: Int) {
                // Shows the current length against the limit, e.g. 12 characters with a maxLength
                // of 200 shows "12/200".
                binding.textLimitView.text = (binding.textContent.text?.length
                    ?: 0).toString() + "/" + maxLength
                //根据联系方式与问题描述的输入内容更新按钮状态
                updateCommitButton()
            }
        })

        //联系方式输入框
        binding.textPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Both text fields recompute the button state after each edit, so clearing either one
            // disables it again.
            override fun afterTextChanged(s: Editable?) {
                //根据联系方式与问题描述的输入内容更新按钮状态
                updateCommitButton()
            }

        })

        //提交按钮
        binding.commitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clicks are ignored while the host activity is finishing, so no submission starts
                // on a closing screen.
                if (!activity!!.isFinishing) {
                    if (!NetworkUtil.isNetworkConnected(activity)) {
                        CommonDialog.Builder(activity!!)
                            .setTitle(R.string.tips)
                            .setMessage(R.string.network_not_available)
                            .setPositiveButton(R.string.ok, null).create().show()
                        return
                    }
                    val content = binding.textContent.editableText.toString()

                    // 问题描述需要5个字以上才能提交
                    if (content.length < 5) {
                        CommonDialog.Builder(activity!!)
                            .setTitle(R.string.tips)
                            .setMessageText(getString(R.string.require_feedback_complex_content))
                            .setPositiveButton(R.string.ok, null).create().show()
                        return
                    }

                    // Trimming with it <= ' ' also strips control characters, so a contact made
                    // only of whitespace counts as empty.
                    val phoneNumData = binding.textPhoneNumber.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(phoneNumData)) {
                        // 手机号码不能为空
                        ToastUtil.showPlainMessage(
                            activity, resources.getString(R.string.feedback_empty_notice_text)
                        )
                        binding.textPhoneNumber.requestFocus()
                        // The keyboard request is posted after 300 ms so that it runs once
                        // requestFocus has taken effect.
                        binding.textPhoneNumber.postDelayed({
                            val imm: InputMethodManager =
                                binding.textPhoneNumber.getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE
                                ) as InputMethodManager
                            imm.showSoftInput(binding.textPhoneNumber, 0)
                        }, 300)
                        return
                    }
                    // A non-empty contact must also pass MoneyUtil.isValidContact before the
                    // submission starts.
                    if (!MoneyUtil.isValidContact(phoneNumData)) {
                        ToastUtil.showPlainMessage(
                            activity,
                            resources.getString(R.string.cspro_feedback_contact_format_error)
                        )
                        return
                    }

                    collectAndSubmit()
                }
            }
        })

        // Sets the initial disabled state before any input, then posts the init event each time
        // the view is set up.
        updateCommitButton()
        //请求初始化反馈
        EventBus.getDefault()
            .post(EventData.create(EventType.CSPRO_INIT_FEEDBACK))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is forwarded to the photo grid; cancelled or other
        // results are dropped.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            binding.gridPhotoView.handleCameraResult(requestCode, resultCode, data)
        }
    }

    private fun collectAndSubmit() {
        val photoPaths = binding.gridPhotoView.pickedPhoto
        // Unlike the length check, the submitted description is trimmed.
        val content = binding.textContent.text.toString().trim()

        commitFeedback(content, feedbackType, photoPaths)
    }

    /**
     * 压缩图片, 并返回已经压缩的图片 URL
     * @param photoPaths 压缩图片的路径
     *
     * @return 压缩后的对应文件路径
     */
    @WorkerThread
    private fun compressPhotosInBackground(photoPaths: List<String>): List<String> {
        // Compresses each path into a Bitmap in order, then uploads them all at once with the
        // account token; the list returned is whatever the upload emits first, not the local
        // paths. Blocking on the upload is why this must run on a worker thread.
        val bitmaps: MutableList<Bitmap> = mutableListOf<Bitmap>()

        var bitmap: Bitmap?
        for (path in photoPaths) {
            bitmap = ImageCompressor.getInstance()
                .compress(
                    path
                )
            bitmaps.add(bitmap!!)
        }

        return ImageUploader.uploadBitmaps(AccountHelper.getToken(), bitmaps).toBlocking().first()
    }

    /**
     * @param content      内容描述
     * @param feedbackType 反馈类型
     * @param imagePaths   需要上传的图片的路径
     */
    private fun commitFeedback(content: String, feedbackType: Int, imagePaths: List<String>) {
        // The first stage emits one FeedbackData; image URLs are set only when photos were picked,
        // so with no photos getImgPaths stays null.
        Observable.create<FeedbackData>(object : Observable.OnSubscribe<FeedbackData?> {

            override fun call(subscriber: Subscriber<in FeedbackData?>) {
                try {
                    val data = FeedbackData()
                    if (!imagePaths.isEmpty()) {
                        val urls = compressPhotosInBackground(imagePaths)
                        data.setImgPaths(urls)
                    }

                    subscriber.onNext(data)
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    // A failure in compression or upload goes to onError, so the flatMap stage and
                    // the API call are skipped.
                    subscriber.onError(e)
                }
            }
        }).flatMap(object : Func1<FeedbackData?, Observable<out Boolean?>> {
            override fun call(feedbackData: FeedbackData?): Observable<out Boolean?> {
                return Observable.create(object : Observable.OnSubscribe<Boolean?> {
                    override fun call(subscriber: Subscriber<in Boolean?>) {
                        try {
                            // 图片是多张, 需要分别拼接
                            val sbImagePaths = StringBuilder()
                            // Joins the URLs with commas and then drops the trailing comma: ["a",
                            // "b"] becomes "a,b," and then "a,b". With no URLs the builder stays
                            // empty and null is sent as the image argument.
                            val imgPaths = feedbackData!!.getImgPaths()
                            if (imgPaths != null) {
                                for (url in imgPaths) {
                                    sbImagePaths.append(url).append(",")
                                }
                            }
                            if (sbImagePaths.isNotEmpty()) {
                                sbImagePaths.deleteCharAt(sbImagePaths.length - 1)
                            }

                            // The call runs synchronously on the io thread; a null body turns into
                            // a null emission, which onNext treats as failure.
                            val response =
                                DataApiFactory.getInstance().getProductApi()
                                    .submitOpinionFeedbackCall(
                                        binding.textPhoneNumber.text.toString()
                                            .trim(),
                                        ServiceFactory.getAccountService()
                                            .getSessionId(), content, 0, feedbackType,
                                        if (sbImagePaths.isNotEmpty()) sbImagePaths.toString() else null,
                                        categoryId, productId, goodsId, secondCategoryId
                                    ).execute().body() as CSProFeedbackCommitRes?
                            subscriber.onNext(response?.isSuccessful())
                            subscriber.onCompleted()
                        } catch (e: Exception) {
                            subscriber.onError(e)
                        }
                    }
                })
            }
        }).subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Action0 {
                override fun call() {
                    LoadingDialogUtils.showLoadingDialog(activity, false)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Boolean?>() {
                // Nothing to do here, since onNext already hides the dialog and handles both
                // outcomes.
                override fun onCompleted() {
                }

                // Logs and reports the failure, then hides the dialog and shows the same failure
                // toast that onNext uses.
                override fun onError(e: Throwable) {
                    Logger.error("", e)
                    ErrorReporter.report(Exception("feedback error", e))
                    LoadingDialogUtils.hideLoadingDialog()

                    //提交失败啦
                    ToastUtil.showPlainMessage(context, "反馈失败～")
                }

                override fun onNext(success: Boolean?) {
                    LoadingDialogUtils.hideLoadingDialog()
                    // If the fragment is no longer attached, the dialog is still hidden but no
                    // toast or finish follows.
                    val act = activity ?: return

                    // Only an explicit true counts as success; false or a null response both show
                    // the failure toast and leave the screen open for another attempt.
                    if (success != true) {
                        //提交失败啦
                        ToastUtil.showPlainMessage(context, "反馈失败～")
                        return
                    }

                    //提交成功啦
                    ToastUtil.showPlainMessage(context, "反馈成功～")

                    // Hides the keyboard using the description field's window token before the
                    // screen closes.
                    val imm: InputMethodManager =
                        act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        binding.textContent.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )

                    // The two-second delay keeps the success toast visible before the activity
                    // finishes; activity is checked again because the fragment may detach in the
                    // meantime.
                    binding.root.postDelayed({
                        activity?.finish()
                    }, 2000)
                }
            })
    }

    /**
     * Carries the uploaded image URLs from the upload stage to the API stage of commitFeedback; in
     * the shown code the content field is never set or read.
     */
    internal inner class FeedbackData {
        private var content: String? = null
        private var imgPaths: List<String>? = null

        fun setContent(content: String?) {
            this.content = content
        }

        fun getContent(): String? {
            return content
        }

        fun setImgPaths(imgPaths: List<String>?) {
            this.imgPaths = imgPaths
        }

        fun getImgPaths(): List<String>? {
            return imgPaths
        }
    }
}
