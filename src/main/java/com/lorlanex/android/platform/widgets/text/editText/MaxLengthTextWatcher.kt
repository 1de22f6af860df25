/*
 * Base text watcher that hands each non-null edited text, together with the limit, to a subclass
 * hook, and can also cap an EditText's length. The secondary constructor replaces the field's
 * filters with a MaxCountInputFilter and stores the listener. That filter calls the listener when
 * input arrives with no room left.
 */
package com.lorlanex.android.platform.widgets.text.editText

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText

abstract class MaxLengthTextWatcher @JvmOverloads constructor(val maxCount:Int) : TextWatcher {
    var onOverMaxCountListener:OnOverMaxCountListener? = null

    /**
     * Assigning filters drops any filters the EditText already had.
     */
    constructor(maxCount:Int, editText: EditText, onOverMaxCountListener: OnOverMaxCountListener): this(maxCount) {
        editText.filters = arrayOf(MaxCountInputFilter(maxCount))
        this.onOverMaxCountListener = onOverMaxCountListener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            onHandleAfterTextChanged(s, maxCount)
        }
    }

    abstract protected fun onHandleAfterTextChanged(s: Editable, maxCount: Int)

    /**
     * MaxCount InputFilter
     */
    inner class MaxCountInputFilter(val maxCount:Int): InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Room left once the replaced range is removed: with a limit of 10, text length 8 and
            // nothing replaced, this gives 2, so a 5-character paste is cut to its first 2
            // characters.
            val restCount = maxCount - (dest.length - (dend - dstart))
            if (restCount <= 0) {
                onOverMaxCountListener?.onOverMaxCount(maxCount)
                return ""
            } else if (restCount >= end - start) {
                // keep the input unchanged
                return null
            }

            var realEnd = restCount + start
            // Emoji surrogate pairs safe
            if (Character.isHighSurrogate(source[realEnd - 1])) {
                realEnd--
                if (realEnd == start) {
                    return ""
                }
            }

            return source.subSequence(start, realEnd)
        }
    }

    interface OnOverMaxCountListener {
        fun onOverMaxCount(maxCount:Int)
    }
}
