/*
 * Bottom dialog for reporting an article. The user picks one of six fixed report types in a
 * three-column grid, may type a description, and submits it through a ReportPresenter created in
 * onCreate. The presenter is attached when the dialog's window attaches and detached when it
 * detaches. Loading and active-state calls are passed to the host only when the context is a
 * BaseActivity. A successful report shows a toast and closes the dialog, and an error shows the
 * throwable's message.
 */
package com.zaltenex.newclass.discover.widget

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.velrono.data.DataApiFactory
import com.velrono.data.server.api2.ArticleApi
import com.zaltenex.newclass.discover.adapter.ReportArticleAdapter
import com.zaltenex.newclass.discover.model.DiscoverReportItemModel
import com.zaltenex.newclass.discover.model.DiscoverReportType
import com.zaltenex.newclass.discover.report.ReportContract
import com.zaltenex.newclass.discover.report.ReportPresenter
import com.zaltenex.newclass.discover.util.DiscoverUserHelper
import com.zaltenex.newclass.widget.photopicker.GridPhotoView
import com.lorlanex.android.discover.common.binding.ReportDialogBinding
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.BaseBottomDialog
import com.lorlanex.android.platform.widgets.RadioGroupAdapter

class ArticleReportDialog(context: Context,
                          private var contentId: Long) : BaseBottomDialog(context), ReportContract.View2 {
    private var reportAdapter: ReportArticleAdapter? = null
    private lateinit var binding: ReportDialogBinding
    /**
     * Must be set in onCreate before onAttachedToWindow uses it; reading it earlier makes the
     * lateinit access throw.
     */
    lateinit var presenter: ReportContract.Presenter<ReportContract.View2>
    /**
     * -1 means no type has been chosen yet; the submit click checks for it.
     */
    private var selectedReportType = -1

    override fun onReportSuccess() {
        ToastUtil.showSuccess(mContext,"举报成功")
        dismiss()
    }

    override fun hideLoading() {
        val context = mContext
        if (context is BaseActivity) {
            context.hideLoading()
        }
    }

    override fun hideLoadingView() {
        val context = mContext
        if (context is BaseActivity) {
            context.hideLoadingView()
        }
    }

    /**
     * A host that is not a BaseActivity is always reported as inactive.
     */
    override fun isActive(): Boolean {
        val context = mContext
        return if (context is BaseActivity) {
            context.isActive
        } else false
    }

    override fun showError(t: Throwable) {
        ToastUtil.showPlainMessage(mContext,t.message)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.onDetach()
    }

    override fun showLoading() {
        val context = mContext
        if (context is BaseActivity) {
            context.showLoading()
        }
    }

    override fun showLoadingView() {
        val context = mContext
        if (context is BaseActivity) {
            context.showLoadingView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportDialogBinding.inflate(LayoutInflater.from(getContext()))
        setContentView(binding.root)
        // Full screen width, with the height taken from the content.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        reportAdapter = ReportArticleAdapter(getContext())
        // The numeric codes 1 to 6 are the values later passed to submitReport as the report type.
        reportAdapter!!.addData(DiscoverReportItemModel(DiscoverReportType(1,"低俗色情")))
        reportAdapter!!.addData(DiscoverReportItemModel(DiscoverReportType(2,"垃圾广告")))
        reportAdapter!!.addData(DiscoverReportItemModel(DiscoverReportType(3,"涉嫌违法犯罪")))
        reportAdapter!!.addData(DiscoverReportItemModel(DiscoverReportType(4,"内容不实")))
        reportAdapter!!.addData(DiscoverReportItemModel(DiscoverReportType(5,"人身攻击")))
        reportAdapter!!.addData(DiscoverReportItemModel(DiscoverReportType(6,"侵权投诉")))
        // Choosing a type stores its code and enables the submit button.
        reportAdapter!!.setOnSelectedListener(RadioGroupAdapter.OnItemSelectedListener<DiscoverReportType> { reportType ->
            selectedReportType = reportType.type
            binding.submit.isEnabled = true
        })
        // Three columns with 18dp spacing hold the six types in two rows.
        binding.recyclerView.layoutManager = GridLayoutManager(getContext(), 3)
        binding.recyclerView.addItemDecoration(
            GridPhotoView.GridSpacingDecoration(
                context,
                3,
                DensityUtils.dip2px(
                    context, 18f
                )
            )
        )
        binding.recyclerView.adapter = reportAdapter
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    // Shows the current length over 200, e.g. 37 characters shows "37/200".
                    binding.textCount.text = editable.length.toString() + "/200"
                }
            }
        })
        binding.submit.setOnClickListener { view ->
            if(selectedReportType == -1){
                ToastUtil.showPlainMessage(view.context,"请选择举报类型")
            }else {
                // The description is sent as typed and may be an empty string.
                presenter.submitReport(DiscoverUserHelper.getAuthorization(),
                    contentId,
                    binding.editText.text.toString(),
                    selectedReportType
                )
            }
        }
        val mApi: ArticleApi = DataApiFactory.getInstance().discoverjApi
        presenter = ReportPresenter<ReportContract.View2>(mApi)
        // Neither an outside touch nor the back key closes the dialog, only the close icon or a
        // successful report.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.closeIcon.setOnClickListener{
            dismiss()
        }
    }
}
