/*
 * Lists downloaded material files, where each row wraps its value in a FlaggedValue whose flags
 * drive the row: isSelected shows the checkbox, isEnabled picks how a MaterialDownloadItem is
 * drawn, and isExpanded holds the checked state. onBindViewHolder resets the recycled row,
 * dispatches on the value's type to a binder, and then reconciles the checkbox with isExpanded.
 * Binders that go through bindDownloadState may disable the checkbox based on the item's download
 * state. That in turn clears isExpanded and is reported to the FileClickListener on tap.
 */
package com.zaltenex.newclass.download.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource
import com.zaltenex.newclass.download.bean.DownloadItem
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.lorlanex.android.platform.utils.FileSizeUtils
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R

class DownloadedNewMaterialFileAdapter(context: Context) : AbstractBaseRecycleViewAdapter<FlaggedValue<*>>(context) {

    private var fileClickListener: FileClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fileItem = getItem(position)
        if (holder is FileViewHolder) {
            // Each bind resets visibility, enablement and the status group, because holders are
            // reused and a previous row may have changed them.
            holder.selectBox?.visibility = if (fileItem?.isSelected ?: false) View.VISIBLE else View.GONE
            holder.selectBox?.isEnabled = true
            holder.downloadingGroup?.visibility = View.GONE
            val item = fileItem?.value
            if (item is MaterialDownloadItem) {
                // Enabled material items show only name and size and keep the box enabled; other
                // material items also show their download state.
                if (fileItem?.isEnabled ?: false) {
                    bindMaterialFileView(holder, item)
                } else {
                    bindMaterialFile(holder, item)
                }
            }
            // Resource rows never touch the box's enabled state, so it stays true from the reset
            // above.
            if (item is CSProDownloadResource) {
                bindCSProResource(holder, item)
            }
            if (item is CSProDownloadItem) {
                bindCSProFile(holder, item)
            }
            // Runs after the binders so that their enablement decides: a disabled box is unchecked
            // and the item's isExpanded is reset, otherwise the box shows isExpanded.
            if (holder.selectBox?.isEnabled == false) {
                holder.selectBox?.isChecked = false
                fileItem?.isExpanded = false
            } else {
                holder.selectBox?.isEnabled = true
                holder.selectBox?.isChecked = fileItem?.isExpanded ?: false
            }
            // These values are read on tap, so enabled reflects this bind's result, and it is true
            // when the row has no checkbox.
            holder.itemView.setOnClickListener {
                fileClickListener?.onFileClick(
                        item = fileItem,
                        selected = fileItem?.isSelected ?: false,
                        enabled = holder.selectBox?.isEnabled ?: true
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FileViewHolder(inflateItemView(parent, R.layout.item_downloaded_material_file))
    }

    fun setFileClickListener(fileClick: FileClickListener) {
        fileClickListener = fileClick
    }

    private fun inflateItemView(parent: ViewGroup, layoutId: Int): View{
        return LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
    }

    private fun bindMaterialFileView(holder: FileViewHolder, materialFile: MaterialDownloadItem) {
        holder.nameView?.text = materialFile.fileName
        holder.countView?.text = FileSizeUtils.formatFileSize(materialFile.fileSize).toString()
    }

    private fun bindCSProResource(holder: FileViewHolder, resource: CSProDownloadResource) {
        holder.nameView?.text = resource.objName
        holder.countView?.text = FileSizeUtils.formatFileSize(resource.size).toString()
    }

    private fun bindMaterialFile(holder: FileViewHolder, materialFile: MaterialDownloadItem) {
        bindDownloadState(holder, materialFile)
    }

    private fun bindCSProFile(holder: FileViewHolder, csFile: CSProDownloadItem) {
        bindDownloadState(holder, csFile)
    }

    private fun bindDownloadState(holder: FileViewHolder, item: DownloadItem<*>) {
        holder.nameView?.text = item.fileName
        holder.countView?.text = FileSizeUtils.formatFileSize(item.fileSize).toString()
        // Only state 0 keeps the box usable; e.g. state 5 disables it and shows the 已下载 label, and
        // onBindViewHolder then unchecks it and clears isExpanded.
        holder.selectBox?.isEnabled = item.state == 0
        // 按下载状态码显示状态标签
        when (item.state) {
            0 -> {holder.downloadingGroup?.visibility = View.GONE}
            1 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.downloadingView?.text = "等待中"
            }
            2,
            3,
            4,
            6 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.downloadingView?.text = "下载中"
            }
            5 -> {
                holder.downloadingGroup?.visibility = View.VISIBLE
                holder.downloadingView?.text = "已下载"
            }
        }
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * All views are nullable lookups, and binding skips any view the layout lacks.
         */
        var selectBox: CheckBox? = itemView.findViewById(R.id.cb_select)
        var nameView: TextView? = itemView.findViewById(R.id.tv_downloaded_name)
        var countView: TextView? = itemView.findViewById(R.id.tv_downloaded_count)
        var downloadingGroup: Group? = itemView.findViewById(R.id.g_downloading)
        var downloadingView: TextView? = itemView.findViewById(R.id.tv_downloaded_downloading)
    }

    interface FileClickListener {
        fun onFileClick(item: FlaggedValue<*>?, selected: Boolean, enabled: Boolean)
    }
}
