/*
 * A bottom popup for text entry that copies every edit of its input into an optional source
 * TextView and shows the save button only while the input is non-empty. Setup inflates the layout,
 * seeds the input from the source view, applies the hint and numeric type, attaches the watcher,
 * then hands the root view to configWindow. Saving clears the source view, passes the trimmed
 * input to the listener and dismisses. show() needs an Activity context and raises the soft
 * keyboard 300 ms after the window appears.
 */
package com.lorlanex.android.mall.video.comment.widget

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
import com.lorlanex.android.mall.video.binding.VideoInputDialogBinding
import com.lorlanex.android.platform.widgets.HqPopupWindow

class MallVideoInputPopupWindow @JvmOverloads constructor(
    val context: Context,
    val sourceView: TextView? = null,
    private val listener: OnInputSubmitListener? = null,
    hint: String? = null,
    numberInput: Boolean = false,
) : HqPopupWindow(context) {

    private val binding: VideoInputDialogBinding = VideoInputDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * One shared filter instance, so the setter below can find and remove it by identity.
     */
    private val lengthCap = InputFilter.LengthFilter(500)

    /**
     * Setting true twice still leaves a single cap, because the existing instance is filtered out
     * before it is appended again.
     */
    var lengthLimited = false
        set(value) {
            field = value
            // Adds or removes the 500-character cap, keeping the input's other filters.
            val others = binding.input.filters.filterNot { it === lengthCap }
            binding.input.filters = (if (value) others + lengthCap else others).toTypedArray()
        }

    init {
        binding.save.setOnClickListener {
            sourceView?.text = ""
            listener?.onSubmit(binding.input.text.trim())
            dismiss()
        }
        sourceView?.let {
            // Runs before the watcher is attached, so this seeding neither echoes back into
            // sourceView nor changes the save button's visibility.
            binding.input.setText(it.text)
        }
        if (hint != null) {
            binding.input.hint = hint
        }
        if (numberInput) {
            binding.input.inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    sourceView?.text = toString()
                    // Example: deleting the last character hides the save button; typing one
                    // character shows it again.
                    binding.save.visibility = if (length > 0) View.VISIBLE else View.GONE
                }
            }
        })

        configWindow(binding.root)
    }

    fun show() {
        // Returns without showing anything when the context is not an Activity.
        val activity = mContext as? Activity ?: return
        showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        binding.root.postDelayed({
            val imm =
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }, 300)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        setBackgroundAlpha(0.7f)
        super.showAtLocation(parent, gravity, x, y)
        // Focus is requested after the window is shown, so the delayed keyboard toggle in show()
        // lands on the input.
        binding.input.requestFocus()
    }

    interface OnInputSubmitListener {
        fun onSubmit(text: CharSequence)
    }
}
