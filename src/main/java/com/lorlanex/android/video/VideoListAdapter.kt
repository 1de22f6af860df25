/*
 * Binds one in-memory list of MallVideo items to VideoViewHolder rows, and gives each holder the
 * category id and click callback passed to the adapter. setVideos replaces the list and addVideos
 * appends to it. Both leave the list as it is for null or empty input, so clearVideos is the only
 * way to empty it. None of these methods notifies RecyclerView, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.lorlanex.android.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.examchannel.homemall.EcVideoListItemBinding
import com.lorlanex.android.examchannel.mall.MallVideo

class VideoListAdapter(
    private val categoryId: Int,
    private val videoClick: (Long, Int) -> Unit
) : RecyclerView.Adapter<VideoViewHolder>() {

    private val array = mutableListOf<MallVideo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = EcVideoListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(view, categoryId = categoryId, videoClick = videoClick)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(array[position], position)
    }

    fun clearVideos() {
        array.clear()
    }

    fun setVideos(data: MutableList<MallVideo>?) {
        data?.let {
            if (it.isEmpty()) {
                // Returning here keeps the current items, so an empty page never wipes the list.
                return
            }
            array.clear()
            array.addAll(it)
        }
    }

    override fun getItemCount(): Int = array.size

    fun addVideos(data: MutableList<MallVideo>?) {
        data?.let {
            if (it.isEmpty()) {
                return
            }
            array.addAll(it)
        }

    }
}
