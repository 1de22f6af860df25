/*
 * Provides a shared list screen for course download items, where the user toggles single items,
 * selects all, deletes the selection or opens the downloaded-items screen. Subclasses supply the
 * binding, the views, the item predicates, data loading and the delete action. onCreateView stores
 * the binding, and onViewCreated creates a Handler whose every message calls onRefreshMessage,
 * then builds the RecyclerView and the click listeners. Selection is held on each item through
 * setLoaded/isLoaded, and the count, select-all and delete paths all read the same items list.
 */
package com.zaltenex.newclass.studycenter.coursedetail.download

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.download.AlreadyDownloadActivity
import com.zaltenex.newclass.download.fragment.NetworkChecker
import com.zaltenex.newclass.storage.storage.StorageManager
import lib.util.file.FileDeleter

/**
 * Base fragment for course download lists with item selection and deletion.
 */
abstract class BaseDownloadListFragment<T : ViewBinding> : AppBaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    protected lateinit var mBinding: T

    protected open var adapter: CourseDownloadAdapter? = null
    /**
     * Created in onViewCreated, so refresh calls made before then are dropped by the safe calls.
     */
    private var handler: Handler? = null
    protected open var items: MutableList<CourseDownloadItem<*, *>> = ArrayList()
    protected open var title: String = ""

    /**
     * Makes loadData run only on the first onResume of this instance; later resumes keep the
     * current list.
     */
    private var needLoadDB = true

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): T

    protected abstract fun getCourseId(): String

    /**
     * Must run after mBinding is set, because getRecyclerView and isEditMode come from subclass
     * views and state.
     */
    protected open fun initRecyclerView() {
        adapter = CourseDownloadAdapter(context, isEditMode())
        adapter?.setOnItemClickListener(adapterListener)

        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        showCacheSize()
    }

    protected open fun initClickListeners() {
        // The row click flips the checkbox in code and then applies the new state to every item.
        // With no item that isDeletableItem accepts, the box is forced back to unchecked and
        // nothing else changes.
        getSelectAllView().setOnClickListener {
            if (canDeleteItems()) {
                val checked = !getSelectAllCheckBox().isChecked
                getSelectAllCheckBox().isChecked = checked
                setAllChecked(checked)
                updateSelectionUi()
                onItemsChanged()
            } else {
                setSelectAllChecked(false)
            }
        }

        getAlreadyDownloadView().setOnClickListener {
            AlreadyDownloadActivity.start(requireActivity(), getCourseId())
        }

        getDeleteView().setOnClickListener {
            deleteCheckedItems()
        }
    }

    protected abstract fun loadData()

    /**
     * initShow is not read here. Sends one refresh message after 2000 ms, which reaches
     * onRefreshMessage through the handler.
     */
    protected open fun refreshDelayed(initShow: Boolean) {
        updateSelectedCount()
        adapter?.notifyDataSetChanged()
        handler?.sendMessageDelayed(Message.obtain(), 2000)
    }

    /**
     * Resets the select-all and delete controls to unchecked, then posts an immediate refresh
     * message.
     */
    protected open fun refreshState() {
        setSelectAllChecked(false)
        setDeleteViewCheckState(false)
        updateSelectionUi()
        updateSelectedCount()
        handler?.sendMessage(Message.obtain())
    }

    /**
     * Stores the formatted free space of the storage returned by StorageManager into title; if
     * that storage is null, title keeps its old value. The FileDeleter value is multiplied by 1024
     * before formatting, so 2048 is formatted as 2,097,152 bytes.
     */
    protected open fun showCacheSize() {
        val context = context
        val storage = StorageManager.getInstance(context, requireContext().packageName).getStorageInfo(context)
        if (storage != null) {
            val size = Formatter.formatFileSize(
                context,
                FileDeleter.getAvailableSize(storage.path) * 1024
            )
            title = size
        }
    }

    protected fun updateSelectedCount() {
        var total = 0
        for (item in items) {
            if (isCountedItem(item)) total++
        }

        // The badge is hidden at zero and any count above 99 shows as "99+"; for example, 150
        // counted items print 99+.
        if (total <= 0) {
            getCountTextView().visibility = View.GONE
        } else {
            getCountTextView().visibility = View.VISIBLE
        }
        val totalStr = if (total > 99) "99+" else total.toString()
        getCountTextView().text = totalStr
    }

    /**
     * Delete is enabled when at least one item is marked loaded. Select-all stays checked unless
     * some item is neither marked nor reported checked by isItemChecked, so an empty list gives
     * select-all checked and delete disabled.
     */
    fun updateCheckState() {
        var canDelete = false
        var allChecked = true
        for (item in items) {
            if (item.isLoaded()) {
                canDelete = true
            } else if (!isItemChecked(item)) {
                allChecked = false
            }
        }
        setDeleteViewCheckState(canDelete)
        setSelectAllChecked(allChecked)
        updateSelectionUi()
    }

    protected fun postRefresh() {
        handler?.sendMessage(Message.obtain())
    }

    /**
     * Builds a new list on each call, so callers can change it without touching items.
     */
    protected open fun getCheckedItems(): MutableList<CourseDownloadItem<*, *>> {
        val checkedItems = mutableListOf<CourseDownloadItem<*, *>>()
        for (item in items) {
            if (item.isLoaded()) {
                checkedItems.add(item)
            }
        }
        return checkedItems
    }

    private fun hasCheckedItems(): Boolean {
        for (item in items) {
            if (item.isLoaded()) return true
        }
        return false
    }

    /**
     * Goes on only when at least one item is marked and NetworkChecker reports a network;
     * otherwise the tap ends here.
     */
    private fun deleteCheckedItems() {
        if (!hasCheckedItems()) return
        if (!NetworkChecker.checkNetworkAvailable(activity)) return
        performDelete()
    }

    /**
     * Overwrites the loaded flag on every item, including items that isDeletableItem rejects.
     */
    private fun setAllChecked(checked: Boolean) {
        for (item in items) {
            item.setLoaded(checked)
        }
        if (checked) {
            setDeleteViewCheckState(true)
        } else {
            setDeleteViewCheckState(false)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun canDeleteItems(): Boolean {
        for (item in items) {
            if (isDeletableItem(item)) return true
        }
        return false
    }

    protected abstract fun updateSelectionUi()

    protected abstract fun performDelete()

    protected abstract fun onRefreshMessage()

    /**
     * Hook that runs after each selection change; it does nothing by default.
     */
    protected open fun onItemsChanged() {}

    protected abstract fun isCountedItem(item: CourseDownloadItem<*, *>): Boolean

    protected abstract fun isDeletableItem(item: CourseDownloadItem<*, *>): Boolean

    protected abstract fun isItemChecked(item: CourseDownloadItem<*, *>?): Boolean

    protected abstract fun getRecyclerView(): RecyclerView

    protected abstract fun getSelectAllView(): View

    protected abstract fun getAlreadyDownloadView(): View

    protected abstract fun getDeleteView(): View

    protected abstract fun getSelectAllCheckBox(): CheckBox

    protected abstract fun getCountTextView(): TextView

    protected abstract fun setSelectAllChecked(checked: Boolean)

    protected abstract fun setDeleteViewCheckState(checked: Boolean)

    protected abstract fun isEditMode(): Boolean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bind = createBinding(inflater, container)
        mBinding = bind
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback ignores the message contents, so each message, whether sent at once or
        // delayed, causes exactly one onRefreshMessage call.
        handler = Handler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                onRefreshMessage()
                return true
            }
        })
        initRecyclerView()
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        if (needLoadDB) {
            loadData()
            needLoadDB = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending and delayed refresh messages so that none of them run after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

    private val adapterListener = object : CourseDownloadAdapter.OnDownloadItemClickListener {
        override fun onItemClick(item: CourseDownloadItem<*, *>?) {
            // Items that isItemChecked reports as checked are not toggled, but the list and the
            // controls are still refreshed.
            if (!isItemChecked(item) && item != null) {
                item.setLoaded(item.isLoaded().not())
            }
            adapter?.notifyDataSetChanged()
            updateCheckState()
            onItemsChanged()
        }
    }
}
