/*
 * Writes each recommendation switch toggle straight to PrefStore. It is a stateless singleton, so
 * one instance serves every switch.
 */
package com.zaltenex.newclass.ui.setup

import android.widget.CompoundButton
import com.zaltenex.newclass.storage.PrefStore

internal object RecommendSwitchListener : CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(button: CompoundButton, open: Boolean) {
		PrefStore.getInstance().setOpenRecommend(open)
	}
}
