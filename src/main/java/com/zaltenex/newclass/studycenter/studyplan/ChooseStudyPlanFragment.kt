/*
 * Shows a list of study plan explanations and lets the user pick one. The fragment reads its
 * parameters in onCreate, then in onCreateView builds the binding, attaches a presenter and
 * creates the adapter before asking the presenter to load the list. The presenter reports back
 * through showExplainList or showError. A wechat sale entry can be added to the end of the list in
 * two ways: from JSON carried in the parameters' title, or later through appendWechatSale. The
 * presenter is detached when the view is destroyed.
 */
package com.zaltenex.newclass.studycenter.studyplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrono.data.server.wechatsale.response.WechatSaleRes
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment
import com.zaltenex.newclass.studycenter.studyplan.adapter.StudyPlanAdapter
import com.zaltenex.newclass.studycenter.studyplan.bean.ChooseFitStudyParams
import com.zaltenex.newclass.studycenter.studyplan.bean.StudyPlanViewModel
import com.zaltenex.newclass.studycenter.studyplan.bean.WechatSaleItem
import com.zaltenex.newclass.studycenter.studyplan.presenter.StudyPlanExplainContract
import com.zaltenex.newclass.studycenter.studyplan.presenter.StudyPlanExplainPresenter
import com.google.gson.Gson
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.service.ServiceLocator
import com.lorlanex.android.studycenter.binding.ChooseStudyPlanBinding

class ChooseStudyPlanFragment : StudyCenterBaseFragment(), StudyPlanExplainContract.View2 {
    companion object Factory {
        /**
         * Packs the possibly null params into the arguments bundle under extra_params, the same
         * key readArguments reads back, so they survive fragment recreation.
         */
        fun newInstance(params: ChooseFitStudyParams?): ChooseStudyPlanFragment {
            val fragment = ChooseStudyPlanFragment()
            val arguments = Bundle()
            arguments.putParcelable("extra_params", params)
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var binding: ChooseStudyPlanBinding
    /**
     * Position of the last plan the user tapped; stays -1 until a choice is made.
     */
    var selectedIndex: Int = -1
    private var adapter: StudyPlanAdapter? = null

    private var presenter: StudyPlanExplainPresenter? = null

    private var params: ChooseFitStudyParams? = null

    /**
     * Last sale response received, set either by appendWechatSale or by the title JSON parsed in
     * showExplainList.
     */
    private var wechatSaleRes: WechatSaleRes? = null

    private var categoryGroup: StudyPlanViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so params are set by the time initViews passes mode and
        // position to the presenter.
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            params = it.getParcelable("extra_params")
        }
    }

    private fun attachPresenter() {
        // Must run before initViews, which only requests the list when a presenter exists.
        presenter = StudyPlanExplainPresenter().apply { onAttach(this@ChooseStudyPlanFragment) }
    }

    /**
     * Can be called before the list exists: the response is then only stored, and the method
     * returns without touching the adapter.
     */
    fun appendWechatSale(wechatSaleRes: WechatSaleRes) {
        this.wechatSaleRes = wechatSaleRes
        val adapterLocal = adapter ?: return
        val datas = adapterLocal.datas ?: return
        // The wechat sale item is appended only once, at the end of the list
        if (datas.lastOrNull() !is WechatSaleItem) {
            val bean = wechatSaleRes.data
            // If params is missing, the timestamp falls back to 0.
            adapterLocal.addData(WechatSaleItem(bean, params?.timestamp ?: 0L))
            adapterLocal.notifyDataSetChanged()
        }
    }

    private fun initViews() {
        // The choose callback stores the picked plan's timestamp and title in the shared
        // StudyPlanViewModel instance, redraws every row and records the tapped position. The
        // second lambda always answers false.
        adapter = StudyPlanAdapter(activity, { timestamp, title, position ->
            StudyPlanViewModel.getInstance().setTimestamp(timestamp)
            StudyPlanViewModel.getInstance().setTitle(title)
            adapter?.notifyDataSetChanged()
            selectedIndex = position
        }, { false })
        binding.studyPlanDescView.layoutManager = LinearLayoutManager(activity)
        binding.studyPlanDescView.adapter = adapter
        // Mode and position each default to 0 when params are missing.
        presenter?.also { p ->
            p.loadStudyPlanExplain(
                ServiceLocator.getAccountService().sessionId,
                params?.mode ?: 0,
                params?.position ?: 0
            )
        }

    }

    override fun showExplainList(result: MutableList<ListItem>) {
        // The title field is read as JSON for a sale response; a blank title skips this, and the
        // list is shown as loaded.
        params?.title?.let {
            if (it.isNullOrBlank())
                return@let
            val wechatSaleRes = Gson().fromJson<WechatSaleRes>(
                params!!.title,
                WechatSaleRes::class.java
            )
            if (wechatSaleRes != null && wechatSaleRes.data != null) {
                this.wechatSaleRes = wechatSaleRes
                // Adding to result before setData puts the sale entry last, which is the position
                // appendWechatSale checks to avoid adding a second copy.
                result.add(WechatSaleItem(wechatSaleRes.data, params!!.timestamp))
            }
        }
        // Relies on initViews having created the adapter, since the presenter is only called
        // there. The cast lets the list hold the adapter's nullable item type.
        adapter!!.setData(result as MutableList<ListItem?>)
        adapter!!.notifyDataSetChanged()
    }

    override fun showError(t: Throwable) {
        // Shows the throwable's message as a toast.
        ToastUtil.showPlainMessage(activity, t.message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChooseStudyPlanBinding.inflate(layoutInflater, container, false)
        attachPresenter()
        initViews()
        initListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onAttach in attachPresenter; each onCreateView attaches a new presenter.
        presenter?.onDetach()
    }

    private fun initListeners() {
    }
}
