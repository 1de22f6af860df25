/*
 * Runs a two-step identity verification form and shows a status screen for pending or rejected
 * applications. Step one collects name, ID number, optional bank card, phone, address and sex into
 * uploadBean through text and click listeners. Step two collects front and back ID photos from the
 * camera or gallery. The single bottom button validates step one, then submits through
 * savePresenter. Presenter callbacks swap the scrolling form for layoutStatus. A status passed in
 * the launch intent can open the pending or rejected screen directly, and the rejected screen's
 * retry button refills the form and uploadBean from the server copy.
 */
package com.lorlanex.android.distribution.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.api.DistributionApiProvider
import com.lorlanex.android.distribution.binding.DistributionActRealVerificationBinding
import com.lorlanex.android.distribution.data.bean.DistributionApplySaveUploadBean
import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes.RealApplyStatusInfo
import com.lorlanex.android.distribution.presenter.ApplySaveContract
import com.lorlanex.android.distribution.presenter.ApplySavePresenterImpl
import com.lorlanex.android.distribution.presenter.RealApplyStatusPresenter
import com.lorlanex.android.distribution.presenter.RealNameApplyContract
import com.lorlanex.android.distribution.widget.TextChangeListener
import com.zaltenex.newclass.base.AppBasePermissionActivity
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.utils.FileUriUtils
import com.lorlanex.android.platform.utils.MoneyUtil
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.PermissionDelegate
import com.lorlanex.android.platform.widgets.PhotoBottomListDialog
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger

/**
 * 实名认证页面
 */
class DistributionRealVerificationActivity : AppBasePermissionActivity(),
    ApplySaveContract.ApplySaveView, RealNameApplyContract.RealNameApplyView {

    // 实名认证结果
    var realApplyStatusInfo: RealApplyStatusInfo? = null
    /**
     * Assigned in onCreate before any listener is registered, so every handler below can use it;
     * reading it before that throws.
     */
    lateinit var binding: DistributionActRealVerificationBinding

    // 1:正面 2:反面
    var currentPhotoSide = 1

    // 正反路径
    var cardFrontPath: String? = null
    /**
     * Local file paths picked on this screen. onPhotoSelected sets them, and the submit click
     * passes them to saveApplyWithCards next to uploadBean.
     */
    var cardBackPath: String? = null

    // 上传用的请求体参数
    var uploadBean: DistributionApplySaveUploadBean = DistributionApplySaveUploadBean()

    // 提交实名认证
    var savePresenter: ApplySaveContract.ApplySavePresenter<ApplySaveContract.ApplySaveView>? = null

    // 查询实名认证状态
    var statusPresenter: RealNameApplyContract.RealNameApplyPresenter<RealNameApplyContract.RealNameApplyView>? =
        null

    /**
     * 拍照、相册选择回调
     */
    private val photoDialogListener = object : PhotoBottomListDialog.OnPhotoOptionListener {
        // The camera option goes through the permission check first; the gallery option below
        // opens the album without one.
        override fun onCameraClick() {
            takePhotoByCheckPermission(object : PermissionDelegate.PermissionCallback {
                override fun onGrant() {
                    jumToSystemCamera()
                }

                // A denial only returns false to the delegate; no message is shown and the photo
                // side stays unchanged.
                override fun onDenied(never: Boolean?): Boolean {
                    return false
                }
            })
        }

        // The qualified receiver is needed because plain this inside the object expression is the
        // listener, not the activity.
        override fun onGalleryClick() {
            this@DistributionRealVerificationActivity.jumpToSysAlbum(this@DistributionRealVerificationActivity)
        }
    }

    /**
     * 未选择照片时立即使按钮不可点击
     */
    private fun updateSubmitButton() {
        // && binds tighter than ||, so the button is enabled only when both local paths are set or
        // both server image URLs are set. Example: after a retry, picking a new front photo nulls
        // uploadBean.cardFront while cardBackPath is still null, so neither pair is complete and
        // the button turns off until a back photo is picked too.
        binding.btnAuthentication.isEnabled =
            !TextUtils.isEmpty(cardFrontPath) && !TextUtils.isEmpty(cardBackPath)
                    || !TextUtils.isEmpty(uploadBean.cardFront) && !TextUtils.isEmpty(uploadBean.cardBack)
    }

    /**
     * 第一页是否填写完整
     */
    private fun isFirstPageComplete(): Boolean {
        // The completeness rule lives in the bean, so any field the bean checks must be kept
        // current by the listeners in initListener.
        return uploadBean.isEnableButtonForFirstPage()
    }

    /**
     * 更新提交 Button 状态
     */
    private fun checkFirstPageSubmit() {
        // Used while step one is showing; step two re-evaluates the same button with
        // updateSubmitButton instead.
        binding.btnAuthentication.isEnabled = isFirstPageComplete()
    }

    /**
     * 校验第一页输入，通过后进入第二页
     */
    private fun checkSecondPageInput() {
        // 身份证
        val cardId = uploadBean.cardId
        // The ID number must be 15 to 18 characters. Example: 14 characters shows the error and
        // stops here, so the bank card and phone errors keep whatever state they had before.
        if (cardId.isEmpty() || cardId.length < 15 || cardId.length > 18) {
            binding.layoutCardId.showError()
            return
        } else {
            binding.layoutCardId.hideError()
        }

        // 银行卡
        val bankCardId = uploadBean.bankCardId
        // The bank card is optional: an empty value passes, and a filled one needs at least 13
        // characters.
        if (!TextUtils.isEmpty(bankCardId) && bankCardId.length < 13) {
            binding.layoutBankCard.showError()
            return
        } else {
            binding.layoutBankCard.hideError()
        }

        // 手机
        val phone = uploadBean.phone
        // The phone must be exactly 11 characters.
        if (phone.isEmpty() || phone.length != 11) {
            binding.layoutPhone.showError()
            return
        } else {
            binding.layoutPhone.hideError()
        }

        // Reached only when all three checks pass, each having cleared its own error first.
        showSecondPageStep()
    }

    /**
     * 拍照、相册选择
     */
    private fun onPhotoSelected(path: String) {
        // 1 means front and any other value means back. A new local photo clears the matching
        // server URL, so that side now counts only through its local path.
        if (currentPhotoSide == 1) {
            cardFrontPath = path
            uploadBean.cardFront = null
            Glide.with(this).load(cardFrontPath).into(binding.ivCardFront)
        } else {
            cardBackPath = path
            uploadBean.cardBack = null
            Glide.with(this).load(cardBackPath).into(binding.ivCardBack)
        }
        updateSubmitButton()
    }

    /**
     * 拍照、相册返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped without changing any photo.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {
                    if (imageCaptureManager == null) {
                        return
                    }
                    // The camera result comes from the capture manager's stored path, not from the
                    // returned Intent.
                    val mCurrentPhotoPath = imageCaptureManager.currentPhotoPath
                    onPhotoSelected(mCurrentPhotoPath)
                }

                REQUEST_PICK_IMAGE -> {
                    data?.data?.let {
                        // Gallery results arrive as a content Uri and are turned into a file path
                        // before use.
                        val mCurrentPhotoPath = FileUriUtils.getPathFromUri(this, it)
                        onPhotoSelected(mCurrentPhotoPath.toString())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取已有的实名认证结果
        intent?.let {
            // The extra is put only by start, so when present it is cast straight to
            // RealApplyStatusInfo.
            it.getSerializableExtra(EXTRA_STATUS_BEAN)?.let { data ->
                realApplyStatusInfo = data as RealApplyStatusInfo
            }
        }

        binding = DistributionActRealVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The form is shown by default; the status checks below may replace it with a status
        // screen.
        binding.layoutStatus.isVisible = false
        binding.scrollView.isVisible = true

        binding.layoutFirstPage.isVisible = true
        binding.layoutSecondPage.isVisible = false

        // One button does both jobs. On step one it validates and moves to step two; on step two
        // it submits the token, both local paths and uploadBean.
        binding.btnAuthentication.setOnClickListener {
            if (binding.layoutFirstPage.isVisible) {
                checkSecondPageInput()
            } else {
                savePresenter?.saveApplyWithCards(
                    ServiceFactory.getAccountService().hqToken,
                    cardFrontPath,
                    cardBackPath,
                    uploadBean
                )
            }
        }

        // Only the verifying and failed states change the screen. Any other status, or no extra,
        // leaves the empty form.
        realApplyStatusInfo?.let { realApplyStatusInfo ->
            if (realApplyStatusInfo.isVerifying()) {
                showUnderReview()
            } else if (realApplyStatusInfo.isVerifyFailed()) {
                showVerifyFailed(realApplyStatusInfo)
            }
        }

        binding.ivCardFront.setOnClickListener {
            currentPhotoSide = 1
            showPhotoPicker()
        }

        binding.ivCardBack.setOnClickListener {
            currentPhotoSide = 2
            showPhotoPicker()
        }

        initListener()

        // Presenters are attached last, after the views exist. Their results come back through
        // showSaveSuccess, onError, showRealApplyStatus and onRealApplyStatusError.
        savePresenter = ApplySavePresenterImpl(DistributionApiProvider.getApi())
        savePresenter?.onAttach(this)

        statusPresenter = RealApplyStatusPresenter(DistributionApiProvider.getApi())
        statusPresenter?.onAttach(this)
    }

    /**
     * 上传成功，显示提交页面
     */
    override fun showSaveSuccess() {
        // A successful save always ends on the submitted-and-waiting screen.
        showVerifying()
    }

    override fun onDestroy() {
        // Detaching before super stops presenter callbacks from reaching views that are being torn
        // down.
        savePresenter?.onDetach()
        statusPresenter?.onDetach()
        super.onDestroy()
    }

    override fun onError(e: Throwable) {
        Logger.e(this, " onError ", e)
        // API errors show the server's message; any other failure shows a generic retry message.
        if (e is ApiException) {
            ToastUtil.showPlainMessage(this@DistributionRealVerificationActivity, e.message)
        } else {
            ToastUtil.showPlainMessage(this@DistributionRealVerificationActivity, "认证失败，请重试")
        }
    }

    /**
     * Status lookup failures are only logged, and the current screen stays as it is.
     */
    override fun onRealApplyStatusError(e: Throwable) {
        Logger.e(this, " onRealApplyStatusFailed ", e)
    }

    /**
     * 提交成功，等待审核
     */
    private fun showVerifying() {
        // All three status screens reuse layoutStatus and hide the form; only the icon, texts and
        // next-step action differ.
        binding.layoutStatus.isVisible = true
        binding.scrollView.isVisible = false

        binding.ivStatus.setImageResource(R.mipmap.distribution_check_mark_big_ic)
        binding.tvStatus.text = "认证信息提交成功"

        binding.tvReason.isVisible = true
        binding.tvReason.text = "认证信息正在审核请耐心等待"

        binding.tvNextStep.text = "返回推广首页"
        // Leaving opens the home screen and finishes this one, so back does not return here.
        binding.tvNextStep.setOnClickListener {
            DistributionHomeActivity.start(it.context)
            finish()
        }
    }

    /**
     * 认证信息审核中
     */
    private fun showUnderReview() {
        binding.layoutStatus.isVisible = true
        binding.scrollView.isVisible = false

        binding.ivStatus.setImageResource(R.mipmap.distribution_clock_big_ic)
        binding.tvStatus.text = "认证信息审核中…"

        // Unlike the submitted screen, the under-review screen shows no reason line.
        binding.tvReason.isVisible = false

        binding.tvNextStep.text = "返回推广首页"
        binding.tvNextStep.setOnClickListener {
            DistributionHomeActivity.start(it.context)
            finish()
        }
    }

    /**
     * 显示第一页
     */
    private fun showFirstPageStep() {
        binding.layoutFirstPage.isVisible = true
        binding.layoutSecondPage.isVisible = false
        // circle1 and circle3 swap visibility and circle2 changes colour to mark the current step.
        binding.circle3.visibility = View.INVISIBLE
        binding.circle1.visibility = View.VISIBLE
        binding.circle2.setBackgroundDrawable(resources.getDrawable(R.drawable.distribution_gray_circle_bg))
        binding.btnAuthentication.text = "上传实名认证"
        // Returning to step one re-checks the button against the text fields rather than the
        // photos.
        checkFirstPageSubmit()
    }

    private fun showSecondPageStep() {
        binding.layoutFirstPage.isVisible = false
        binding.layoutSecondPage.isVisible = true
        binding.circle3.visibility = View.VISIBLE
        binding.circle1.visibility = View.INVISIBLE
        binding.circle2.setBackgroundDrawable(resources.getDrawable(R.drawable.distribution_red_circle_bg))
        binding.btnAuthentication.text = "提交"
        // On step two the button depends only on the photo paths or URLs.
        updateSubmitButton()
    }

    private fun switchToFirstPage() {
        // Both step switches do nothing until the bean reports step one complete, so the step
        // labels cannot skip ahead of the form.
        if (isFirstPageComplete()) {
            showFirstPageStep()
        }
    }

    private fun switchToSecondPage() {
        if (isFirstPageComplete()) {
            showSecondPageStep()
        }
    }

    private fun initListener() {
        // 输入监听
        binding.layoutName.addTextChangedListener(object : TextChangeListener() {
            // Each field listener copies the text into uploadBean and re-checks the button. A null
            // Editable skips the copy but still re-checks.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.name = s.toString()
                }
                checkFirstPageSubmit()
            }
        })

        binding.layoutCardId.addTextChangedListener(object : TextChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.cardId = s.toString()
                }
                checkFirstPageSubmit()
            }
        })

        binding.layoutBankCard.addTextChangedListener(object : TextChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.bankCardId = s.toString()
                }
                checkFirstPageSubmit()
            }
        })

        binding.layoutPhone.addTextChangedListener(object : TextChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.phone = s.toString()
                }
                checkFirstPageSubmit()
            }
        })

        binding.layoutAddress.addTextChangedListener(object : TextChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    uploadBean.address = s.toString()
                }
                checkFirstPageSubmit()
            }
        })

        // Tapping the already-selected option returns early, so the bean and button are not
        // touched again.
        binding.layoutMale.setOnClickListener { view -> // 如果已选中，则不再处理
            if (view.isSelected) return@setOnClickListener
            binding.layoutMale.isSelected = true
            binding.ivMaleBg.isSelected = true
            binding.layoutFemale.isSelected = false
            binding.ivFemaleBg.isSelected = false
            // 0 表示男性
            uploadBean.sex = 0
            checkFirstPageSubmit()
        }

        binding.layoutFemale.setOnClickListener { view ->
            if (view.isSelected) return@setOnClickListener
            binding.layoutMale.isSelected = false
            binding.ivMaleBg.isSelected = false
            binding.layoutFemale.isSelected = true
            binding.ivFemaleBg.isSelected = true
            // 1 表示女性
            uploadBean.sex = 1
            checkFirstPageSubmit()
        }

        // The step-one label and circle3 both lead back to step one.
        binding.tvStep1.setOnClickListener {
            switchToFirstPage()
        }
        binding.circle3.setOnClickListener {
            switchToFirstPage()
        }

        // The step-two label and circle2 both lead to step two.
        binding.tvStep2.setOnClickListener {
            switchToSecondPage()
        }
        binding.circle2.setOnClickListener {
            switchToSecondPage()
        }
    }

    private fun fetchRealApplyStatus() {
        // The request uses the account token, and the answer arrives through showRealApplyStatus
        // or onRealApplyStatusError.
        statusPresenter?.loadRealApplyStatus(ServiceFactory.getAccountService().hqToken)
    }

    override fun showRealApplyStatus(realApplyStatusInfo: RealApplyStatusInfo) {
        // Here a verifying status shows the submitted screen through showVerifying, while the
        // intent path in onCreate uses showUnderReview.
        if (realApplyStatusInfo.isVerifying()) {
            showVerifying()
        } else if (realApplyStatusInfo.isVerifyFailed()) {
            showVerifyFailed(realApplyStatusInfo)
        }
    }

    private fun showPhotoPicker() {
        // Each tap builds a new dialog. The shared listener does not know the side; it relies on
        // currentPhotoSide, set just before this call.
        val dialog = PhotoBottomListDialog(this)
        dialog.setOptionListener(photoDialogListener)
        dialog.showAtBottom()
    }

    /**
     * 实名认证审核失败
     */
    private fun showVerifyFailed(realApplyStatusInfo: RealApplyStatusInfo) {
        binding.layoutStatus.isVisible = true
        binding.scrollView.isVisible = false

        binding.ivStatus.setImageResource(R.mipmap.distribution_exclamation_mark_big_ic)
        binding.tvStatus.text = "认证信息审核失败"

        binding.tvReason.isVisible = true
        // The reason text comes from the server's audit result.
        binding.tvReason.text = realApplyStatusInfo.getAuditResultDesc()

        binding.tvNextStep.text = "重新申请"
        binding.tvNextStep.setOnClickListener {
            // Retry goes back to the form, on whichever step it was last showing.
            binding.layoutStatus.isVisible = false
            binding.scrollView.isVisible = true

            realApplyStatusInfo.getRealApply()?.let {
                binding.etName.setText(it.getName())
                binding.etPhone.setText(it.getPhone())
                binding.etCardId.setText(it.getCardId())
                binding.etAddress.setText(it.getAddress())

                // The bank card is written to the field only when MoneyUtil.isValid accepts it,
                // but uploadBean.bankCardId is assigned below either way.
                if (MoneyUtil.isValid(it.getBankCardId())) {
                    binding.etBankCard.setText(it.getBankCardId())
                }

                // performClick runs the sex listener so both views and the bean update. Any value
                // other than 0 selects female.
                if (it.getSex() == 0) {
                    // 男性
                    binding.layoutMale.performClick()
                } else {
                    binding.layoutFemale.performClick()
                }

                // Only the server images are shown. cardFrontPath and cardBackPath stay as they
                // were, so the saved URLs below are what lets updateSubmitButton enable without
                // new photos.
                Glide.with(this).load(it.getCardFront()).into(binding.ivCardFront)
                Glide.with(this).load(it.getCardBack()).into(binding.ivCardBack)

                // These copies make uploadBean hold the server values, including the image URLs,
                // whatever the text listeners wrote while the fields were being filled.
                uploadBean.name = it.getName()
                uploadBean.phone = it.getPhone()
                uploadBean.cardId = it.getCardId()
                uploadBean.address = it.getAddress()
                uploadBean.bankCardId = it.getBankCardId()
                uploadBean.sex = it.getSex()
                uploadBean.cardFront = it.getCardFront()
                uploadBean.cardBack = it.getCardBack()
            }
        }
    }

    companion object {
        /**
         * This key is shared between start and onCreate, so both must use the same value.
         */
        private const val EXTRA_STATUS_BEAN = "extra_status_bean"
        /**
         * These request codes are matched in onActivityResult to tell a camera result from a
         * gallery result.
         */
        const val REQUEST_TAKE_PHOTO = 1
        const val REQUEST_PICK_IMAGE = 2

        /**
         * @param context 上下文
         * @param statusInfo 实名认证信息
         */
        @JvmStatic
        fun start(context: Context, statusInfo: RealApplyStatusInfo?) {
            val intent = Intent(context, DistributionRealVerificationActivity::class.java)
            statusInfo?.let {
                // The extra is omitted for a null status, and onCreate then shows the empty form.
                intent.putExtra(EXTRA_STATUS_BEAN, it)
            }
            context.startActivity(intent)
        }
    }
}
