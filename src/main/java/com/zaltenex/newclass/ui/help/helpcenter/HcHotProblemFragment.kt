/*
 * Shows a vertical list of hot problems that arrive through the fragment's arguments. newInstance
 * stores the list in a Bundle under PROBLEM_LIST_KEY. onCreate reads it back into problemList, and
 * onCreateView then passes it to a HotProblemAdapter.
 */
package com.zaltenex.newclass.ui.help.helpcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.helpcenter.response.HotProblemListRes
import com.zaltenex.newclass.R
import kotlin.jvm.JvmStatic

class HcHotProblemFragment : Fragment() {

    /**
     * Stays null if the fragment was created without the key in its arguments; the adapter then
     * reports zero rows.
     */
    private var problemList: List<HotProblemListRes.DataBean.HotProblemVo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            problemList = it.getParcelableArrayList(PROBLEM_LIST_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.hc_fragment_hot_problem_list, container, false)
        // The layout manager and adapter are set only when the layout's root view is itself a
        // RecyclerView. Any other root is returned without a list bound.
        if (view is RecyclerView) {
            view.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            view.adapter = HotProblemAdapter(problemList)
        }
        return view
    }

    companion object {

        const val PROBLEM_LIST_KEY = "problem_list"

        @JvmStatic
        fun newInstance(hotProblemList: ArrayList<HotProblemListRes.DataBean.HotProblemVo>) =
            HcHotProblemFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(PROBLEM_LIST_KEY, hotProblemList)
                }
            }
    }
}
