/*
 * Shows the rule list for the type passed in the intent extra, and start launches it with that
 * extra. onCreate picks a pair of string arrays by type and pairs each title with the text at the
 * same index into beans. Those beans fill the adapter of a vertical list, and the close button
 * finishes the activity.
 */
package com.lorlanex.android.distribution.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.binding.DistributionRuleDialogBinding
import com.lorlanex.android.distribution.data.bean.DistributionRuleItemBean
import com.lorlanex.android.distribution.ui.adapter.DistributionRuleListAdapter

/**
 * A dialog with the rules of one kind: 2 the profit center, 3 taxes, 4 withdrawal. Each rule is a
 * title and its text, from the string arrays of that kind.
 */
class DistributionRuleDialogActivity : Activity() {

    companion object Launcher {
        const val EXTRA_TYPE = "extra_type"

        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, DistributionRuleDialogActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DistributionRuleDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra defaults to 2, and any value other than 3 or 4 also falls to the profit
        // arrays, so 7 shows the profit rules.
        val (titles, texts) = when (intent.getIntExtra(EXTRA_TYPE, 2)) {
            3 -> R.array.distribution_rule_tax_titles to R.array.distribution_rule_tax_texts
            4 -> R.array.distribution_rule_withdraw_titles to R.array.distribution_rule_withdraw_texts
            else -> R.array.distribution_rule_profit_titles to R.array.distribution_rule_profit_texts
        }
        val adapter = DistributionRuleListAdapter(this)
        val textList = resources.getStringArray(texts)
        // Rows follow the titles array, and texts past its length are dropped. With 3 titles and 2
        // texts, getOrNull leaves the third row's description null.
        resources.getStringArray(titles).forEachIndexed { i, title ->
            adapter.addData(DistributionRuleItemBean().apply {
                this.title = title
                description = textList.getOrNull(i)
            })
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.btnClose.setOnClickListener { finish() }
    }
}
