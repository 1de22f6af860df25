/*
 * Shows a right-aligned dialog listing a study plan as one flat list of stage headers, chapter
 * titles and playable entries, and reports the entry the user taps. populateView flattens
 * stageTasks into AnthologyItem rows and gives them, with selectedId, to AnthologyAdapter. The
 * adapter binds every row from one layout, toggling sections by level, and highlights the entry
 * whose id matches selectedId. A tap on any row goes through notifyItemSelected, which forwards
 * only rows that carry a detail to listener, and then the dialog closes.
 */
package com.zaltenex.newclass.cspro.activity.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrono.data.server.cspro.entity.CSProStageTaskBean
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.CsProAnthologyItemBinding
import com.lorlanex.android.studycenter.binding.PlayVideoAnthologyBinding

class CSProAnthologyDialog : DialogFragment() {

    /**
     * Read once in populateView when the view is created, so the caller must set this and
     * selectedId before the dialog is shown.
     */
    var stageTasks: List<CSProStageTaskBean>? = null
    var selectedId: Long = 0

    private var binding: PlayVideoAnthologyBinding? = null

    private var adapter: AnthologyAdapter? = null
    private var items: MutableList<AnthologyItem>? = null
    var listener: OnDetailSelectedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PlayVideoAnthologyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // A transparent window background lets the inflated layout draw its own backdrop
            // instead of the default dialog frame.
            it.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
            it.setGravity(Gravity.RIGHT)
            val lp = it.attributes
            // The width is 79 dp converted to pixels plus half the screen width, and the height is
            // full, so the panel hugs the right edge.
            lp.width = DensityUtils.dp2px(activity, 79f) + DensityUtils.getScreenWidth(context) / 2
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateView()
    }

    private fun populateView() {
        adapter = AnthologyAdapter(context)
        // The list is rebuilt from scratch on each view creation, so rows are not duplicated when
        // the view is recreated.
        items = ArrayList()
        binding?.anthologyList?.run {
            this.adapter = this@CSProAnthologyDialog.adapter
            this.layoutManager = LinearLayoutManager(this@CSProAnthologyDialog.context)
        }
        stageTasks?.forEach { t ->
            items?.add(AnthologyItem(1, t.studyMethod, null, false))
            t.result?.forEachIndexed { index, dto ->
                if (!dto.chapterName.isNullOrEmpty()) {
                    // Only the result at index 0 is marked as first, which gives it the smaller 14
                    // dp top margin. If that chapter name is empty, no chapter row in the stage is
                    // marked.
                    items?.add(AnthologyItem(2, dto.chapterName, null, index == 0))
                }
                // Level 3 rows carry the detail object, and they are the only rows whose tap
                // reaches the listener.
                dto.list?.forEach { item ->
                    items?.add(AnthologyItem(3, item.objName, item, false))
                }
            }
        }
        adapter?.setData(items)
        // selectedId is set before the refresh, so the first bind already highlights the current
        // entry.
        adapter?.selectedId = selectedId
        adapter?.notifyDataSetChanged()
        adapter?.setBaseOnItemClickListener(object : AbstractBaseRecycleViewAdapter.OnItemClickListener<AnthologyItem> {
            override fun onItemClick(item: AnthologyItem, position: Int) {
                notifyItemSelected(item)
                // The dialog closes on a tap on any row, including headers and chapters, which
                // report nothing.
                dismiss()
            }
        })
        binding?.downloadRootLayout?.setOnClickListener {
            dismiss()
        }
    }

    private fun notifyItemSelected(item: AnthologyItem?) {
        // A null detail, as on header and chapter rows, skips both the refresh and the callback.
        item?.detail?.run {
            adapter?.notifyDataSetChanged()
            listener?.onDetailSelected(this)
        }
    }

    /**
     * level is 1 for a stage header, 2 for a chapter and 3 for a playable entry. Only level 3 has
     * a non-null detail.
     */
    data class AnthologyItem(var level: Int, var title: String?, var detail: CSProStudyPlanDetailRes.StudyPlanDetail?, var firstInChapter: Boolean) {
        override fun toString(): String {
            return "AnthologyBeans(level=$level, title=$title, content=$detail, level2First=$firstInChapter)"
        }
    }

    class AnthologyAdapter(var context: Context?) : AbstractBaseRecycleViewAdapter<CSProAnthologyDialog.AnthologyItem>(context) {

        /**
         * Each level 3 row is compared against this id to decide whether it is drawn as the
         * current entry.
         */
        var selectedId: Long = 0

        class AnthologyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mBinding: CsProAnthologyItemBinding? = CsProAnthologyItemBinding.bind(itemView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // All levels share one layout, and the bind methods show or hide its sections for each
            // level.
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_cspro_play_anthology, parent, false)
            return AnthologyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            if (item == null) return
            if (holder is AnthologyViewHolder) {
                // The holders are recycled, so the playing indicator is hidden first, before a
                // level 3 bind may show it again.
                holder.mBinding?.playingImage?.visibility = View.GONE
                // A level outside 1 to 3 binds nothing and keeps the section visibility left by
                // the holder's previous use.
                when (item.level) {
                    1 -> {
                        bindHeader(holder, item)
                    }
                    2 -> {
                        bindChapter(holder, item)
                    }
                    3 -> {
                        bindDetail(holder, item)
                    }
                }
                // The position is captured at bind time and passed through to the click listener.
                holder.itemView.setOnClickListener {
                    mOnItemClickListener?.onItemClick(item, position)
                }
            }
        }

        private fun bindHeader(holder: AnthologyViewHolder, item: AnthologyItem) {
            holder.mBinding?.groupLevel1?.visibility = View.VISIBLE
            holder.mBinding?.anthologyLevel2Text?.visibility = View.GONE
            holder.mBinding?.groupLevel3?.visibility = View.GONE
            holder.mBinding?.anthologyLevel1Text?.text = item.title
        }

        private fun bindChapter(holder: AnthologyViewHolder, item: AnthologyItem) {
            holder.mBinding?.groupLevel1?.visibility = View.GONE
            holder.mBinding?.anthologyLevel2Text?.visibility = View.VISIBLE
            holder.mBinding?.groupLevel3?.visibility = View.GONE
            holder.mBinding?.anthologyLevel2Text?.text = item.title
            // If the text view is not inside a ConstraintLayout, the cast yields null and no
            // margin is applied.
            val params = holder.mBinding?.anthologyLevel2Text?.layoutParams as? ConstraintLayout.LayoutParams
            params?.topMargin = if (item.firstInChapter) {
                DensityUtils.dp2px(context, 14f)
            } else {
                DensityUtils.dp2px(context, 24f)
            }
            holder.mBinding?.anthologyLevel2Text?.layoutParams = params
        }

        private fun bindDetail(holder: AnthologyViewHolder, item: AnthologyItem) {
            holder.mBinding?.groupLevel1?.visibility = View.GONE
            holder.mBinding?.anthologyLevel2Text?.visibility = View.GONE
            holder.mBinding?.groupLevel3?.visibility = View.VISIBLE
            holder.mBinding?.anthologyLevel3Text?.text = item.title
            holder.mBinding?.playingImage?.visibility = View.GONE
            // complete 0 means in progress and 1 means finished. Any other value, including
            // null, shows not started.
            val stateResId = when (item.detail?.complete) {
                0 -> R.mipmap.cspro_play_status_learing
                1 -> R.mipmap.cspro_play_status_finish
                else -> R.mipmap.cspro_play_status_not_learning
            }
            holder.mBinding?.learnStatusImage?.setImageResource(stateResId)
            // Live resources (type 8) are matched by their playback resource id, others by resource id
            if (item.detail?.resourceType == 8) {
                // The match needs exact string equality: a selectedId of 42 matches a
                // playbackResIds of "42", but not "42,43".
                if (selectedId.toString() == item.detail?.resourceLive?.playbackResIds) {
                    updateLiveState(true, holder)
                } else {
                    updateLiveState(false, holder)
                }
            } else {
                // A null resourceId converts to null, which never equals selectedId, so that row
                // stays unhighlighted.
                if (selectedId == item.detail?.resourceId?.toLong()) {
                    updateLiveState(true, holder)
                } else {
                    updateLiveState(false, holder)
                }
            }
        }

        /**
         * The current entry gets the accent colour and an animated GIF. Otherwise the text turns
         * white and the pending Glide load is cleared, so a recycled view does not keep showing
         * the animation.
         */
        private fun updateLiveState(living: Boolean, holder: AnthologyViewHolder) {
            if (living) {
                holder.mBinding?.anthologyLevel3Text?.setTextColor(Color.parseColor("#5A82FF"))
                holder.mBinding?.playingImage?.visibility = View.VISIBLE
                holder.mBinding?.playingImage?.let {
                    Glide.with(mContext).asGif().load(R.mipmap.course_live_living_view).into(it)
                }
            } else {
                holder.mBinding?.anthologyLevel3Text?.setTextColor(Color.parseColor("#FFFFFF"))
                holder.mBinding?.playingImage?.visibility = View.GONE
                holder.mBinding?.playingImage?.let {
                    Glide.with(mContext).clear(it)
                }
            }
        }
    }

    /**
     * Implemented by the caller to receive the entry's detail when a level 3 row is tapped.
     */
    interface OnDetailSelectedListener {
        fun onDetailSelected(detail: CSProStudyPlanDetailRes.StudyPlanDetail)
    }

}
