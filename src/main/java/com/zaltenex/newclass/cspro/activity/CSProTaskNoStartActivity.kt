/*
 * Shows a placeholder screen for a task that has not opened yet: the given title in the title bar,
 * and an empty view with an image, a not-started message and the start time. start() puts the
 * title and start time into extras under private keys, and onCreate reads them back with the same
 * keys.
 */
package com.zaltenex.newclass.cspro.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zaltenex.newclass.base.AppBaseActivity
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.TaskNoStartBinding

class CSProTaskNoStartActivity : AppBaseActivity() {
    private var binding: TaskNoStartBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskNoStartBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)

        val title = intent.getStringExtra(EXTRA_TITLE)
        val startTime = intent.getStringExtra(EXTRA_START_TIME)

        binding?.titleBar?.setTitle(title)
        binding?.emptyView?.apply {
            setEmptyImage(R.mipmap.ic_empty_course)
            setPrimaryText("任务暂未开启")
            setSecondText("开启时间：$startTime")
        }
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_START_TIME = "extra_start_time"

        /**
         * A null context makes this return without starting anything. startTime is shown exactly
         * as passed, after the start-time prefix.
         */
        fun start(context: Context?, title: String, startTime: String) {
            if (context == null) return
            val intent = Intent(context, CSProTaskNoStartActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_START_TIME, startTime)
            context?.startActivity(intent)
        }
    }
}
