/*
 * Shows a net-promoter-score prompt as a dialog with a close button and eleven score choices, 0
 * through 10, and reports each pick and each close to an NpsActionListener. onCreate inflates the
 * layout, and initViews then places the window according to horizontal, builds the adapter and its
 * data, and sets the title. Because of this order, setQuestion and horizontal only take effect if
 * they are set before the dialog is first created. Picking a score clears every other checked flag
 * before the listener hears about it. Every dismissal runs dismissCallback first.
 */
package com.zaltenex.newclass.studycenter.coursedetail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.zaltenex.newclass.studycenter.coursedetail.adapter.NPSDialogAdapter
import com.zaltenex.newclass.studycenter.coursedetail.bean.NpsScoreBean
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.ScNpsVerticalDialogBinding

class NpsDialog(context: Context, horizontal: Boolean) : Dialog(context, R.style.common_dialog) {
    private lateinit var binding: ScNpsVerticalDialogBinding

    var adapter: NPSDialogAdapter? = null
    var listener: NpsActionListener? = null
    /**
     * This default is only replaced by setQuestion, which builds the same sentence around a
     * supplied name.
     */
    private var question: String = "您多大可能会推荐周围朋友使用示例学堂？"
    var horizontal: Boolean = horizontal
    var dismissCallback: ((Dialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = ScNpsVerticalDialogBinding.inflate(inflater)
        setContentView(binding.root)
        initViews()
        bindCloseButton()
    }

    private fun initViews() {
        // In horizontal mode the window is centred at 5/8 of the screen width, with a rounded
        // white background and 30dp of bottom padding. Otherwise it spans the full width at the
        // bottom.
        if (horizontal) {
            val contentLayout = binding.contentLayout
            contentLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(context, 30f))
            contentLayout.setBackgroundResource(R.drawable.sc_shape_white_round_8)
            setupCenteredWindow()
        } else {
            setupBottomWindow()
        }

        // itemListener is declared further down, but it is initialised during construction, so it
        // is already set by the time onCreate runs.
        adapter = NPSDialogAdapter(context).apply { listener = itemListener }

        val recyclerView = binding.recyclerView
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified reference is needed because inside apply, a bare adapter would name
            // the RecyclerView's own property.
            adapter = this@NpsDialog.adapter
        }

        // Scores 0 to 10, none selected
        val datas = ArrayList<NpsScoreBean>()
        // This builds eleven beans, one for each score from 0 to 10, none of them checked.
        for (i in 0..10) {
            val bean = NpsScoreBean()
            bean.score = i
            bean.checked = false
            datas.add(bean)
        }
        adapter?.setData(datas)
        adapter?.notifyDataSetChanged()
        binding.tvScNpsTitle.text = question
    }

    private val itemListener = object : NPSDialogAdapter.ScoreClickListener {
        override fun onScoreClick(bean: NpsScoreBean) {
            selectScore(bean)
            listener?.onScoreSelected(bean.score)
        }
    }

    private fun setupCenteredWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent)))
            setGravity(Gravity.CENTER)
            // Integer arithmetic: a 1080px-wide screen gives 1080 * 5 / 8 = 675px.
            attributes = attributes.also { it.width = DensityUtils.screenWidth(context) * 5 / 8 }
            setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    private fun setupBottomWindow() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent)))
            setGravity(Gravity.BOTTOM)
            attributes = attributes.also { it.width = DensityUtils.screenWidth(context) }
            setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim)
        }
    }

    private fun bindCloseButton() {
        binding.closeButton.setOnClickListener {
            // Because dismiss runs dismissCallback first, a close tap fires dismissCallback, then
            // onClose.
            dismiss()
            listener?.onClose()
        }
    }

    override fun dismiss() {
        // The callback runs before the window goes away, on every dismiss path, not only the close
        // button.
        dismissCallback?.invoke(this)
        super.dismiss()
    }

    fun setQuestion(questionName: String?) {
        // A null, empty or whitespace-only name falls back to the default name.
        val name = if (questionName.isNullOrBlank()) "示例学堂" else questionName
        this.question = "您多大可能会推荐周围朋友使用${name}？"
    }

    private fun selectScore(selectedBean: NpsScoreBean) {
        // Clearing every flag keeps at most one score checked. The full notify then redraws all
        // eleven items.
        adapter?.datas?.forEach { it.checked = false }
        selectedBean.checked = true
        adapter?.notifyDataSetChanged()
    }

    interface NpsActionListener {
        fun onClose()
        fun onScoreSelected(score: Int)
    }
}
