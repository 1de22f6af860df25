/*
 * Shows NpsScoreBean scores as a row of round number chips. The two CircleDrawables built once in
 * init are shared by every row, and each bean's checked flag picks which background and text color
 * its chip gets. A tap only passes the bean to the listener: this adapter never changes checked
 * itself, so the caller has to update the beans and refresh the list before a new selection shows.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.studycenter.coursedetail.bean.NpsScoreBean
import com.zaltenex.newclass.studycenter.coursedetail.widget.d.CircleDrawable
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

class NPSDialogAdapter(context: Context?) : AbstractBaseRecycleViewAdapter<NpsScoreBean>(context) {
    interface ScoreClickListener {
        fun onScoreClick(item: NpsScoreBean)
    }

    private val normalBackground: CircleDrawable
    private val selectedBackground: CircleDrawable
    var listener: ScoreClickListener? = null

    init {
        // The radius is half of 26dp converted to pixels; both drawables use it, so normal and
        // selected chips are the same size.
        val radius = DensityUtils.dp2px(context, 26f) / 2
        this.normalBackground =
            CircleDrawable(Color.parseColor("#F5F7FB"), radius)
        this.selectedBackground =
            CircleDrawable(Color.parseColor("#FE8033"), radius)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScoreViewHolder) {
            val params = holder.numberView?.layoutParams as? RelativeLayout.LayoutParams
            if (params != null) {
                // The first chip gets no left margin and every later chip gets 5dp; this is set on
                // each bind because a holder can come back at a different position.
                val margin = if (position == 0) {
                    DensityUtils.dp2px(holder.itemView.context,0F)
                } else {
                    DensityUtils.dp2px(holder.itemView.context,5F)
                }
                params.leftMargin = margin
            }
            holder.numberView?.layoutParams = params
            val item = getItem(position)
            item?.let { item ->
                holder.numberView?.text = item.score.toString()
                holder.numberView?.background =
                    if (item.checked) selectedBackground else normalBackground
                holder.numberView?.setTextColor(if (item.checked) Color.parseColor("#FFFFFF") else Color.parseColor("#010B16"))
                // The listener receives the bean captured at bind time, not one looked up again by
                // position.
                holder.numberView?.setOnClickListener {
                    listener?.onScoreClick(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.sc_nps_content_card_item, parent, false)
        return ScoreViewHolder(view)
    }

    class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so every access in onBindViewHolder goes through a safe call and is skipped if
         * the id is missing from the layout.
         */
        var numberView: TextView? = itemView.findViewById(R.id.card_number)
    }
}
