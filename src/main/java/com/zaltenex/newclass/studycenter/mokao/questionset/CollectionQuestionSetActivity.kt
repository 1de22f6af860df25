/*
 * Hosts the account's favourited questions, with one fragment per category built by
 * createFragment. The delete button opens a confirmation dialog, and its positive button asks the
 * presenter to clear the favourites of the current category. A successful clear broadcasts
 * action_collection_finish, which this activity's own receiver catches so that the current
 * fragment reloads. The presenter and the receiver are set up in onCreate and released in
 * onDestroy.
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
import com.zaltenex.newclass.studycenter.mokao.questionset.favorite.FavoriteContract
import com.zaltenex.newclass.studycenter.mokao.questionset.favorite.FavoritePresenter
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog

/**
 * 账号收藏题目列表容器
 */
class CollectionQuestionSetActivity : WrongCollectionBaseActivity(), FavoriteContract.ViewContract {
    companion object Launcher{
        fun start(context: Context, paramJson: String) {
            val intent = Intent(context, CollectionQuestionSetActivity::class.java)
            intent.putExtra("question_set_json", paramJson)
            context.startActivity(intent)
        }
    }
    /**
     * Created and attached in onCreate and detached in onDestroy; every use goes through a safe
     * call, so nothing runs while it is null.
     */
    private var presenter: FavoriteContract.PresenterContract? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = FavoritePresenter()
        presenter?.onAttach(this)

        // Passes params.count as the type and params.position as the position, each 0 when params
        // is null. The reply arrives in showFavoriteCount, which this activity leaves empty.
        loadQuestionsByType(params?.count ?: 0)

        initListener()

        // Registers collectionFinishReceiver here, and onDestroy unregisters it, so each
        // registration is paired with its release.
        getCategoryIds()
        binding?.titleBar?.setTitle("收藏夹")
        binding?.ivScWqsSetting?.visibility = View.GONE
        // the setting's word sits beside its image in the layout's frame
        (binding?.ivScWqsSetting?.parent as? View)?.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
        // Android throws IllegalArgumentException when a receiver that was never registered is
        // unregistered, so this relies on onCreate having reached getCategoryIds.
        unregisterReceiver(collectionFinishReceiver)
    }

    /**
     * Handles only action_collection_finish and ignores every other action. It reloads the visible
     * fragment, whether the clear was started here or by any other sender of that action.
     */
    private val collectionFinishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_collection_finish" ->
                {
                    getCurrentFragment()?.loadData()
                }
            }
        }
    }

    override fun createFragment(scGoodsProductCategory: SCGoodsProductCategory): Fragment? {
        return CollectionQuestionSetFragment.newInstance(params, scGoodsProductCategory)
    }

    private fun loadQuestionsByType(type: Int) {
        presenter?.loadFavoriteCount(type, params?.position ?: 0)
    }

    private fun getCategoryIds() {
        val filter = IntentFilter()
        filter.addAction("action_collection_finish")
        registerReceiver(collectionFinishReceiver, filter)
    }

    override fun showFavoriteCount(count: Int) {
    }

    private fun onClearConfirmed() {
        val commonDialog = CommonDialog.Builder(this).build()
        // When build() returns null, no dialog appears and nothing is cleared.
        if (commonDialog != null) {
            commonDialog.setTitle("提示")
            commonDialog.setMessage("是否清空当前科目全部收藏？")
            commonDialog.setNegativeButtonText("取消")
            commonDialog.setPositiveButtonText("全部清空")
            commonDialog.setPositiveButtonClickListener { dialog, which -> initCategoryController() }
            commonDialog.setCancelable(true)
            commonDialog.show()
        }
    }

    private fun initCategoryController() {
        val sort = getCurrentCategory()
        if (presenter != null) {
            // Uses the current category id when it is positive, and params.count otherwise. A
            // category of 12 gives 12, while a null category or 0 falls back to params.count, for
            // example 5, or to 0 without params.
            val ids: Int = if ((sort?.category ?: 0L) > 0L) {
                sort!!.category.toInt()
            } else {
                params?.count ?: 0
            }
            presenter?.loadFavoriteStatus(ids, params?.position ?: 0)
        }
    }

    /**
     * This is the reply to loadFavoriteStatus. The success broadcast reaches
     * collectionFinishReceiver, which reloads the current fragment's pages and count.
     */
    override fun showFavoriteStatus(success: Boolean) {
        if (success) {
            sendBroadcast(Intent("action_collection_finish"))
            ToastUtil.showPlainMessage(this, "移除收藏完成")
        } else {
            ToastUtil.showPlainMessage(this, "移除收藏失败，请重试")
        }
    }

    /**
     * The delete button only opens the confirmation; the clear itself runs from the dialog's
     * positive button.
     */
    fun initListener() {
        binding?.ivScWqsDelete?.setOnClickListener { onClearConfirmed() }
    }
}
