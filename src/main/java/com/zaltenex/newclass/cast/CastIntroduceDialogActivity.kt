/*
 * Dialog-style activity that explains casting. Its confirm button stores the confirmation flag in
 * PrefStore, notifies whatever listener CastConfirmManager holds, and then closes.
 */
package com.zaltenex.newclass.cast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.storage.PrefStore
import com.lorlanex.android.studycenter.binding.CastActivityIntroduceDialogBinding

class CastIntroduceDialogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CastActivityIntroduceDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnConfirm.setOnClickListener {
            // Saved first so that later intercepted routes pass straight through instead of
            // opening this dialog again.
            PrefStore.getInstance().isCastConfirm = true
            CastConfirmManager.getInstance().listener?.onConfirm()
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CastIntroduceDialogActivity::class.java)
            // NEW_TASK lets start() be called with a non-activity context, such as the
            // interceptor's request context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
