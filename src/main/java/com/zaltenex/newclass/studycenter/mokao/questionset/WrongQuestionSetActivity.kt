/*
 * Hosts the wrong-question set screen: the base class supplies the category fragments, which are
 * built here through WrongQuestionSetFragment.newInstance, and a QuestionStatusPresenter is driven
 * through the ViewContract callbacks. The delete icon opens a confirm dialog whose confirm button
 * asks the presenter to clear the current category. The settings icon requests the note status,
 * and showNoteStatus opens the auto-remove dialog, whose changes are tracked and sent back to the
 * presenter. A broadcast receiver for action_homework_finish reloads the current fragment. The
 * presenter and receiver are set up in onCreate and released in onDestroy.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.studycenter.mokao.questionset.dialog.AutoRemoveErrorDialog
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content.QuestionStatusContract
import com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content.QuestionStatusPresenter
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog

class WrongQuestionSetActivity : WrongCollectionBaseActivity(), QuestionStatusContract.ViewContract {

    private var presenter: QuestionStatusContract.PresenterContract? = null

    /**
     * Requires params to be non-null, since each !! throws otherwise; a missing category is
     * reported as 0 and an empty name.
     */
    private fun trackPractice(autoRemove: Boolean) {
        val category = getCurrentCategory()
        StatAgent2.trackAutoRemoveErrorSetting(this,
            params!!.position.toLong(),
            params!!.keyword ?: "",
            params!!.level.toLong(),
            params!!.tag,
            category?.category ?: 0L,
            category?.categoryName ?: "",
            autoRemove,
            false)
    }

    private fun showAutoRemoveDialog(autoRemove: Boolean) {
        val dialog = AutoRemoveErrorDialog(this)
        dialog.autoRemove = autoRemove
        // The lambda parameter shadows the method argument, so tracking and the presenter call use
        // the value chosen in the dialog.
        dialog.listener = AutoRemoveErrorDialog.OnAutoRemoveChangedListener { autoRemove ->
            trackPractice(autoRemove)
            // The flag is sent as an int: true becomes 1, false becomes 0.
            presenter?.loadCollectStatus(if (autoRemove) 1 else 0)
        }
        dialog.show()
    }

    private fun loadQuestionSet(categoryId: Int) {
        // Position falls back to 0 when params is null.
        presenter?.loadErrorCount(categoryId, params?.position ?: 0)
    }

    /**
     * Registers homeworkFinishReceiver for action_homework_finish; it must stay paired with the
     * unregisterReceiver call in onDestroy.
     */
    private fun getCategoryIds() {
        val filter = IntentFilter()
        filter.addAction("action_homework_finish")
        registerReceiver(homeworkFinishReceiver, filter)
    }

    override fun createFragment(scGoodsProductCategory: SCGoodsProductCategory): Fragment? {
        // params may be null, in which case newInstance leaves the params key out of the fragment
        // arguments.
        return WrongQuestionSetFragment.newInstance(params, scGoodsProductCategory)
    }

    private val homeworkFinishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_homework_finish" -> {
                    // Only the fragment returned by getCurrentFragment is reloaded.
                    getCurrentFragment()?.loadData()
                }
            }

        }
    }

    private fun initCategoryController() {
        val categorySort = getCurrentCategory()
        // A current category with id above 0 wins, otherwise params.count is used, then 0; e.g.
        // category 12 gives 12, while no category and count 5 gives 5.
        presenter?.loadFavoriteStatus(
            if (categorySort != null && categorySort.category > 0) categorySort.category.toInt() else params?.count
                ?: 0,
            params?.position ?: 0
        )
    }

    private fun setupViewPager() {
        val dialog = CommonDialog.Builder(this)
            .build()
        // build may return null, in which case no dialog is shown.
        dialog?.let {
            it.setTitle("提示")
            it.setMessage("是否清空当前科目全部错题？")
            it.setLeftButtonText("取消")
            it.setRightButtonText("全部清空")
            it.setRightButtonClickListener(object : CommonDialog.OnDialogButtonClickListener {
                override fun onClick(dialog: CommonDialog?, which: Int) {
                    // Only the right button starts the clearing request.
                    initCategoryController()
                }
            })
            it.setCancelable(true)
            it.show()
        }
    }

    override fun showNoteStatus(noteStatus : Boolean) {
        showAutoRemoveDialog(noteStatus);
    }

    fun initListener() {
        // These listeners use presenter?., so a click before the presenter is attached does
        // nothing.
        binding?.ivScWqsDelete?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setupViewPager()
            }
        })
        binding?.ivScWqsSetting?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter?.loadNoteStatus()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initListener()

        // Attached after initListener; the presenter is created in onCreate and detached in
        // onDestroy.
        presenter = QuestionStatusPresenter()
        presenter?.onAttach(this)

        // The first error-count request uses params.count as the category id, or 0 when params is
        // null.
        loadQuestionSet(params?.count ?: 0)

        getCategoryIds()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
        unregisterReceiver(homeworkFinishReceiver)
    }

    override fun showCollectStatus(favorite: Boolean) {}

    /**
     * On success the current fragment reloads before the toast; on failure only the retry toast is
     * shown.
     */
    override fun showFavoriteState(success: Boolean) {
        if (success) {
            getCurrentFragment()?.loadData()
            ToastUtil.showPlainMessage(this, "移除错题完成")
        } else {
            ToastUtil.showPlainMessage(this, "移除错题失败，请重试")
        }
    }

    override fun showErrorCount(count: Int) {}

    companion object {
        /**
         * The JSON string is passed as the question_set_json extra.
         */
        fun start(context: Context, paramJson: String) {
            val starter = Intent(context, WrongQuestionSetActivity::class.java)
                .apply {
                    putExtra("question_set_json", paramJson)
                }
            context.startActivity(starter)
        }
    }
}
