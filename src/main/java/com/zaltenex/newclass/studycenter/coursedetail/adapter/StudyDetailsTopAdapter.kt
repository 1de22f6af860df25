/*
 * Binds SCCourseCenterTopModel.CenterTopBean entries to view-binding holders for the course
 * detail's top tool area. The RecyclerView captured in onAttachedToRecyclerView is read on each
 * bind so that item width follows its current layout manager. Each holder receives the listener
 * held at the moment it is created, so the listener should be set before the list creates its
 * holders.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.server.sc.entity.SCCourseCenterTopModel
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.binding.StudyDetailsTopBinding

class StudyDetailsTopAdapter(context:Context) :
    AbstractBaseRecycleViewAdapter<SCCourseCenterTopModel.CenterTopBean>(context) {

    private val context = context
    private var listener: TopClickListener? = null
    /**
     * Null until the adapter is attached; while null, each bind falls back to MATCH_PARENT width.
     */
    private var list: RecyclerView? = null

    fun inflateItemView(parent: ViewGroup, layoutRes: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    fun getContext(): Context {
        return context
    }

    interface TopClickListener {
        fun onShareClick()
        fun onDownloadClick()
        fun onReportClick()
        fun onQuestionClick()
        fun onNoteClick()
        fun onTestClick()
        fun onPlanClick()
        fun onAnswerClick()
        fun onStudyClick()
        fun onLiveClick()

        fun onBannerClick(module: SCCourseCenterTopModel.CenterTopBean?)
    }

    fun getListener(): TopClickListener? {
        return listener
    }

    /**
     * Accepts null to clear the listener, unlike setTopClickListener, which takes only a non-null
     * one.
     */
    fun setListener(listener: TopClickListener?){
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is StudyDetailsTopViewHolder) {
            val centerTopBean = this.datas[position]
            holder.bindBean(centerTopBean)
            // A horizontal list (five tools or more) shows four and a half tools side by side, not one a row's width;
            // set on each bind, as a holder made while the list was a grid comes back after the switch.
            val manager = list?.layoutManager
            // For example, a 900px-wide horizontal manager gives 900 * 2 / 9 = 200px per item; a
            // missing list or manager gives MATCH_PARENT.
            holder.itemView.layoutParams.width = if (manager?.canScrollHorizontally() == true) manager.width * 2 / 9 else ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        list = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            StudyDetailsTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is passed now, so a later setListener call does not reach holders that
        // already exist.
        return StudyDetailsTopViewHolder(binding,listener)
    }

    fun setTopClickListener(listener: TopClickListener) {
        this.listener = listener
    }
}
