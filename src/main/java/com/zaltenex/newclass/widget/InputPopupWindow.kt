/*
 * Shows a bottom popup with a text field; Save trims the input, copies it into an optional target
 * TextView, passes it to an optional ConfirmListener and then dismisses. The field is pre-filled
 * from the target's text and can take a hint and a number-only input type, and Save is disabled
 * once the field becomes empty. showWithKeyboard needs mContext to be an Activity, because it
 * casts it to find the decor view; it opens the popup there and requests the soft keyboard 300 ms
 * later.
 */
package com.zaltenex.newclass.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.lorlanex.android.platform.widgets.HqPopupWindow
import com.lorlanex.android.studycenter.binding.LayoutInputDialogBinding

class InputPopupWindow @JvmOverloads constructor(
    context: Context,
    val targetView: TextView? = null,
    private val callback: ConfirmListener? = null,
    hint: String? = null,
    numeric: Boolean = false,
) : HqPopupWindow(context) {

    interface ConfirmListener {
        fun onConfirm(text: CharSequence)
    }

    private lateinit var binding: LayoutInputDialogBinding
    private val context: Context = context

    /**
     * 是否显示字数显示
     */
    var isCountVisible: Boolean = false
        set(value) {
            field = value
            binding.apply {
                tvCount.visibility = if (isCountVisible) View.VISIBLE else View.GONE
                etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            }
        }

    init {
        binding = LayoutInputDialogBinding.inflate(LayoutInflater.from(context))
        binding.run {
            tvCancel.setOnClickListener { dismiss() }
            tvSave.setOnClickListener {
                targetView?.let {
                    // The trimmed text goes to the target first, then the listener gets its own
                    // trimmed copy.
                    binding.etInput.text.trim().let {
                        targetView.text = it
                    }
                }
                callback?.run {
                    binding.etInput.text.trim().let {
                        callback.onConfirm(it)
                    }
                }
                dismiss()
            }
            // 回显示
            targetView?.let {
                // The text watcher is added after this call, so pre-filled text does not change
                // Save's enabled state.
                etInput.setText(it.text)
            }
            // 提示文案
            hint?.let {
                etInput.hint = it
            }
        }
        if (numeric) {
            binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // An empty field disables Save, so the button cannot save an empty string.
                    binding.tvSave.isEnabled = it.isNotEmpty()
                }
            }

        })

        // Runs during construction while isCountVisible is still false, so the counter starts
        // hidden.
        binding.tvCount.visibility = if (isCountVisible) View.VISIBLE else View.GONE

        configWindow(binding.root)
    }

    fun showWithKeyboard() {
        val activity = mContext as Activity
        val rootView = activity.window.decorView
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        // The 300 ms delay lets the popup attach and the field take focus before the keyboard is
        // requested.
        binding.root.postDelayed(
            {
                (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,
                    0
                )
            }, 300
        )
    }

    val anchorContext: Context
        get() = context

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // Background alpha is set to 0.7 before showing, and focus goes to the field only after
        // the popup is shown.
        setBackgroundAlpha(0.7f)
        super.showAtLocation(parent, gravity, x, y)
        binding.etInput.requestFocus()
    }

}
