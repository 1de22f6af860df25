/*
 * Shows the list of downloaded material folders for one resource type, or an empty-state message
 * when there are none. onViewCreated reads the arguments built by newInstance and picks a
 * presenter from MaterialPresenterFactory by resource type. It attaches this fragment to that
 * presenter as its view and then sets up the list. The first onResume asks the presenter to load
 * materials from the parent BaseDownloadMaterialFragment's downloadController, and the presenter
 * answers through showMaterialList and the loading callbacks.
 */
package com.zaltenex.newclass.download.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltenex.newclass.base.AppBaseFragment
import com.zaltenex.newclass.download.BaseDownloadedMaterialDetailActivity
import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.adapter.DownloadedMaterialFolderAdapter
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadConstants
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.download.cspro.CSProDownloadedMaterialDetailActivity
import com.zaltenex.newclass.download.fragment.material.presenter.MaterialPresenter
import com.zaltenex.newclass.download.fragment.material.presenter.MaterialPresenterFactory
import com.zaltenex.newclass.download.fragment.material.presenter.MaterialView
import com.lorlanex.android.studycenter.binding.DownloadFragmentBinding

/**
 * 已下载资料文件夹列表
 */
class BaseDownloadListMaterialFragment : AppBaseFragment(), MaterialView {

    /**
     * Set in onCreateView; every view access below uses safe calls, so nothing fails while it is
     * null.
     */
    private var binding: DownloadFragmentBinding? = null
    private var folderAdapter: DownloadedMaterialFolderAdapter? = null

    private var downloadGood: DownloadGood? = null
    private var categoryBean: DownloadCategoryBean? = null
    private var presenter: MaterialPresenter? = null
    /**
     * Stays -1 when the argument is missing; it chooses both the presenter and which detail screen
     * a tap opens.
     */
    private var resourceType: Int = -1

    private val itemClickListener: DownloadedMaterialFolderAdapter.FolderClickListener =
        object : DownloadedMaterialFolderAdapter.FolderClickListener {
            // The presenter handles the tap first. A null presenter or any result other than true
            // runs the default path. That path stores the item's product and material details in
            // static fields of BaseDownloadedMaterialDetailActivity, then launches a detail screen
            // with path, state and name falling back to "", 0 and "".
            override fun onFolderClick(info: CourseDownloadInfo?) {
                // 各自网校单独处理点击方法
                if (presenter?.onItemClick(activity!!, info) != true) {
                    BaseDownloadedMaterialDetailActivity.currentProduct = info?.product
                    BaseDownloadedMaterialDetailActivity.currentDetails = info?.materialDetails

                    // cspro 资源使用单独的详情页
                    if (resourceType == DownloadConstants.RESOURCE_TYPE_CSPRO || resourceType == DownloadConstants.RESOURCE_TYPE_TENCENT_CLOUD) {
                        CSProDownloadedMaterialDetailActivity.launch(
                            activity!!,
                            info?.path ?: "",
                            info?.state ?: 0,
                            info?.name ?: "",
                            resourceType,
                            downloadGood,
                            categoryBean
                        )
                    } else {
                        BaseDownloadedMaterialDetailActivity.startActivity(
                            activity!!,
                            info?.path ?: "",
                            info?.state ?: 0,
                            info?.name ?: "",
                            resourceType,
                            downloadGood,
                            categoryBean
                        )
                    }
                }
            }
        }

    /**
     * context!! throws if the fragment is detached, so this must run while attached, as it does
     * from onViewCreated.
     */
    private fun setupRecyclerView() {
        folderAdapter = DownloadedMaterialFolderAdapter(context!!)
        folderAdapter?.setFolderClickListener(itemClickListener)
        binding?.recyclerView?.also {
            it.adapter = folderAdapter
            it.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Public reload through the presenter; it does nothing when the parent is not a
     * BaseDownloadMaterialFragment or no presenter was created.
     */
    fun refreshParentData() {
        val parentFragment = parentFragment
        if (parentFragment is BaseDownloadMaterialFragment) {
            presenter?.loadMaterials(parentFragment.downloadController)
        }
    }

    private fun requestParentData() {
        val parentFragment = parentFragment
        if (parentFragment is BaseDownloadMaterialFragment) {
            presenter?.loadMaterials(parentFragment.downloadController)
        }
    }

    /**
     * Hides the secondary content text and shows a "no material handouts" message.
     */
    private fun showEmptyView() {
        binding?.emptyView?.root?.visibility = View.VISIBLE
        binding?.emptyView?.contentText?.visibility = View.GONE
        binding?.emptyView?.msgText?.text = "暂无资料讲义"
    }

    private fun hideEmptyView() {
        binding?.emptyView?.root?.visibility = View.GONE
    }

    /**
     * Limits the automatic load to one per fragment instance; later reloads go through
     * refreshParentData.
     */
    private var firstResume: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DownloadFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 仅在首次 onResume 时加载数据
        if (firstResume) {
            firstResume = false
            // onViewCreated has already run by now, so the presenter, if any, is attached before
            // loading.
            requestParentData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 隐藏底部控制器
        binding?.bottomBar?.root?.visibility = View.GONE
        initData()
        setupRecyclerView()
    }

    /**
     * With no arguments, resourceType stays -1 and downloadGood and categoryBean stay null.
     */
    private fun initData() {
        arguments?.let {
            downloadGood = it.getParcelable(EXTRA_DOWNLOAD_GOOD)
            resourceType = it.getInt(EXTRA_RESOURCE_TYPE, -1)
            categoryBean = it.getParcelable(EXTRA_CSPRO_CATEGORY_BEANS)
        }

        // The factory may return null; then loading and click handling skip the presenter.
        // Arguments are read before attachView.
        presenter =
            MaterialPresenterFactory.create(resourceType)?.also {
                it.readArguments(arguments)
            }

        presenter?.attachView(this)
    }

    companion object {
        private const val EXTRA_DOWNLOAD_GOOD = "extra_download_good"
        private const val EXTRA_RESOURCE_TYPE = "extra_resource_type"
        private const val EXTRA_CSPRO_CATEGORY_BEANS = "extra_cspro_category_beans"

        /**
         * categoryBean is stored only when non-null, so getParcelable returns null for it
         * otherwise.
         */
        fun newInstance(
            categoryName: String, resourceType: Int, good: DownloadGood?, categoryBean: DownloadCategoryBean? = null
        ): BaseDownloadListMaterialFragment {
            return BaseDownloadListMaterialFragment().apply {
                this.arguments = Bundle().apply {
                    putString("key_category_name", categoryName)
                    putInt(EXTRA_RESOURCE_TYPE, resourceType)
                    putParcelable(EXTRA_DOWNLOAD_GOOD, good)
                    categoryBean?.also {
                        putParcelable(EXTRA_CSPRO_CATEGORY_BEANS, it)
                    }
                }
            }
        }
    }

    /**
     * Delegates to the base fragment's loading indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hideLoadingDialog() {
        hideLoading()
    }

    /**
     * An empty list only shows the empty view and leaves the adapter's previous rows in place. A
     * non-empty list replaces the adapter data and redraws the whole list.
     */
    override fun showMaterialList(showList: MutableList<CourseDownloadInfo>) {
        if (showList.isNullOrEmpty()) {
            showEmptyView()
        } else {
            hideEmptyView()
            folderAdapter?.let {
                it.setData(showList)
                it.notifyDataSetChanged()
            }
        }
    }


}
