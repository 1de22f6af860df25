/*
 * Shows a full-width, bottom-anchored dialog listing report reasons in a two-column grid, lets the
 * user pick exactly one, and passes its title to onReasonSelected. onCreate inflates the binding,
 * creates the subscription container, styles the window, then fills the grid with seven built-in
 * titles before requesting the server's list, which replaces them on success. Row clicks go from
 * the adapter's listener into onItemSelected, and submit reads the selection back through
 * getSelectedItem.
 */
package com.zaltenex.newclass.video.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.lorlanex.android.studycenter.binding.BarrageReportDialogBinding
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class BarrageReportSubmitDialog(context: Context): Dialog(context, R.style.common_dialog) {


    private var binding: BarrageReportDialogBinding? = null
    private var adapter: BarrageReportAdapter? = null
    private var subscriptions: CompositeSubscription? = null

    /**
     * Shown in barrageContentText but read only once, during onCreate, so it must be set before
     * the dialog is shown.
     */
    var reason: String? = null

    /**
     * Receives the chosen title when submit succeeds, just before the dialog closes.
     */
    var onReasonSelected: ((content: String) -> Unit)? = null

    var onDismiss: ((dialog: Dialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BarrageReportDialogBinding.inflate(LayoutInflater.from(context))
        binding?.let { setContentView(it.root) }
        // Must exist before initViews runs, since loadReasons sends no request while subscriptions
        // is null.
        subscriptions = CompositeSubscription()
        setupWindow()
        initViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unsubscribes a pending reasons request so its result is not delivered to a detached
        // dialog.
        subscriptions?.clear()
    }

    private fun setupWindow() {
        window?.also {
            val transparent = context.resources.getColor(R.color.transparent)
            it.setBackgroundDrawable(ColorDrawable(transparent))
            it.setGravity(Gravity.BOTTOM)
            val layoutParams = it.attributes
            // Full display width plus bottom gravity makes the window span the bottom of the
            // screen.
            layoutParams.width = DensityUtils.getDisplayWidth(context)
            it.attributes = layoutParams
            it.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    override fun dismiss() {
        // Runs before super.dismiss, so it fires both for the close button and after a successful
        // submit.
        onDismiss?.invoke(this)
        super.dismiss()
    }

    private fun initViews() {
        adapter = BarrageReportAdapter(context)
        adapter?.setBaseOnItemClickListener(object : AbstractBaseRecycleViewAdapter.OnItemClickListener<BarrageReportBean> {
            override fun onItemClick(data: BarrageReportBean, position: Int) {
                onItemSelected(data)
            }

        })

        binding?.contentList?.apply {
            layoutManager = GridLayoutManager(this@BarrageReportSubmitDialog.context, 2)
            adapter = this@BarrageReportSubmitDialog.adapter
        }

        // Built-in titles appear immediately and stay in place if the server request fails.
        val dataList = mutableListOf<BarrageReportBean>().apply {
            add(BarrageReportBean("引战谩骂", false))
            add(BarrageReportBean("敏感色情", false))
            add(BarrageReportBean("广告", false))
            add(BarrageReportBean("无意义", false))
            add(BarrageReportBean("与当前视频无关", false))
            add(BarrageReportBean("涉嫌欺诈", false))
            add(BarrageReportBean("其它", false))
        }
        binding?.deleteLayout?.setOnClickListener {
            dismiss()
        }
        adapter?.setData(dataList)
        adapter?.notifyDataSetChanged()

        loadReasons()

        binding?.barrageContentText?.text = reason
        binding?.submitReportText?.setOnClickListener {
            submit()
        }
    }

    // Replaces the default reasons with the list from the server
    private fun loadReasons() {
        // Returns without a request while subscriptions is null, before onCreate has created it.
        val subscriptions = this.subscriptions ?: return
        subscriptions.add(DataApiFactory.getInstance().bookApi.getBulletChatReportReasons(AccountHelper.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The server list fully replaces the defaults; the error and completion handlers
                // are empty, so a failure keeps the built-in titles.
                showReasons(it.data)
            }, {

            }, {

            })
        )
    }

    private fun showReasons(reasons: List<String>) {
        val dataList = mutableListOf<BarrageReportBean>()
        // Every reason starts unselected, so any choice made before the server list arrives is
        // lost.
        reasons.forEach {
            dataList.add(BarrageReportBean(it, false))
        }

        adapter?.setData(dataList)
        adapter?.notifyDataSetChanged()
    }

    private fun onItemSelected(data: BarrageReportBean) {
        // Clearing every flag and then marking the clicked bean gives single selection; for
        // example, clicking position 3 after position 0 leaves only index 3 selected.
        adapter?.datas?.forEach {
            it?.selected = false
        }
        data.selected = true
        adapter?.notifyDataSetChanged()
    }

    private fun getSelectedItem(): BarrageReportBean? {
        adapter?.datas?.apply {
            // The return leaves getSelectedItem at the first selected bean; it yields null when
            // nothing is selected or the adapter has no data.
            this.forEach {
                if (it.selected) {
                    return it
                }
            }
        }
        return null
    }

    private fun submit() {
        val selectedItem = getSelectedItem()
        // With nothing selected, only a toast is shown and the dialog stays open.
        if (selectedItem == null) {
            ToastUtil.showPlainMessage(context, "请选择举报理由")
            return
        }

        onReasonSelected?.invoke(selectedItem.title)
        dismiss()

    }

    class BarrageReportAdapter(context: Context?): AbstractBaseRecycleViewAdapter<BarrageReportBean>(context) {

        var context: Context? = context

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is BarrageReportViewHolder) {
                getItem(position)?.apply {
                    // Checked and enabled both follow selected, so unselected rows show an
                    // unchecked, disabled box.
                    holder.checkBox?.isChecked = selected
                    holder.checkBox?.isEnabled = selected
                    holder.titleView?.text = title

                    val layoutParam = holder.checkBox?.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParam?.also {
                        // In the two-span grid, even positions fall in the left column, so
                        // position 4 gets a 16 dp left margin and position 5 gets 0.
                        if (position % 2 == 0) {
                            it.leftMargin = DensityUtil.dp2px(16f)
                        } else {
                            it.leftMargin = 0
                        }
                    }
                    holder.checkBox?.layoutParams = layoutParam

                    holder.itemView.setOnClickListener {
                        // Sends the position and bean captured at bind time; the listener is
                        // replaced on every bind.
                        mOnItemClickListener?.onItemClick(this, position)
                    }
                }
            }
        }



        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_barrage_report, parent, false)
            return BarrageReportViewHolder(view)
        }

        class BarrageReportViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

            var checkBox: CheckBox?
            var titleView: TextView?
            init {
                checkBox = itemView.findViewById(R.id.cb_report_status)
                titleView = itemView.findViewById(R.id.tv_report_title)
            }
        }
    }
}
