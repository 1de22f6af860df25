/*
 * Shows the wrong-question set for one category inside the activity and runs its own
 * QuestionStatusPresenter with the same clear-all and auto-remove dialog flows as the activity,
 * but keyed by the fragment's categoryId and categoryName. The presenter is created in
 * onActivityCreated after initViews and loads the error count at once, which showErrorCount writes
 * into tvWqsCount. loadData refreshes each child tab of the pager and then reloads the count; it
 * runs after a successful removal. Arguments come from newInstance, and the dialog methods return
 * early when no activity is attached.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.os.Bundle
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams
import com.zaltenex.newclass.studycenter.mokao.questionset.dialog.AutoRemoveErrorDialog
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.QuestionTabFragment
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.callback.OnTabSelectListener
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content.QuestionStatusContract
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content.QuestionStatusPresenter
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog

/**
 * 错题集fragment
 */
class WrongQuestionSetFragment : WrongCollectionBaseFragment(), QuestionStatusContract.ViewContract {

    private var presenter: QuestionStatusContract.PresenterContract? = null

    override val fragmentType: Int
        get() = 1

    private fun trackPractice(autoRemove: Boolean) {
        // Unlike the activity version, null params fields fall back to 0 or an empty string here
        // instead of throwing.
        StatAgent2.trackAutoRemoveErrorSetting(activity,
            params?.position?.toLong() ?: 0L,
            params?.keyword ?: "",
            params?.level?.toLong() ?: 0L,
            params?.tag,
            categoryId.toLong(),
            categoryName,
            autoRemove,
            false)
    }

    private fun showAutoRemoveDialog(autoRemove: Boolean) {
        // A detached fragment has no activity to host the dialog, so nothing is shown.
        val activity = activity ?: return
        val dialog = AutoRemoveErrorDialog(activity)
        dialog.autoRemove = autoRemove
        dialog.listener = AutoRemoveErrorDialog.OnAutoRemoveChangedListener { autoRemove ->
            trackPractice(autoRemove)
            // The chosen flag is sent as 1 for true and 0 for false.
            presenter?.loadCollectStatus(if (autoRemove) 1 else 0)
        }
        dialog.show()
    }

    private fun loadQuestionSet(categoryId: Int) {
        presenter?.loadErrorCount(categoryId, params?.position ?: 0)
    }

    private fun removeAllInCategory() {
        // The category id is passed unchanged in either branch; position falls back to 0 when
        // params is null.
        presenter?.loadFavoriteStatus(if (categoryId > 0) categoryId else categoryId, params?.position ?: 0)
    }

    private fun showClearAllDialog() {
        // Returns without a dialog when the fragment is detached.
        val activity = activity ?: return
        val dialog = CommonDialog.Builder(activity)
            .build()
        dialog?.let {
            it.setTitle("提示")
            it.setMessage("是否清空当前科目全部错题？")
            it.setLeftButtonText("取消")
            it.setRightButtonText("全部清空")
            it.setRightButtonClickListener(object : CommonDialog.OnDialogButtonClickListener {
                override fun onClick(dialog: CommonDialog?, which: Int) {
                    removeAllInCategory()
                }
            })
            it.setCancelable(true)
            it.show()
        }
    }

    override fun showNoteStatus(favorite: Boolean) {
        showAutoRemoveDialog(favorite)
    }

    override fun showErrorCount(count: Int) {
        // Writes the count as decimal text, e.g. 7 becomes "7"; nothing happens when the binding
        // is null.
        binding?.tvWqsCount?.text = count.toString()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        presenter = QuestionStatusPresenter()
        presenter?.onAttach(this)
        // The first count request uses this fragment's own categoryId.
        loadQuestionSet(categoryId)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }

    override fun initViews() {
        super.initViews()
    }

    override fun loadData() {
        // When the adapter or its fragment list is null, the loop is skipped but the count is
        // still reloaded.
        val fragments = pagerAdapter?.fragments
        if (fragments != null) {
            for (f in fragments) {
                // A tab implementing both types gets refreshChildren first, then onTabSelected
                // with true.
                if (f is QuestionTabFragment) {
                    f.refreshChildren(categoryId)
                }
                if (f is OnTabSelectListener) {
                    f.onTabSelected(categoryId, true)
                }
            }
        }
        loadQuestionSet(categoryId)
    }

    override fun showCollectStatus(favorite: Boolean) {}

    override fun showFavoriteState(success: Boolean) {
        if (success) {
            // Tabs and count are reloaded before the success toast appears.
            loadData()
            ToastUtil.showPlainMessage(activity, "移除错题完成")
        } else {
            ToastUtil.showPlainMessage(activity, "移除错题失败，请重试")
        }
    }

    companion object {

        fun newInstance(params: QuestionSetParams?, scGoodsProductCategory: SCGoodsProductCategory): WrongQuestionSetFragment {
            val fragment = WrongQuestionSetFragment()
            val args = Bundle()
            // Null params leaves the key absent, so no params entry is stored.
            if (params != null) {
                args.putParcelable("question_set_params", params)
            }
            // The category is always stored, since the parameter is non-null.
            args.putParcelable("sc_goods_product_category", scGoodsProductCategory)
            fragment.arguments = args
            return fragment
        }
    }
}
