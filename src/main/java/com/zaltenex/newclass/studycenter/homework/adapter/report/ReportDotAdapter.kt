/*
 * Lists numbered question dots, one for each Int status, each colored by its status and clickable.
 * onBindViewHolder sets the margins, the number, the colors and a click handler on each
 * DotViewHolder. onCreateViewHolder always inflates window_homework_card_item1. The three
 * drawables are built once per adapter and shared by all of its rows. numberOffset shifts the
 * printed numbers, and listener receives the position of the tapped row.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.utils.DensityUtil
import com.zaltenex.newclass.widget.drawable.DotDrawable
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

class ReportDotAdapter(context: Context?) :
    AbstractBaseRecycleViewAdapter<Int?>(context) {
    private val activeBackground: DotDrawable
    private val inactiveBackground: DotDrawable
    private val pendingBackground: DotDrawable

    /**
     * Added to position + 1 to form the label: an offset of 20 at position 0 shows "21". A change
     * shows only after the rows are bound again.
     */
    var numberOffset: Int = 0
    var listener: OnDotClickListener? = null

    init {
        val radius: Int = DensityUtil.dpToPx(32f) / 2
        this.activeBackground = DotDrawable(Color.parseColor("#366DE8"), radius)
        this.inactiveBackground = DotDrawable(Color.parseColor("#D7D7D7"), radius)
        this.pendingBackground = DotDrawable(Color.parseColor("#D9001B"), radius)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DotViewHolder) {
            val lp: RecyclerView.LayoutParams? =
                holder.rootView?.layoutParams as? RecyclerView.LayoutParams
            if (lp != null) {
                lp.bottomMargin = 0
                // Every row gets a 16dp top margin and no bottom margin. The params are written
                // back only when they are RecyclerView.LayoutParams.
                lp.topMargin = DensityUtil.dpToPx(16f)
                holder.rootView?.layoutParams = lp
            }
            val status: Int? = getItem(position)
            // A null status stops here, after the margins but before the label, the colors and the
            // click handler, so the row keeps those from its last binding.
            if (status == null) {
                return
            }
            holder.numberText?.text = "" + (numberOffset + position + 1)
            // Status 0 shows white text on the #D9001B drawable, 1 or 2 shows white on #366DE8,
            // and any other value shows dark text on #D7D7D7.
            if (status == 0) {
                holder.numberText?.setTextColor(Color.parseColor("#FEFFFE"))
                holder.numberText?.background = pendingBackground
            } else if (status == 1 || status == 2) {
                holder.numberText?.setTextColor(Color.parseColor("#FEFFFE"))
                holder.numberText?.background = activeBackground
            } else {
                holder.numberText?.setTextColor(Color.parseColor("#2A2D34"))
                holder.numberText?.background = inactiveBackground
            }
            // The position is captured when the row is bound, but listener is read only when the
            // tap happens. A listener set later therefore still receives taps, and it is passed
            // the bound position.
            holder.numberText?.setOnClickListener { l ->
                if (listener != null) {
                    listener!!.onDotClick(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.window_homework_card_item1, parent, false)
        return DotViewHolder(view)
    }

    interface OnDotClickListener {
        fun onDotClick(position: Int)
    }

    class DotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var numberText: TextView? = view.findViewById(R.id.card_number)
        var rootView: RelativeLayout? = view.findViewById(R.id.window_root_view)
    }

}
