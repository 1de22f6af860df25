/*
 * Shows a sectioned list of course update logs and, when the result carries a non-blank second
 * value, submits it back through the presenter. start puts CourseUpdateParams into the intent.
 * onCreate inflates the binding, reads those params, attaches a CourseUpdatePresenter, and
 * requests logs with the account token and params mode, using 0 when params is absent. The
 * presenter answers through showUpdateLogs or showUpdateLogsError and is detached in onDestroy.
 */
package com.zaltenex.newclass.studycenter.courseupdate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltenex.newclass.studycenter.courseupdate.adapter.CourseUpdateAdapter
import com.zaltenex.newclass.studycenter.courseupdate.bean.CourseUpdateParams
import com.zaltenex.newclass.studycenter.courseupdate.presenter.CourseUpdateContract
import com.zaltenex.newclass.studycenter.courseupdate.presenter.CourseUpdatePresenter
import com.zaltenex.newclass.studycenter.courseupdate.widget.SectionDecoration
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseActivity
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.studycenter.binding.CourseUpdateActivityBinding as StudyCenterActivityCourseUpdateBinding

class CourseUpdateActivity : StudyCenterBaseActivity(), CourseUpdateContract.CourseUpdateView {
    companion object Launcher {
        fun start(context: Context?, params: CourseUpdateParams) {
            // A null context returns before any intent is built, so nothing is launched.
            val intent = Intent(context ?: return, CourseUpdateActivity::class.java)
            intent.putExtra("extra_params", params)
            context?.startActivity(intent)
        }
    }

    private lateinit var mBinding: StudyCenterActivityCourseUpdateBinding

    private var adapter: CourseUpdateAdapter? = null
    private var itemDecoration: SectionDecoration? = null
    private var params: CourseUpdateParams? = null
    private var presenter: CourseUpdatePresenter? = null

    private fun readParams() {
        params = intent.getParcelableExtra("extra_params")
    }

    private fun attachPresenter() {
        presenter = CourseUpdatePresenter()
        presenter!!.onAttach(this)
    }

    /**
     * Must run after readParams and attachPresenter, since the load request uses both presenter
     * and params; the inherited mLoadingDataStatusView is pointed at this screen's status view.
     */
    private fun initViews() {
        mLoadingDataStatusView = mBinding.statusView
        mBinding.updateList.layoutManager = LinearLayoutManager(this)
        adapter = CourseUpdateAdapter(this)
        mBinding.updateList.adapter = adapter
        presenter?.loadUpdateLogs(ServiceFactory.getAccountService().hqToken, params?.mode ?: 0)
    }

    override fun showUpdateLogs(result: Pair<List<ListItem>, String?>) {
        if (result.first.isNotEmpty()) {
            mBinding.statusView.hide()
            // The decoration is added only on the first non-empty result and keeps a copy of that
            // call's items; later results update the adapter but not the decoration.
            if (itemDecoration == null) {
                itemDecoration = SectionDecoration(this, result.first.toMutableList()).also {
                    mBinding.updateList.addItemDecoration(it)
                }
            }
            adapter?.apply {
                setData(result.first)
                notifyDataSetChanged()
            }
            hideLoadingView()
        } else {
            mBinding.statusView.showEmptyView("暂无记录")
        }

        // Runs even when the list is empty, whenever the second value is non-blank, sending the
        // same token and mode as the load.
        if (!result.second.isNullOrBlank()) {
            presenter?.submitViewPosition(
                ServiceFactory.getAccountService().hqToken,
                params?.mode ?: 0,
                result.second!!
            )
        }
    }

    override fun showUpdateLogsError(t: Throwable) {
        mBinding.statusView.showErrorViewByThrowable(t)
    }

    override fun showSubmitResult(success: Boolean) {
    }

    override fun showSubmitError(t: Throwable) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = StudyCenterActivityCourseUpdateBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        readParams()
        attachPresenter()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }
}
