/*
 * Shows downloaded course folders in a RecyclerView: each CourseDownloadInfo row puts its name,
 * path and type into three text views, and a tap hands that item to the listener set through
 * setFolderClickListener.
 */
package com.zaltenex.newclass.download.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

/**
 * <pre>
 *     desc: 教材文件夹列表Adapter
 * </pre>
 */
class DownloadedMaterialFolderAdapter(context: Context) : AbstractBaseRecycleViewAdapter<CourseDownloadInfo>(context) {

    private var folderClickListener: FolderClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item may be null, so every field read and the click callback go through safe calls.
        val courseId = getItem(position)
        if (holder is FolderViewHolder) {
            holder.categoryView?.text = courseId?.name
            holder.folderNameView?.text = courseId?.path
            holder.fileCountView?.text = "${courseId?.type}个文件"
        }
        // The listener is read at click time, so one set after binding still receives taps; with
        // none set, taps are ignored.
        holder.itemView.setOnClickListener {
            folderClickListener?.onFolderClick(courseId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FolderViewHolder(inflateItemView(parent, R.layout.item_downloaded_material_folder))
    }

    fun setFolderClickListener(folderClick: FolderClickListener) {
        folderClickListener = folderClick
    }

    private fun inflateItemView(parent: ViewGroup, layoutId: Int): View{
        return LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
    }

    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These views are nullable because findViewById returns null when the layout lacks the id,
         * and binding then skips that field.
         */
        var categoryView:TextView? = itemView.findViewById(R.id.tv_folder_category)
        var folderNameView: TextView? = itemView.findViewById(R.id.tv_folder_name)
        var fileCountView: TextView? = itemView.findViewById(R.id.tv_folder_file_count)
    }

    interface FolderClickListener {
        fun onFolderClick(folder: CourseDownloadInfo?)
    }
}
