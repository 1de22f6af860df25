/*
 * Bottom popup for typing a barrage comment, built on HqPopupWindow. The init block inflates the
 * input binding, wires the send button, applies an optional hint, and installs an emoji filter
 * plus a 50-character limit. It also keeps the send button enabled only while the text is
 * non-empty. show() anchors the popup to the Activity's decor view and toggles the soft keyboard
 * after a delay. Sends and dismissals are reported to BarrageSendListener.
 */
package com.zaltenex.newclass.widget.barrage

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lorlanex.android.platform.widgets.HqPopupWindow
import com.lorlanex.android.studycenter.binding.BarrageInputDialogBinding
import java.util.regex.Pattern

/**
 * 弹幕输入弹窗
 */
class BarrageInputPopupWindow @JvmOverloads constructor(private val context: Context, private val listener: BarrageSendListener? = null, hint: String? = null) : HqPopupWindow(context) {
    private var binding: BarrageInputDialogBinding

    fun getContext(): Context {
        return context;
    }

    interface BarrageSendListener {
        fun onSend(comment: CharSequence)
        fun dismiss()
    }

    /**
     * The listener is told before the popup itself closes.
     */
    override fun dismiss() {
        listener?.dismiss()
        super.dismiss()
    }

    /**
     * Background alpha is 0.7 in landscape and 1.0 otherwise, and it is set before the popup is
     * displayed. Focus is requested afterwards so the editor takes it once the popup is visible.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (this.mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setBackgroundAlpha(0.7f)
        } else {
            setBackgroundAlpha(1.0f)
        }
        super.showAtLocation(parent, gravity, x, y)
        binding.editComment.requestFocus()
    }

    fun show() {
        // Casts mContext to Activity, so a non-Activity context throws ClassCastException here.
        // The keyboard toggle runs 300 ms after the popup is shown and the editor has requested
        // focus.
        showAtLocation((mContext as Activity).window.decorView, Gravity.BOTTOM, 0, 0)
        binding.root.postDelayed( {
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(1, 0)
        }, 300)
    }

    init {
        binding = BarrageInputDialogBinding.inflate(LayoutInflater.from(context))
        // Sends the trimmed text, then clears the field even when no listener is set.
        binding.textSendComment.setOnClickListener{ v: View? ->
            if (listener != null) {
                val comment = binding.editComment.text
                listener.onSend(comment.trim())
            }
            binding.editComment.setText("")
        }
        if (hint != null) {
            binding.editComment.hint = hint
        }
        binding.vInputTopLine.visibility = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.INVISIBLE else View.VISIBLE

        // 初始化 Emoji 过滤器
        val pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
        val emojiFilter = EmojiInputFilter(pattern)
        // The emoji filter runs before the length filter, so input it rejects never counts toward
        // the 50 characters.
        binding.editComment.filters = arrayOf<InputFilter>(emojiFilter, InputFilter.LengthFilter(50))
        binding.editComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Whitespace-only text still enables sending, and the trimmed result passed to
                    // onSend may then be empty.
                    binding.textSendComment.isEnabled = editable.isNotEmpty()
                }
            }

        })
        configWindow(binding.root)
    }
}
