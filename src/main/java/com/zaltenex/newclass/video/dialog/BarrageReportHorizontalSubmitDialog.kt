/*
 * Shows a full-height panel on the right side of the screen that lists reasons for reporting a
 * bullet-chat comment, in a two-column grid that allows a single choice. onCreate inflates the
 * binding, creates the subscription set, styles the window and fills the grid with built-in
 * reasons. It then requests reasons from the server and swaps in that list if a non-null one
 * arrives; the request is dropped when the window detaches. Submitting passes the selected title
 * to submitListener and dismisses the dialog, or shows a toast if nothing is selected. reportTitle
 * is read only in onCreate, so it must be set before the first show.
 */
package com.zaltenex.newclass.video.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.DensityUtil
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.BarrageReportHorizontalBinding
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * 弹幕举报原因提交
 */
class BarrageReportHorizontalSubmitDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    var reportTitle: String? = null
    /**
     * Receives the chosen reason title on submit, just before the dialog dismisses.
     */
    var submitListener: ((String) -> Unit)? = null
    /**
     * Called with this dialog from dismiss, before the dialog closes.
     */
    var dismissListener: ((Dialog) -> Unit)? = null
    private var binding: BarrageReportHorizontalBinding? = null
    private var adapter: BarrageReportAdapter? = null
    /**
     * Holds the reason request so onDetachedFromWindow can unsubscribe it; null until onCreate.
     */
    private var subscriptions: CompositeSubscription? = null

    /**
     * The mutable isSelect lets handleItemClick change the selection in place before it refreshes
     * the adapter.
     */
    data class BarrageReportBean(var title: String, var isSelect: Boolean)

    /**
     * Binds each reason to a checkbox and a title, and forwards row taps to the click listener
     * kept by the base adapter.
     */
    class BarrageReportAdapter(var context: Context?) : AbstractBaseRecycleViewAdapter<BarrageReportBean>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_barrage_report, parent, false)
            return ReportViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ReportViewHolder) {
                val item = getItem(position)
                if (item != null) {
                    holder.checkBox?.isChecked = item.isSelect
                    holder.titleView?.text = item.title
                    holder.titleView?.setTextColor(Color.parseColor("#FFFFFF"))

                    var lp = holder.checkBox?.layoutParams as? ConstraintLayout.LayoutParams
                    if (lp != null) {
                        // Even positions are the left column and get a 23dp left margin, while odd
                        // positions get none; for example, position 4 sits on the left and
                        // position 5 on the right of the two-span grid.
                        lp.leftMargin = if (position % 2 == 0) DensityUtil.dp2px(23f) else 0
                    }
                    holder.checkBox?.layoutParams = lp

                    // The listener captures the item and position at bind time, and each rebind
                    // replaces it.
                    holder.itemView.setOnClickListener {
                        mOnItemClickListener?.onItemClick(item, position)
                    }
                }
            }
        }

        class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var checkBox: CheckBox? = null
            var titleView: TextView? = null

            init {
                checkBox = itemView.findViewById(R.id.cb_report_status)
                titleView = itemView.findViewById(R.id.tv_report_title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BarrageReportHorizontalBinding.inflate(LayoutInflater.from(context))
        binding?.let {
            setContentView(it.root)
        }
        // Created before initViews because loadReasons returns early while the set is null.
        subscriptions = CompositeSubscription()
        applyWindowStyle()
        initViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear unsubscribes the pending request but keeps the set usable, so a late response is
        // not delivered after detach.
        subscriptions?.clear()
    }

    private fun initViews() {
        adapter = BarrageReportAdapter(context)
        adapter?.setBaseOnItemClickListener(object : AbstractBaseRecycleViewAdapter.OnItemClickListener<BarrageReportBean> {
            override fun onItemClick(data: BarrageReportBean, position: Int) {
                handleItemClick(data)
            }
        })

        val rvReports = binding?.rvReportContent
        rvReports?.layoutManager = GridLayoutManager(context, 2)
        rvReports?.adapter = adapter

        // The built-in reasons appear at once; applyReasons replaces them only if the server
        // returns a non-null list.
        val list = ArrayList<BarrageReportBean>().apply {
            add(BarrageReportBean("引战谩骂", false))
            add(BarrageReportBean("敏感色情", false))
            add(BarrageReportBean("广告", false))
            add(BarrageReportBean("无意义", false))
            add(BarrageReportBean("与当前视频无关", false))
            add(BarrageReportBean("涉嫌欺诈", false))
            add(BarrageReportBean("其它", false))
        }
        adapter?.setData(list)
        adapter?.notifyDataSetChanged()

        // Starts the network load only after the adapter exists, because applyReasons writes into
        // it.
        loadReasons()

        binding?.tvBarrageContent?.text = reportTitle

        //提交按钮事件
        binding?.tvSubmitReport?.setOnClickListener { submitReport() }
    }

    override fun dismiss() {
        // Notifies dismissListener first, so the listener runs while the dialog is still showing.
        dismissListener?.invoke(this)
        super.dismiss()
    }

    /**
     * Returns the first selected item; handleItemClick keeps at most one item selected.
     */
    private fun getSelectedItem(): BarrageReportBean? {
        adapter?.datas?.let { items ->
            items.forEach {
                if (it.isSelect) {
                    return it
                }
            }
        }
        return null
    }

    private fun submitReport() {
        val selected = getSelectedItem()
        // With no selection, shows a toast and keeps the dialog open.
        selected ?: run {
            ToastUtil.showPlainMessage(context, "请选择举报理由")
            return
        }
        submitListener?.invoke(selected.title)
        dismiss()
    }

    /**
     * Makes the window full-screen and transparent, pins it to the right edge and sizes it to 7/12
     * of the screen width with integer division and full height; for example, a width of 1920px
     * gives 1120px.
     */
    private fun applyWindowStyle() {
        val window = window
        window?.run {
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val color = context.resources.getColor(R.color.transparent)
            setBackgroundDrawable(ColorDrawable(color))
            setGravity(Gravity.RIGHT)
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = DensityUtils.getScreenWidth(context) * 7 / 12
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
            setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreate on every start, so this animation replaces the one set in
        // applyWindowStyle.
        window?.setWindowAnimations(R.style.DialogAnimation)
    }

    /**
     * Clears every row and then selects the tapped one, which keeps the choice single; a full
     * refresh redraws all the checkboxes.
     */
    private fun handleItemClick(data: BarrageReportBean) {
        //先重置之前选中的条目
        adapter?.datas?.let { items ->
            items.forEach {
                it?.isSelect = false
            }
        }
        data.isSelect = true
        adapter?.notifyDataSetChanged()
    }

    private fun loadReasons() {
        // Skips the request while subscriptions is null, which is the case before onCreate.
        val subs = subscriptions ?: return
        // Runs on the IO scheduler and delivers on the main thread; errors are ignored, so the
        // built-in reasons stay if the call fails.
        subs.add(DataApiFactory.getInstance().bookApi
                .getBulletChatReportReasons(AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            if (result?.data != null) {
                                applyReasons(data = result.data)
                            }
                        },
                        IgnoreErrorAction,
                        NoOpAction)
        )
    }

    /**
     * Replaces the whole list with unselected items, so any earlier selection is cleared, and an
     * empty response leaves the grid with no choices.
     */
    private fun applyReasons(data: List<String>) {
        val list = ArrayList<BarrageReportBean>()
        data.forEach { item -> list.add(BarrageReportBean(item, false)) }
        adapter?.setData(list)
        adapter?.notifyDataSetChanged()
    }
}
