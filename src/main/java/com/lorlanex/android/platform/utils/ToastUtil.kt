/*
 * Shows every message as a custom toast built from one of two layouts, a text-only one and one
 * with a status icon. The public methods all funnel into showCustomCommonToast or
 * showCustomStatusToast. Both inflate their layout through showToastWithView and fill it in a
 * callback before the toast is shown. The only shared state is the tint flag, read when a status
 * icon is shown. Failures while building or showing a toast are caught and logged rather than
 * thrown.
 */
package com.lorlanex.android.platform.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lorlanex.android.platform.widget.R
import com.lorlanex.android.platform.widgets.TintHelper

object ToastUtil {
    private const val TAG = "ToastUtilV2"

    /**
     * Global switch, off by default; only status toasts that show their icon consult it.
     */
    private var tintEnabled = false

    var isTintEnabled: Boolean
        get() = tintEnabled
        set(enabled) {
            tintEnabled = enabled
        }

    @JvmStatic
    fun showMessage(context: Context?, msg: CharSequence?) {
        showCustomCommonToast(context, msg)
    }

    /** A notice with the points it earned, e.g. "分享成功 +5积分"; no points, no suffix. */
    @JvmStatic
    fun showMessageWithCredit(context: Context?, msg: CharSequence?, credit: Int) {
        showMessage(context, if (credit > 0) "$msg +${credit}积分" else msg)
    }

    /** A success notice, shown as the common toast. */
    @JvmStatic
    fun showSuccessMessage(context: Context?, msg: CharSequence?) {
        showMessage(context, msg)
    }

    /** A short hint, shown as the common toast. */
    @JvmStatic
    fun showHint(context: Context?, msg: CharSequence?) {
        showMessage(context, msg)
    }

    @JvmStatic
    fun showSimpleMessage(context: Context?, msg: CharSequence?) {
        showMessage(context, msg)
    }

    @JvmStatic
    fun showMessageResId(context: Context?, msgId: Int) {
        // A null context shows nothing, since the resource string cannot be resolved without it.
        context?.let { showCustomCommonToast(it, it.getString(msgId)) }
    }

    @JvmStatic
    fun showMessageRes(context: Context?, msgId: Int) {
        showMessageResId(context, msgId)
    }

    @JvmStatic
    fun showError(context: Context?, msg: CharSequence?) {
        try {
            showCustomStatusToast(context, msg, R.mipmap.toast_fail_ic, true)
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    /**
     * The warning style hides the icon and pads the text instead, unlike showAlert, which shows
     * the same icon.
     */
    @JvmStatic
    fun showWarning(context: Context?, msg: CharSequence?) {
        try {
            showCustomStatusToast(context, msg, R.mipmap.toast_warn_ic, false)
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    @JvmStatic
    fun showSuccess(context: Context?, msg: CharSequence?) {
        try {
            showCustomStatusToast(context, msg, R.mipmap.toast_success_ic, true)
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    @JvmStatic
    fun showAlert(context: Context?, msg: CharSequence?) {
        try {
            showCustomStatusToast(context, msg, R.mipmap.toast_warn_ic, true)
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    @JvmStatic
    fun show(context: Context?, msg: CharSequence?, duration: Int) {
        showCustomCommonToast(context, msg)
    }

    @JvmOverloads
    @JvmStatic
    fun showPlainMessage(context: Context?, msg: CharSequence?, colorResId: Int? = 0) {
        showCustomCommonToast(context, msg)
    }

    @JvmOverloads
    @JvmStatic
    fun showMessageResIdWithExtra(act: Context, msgId: Int, colorResId: Int? = 0) {
        showCustomCommonToast(act, act.getString(msgId))
    }

    @JvmOverloads
    @JvmStatic
    fun showMessageWithScore(act: Context, msg: CharSequence?, score: Int = 0) {
        // A null or empty message shows no toast at all.
        if (TextUtils.isEmpty(msg)) {
            return
        }

        if (score > 0) {
            // With msg "分享成功" (length 4) and score 5 the text becomes "分享成功 +5积分" (length 9); both
            // spans cover indexes 4 to 7, so " +5" is sized to 24dp and colored while the last two
            // characters keep the layout's style.
            val builderRaw = SpannableStringBuilder(msg)
            builderRaw.append(" +").append(score.toString()).append("积分")
            val msgLength = msg?.length ?: 0
            builderRaw.setSpan(AbsoluteSizeSpan(24, true), msgLength, builderRaw.length - 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builderRaw.setSpan(ForegroundColorSpan(Color.parseColor("#5A82FF")), msgLength,
                builderRaw.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The scored message uses the icon-less warning layout; without points the success
            // toast with its icon is used.
            showWarning(act, builderRaw)
        } else {
            showSuccess(act, msg)
        }
    }

    /**
     * 展示自定义Toast
     *
     * @param context
     * @param layoutId
     */
    @JvmOverloads
    @JvmStatic
    fun showToastWithView(context: Context?, layoutId: Int, gravity: Int = Gravity.CENTER,
        invoke: ((View) -> Unit)? = null) {
        try {
            // Nothing is shown for an activity that is already finishing.
            if (context is Activity && context.isFinishing) {
                return
            }

            val toast = Toast(context)
            // Only API 25 toasts go through ToastCompat.fixToast.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat.fixToast(toast)
            }
            // Inflated without a parent, then filled by invoke before it becomes the toast's view,
            // so every change the callback makes is visible when shown.
            val view = LayoutInflater.from(context).inflate(layoutId, null)

            invoke?.let {
                it(view)
            }

            toast.view = view
            // Gravity defaults to center, with no x or y offset.
            toast.setGravity(gravity, 0, 0)
            toast.show()
        } catch (e: Exception) {
            Log.e(TAG, "showToastWithView: ", e)
        }
    }

    /**
     * 展示统一自定义Toast
     *
     * @param context
     * @param msg
     */
    private fun showCustomCommonToast(context: Context?, msg: CharSequence?) {
        try {
            showToastWithView(context, R.layout.toast_custom_common) {
                val tvToastMsg = it.findViewById<TextView>(R.id.tv_toast_msg)
                // An empty message leaves whatever text the layout defines; a missing text view is
                // skipped rather than failing.
                if (!TextUtils.isEmpty(msg) && tvToastMsg != null) {
                    tvToastMsg.text = msg
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }

    /**
     * 展示带图标的自定义toast
     *
     * @param context
     * @param msg
     * @param resId
     */
    private fun showCustomStatusToast(context: Context?, msg: CharSequence?, resId: Int,
        isIconVisible: Boolean) {
        try {
            showToastWithView(context, R.layout.toast_custom_with_status) {
                // A missing text or icon view throws here, and showToastWithView catches it before
                // show, so no toast appears.
                val tvToastMsg = it.findViewById<TextView>(R.id.tv_toast_msg)!!
                if (!TextUtils.isEmpty(msg) && tvToastMsg != null) {
                    tvToastMsg.text = msg
                }
                val ivToast = it.findViewById<ImageView>(R.id.iv_toast_status)!!
                if (isIconVisible) {
                    if (isTintEnabled) {
                        // Tinting is skipped when the tint color resource resolves to transparent,
                        // so setting it to transparent turns tinting off.
                        val tintColor = ivToast.resources.getColor(R.color.platform_tint_color)
                        val transparentColor = ivToast.resources.getColor(android.R.color.transparent)
                        if (tintColor != transparentColor) {
                            TintHelper.tintImage(ivToast, R.color.platform_tint_color)
                        }
                    }
                    ivToast.visibility = View.VISIBLE
                    ivToast.setImageResource(resId)
                } else {
                    // Without the icon the text gets 16dp horizontal and 11dp vertical padding and
                    // wraps at 12 ems.
                    ivToast.visibility = androidx.appcompat.widget.LinearLayoutCompat.GONE
                    val horizontalPadding = DensityUtils.dpToPx(context, 16f)
                    val verticalPadding = DensityUtils.dpToPx(context, 11f)
                    tvToastMsg.maxEms = 12
                    tvToastMsg.setPadding(horizontalPadding, verticalPadding, horizontalPadding,
                        verticalPadding)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "showMessage: ", e)
        }
    }
}
