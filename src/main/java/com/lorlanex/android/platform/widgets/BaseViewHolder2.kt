/*
 * Gives holders a chain of bind overloads: each longer overload drops its extra arguments and
 * calls the next shorter one, ending at bind(data), which does nothing, so a subclass overrides
 * whichever overload carries what it needs.
 */
package com.lorlanex.android.platform.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: Any?) {

    }

    open fun bind(data: Any?, section: Int, offset: Int) {
        bind(data)
    }

    open fun bind(data: Any?, section: Int, offset: Int, isStart: Boolean, isEnd: Boolean) {
        bind(data, section, offset)
    }

    /**
     *
     * @param section 分组
     * @param offset 分组中的序号
     * @param isStart 是否为分组中的第一个
     * @param isEnd 是否为分组中的最后一个
     */
    open fun bind(data: Any?, section: Int, offset: Int, isStart: Boolean, isEnd: Boolean, level: Int) {
        bind(data, section, offset, isStart, isEnd)
    }
}
