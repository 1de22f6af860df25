/*
 * Shows a nullable list of MallVideo as RecyclerView rows, each inflated from
 * HomeMallItemVideoBinding and filled by VideoItemHolder.bind with the item and its position.
 * setItems only swaps the list reference, so callers must notify the adapter themselves.
 */
package com.lorlanex.android.examchannel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.examchannel.homemall.HomeMallItemVideoBinding
import com.lorlanex.android.examchannel.mall.MallVideo
import com.lorlanex.android.examchannel.viewholder.VideoItemHolder

class LiveCardAdapter(
        private var items: List<MallVideo>?,
        private val viewType: Int
) : RecyclerView.Adapter<VideoItemHolder>() {

    fun setItems(items: List<MallVideo>?) {
        this.items = items
    }

    fun getItems(): List<MallVideo>? = items

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: VideoItemHolder, position: Int) {
        holder.bind(items?.get(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = HomeMallItemVideoBinding.inflate(inflater, parent, false)
        // Passes the viewType fixed at construction rather than the one RecyclerView supplies, so
        // every holder of this adapter gets the same type.
        return VideoItemHolder(viewBinding, this.viewType)
    }
}
