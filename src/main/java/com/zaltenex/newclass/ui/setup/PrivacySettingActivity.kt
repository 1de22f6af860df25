/*
 * Shows one switch for recommendations. It is preset from PrefStore before the shared
 * RecommendSwitchListener is attached, so the initial isChecked write saves nothing. Every later
 * toggle is written back to PrefStore. launch opens this screen from any Context.
 */
package com.zaltenex.newclass.ui.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.binding.ActivityPrivacySettingBinding
import com.zaltenex.newclass.storage.PrefStore

class PrivacySettingActivity : AppBaseActivity() {

	private lateinit var binding: ActivityPrivacySettingBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPrivacySettingBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.switchRecommend.isChecked = PrefStore.getInstance().isOpenRecommend
		binding.switchRecommend.setOnCheckedChangeListener(RecommendSwitchListener)
	}

	companion object {
		@JvmStatic
		fun launch(context: Context) =
			context.startActivity(Intent(context, PrivacySettingActivity::class.java))
	}
}
