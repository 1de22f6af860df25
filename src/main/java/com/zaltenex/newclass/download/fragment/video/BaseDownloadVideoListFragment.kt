/*
 * Shows a two-level tree of downloadable videos (group rows with child item rows) in a
 * RecyclerView, with an edit mode for selecting items to delete or queue for download. The factory
 * puts the category name, resource type and optional beans into the arguments; onViewCreated wires
 * the bottom bar, reads free storage, builds the TreeAdapter, then creates a type-specific
 * presenter that later pushes nodes back through showTreeNodes. Selection state lives on the node
 * contents: a group's isFinished and a child's isExpanded act as checked flags, and the getters
 * below rebuild selection lists from them on every access. Deletes, downloads and item clicks are
 * handed to the presenter, and results are announced on EventBus.
 */
package com.zaltenex.newclass.download.fragment.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.download.AlreadyDownloadActivity
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.adapter.DownloadFirstNodeAdapter
import com.zaltenex.newclass.download.adapter.DownloadSecondNodeAdapter
import com.zaltenex.newclass.download.adapter.DownloadStatus
import com.zaltenex.newclass.download.adapter.FaqLoadListener
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadConstants
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.fragment.NetworkChecker
import com.zaltenex.newclass.download.fragment.video.base.DownloadPresenter
import com.zaltenex.newclass.download.fragment.video.base.DownloadView
import com.zaltenex.newclass.download.fragment.video.base.PresenterFactory
import com.zaltenex.newclass.faq.ui.tree.AdapterItem
import com.zaltenex.newclass.faq.ui.tree.TreeAdapter
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.message.BusMessage
import com.zaltenex.newclass.message.MessageKey
import com.zaltenex.newclass.storage.storage.StorageManager
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.platform.utils.FileSizeUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.DownloadFragmentBinding
import lib.util.file.FileDeleter

class BaseDownloadVideoListFragment : AppBaseFragment(), DownloadView {

    private var binding: DownloadFragmentBinding? = null
    /**
     * True only between entering edit mode and exitEditMode; updateDeleteState does nothing while
     * it is false.
     */
    private var editMode = false
    private var adapter: TreeAdapter? = null
    private var presenter: DownloadPresenter? = null
    /**
     * Makes the first onResume load data once; later resumes skip it so a returning user does not
     * trigger a reload.
     */
    private var needInitData = true
    /**
     * Starts empty and is replaced only by non-empty lists from showTreeNodes; every selection
     * method walks this list, not the adapter.
     */
    private var treeNodes: List<TreeNode<*>> = arrayListOf()
    /**
     * Filled once by initStorageSize and reused in every size-bar text; stays empty if no storage
     * info is found.
     */
    private var remainingSize: String = ""
    private var resourceType = -1
    private var categoryName: String = ""

    /**
     * A group click copies the group's isFinished onto every child's isExpanded, so checking a
     * group selects all its items and unchecking clears them.
     */
    private val groupSelectListener = FaqLoadListener { node, isGroup, itemSelected ->
        val currentNode = treeNodes.firstOrNull {
            it == node
        }
        currentNode?.let { groupNode ->
            groupNode.children?.forEach { child ->
                (child.content as? DefaultFlaggedValue<*>)?.isExpanded =
                        (groupNode.content as? DownloadStatus)?.isFinished ?: false
            }

            adapter?.notifyDataSetChanged()
            updateDeleteState()
        }
    }

    /**
     * For a child row, the click recomputes the parent's checked flag: it becomes true only when
     * no child has isExpanded false. For example, with children A selected and B not, the any()
     * check finds B and the group becomes unchecked. Non-group clicks go to the presenter instead.
     */
    private val itemSelectListener = FaqLoadListener { node, isGroup, itemSelected ->
        if (isGroup) {
            val currentNode = treeNodes.firstOrNull {
                it.children?.any {
                    it == node
                } ?: false
            }
            // Null when the parent is not found; the safe call on the next line then skips the
            // assignment.
            val groupSelected = currentNode?.children?.any {
                (it.content as? DefaultFlaggedValue<*>)?.isExpanded == false
            }
            (currentNode?.content as? DownloadStatus)?.isFinished = (groupSelected != true)
            adapter?.notifyDataSetChanged()
            updateDeleteState()
        } else {
            (node?.content as? DefaultFlaggedValue<*>)?.let { value ->
                presenter?.onItemClick(value, activity!!)
            }
        }
    }

    companion object FACTORY {

        /**
         * The bean is stored only when non-null, so readers of "extra_cspro_category_beans" must
         * handle its absence; the other three keys are always written.
         */
        fun newInstance(
            categoryName: String,
            resourceType: Int,
            good: DownloadGood?,
            bean: DownloadCategoryBean? = null
        ): BaseDownloadVideoListFragment {
            val fragment = BaseDownloadVideoListFragment()
            val args = Bundle()
            args.putString("key_category_name", categoryName)
            args.putInt("extra_resource_type", resourceType)
            args.putParcelable("extra_download_good", good)
            (bean)?.let {
                args.putParcelable("extra_cspro_category_beans", it)
            }
            fragment.arguments = args
            return fragment
        }

    }


    /**
     * Clears both the edit flags and the selection flags, resets the bar labels, and swaps the
     * edit group back to the plain edit button.
     */
    private fun exitEditMode() {
        setEditMode(false)
        setItemsSelected(false)
        binding?.operationBar?.checkAll?.isChecked = false
        binding?.operationBar?.checkAllText?.text = "全选"
        setBottomViewsEnabled(false)
        binding?.operationBar?.deleteText?.text = "删除"
        binding?.operationBar?.editGroup?.visibility = View.GONE
        binding?.operationBar?.editText?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DownloadFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Sets the edit flags on every group and child, then calls setData so the tree is rebuilt with
     * rows drawn in the new mode.
     */
    private fun setEditMode(isEditMode: Boolean) {
        editMode = isEditMode

        treeNodes.forEach { node ->
            (node.content as? DownloadStatus)?.isPaused = isEditMode
            node.children?.forEach {
                (it.content as? DefaultFlaggedValue<*>)?.isSelected = isEditMode
            }
        }
        adapter?.setData(treeNodes)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The presenter already exists here because initArguments runs in onViewCreated, before
        // the first onResume.
        if (needInitData) {
            needInitData = false
            initData()
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()

    }

    private fun setBottomViewsEnabled(enabled: Boolean) {
        binding?.operationBar?.deleteLayout?.isEnabled = enabled
        binding?.operationBar?.deleteText?.isEnabled = enabled
        binding?.operationBar?.deleteIcon?.isEnabled = enabled
    }

    /**
     * Label shows the count, e.g. three selected gives "删除(3)". Check-all is ticked when selected
     * and total counts match, so an empty tree (0 == 0) also ticks it.
     */
    private fun updateDeleteState() {
        if (editMode) {
            val selectedItems = selectedItems
            if (selectedItems.size > 0) {
                binding?.operationBar?.deleteText?.text = "删除(" + selectedItems.size + ")"
            } else {
                binding?.operationBar?.deleteText?.text = "删除"
            }
            val allItems = allItems
            binding?.operationBar?.checkAll?.isChecked = selectedItems.size == allItems.size
            updateBottomBar()
        }
    }

    private fun setDownloadEnabled(enabled: Boolean) {
        binding?.operationBar?.downloadText?.isEnabled = enabled
    }

    /**
     * Only touches selection flags and redraws with notifyDataSetChanged; unlike setEditMode it
     * does not rebuild the tree data.
     */
    private fun setItemsSelected(isSelected: Boolean) {
        treeNodes.forEach {
            (it.content as? DownloadStatus)?.isFinished = isSelected
            it.children?.forEach {
                (it.content as? DefaultFlaggedValue<*>)?.isExpanded = isSelected
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The selection is captured before the dialog opens, so exitEditMode clearing the flags on
     * confirm does not change which items are handed to deleteDownloads.
     */
    private fun showDeleteConfirm() {
        val selectedItems = selectedItems
        if (selectedItems.size <= 0) {
            ToastUtil.showPlainMessage(context, "请选择文件")
            return
        }
        activity?.let {
            CommonDialog.Builder(it)
                    .setMessage("是否确定删除已选中的文件")
                    .setLeftButton(R.string.cancel, null)
                    .setRightButton(R.string.ok, object : CommonDialog.OnDialogButtonClickListener {
                        override fun onClick(dialog: CommonDialog?, which: Int) {
                            exitEditMode()
                            presenter?.deleteDownloads(selectedItems)
                        }
                    }).show()
        }
    }

    /**
     * Does nothing unless this fragment sits inside a BaseDownloadVideoFragment, whose controller
     * becomes the presenter's filter.
     */
    private fun initData() {
        (parentFragment as? BaseDownloadVideoFragment)?.let {
            presenter?.setFilter(it.getController())
        }
    }

    /**
     * Rebuilt from the tree on every read, so callers keep a local copy instead of reading it
     * repeatedly; a child counts when its content's isExpanded() is true.
     */
    private val selectedItems: List<DefaultFlaggedValue<*>>
        get() {
            val selectedList = arrayListOf<DefaultFlaggedValue<*>>()
            treeNodes.forEach {
                it.children?.forEach {
                    if ((it.content as? DefaultFlaggedValue<*>)?.isExpanded() == true) {
                        selectedList.add(it.content as DefaultFlaggedValue<*>)
                    }
                }
            }
            return selectedList
        }

    /**
     * Falls back to 0 bytes when no presenter has been created yet.
     */
    private fun getSelectedSize(): Long = presenter?.getTotalSize(selectedItems)
            ?: 0

    private val allItems: List<DefaultFlaggedValue<*>>
        get() {
            val list = arrayListOf<DefaultFlaggedValue<*>>()
            treeNodes?.forEach {
                it.children?.forEach {
                    (it.content as? DefaultFlaggedValue<*>)?.let {
                        list.add(it)
                    }
                }
            }
            return list
        }

    /**
     * Checks the network first, then that something is selected, and only then passes the items
     * and activity to the presenter.
     */
    private fun downloadSelected() {
        if (NetworkChecker.checkNetworkAvailable(activity)) {
            val items = selectedItems
            if (items.isEmpty()) {
                ToastUtil.showPlainMessage(context, "请选择下载文件")
                return
            }
            presenter?.initAdapter(items, activity!!)
        } else {
            ToastUtil.showPlainMessage(activity, "请打开网络")
        }
    }

    /**
     * Delete and download start disabled and are re-enabled by updateBottomBar once at least one
     * item is selected.
     */
    private fun bindListeners() {
        binding?.operationBar?.checkAll?.isEnabled = true
        setBottomViewsEnabled(false)
        setDownloadEnabled(false)
        binding?.operationBar?.editText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setEditMode(true)
                binding?.operationBar?.editGroup?.visibility = View.VISIBLE
                binding?.operationBar?.editText?.visibility = View.GONE
            }
        })
        binding?.operationBar?.deleteLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showDeleteConfirm()
            }
        })
        binding?.operationBar?.checkAllLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Flips the checkbox first and then uses its new state to select or clear every
                // item, so the tree follows the box.
                binding?.operationBar?.checkAll?.isChecked = !(binding?.operationBar?.checkAll?.isChecked ?: false)
                setItemsSelected(
                        binding?.operationBar?.checkAll?.isChecked ?: false
                )
                updateDeleteState()
                updateBottomBar()
            }
        })
        binding?.operationBar?.cancelText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                exitEditMode()
                setBottomViewsEnabled(false)
                binding?.operationBar?.deleteText?.text = "删除"
            }
        })
        binding?.operationBar?.alreadyDownloadLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AlreadyDownloadActivity.start(activity!!, "云私塾下载页")
            }
        })
        binding?.operationBar?.downloadText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                downloadSelected()
            }
        })
    }

    /**
     * Order matters: the storage size must be known before initArguments writes the first size
     * text, and the adapter exists before the presenter is created and restores state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        initStorageSize()
        initAdapter()
        initArguments()

    }

    /**
     * Only success posts the update message; a failure just shows a retry toast.
     */
    override fun onDeleteResult(success: Boolean) {
        if (!success) {
            ToastUtil.showPlainMessage(activity, "删除失败，请重试")
            return
        }
        de.greenrobot.event.EventBus.getDefault().post(BusMessage(MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE))
    }

    private fun initAdapter() {
        val firstNodeAdapter = DownloadFirstNodeAdapter()
        //群组
        firstNodeAdapter.setClickListener(groupSelectListener)
        val secondNodeAdapter = DownloadSecondNodeAdapter()
        //详情
        secondNodeAdapter.setClickListener(itemSelectListener)
        val adapterList = arrayListOf<AdapterItem<*>>(firstNodeAdapter, secondNodeAdapter)
        // The adapter is created with the initial empty list; real data arrives later through
        // setData.
        adapter = TreeAdapter(treeNodes, adapterList)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * context!! throws if the fragment is detached at this point.
     */
    private fun initStorageSize() {
        val storageManager = StorageManager.getInstance(context, context!!.packageName)
        val storageInfo = storageManager.getStorageInfo(context?.applicationContext)
        storageInfo?.let {
            // the available size is given in KB
            remainingSize = FileSizeUtils.formatFileSize(FileDeleter.getAvailableSizeKb(it.path) * 1024)
        }
    }

    private fun initArguments() {
        arguments?.let {
            // A missing type stays -1, which matches none of the cases below, so the download
            // group and size bar stay hidden.
            resourceType = it.getInt("extra_resource_type", -1)
            categoryName = it.getString("key_category_name", "")
        }
        when (resourceType) {
            DownloadConstants.RESOURCE_TYPE_GOODS, DownloadConstants.RESOURCE_TYPE_CSPRO, DownloadConstants.RESOURCE_TYPE_LIVE -> {
                binding?.operationBar?.editText?.visibility = View.GONE
                binding?.operationBar?.downloadGroup?.visibility = View.VISIBLE
                binding?.sizeBar?.root?.visibility = View.VISIBLE
                binding?.sizeBar?.sizeText?.setText("已选中0个，占用空间0，剩余" + remainingSize)
            }
        }
        // The presenter depends on resourceType, so it is created only after the arguments are
        // read.
        presenter = PresenterFactory.createPresenter(resourceType)
        presenter?.setView(this)
        presenter?.setDownloadManager(DownloadManager.getInstance(context?.applicationContext))
        presenter?.restoreState(arguments)
    }

    /**
     * An empty list shows the empty view and returns early, leaving the previous treeNodes and
     * adapter data in place.
     */
    override fun showTreeNodes(treeNodes: List<TreeNode<*>>, scrollToFirst: Boolean, autoEnterEditMode: Boolean) {
        if (treeNodes.isEmpty()) {
            showEmptyView()
            return
        }
        hideEmptyView()
        this@BaseDownloadVideoListFragment.treeNodes = treeNodes
        adapter?.setData(treeNodes)
        if (scrollToFirst) {
            scrollToFirstItem()
        }
        // Auto edit mode also refreshes the badge with the presenter's count of selected nodes.
        if (autoEnterEditMode) {
            setEditMode(true)
            updateBadge()
        }
    }

    private fun scrollToFirstItem() {
        // Posted to the RecyclerView so the first group is expanded after the pending layout pass;
        // the size check covers the list being cleared in between.
        binding?.recyclerView?.post(object : Runnable {
            override fun run() {
                if (treeNodes.size > 0) {
                    adapter?.expandNode(treeNodes.get(0)!!,0)
                }
            }
        })
    }

    private fun hideEmptyView() {
        binding?.emptyView?.root?.visibility = View.GONE
    }

    private fun updateBadge() {
        val selected = presenter?.countSelected(treeNodes) ?: 0
        if (selected <= 0) {
            binding?.operationBar?.countText?.visibility = View.GONE
        } else {
            binding?.operationBar?.countText?.visibility = View.VISIBLE
        }
        // The badge is capped in text only, e.g. 150 selected shows "99+"; a count of 0 is hidden.
        binding?.operationBar?.countText?.text = if (selected > 99) "99+" else selected.toString()
    }

    private fun showEmptyView() {
        binding?.emptyView?.root?.visibility = View.VISIBLE
    }

    /**
     * Derives the check-all label, the size line and the enabled state of both buttons from the
     * current selection. For example, two items gives "已选中2个" plus their total size formatted from
     * bytes.
     */
    private fun updateBottomBar() {
        if (binding?.operationBar?.checkAll?.isChecked ?: false) {
            binding?.operationBar?.checkAllText?.text = "取消全选"
        } else {
            binding?.operationBar?.checkAllText?.text = "全选"
        }
        val selectedItems = selectedItems
        val totalSize = getSelectedSize()
        binding?.sizeBar?.sizeText?.text = "已选中${selectedItems.size}个，占用空间${FileSizeUtils.formatFileSize(totalSize)}，剩余${remainingSize}"
        setDownloadEnabled(selectedItems.size > 0)
        setBottomViewsEnabled(selectedItems.size > 0)
    }

    /**
     * 清空选中状态并通知已添加下载
     */
    override fun setAllChecked(allSelected: Boolean) {
        // The incoming flag is not read; the selection is always cleared before the add event is
        // posted.
        binding?.operationBar?.checkAll?.isChecked = false
        setItemsSelected(false)
        updateBottomBar()
        de.greenrobot.event.EventBus.getDefault().post(BusMessage(MessageKey.KEY_DOWNLOAD_ADD))
    }
    /**
     * Asks the presenter to refilter the current nodes with the parent's controller; it does
     * nothing outside a BaseDownloadVideoFragment.
     */
    fun refreshData() {
        (parentFragment as? BaseDownloadVideoFragment)?.let {
            presenter?.loadFilteredItems(treeNodes, it.getController())
        }
    }

}
