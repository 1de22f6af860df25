/*
 * Shows each hot problem's title in a row and opens QuestionSolutionActivity with that problem's
 * id when the row is tapped. onBindViewHolder stores the bound problem in the row's tag. The click
 * listener, attached once per holder, reads the tag at click time, so a recycled row opens the
 * problem it currently shows.
 */
package com.zaltenex.newclass.ui.help.helpcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.helpcenter.response.HotProblemListRes
import com.zaltenex.newclass.binding.HcFragmentHotProblemItemBinding
import com.zaltenex.newclass.ui.help.solution.QuestionSolutionActivity

class HotProblemAdapter(private val problems: List<HotProblemListRes.DataBean.HotProblemVo>?) :
    RecyclerView.Adapter<HotProblemAdapter.HotProblemViewHolder>() {

    override fun onBindViewHolder(holder: HotProblemViewHolder, i: Int) {
        // Returns early only when the list itself is null, and getItemCount already reports zero
        // rows in that case.
        val problem = problems?.get(i) ?: return
        holder.titleView.text = problem.title
        holder.itemView.tag = problem
    }

    override fun getItemCount(): Int {
        return problems?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): HotProblemViewHolder {
        val binding = HcFragmentHotProblemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HotProblemViewHolder(binding)
    }

    inner class HotProblemViewHolder(binding: HcFragmentHotProblemItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val titleView: TextView = binding.tvTitle

        init {
            // The bound problem is kept in the item's tag and opened on click
            itemView.setOnClickListener {
                // Relies on onBindViewHolder having stored a problem in the tag before any click
                // reaches this row.
                val problem = it.tag as HotProblemListRes.DataBean.HotProblemVo
                QuestionSolutionActivity.start(it.context, problem.id)
            }
        }
    }
}
