/*
 * Reuses the discover article list adapter for leave-word items and changes only two flags, so
 * forward info and the comment entry always show. Both the view-type and view-holder overrides
 * pass straight through to the parent, and mContext keeps the constructor's context.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter

class LeaveWordAdapter(context: Context?) : DiscoverBaseArticleListAdapter(context) {
    val mContext: Context? = context
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return super.onCreateViewHolder(viewGroup, i)
    }

    override fun isShowForwardInfo(): Boolean {
        return true
    }

    override fun isShowCommentEntry(): Boolean {
        return true
    }
}
