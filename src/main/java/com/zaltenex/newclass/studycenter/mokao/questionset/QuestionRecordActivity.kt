/*
 * Screen listing question-set records with pull-to-refresh and paging, driven by
 * QuestionSetRecordPresenter through the View2 callbacks. onCreate parses the JSON extra passed to
 * start, attaches the presenter and asks for the first page. Every later request uses the same
 * category id and the type -1 held in ALL_TYPES. The presenter answers with a first page, a
 * further page, no more data, no data, an error or a delete result. Each callback ends the
 * layout's refresh or loading state before it changes the adapter.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.velrono.data.server.studycenter.response.QuestionSetRecordRes
import com.zaltenex.newclass.base.AppBasePermissionActivity
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.QuestionRecordAdapter
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.QuestionSetRecordContract
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.QuestionSetRecordPresenter
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.binding.QuestionRecordBinding

/**
 * 做题记录: the done records of one question-set category, as the set page's record entry opens it
 * (params JSON whose count holds the category), all record types, paged by the record presenter.
 */
class QuestionRecordActivity : AppBasePermissionActivity(), QuestionSetRecordContract.View2 {

    private lateinit var binding: QuestionRecordBinding
    private lateinit var adapter: QuestionRecordAdapter
    private val presenter = QuestionSetRecordPresenter()
    private var categoryId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuestionRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra makes fromJson return null, and the screen closes before anything is
        // attached.
        val params = Gson().fromJson(intent.getStringExtra(EXTRA_PARAMS), QuestionSetParams::class.java)
        if (params == null) {
            finish()
            return
        }
        categoryId = params.count
        adapter = QuestionRecordAdapter(this)
        binding.refreshLayout.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.recyclerView.adapter = adapter
        // Pull-to-refresh passes false; only the opening request below passes true.
        binding.refreshLayout.setRefreshListener { presenter.refresh(categoryId, ALL_TYPES, false) }
        binding.refreshLayout.setLoadMoreListener { presenter.loadMore(categoryId, ALL_TYPES) }
        // Attached before the first request so its answer has a view to reach; onDestroy detaches
        // it.
        presenter.onAttach(this)
        presenter.refresh(categoryId, ALL_TYPES, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onError(error: Throwable?) {
        binding.refreshLayout.finishRefreshLoading()
        // An error from either a refresh or a load-more replaces the content with the error state.
        binding.statusView.showErrorViewByThrowable(error)
    }

    override fun onRefreshListData(recordList: MutableList<QuestionSetRecordRes>, size: Int) {
        // a first page lets the list's end ask for the next: the layout leaves load-more off, onNoMoreData turns it off
        binding.refreshLayout.setPushEnabled(true)
        binding.refreshLayout.finishRefresh()
        binding.statusView.hide()
        // A first page replaces the rows instead of adding to them.
        adapter.setData(recordList)
        adapter.notifyDataSetChanged()
    }

    override fun onGetMoreListData(recordList: MutableList<QuestionSetRecordRes>) {
        // ends the load only: the layout's finishLoadMore marks the end of a list that fills the screen
        binding.refreshLayout.completeRefresh()
        // Further pages are appended after the rows already shown.
        adapter.addData(recordList)
        adapter.notifyDataSetChanged()
    }

    override fun onNoMoreData() {
        binding.refreshLayout.markNoMoreData()
    }

    override fun onNoData() {
        binding.refreshLayout.finishRefreshLoading()
        // Rows from an earlier load are cleared so the list and the empty state agree.
        adapter.clearData()
        adapter.notifyDataSetChanged()
        binding.statusView.showEmptyView("暂无做题记录")
    }

    override fun onDeleteResult(delete: Boolean) {
        if (!delete) ToastUtil.showPlainMessage(this, "删除失败")
        // Reloads whether or not the delete worked, so the list matches the server afterwards.
        presenter.refresh(categoryId, ALL_TYPES, false)
    }

    companion object {
        private const val EXTRA_PARAMS = "question_set_json"
        private const val ALL_TYPES = -1

        fun start(context: Context, paramJson: String) {
            val intent = Intent(context, QuestionRecordActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, paramJson)
            context.startActivity(intent)
        }
    }
}
