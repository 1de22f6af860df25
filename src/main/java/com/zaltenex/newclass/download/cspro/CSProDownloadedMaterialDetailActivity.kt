/*
 * Shows downloaded material either as the base activity's flat list or as a two-level tree of
 * folders and their files. Once showTreeNodes gets a non-empty list, isTreeMode turns on, and
 * every override reads and writes check, selection and download state straight on the node
 * contents instead of calling super. Folder clicks copy the folder's check state down to its
 * files. File clicks either recompute the folder's state from its files or, with no result, send
 * that file to the presenter to download. Progress lists passed to showFileList are merged into
 * tree files by matching download ids.
 */
package com.zaltenex.newclass.download.cspro

import android.content.Context
import android.content.Intent
import android.os.Message
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.download.BaseDownloadedMaterialDetailActivity
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.adapter.DownloadFirstNodeAdapter
import com.zaltenex.newclass.download.adapter.DownloadSecondNodeAdapter
import com.zaltenex.newclass.download.adapter.DownloadStatus
import com.zaltenex.newclass.download.adapter.FaqLoadListener
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter
import com.zaltenex.newclass.faq.ui.tree.TreeNode

class CSProDownloadedMaterialDetailActivity : BaseDownloadedMaterialDetailActivity() {
    private var treeAdapter: TreeAdapter? = null
    /**
     * False until showTreeNodes receives a non-empty list; nothing here sets it back.
     */
    private var isTreeMode = false
    /**
     * Top-level folder nodes. treeAdapter is built in initView from the first empty list;
     * showTreeNodes swaps in a new list and passes it through refresh.
     */
    private var nodes: MutableList<TreeNode<*>> = mutableListOf()
    private val folderListener = object : FaqLoadListener {
        override fun onLoaded(node: TreeNode<*>?, hasResult: Boolean, canLoad: Boolean) {
            // Finds the clicked folder by equality among the top-level nodes; a node not in that
            // list is ignored.
            val targetNode = nodes.firstOrNull { it == node } ?: return
            // apply the folder's check state to all of its files
            targetNode.children?.forEach {
                // Each file's isChecked copies the folder's isFinished. A folder without
                // DownloadStatus content unchecks all of its files.
                if (it.content is DefaultFlaggedValue<*>) {
                    (it.content as DefaultFlaggedValue<*>).isChecked =
                        (targetNode.content as? DownloadStatus)?.isFinished ?: false
                }
            }
            treeAdapter?.notifyDataSetChanged()
            refreshSelectionState()
        }
    }
    private val fileListener = object : FaqLoadListener {
        override fun onLoaded(node: TreeNode<*>?, hasResult: Boolean, canLoad: Boolean) {
            // With a result, the click counts as a check toggle. Without one, it starts a download
            // of that single file.
            if (hasResult) {
                // The labelled return exits the run block with the first folder whose children
                // contain the clicked node, or null if none does.
                val parent: TreeNode<*>? = run {
                    nodes.forEach {
                        val child = it.children?.firstOrNull { child -> child == node }
                        if (child != null) {
                            return@run it
                        }
                    }
                    return@run null
                }
                // the folder is checked only when none of its files is unchecked
                val noChecked = parent?.children?.firstOrNull {
                    val flaggedValue = it.content
                    flaggedValue is DefaultFlaggedValue<*> && !flaggedValue.isChecked
                } == null
                (parent?.content as? DownloadStatus)?.isFinished = noChecked
                treeAdapter?.notifyDataSetChanged()
                refreshSelectionState()
            } else {
                (node?.content as? DefaultFlaggedValue<*>)?.let { content ->
                    presenter
                        ?.startDownloads(listOf(FlaggedValue<Any?>().also {
                            it.value = content.value
                        }), this@CSProDownloadedMaterialDetailActivity)
                }

            }
        }

    }

    /**
     * The folder listener goes to the first-level node adapter and the file listener to the
     * second-level one.
     */
    override fun initView() {
        super.initView()
        val adapterList = mutableListOf<AdapterItem<*>>()
        adapterList.add(DownloadFirstNodeAdapter().also {
            it.setClickListener(folderListener)
        })
        adapterList.add(DownloadSecondNodeAdapter().also {
            it.setClickListener(fileListener)
        })
        treeAdapter = TreeAdapter(nodes, adapterList)
    }

    override fun showTreeNodes(treeNodes: List<TreeNode<*>>, isEmpty: Boolean, isRefresh: Boolean) {
        // Empty input leaves isTreeMode and nodes unchanged, so the flat-list paths stay active.
        if (treeNodes.isEmpty()) {
            showEmptyView()
            return
        }
        isTreeMode = true
        hideEmptyView()
        with(binding.fileList) {
            adapter = treeAdapter
        }
        nodes = treeNodes.toMutableList()
        treeAdapter?.refresh(treeNodes)
        // The count comes from getAllItems, so it is the number of file children across all
        // folders.
        binding.folderFileCount.text = getAllItems().size.toString() + "个文件"
        if (isEmpty) {
            scrollToFirst()
        }
        // A refresh puts every folder and file into the selected state and recounts downloads from
        // the full file list.
        if (isRefresh) {
            setAllItemsSelected(true)
            updateDownloadingCount(getAllItems())
        }
    }

    private fun scrollToFirst() {
        // Posting waits until the list has taken the adapter. Only the first folder is expanded.
        binding.fileList.post(
            Runnable {
                if (nodes.size > 0) {
                    treeAdapter?.expandNode(nodes[0], 0)
                }
            })
    }
    override fun showFileList(fileList: List<FlaggedValue<*>>, updateCount: Boolean) {
        if (!isTreeMode) {
            super.showFileList(fileList, updateCount)
            return
        }
        nodes.forEach {
            it.children?.forEach {
                val content = it.content
                if (content is DefaultFlaggedValue<*>) {
                    val value = content.value
                    if (value is CSProDownloadItem) {
                        fileList.forEach {
                            val updateValue = it.value
                            // Both ids must be positive, so items with id 0 are never replaced. A
                            // tree file with id 7 takes the updated item with id 7.
                            if (updateValue is CSProDownloadItem && value.downloadId > 0 && updateValue.downloadId > 0) {
                                if (value.downloadId == updateValue.downloadId) {
                                    (content as DefaultFlaggedValue<CSProDownloadItem>).value =
                                        updateValue
                                }
                            }
                        }
                    }
                }
            }
        }
        treeAdapter?.refresh(nodes)
        updateDownloadingCount(fileList)
        // Each merge queues an empty message to the handler 2000 ms later.
        handler?.sendMessageDelayed(Message.obtain(), 2000)
    }

    /**
     * In tree mode the flag is written to each folder's isPaused and each file's isSelected.
     */
    override fun setAllItemsSelected(isEditMode: Boolean) {
        if (!isTreeMode) {
            super.setAllItemsSelected(isEditMode)
            return
        }
        setSelectState(isEditMode)
        nodes.forEach {
            (it.content as? DownloadStatus)?.isPaused = isEditMode
            it.children?.forEach {
                (it.content as? DefaultFlaggedValue<*>)?.isSelected = isEditMode
            }
        }
        treeAdapter?.refresh(nodes)
    }

    /**
     * Folder isFinished and file isChecked are the same pair of flags that the two click listeners
     * keep in step.
     */
    override fun setItemsChecked(isSelected: Boolean) {
        if (!isTreeMode) {
            super.setItemsChecked(isSelected)
            return
        }
        nodes.forEach {
            (it.content as? DownloadStatus)?.isFinished = isSelected
            it.children?.forEach {
                (it.content as? DefaultFlaggedValue<*>)?.isChecked = isSelected
            }
        }
        treeAdapter?.notifyDataSetChanged()
    }

    override fun getAllItems(): MutableList<FlaggedValue<*>> {
        if (!isTreeMode) {
            return super.getAllItems()
        }
        // Returns new wrappers that hold only each file's value. Changing flags on the results
        // does not touch the tree. Contents that are not DefaultFlaggedValue are skipped.
        val fileList = mutableListOf<FlaggedValue<*>>()
        nodes.forEach {
            it.children?.forEach {
                if (it.content is DefaultFlaggedValue<*>) {
                    val value = (it.content as DefaultFlaggedValue<*>).value
                    val flaggedValue = FlaggedValue<Any?>().also {
                        it.value = value
                    }
                    fileList.add(flaggedValue)
                }
            }
        }
        return fileList
    }
    override fun getSelectedItems(): MutableList<FlaggedValue<*>> {
        if (!isTreeMode) {
            return super.getSelectedItems()
        }
        val selectedFileList = mutableListOf<FlaggedValue<*>>()
        nodes.forEach {
            it.children?.forEach {
                if (it.content is DefaultFlaggedValue<*>) {
                    val value = it.content as DefaultFlaggedValue<*>
                    // Only isChecked decides inclusion here. The isSelected flag set in
                    // setAllItemsSelected is not consulted.
                    if (value.isChecked) {
                        val flaggedValue = FlaggedValue<Any?>().also {
                            it.value = value.value
                        }
                        selectedFileList.add(flaggedValue)
                    }
                }
            }
        }
        return selectedFileList
    }
    /**
     * getAllItems already picks the flat or tree list by mode, so every item of the current view
     * goes to deleteDownloads.
     */
    fun deleteAllFiles() {
        if (!isTreeMode) {
            presenter?.deleteDownloads(getAllItems())
            return
        }
        presenter?.deleteDownloads(getAllItems())
    }

    companion object {
        fun launch(
            context: Context,
            folderName: String,
            folderId: Int,
            categoryName: String,
            type: Int,
            good: DownloadGood?,
            cspro: DownloadCategoryBean? = null
        ) {
            val intent = Intent(context, CSProDownloadedMaterialDetailActivity::class.java)
            intent.putExtra("extra_folder_name", folderName)
            intent.putExtra("extra_category_name", categoryName)
            intent.putExtra("extra_folder_id", folderId)
            intent.putExtra("extra_resource_type", type)
            intent.putExtra("extra_download_good", good)
            // The category bean is added only when given. The Parcelable cast picks that putExtra
            // overload.
            cspro?.let {
                intent.putExtra("extra_cspro_category_beans", cspro as android.os.Parcelable)
            }
            context.startActivity(intent)
        }
    }
}
