/*
 * Shows the files inside one downloaded-material folder and lets the user select, delete or
 * download them. onCreate reads free storage, the intent extras and the companion's static course
 * objects, then builds the adapter and a presenter chosen by resource type, and asks it to
 * refresh. The presenter answers through the DownloadView callbacks such as showFileList and
 * showItems. Selection lives on the list items themselves: isSelected marks select mode and
 * isExpanded marks a checked item, and the bottom bar is recomputed from those flags. showItems
 * schedules a handler message two seconds later, which asks the presenter to refresh download
 * status.
 */
package com.zaltenex.newclass.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.courseschedule.entity.StageDetailInfo
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.download.adapter.DownloadedNewMaterialFileAdapter
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadConstants
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.fragment.NetworkChecker
import com.zaltenex.newclass.download.material.DownloadPresenter
import com.zaltenex.newclass.download.material.DownloadPresenterFactory
import com.zaltenex.newclass.download.material.DownloadView
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.message.BusMessage
import com.zaltenex.newclass.message.MessageKey
import com.zaltenex.newclass.storage.storage.StorageManager
import com.halzhang.android.download.DownloadManager
import com.lorlanex.android.base.module.ModuleBaseActivity
import com.lorlanex.android.platform.utils.FileSizeUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.ActivityDownloadedMaterialDetailBinding
import lib.util.file.FileDeleter
import org.greenrobot.eventbus.EventBus

/**
 * 已下载资料文件夹详情
 */
open class BaseDownloadedMaterialDetailActivity : AppBaseActivity(), DownloadView {

    protected lateinit var binding: ActivityDownloadedMaterialDetailBinding
    /**
     * Carries the status-refresh messages; onDestroy removes pending messages and nulls it, so
     * later sendMessage calls through the null-safe reference do nothing.
     */
    protected var handler: ModuleBaseActivity.ActivityHandler? = null
    /**
     * Backing list given to the adapter; showFileList clears and refills this same instance
     * instead of replacing it.
     */
    private var downloadFileBeans = mutableListOf<FlaggedValue<*>>()

    protected var adapter: DownloadedNewMaterialFileAdapter? = null
    /**
     * Select-mode flag, read through isSelectMode and written only by setSelectState.
     */
    private var allSelected = false

    protected var presenter: DownloadPresenter? = null

    private var product: SCCourseDownloadGoodsListRes.ProductsDTO? = null

    private var details: CSProDownloadMaterialRes.Details? = null

    private var stageDetail: StageDetailInfo? = null

    /**
     * Folder taps change the folder's flag and re-sync the bottom bar; file taps hand the item to
     * the presenter to open.
     */
    private val itemSelectListener = object : DownloadedNewMaterialFileAdapter.FileClickListener {
        override fun onFileClick(fileItem: FlaggedValue<*>?, isFolder: Boolean, expanded: Boolean) {
            if (isFolder) {
                if (fileItem != null) {
                    // The folder ends up true only when it was false and the adapter passes
                    // expanded as true; expanded false always sets it false. Because
                    // getSelectedItems treats isExpanded as the checked flag, this also changes
                    // whether the folder counts as selected.
                    fileItem.isExpanded = !fileItem.isExpanded && expanded
                }
                adapter?.notifyDataSetChanged()
                refreshSelectionState()
            } else {
                fileItem?.let {
                    presenter?.openDownloadedFile(it, this@BaseDownloadedMaterialDetailActivity)
                }
            }
        }
    }

    /**
     * Leaves select mode: clears isSelected and the isExpanded check flag on every item, unticks
     * select-all and swaps the delete group back for the entry button.
     */
    private fun exitSelectMode() {
        setAllItemsSelected(false)
        setItemsChecked(false)
        
        binding.bottomBar.cbSelect.isChecked = false
        binding.bottomBar.groupBottomBarSelectDelete.visibility = View.GONE
        binding.bottomBar.tvDownloadedSelectDelete.visibility = View.VISIBLE
    }

    private fun showDeleteDialog() {
        //list删除
        val deleteList: List<FlaggedValue<*>> = getSelectedItems()
        // The list is captured before the dialog opens because exitSelectMode in the confirm
        // handler clears every item's check flag; the captured list still holds the chosen items
        // when deleteDownloads runs.
        if (deleteList.isNotEmpty()) {
            CommonDialog.Builder(this)
                .setMessage("是否确定删除已选中的文件")
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.ok, CommonDialog.OnDialogButtonClickListener { dialog, which ->
                    exitSelectMode()
                    presenter?.deleteDownloads(deleteList)
                })
                .show()
        } else {
            ToastUtil.showPlainMessage(this, "请选择文件")
        }
    }

    private fun downloadSelected() {
        //list下载
        val deleteList: List<FlaggedValue<*>> = getSelectedItems()
        // With nothing checked only a toast is shown; otherwise downloads start only when
        // NetworkChecker reports a connection.
        if (deleteList.size <= 0) {
            ToastUtil.showPlainMessage(this, "请选择文件")
            return
        }
        if (NetworkChecker.checkNetworkAvailable(this)) {
            presenter?.startDownloads(deleteList, this)
        } else {
            ToastUtil.showPlainMessage(this, "请打开网络")
        }
    }

    private fun requestData() {
        presenter?.refresh()
    }

    /**
     * Returns 0 when there is no presenter; otherwise the presenter sums the sizes of the checked
     * items.
     */
    private fun getSelectedSize(): Long {
        val tempList: List<FlaggedValue<*>> = getSelectedItems()
        // 根据选中文件获取总大小
        return presenter?.getTotalSize(tempList) ?: 0L
    }

    /**
     * -1 means the intent carried no resource type; it then matches none of the material types
     * tested in initView.
     */
    private var resourceType = -1

    /**
     * 文件夹名称
     */
    private var folderName = ""

    /**
     * 类目名称
     */
    private var categoryName = ""

    /**
     * 当前存储路径剩余空间
     */
    private var remainingSpaceText: String = ""

    /**
     * Must run after binding is inflated and before initView, which needs resourceType and the
     * three course objects to set up the presenter.
     */
    private fun readIntentExtras() {
        //资料类型
        resourceType = intent.getIntExtra("extra_resource_type", -1)

        //类目名称
        categoryName = intent.getStringExtra("extra_category_name") ?: ""

        //资料名称
        folderName = intent.getStringExtra("extra_folder_name") ?: ""
        binding.materialFileName.text = folderName

        binding.folderCategory.text = categoryName

        // These objects come through the companion's static fields, not the intent; they are
        // copied here because onDestroy clears the statics.
        product = currentProduct
        details = currentDetails
        stageDetail = currentStageDetail

    }

    protected fun updateDownloadingCount(fileList: List<FlaggedValue<*>>) {
        // 如果有未下载完成的数量更改提示角标数量
        val downloadingNum = presenter?.countDownloading(fileList) ?: 0
        if (downloadingNum <= 0) {
            binding.bottomBar.tvDownloadingCount.visibility = View.GONE
        } else {
            binding.bottomBar.tvDownloadingCount.visibility = View.VISIBLE
        }
        // Counts above 99 are capped, so 120 shows 99+ and 7 shows 7; at zero or below the badge
        // is hidden.
        binding.bottomBar.tvDownloadingCount.text = if (downloadingNum > 99) {
            "99+"
        } else {
            downloadingNum.toString()
        }
    }

    /**
     * 设置所有选项都处于选中状态
     */
    protected open fun setAllItemsSelected(selected: Boolean) {
        // Entering select mode marks every item isSelected but does not check any; checking is the
        // isExpanded flag set by setItemsChecked.
        setSelectState(selected)
        adapter?.datas?.forEach {
            (it as FlaggedValue<*>).isSelected = selected
        }
        adapter?.notifyDataSetChanged()
    }

    protected open fun setSelectState(select: Boolean) {
        allSelected = select
    }

    protected open fun setItemsChecked(checked: Boolean) {
        // isExpanded is the checked flag here: getSelectedItems returns exactly the items where it
        // is true.
        adapter?.datas?.forEach {
            (it as FlaggedValue<*>).isExpanded = checked
        }
        adapter?.notifyDataSetChanged()
    }

    protected open fun initView() {
        // Online, CSPro and course materials get the download group and the storage line instead
        // of the select-delete entry. The initial storage text uses remainingSpaceText, so
        // updateFreeSpace has to run first.
        if (resourceType == DownloadConstants.RESOURCE_TYPE_ONLINE_MATERIAL
            || resourceType == DownloadConstants.RESOURCE_TYPE_CSPRO_MATERIAL
            || resourceType == DownloadConstants.RESOURCE_TYPE_COURSE_MATERIAL
        ) {
            binding.bottomBar.tvDownloadedSelectDelete.visibility = View.GONE
            binding.bottomBar.groupBottomBarSelectDownload.visibility = View.VISIBLE
            binding.bottomRam.root.visibility = View.VISIBLE
            binding.bottomRam.downloadTvRam.text = "已选中0个，占用空间0，剩余$remainingSpaceText"
        }

        binding.emptyView.msgText.text = "暂无资料讲义"
        binding.emptyView.contentText.visibility = View.GONE

        adapter = DownloadedNewMaterialFileAdapter(this)
        binding.fileList.adapter = adapter
        binding.fileList.layoutManager = LinearLayoutManager(this)
        adapter?.setData(downloadFileBeans)
        adapter?.setFileClickListener(itemSelectListener)

        // The presenter is picked by resourceType and held as nullable; every presenter call in
        // this class is null-safe.
        presenter = DownloadPresenterFactory.getPresenter(resourceType)
        // The whole intent goes to the presenter, including extras this class never reads itself.
        presenter?.handleIntent(intent)
        presenter?.setView(this)
        presenter?.setCourseSource(product, details, stageDetail)
        presenter?.setDownloadManager(DownloadManager.getInstance(applicationContext))
    }

    /**
     * 根据选中状态更新删除按钮和全选状态
     */
    protected open fun refreshSelectionState() {
        // Only acts in select mode. Two checked items give the label 删除(2). Select-all is ticked
        // when the checked count equals the total; with zero items 0 equals 0, so it is ticked.
        if (isSelectMode) {
            val data: List<FlaggedValue<*>> = getAllItems()
            val select: List<FlaggedValue<*>> = getSelectedItems()
            if (select.isNotEmpty()) {
                binding.bottomBar.tvBottomBarDelete.text = "删除(" + getSelectedItems().size + ")"
            } else {
                binding.bottomBar.tvBottomBarDelete.text = "删除"
            }
            binding.bottomBar.cbSelect.isChecked = select.size == data.size
            updateBottomBar()
        }
    }

    protected open val isSelectMode: Boolean
        get() = allSelected

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadedMaterialDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handler = ModuleBaseActivity.ActivityHandler(this)
        downloadFileBeans = mutableListOf()

        // Order matters: the free-space text is used by initView, readIntentExtras feeds the
        // presenter built in initView, and requestData needs that presenter.
        updateFreeSpace()
        readIntentExtras()
        initView()
        initListener()
        requestData()
    }

    private fun updateFreeSpace() {
        val storageManager = StorageManager.getInstance(this, packageName)
        val currentDir = storageManager.getStorageInfo(applicationContext)
        currentDir?.let {
            val bavl: Long = FileDeleter.getAvailableSize(it.path)
            // The available size is multiplied by 1024 before formatting, so 2048 is formatted as
            // 2097152. If no storage info comes back, the text stays empty.
            val bavlSize: Long = bavl * 1024
            remainingSpaceText = FileSizeUtils.formatFileSize(bavlSize)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released before the handler is cleared; both calls are null-safe.
        presenter?.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        handler = null

        // 清空传递的数据
        currentProduct = null
        currentDetails = null
        currentStageDetail = null
    }

    override fun onHandleMessage(activity: Activity?, msg: Message?) {
        // Every handler message, whether the delayed poll or the one from showSaveResult, asks the
        // presenter to refresh download status for the current adapter items.
        notifyPresenterData()
    }

    override fun showTreeNodes(treeNodes: List<TreeNode<*>>, error: Boolean, updateCount: Boolean) {
        // do nothing
    }

    override fun showFileList(fileList: List<FlaggedValue<*>>, updateCount: Boolean) {
        // An empty result shows the empty view and empties the shared list so the adapter shows no
        // stale rows.
        if (fileList.isEmpty()) {
            // 没有数据显示空页面
            showEmptyView()
            downloadFileBeans.clear()
            adapter?.setData(downloadFileBeans)
            adapter?.notifyDataSetChanged()
        } else {
            hideEmptyView()
            binding.folderFileCount.text = fileList.size.toString() + "个文件"
            downloadFileBeans.clear()
            downloadFileBeans.addAll(fileList)
            adapter?.setData(downloadFileBeans)
            adapter?.notifyDataSetChanged()
            // updateCount puts every item in select mode and refreshes the downloading badge
            // before the posted select-all toggle runs.
            if (updateCount) {
                setAllItemsSelected(true)
                updateDownloadingCount(fileList)
            }
            // This runs after the list has laid out. A download list (updateCount) starts with
            // every item checked through the select-all box; any other list syncs the box and the
            // bottom bar with the items that are currently checked.
            binding.fileList.post {
                if (updateCount) {
                    toggleSelectAll()
                } else {
                    updateBottomBar()
                    refreshSelectionState()
                }
            }
        }
    }

    override fun showSaveResult(success: Boolean) {
        // After saving, all checks are cleared and an immediate handler message starts a status
        // refresh.
        resetSelection()
        handler?.sendMessage(Message.obtain())
    }

    private fun resetSelection() {
        binding.bottomBar.cbSelect.isChecked = false
        setItemsChecked(false)
        updateBottomBar()
    }

    override fun showItems(fileList: List<FlaggedValue<*>>) {
        adapter?.notifyDataSetChanged()
        updateDownloadingCount(fileList)
        // Schedules the next status refresh 2000 ms out; the message ends up in
        // notifyPresenterData.
        handler?.sendMessageDelayed(Message.obtain(), 2 * 1000.toLong()) //轮询
    }

    override fun showDeleteResult(success: Boolean) {
        requestData()
        // Reloads the list, then tells other screens through EventBus that the downloaded set
        // changed.
        EventBus.getDefault().post(BusMessage(MessageKey.KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE))
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    protected open fun notifyPresenterData() {
        // Passes an empty list when there is no adapter.
        presenter?.refreshDownloadStatus(adapter?.datas ?: ArrayList())
    }

    /**
     * 隐藏空view
     */
    protected fun hideEmptyView() {
        binding.emptyView.root.visibility = View.GONE
    }

    /**
     * 显示空view
     */
    protected fun showEmptyView() {
        binding.folderFileCount.text = "0个文件"
        binding.emptyView.root.visibility = View.VISIBLE
    }

    protected open fun getAllItems(): MutableList<FlaggedValue<*>> {
        // Returns a new list, so callers cannot change the adapter's list through it; the items
        // themselves are shared. The cast expects every adapter item to be a FlaggedValue.
        val allData: MutableList<FlaggedValue<*>> = ArrayList()
        adapter?.datas?.forEach {
            allData.add(it as FlaggedValue<*>)
        }
        return allData
    }

    protected open fun getSelectedItems(): MutableList<FlaggedValue<*>> {
        val selectedData: MutableList<FlaggedValue<*>> = ArrayList()
        adapter?.datas?.forEach {
            val item = it as FlaggedValue<*>
            if (item.isExpanded) {
                selectedData.add(item)
            }
        }
        return selectedData
    }

    /**
     * 更新底部栏状态
     *
     */
    private fun updateBottomBar() {
        // The label follows the select-all box, not the actual checked count.
        if (binding.bottomBar.cbSelect.isChecked) {
            binding.bottomBar.tvBottomBarSelectAll.text = "取消全选"
        } else {
            binding.bottomBar.tvBottomBarSelectAll.text = "全选"
        }

        val selectedItems = getSelectedItems()
        // 更新已选中,占用空间,剩余
        val selectSize: Long = getSelectedSize()
        // Example: two checked items sized by the presenter show their count and formatted total,
        // followed by the remaining-space text from updateFreeSpace.
        binding.bottomRam.downloadTvRam.text = "已选中${selectedItems.size}个，占用空间${FileSizeUtils.formatFileSize(selectSize)}，剩余${remainingSpaceText}"

        // Both download and delete are enabled only while at least one item is checked.
        setDownloadEnabled(selectedItems.isNotEmpty())
        setDeleteEnabled(selectedItems.isNotEmpty())
    }

    private fun setDeleteEnabled(enabled: Boolean) {
        binding.bottomBar.clRightDelete.isEnabled = enabled
        binding.bottomBar.tvBottomBarDelete.isEnabled = enabled
        binding.bottomBar.ivBottomBarDelete.isEnabled = enabled
    }

    private fun setDownloadEnabled(enabled: Boolean) {
        binding.bottomBar.tvBottomBarDownload.isEnabled = enabled
    }

    private fun initListener() {
        binding.bottomBar.cbSelect.isEnabled = true
        // Delete and download start disabled until updateBottomBar sees a checked item.
        setDeleteEnabled(false)
        setDownloadEnabled(false)

        binding.bottomBar.tvDownloadedSelectDelete.setOnClickListener {
            // Enters select mode only; items are marked isSelected but none is checked yet.
            setAllItemsSelected(true)
            binding.bottomBar.groupBottomBarSelectDelete.visibility = View.VISIBLE
            binding.bottomBar.tvDownloadedSelectDelete.visibility = View.GONE
        }

        binding.bottomBar.clRightDelete.setOnClickListener {
            showDeleteDialog()
        }

        binding.bottomBar.clSelectAll.setOnClickListener {
            toggleSelectAll()
        }

        binding.bottomBar.tvBottomBarCancel.setOnClickListener {
            exitSelectMode()
            // Disables delete and resets its label because exitSelectMode does not touch either.
            setDeleteEnabled(false)
            binding.bottomBar.tvBottomBarDelete.text = "删除"
        }

        binding.bottomBar.tvGoDownloadPage.setOnClickListener {
            AlreadyDownloadActivity.start(this, "云私塾下载页")
        }

        binding.bottomBar.tvBottomBarDownload.setOnClickListener {
            downloadSelected()
        }
    }

    private fun toggleSelectAll() {
        val selectAll = binding.bottomBar.cbSelect
        // The box is flipped first and its new state applied to every item, so a ticked box checks
        // all items and an unticked one clears all, before the bar is recomputed.
        selectAll.isChecked = !selectAll.isChecked
        val isSelected = selectAll.isChecked
        setItemsChecked(isSelected)
        updateBottomBar()
        refreshSelectionState()
    }

    companion object {

        /**
         * Static hand-off for objects not put in the intent: callers set them before launching,
         * readIntentExtras copies them and onDestroy clears them, and they are shared by every
         * instance.
         */
        var currentProduct: SCCourseDownloadGoodsListRes.ProductsDTO? = null
        var currentDetails: CSProDownloadMaterialRes.Details? = null
        var currentStageDetail: StageDetailInfo? = null

        fun startActivity(
            context: Context,
            folderName: String,
            folderId: Int,
            categoryName: String,
            resourceType: Int,
            downloadGood: DownloadGood?,
            categoryBeans: DownloadCategoryBean? = null
        ) {
            // Always launches this base class. extra_folder_id and extra_download_good are not
            // read in this class; the intent reaches the presenter through handleIntent.
            val intent = Intent(context, BaseDownloadedMaterialDetailActivity::class.java)
            intent.putExtra("extra_folder_name", folderName)
            intent.putExtra("extra_category_name", categoryName)
            intent.putExtra("extra_folder_id", folderId)
            intent.putExtra("extra_resource_type", resourceType)
            intent.putExtra("extra_download_good", downloadGood)
            // The category extra is added only when given, stored through its Parcelable form.
            if (categoryBeans != null) {
                intent.putExtra("extra_cspro_category_beans", categoryBeans as android.os.Parcelable)
            }
            context.startActivity(intent)
        }
    }
}
