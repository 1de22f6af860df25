/*
 * Makes beforeTextChanged and onTextChanged no-ops, so subclasses implement only afterTextChanged,
 * which stays abstract.
 */
package com.lorlanex.android.distribution.widget

import android.text.TextWatcher

/**
 * A TextWatcher whose users only need afterTextChanged.
 */
abstract class TextChangeListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
