/*
 * Shows one category's favourited questions, using tab pages built by the base fragment and a
 * presenter that writes the favourite count into the counter view. The presenter is created in
 * initTabs, so a count reload requested before that point is skipped by the safe calls. loadData,
 * which the host activity calls after a clear, refreshes every tab page and then the count.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset

import android.os.Bundle
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.zaltenex.newclass.studycenter.mokao.questionset.bean.QuestionSetParams
import com.zaltenex.newclass.studycenter.mokao.questionset.favorite.FavoriteContract
import com.zaltenex.newclass.studycenter.mokao.questionset.favorite.FavoritePresenter
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.QuestionTabFragment
import com.zaltenex.newclass.studycenter.mokao.questionset.fragment.callback.OnTabSelectListener
import com.lorlanex.android.studycenter.R

/**
 * 收藏夹-收藏题目集
 */
class CollectionQuestionSetFragment : WrongCollectionBaseFragment(),
        FavoriteContract.ViewContract {
    companion object {
        /**
         * Stores the params only when they are not null, so question_set_params can be absent from
         * the arguments. The category is always stored.
         */
        fun newInstance(data: QuestionSetParams?,
                        scGoodsProductCategory: SCGoodsProductCategory): CollectionQuestionSetFragment {
            val fragment = CollectionQuestionSetFragment()
            val args = Bundle()
            data?.let { args.putParcelable("question_set_params", it) }
            args.putParcelable("sc_goods_product_category", scGoodsProductCategory)
            fragment.arguments = args
            return fragment
        }
    }

    private var presenter: FavoriteContract.PresenterContract? = null

    override fun isCollect(): Boolean = true
    override val fragmentType: Int
        get() = 2

    override fun showFavoriteStatus(success: Boolean) {
    }

    /**
     * Requests the favourite count for categoryId, with params.position or 0 as the position; the
     * answer arrives in showFavoriteCount.
     */
    private fun reloadQuestions(categoryId: Int) {
        presenter?.loadFavoriteCount(categoryId, params?.position ?: 0)
    }

    override fun showFavoriteCount(count: Int) {
        binding?.tvWqsCount?.text = count.toString()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDetach()
    }

    override fun initViews() {
        super.initViews()
    }

    override fun initTabs() {
        super.initTabs()
        // The presenter is created here, after super.initTabs, and not when the fragment is
        // created. onDestroy detaches it.
        presenter = FavoritePresenter()
        presenter?.onAttach(this)

        reloadQuestions(this.categoryId)
        initViews()
        binding?.tvWqsCountMsg?.text = "收藏题目"
        binding?.ivWqsProgress?.setImageResource(R.mipmap.sc_bg_collection_count)
    }

    override fun loadData() {
        val fragments = pagerAdapter?.fragments
        if (fragments != null) {
            // A page that is both a QuestionTabFragment and an OnTabSelectListener gets both
            // calls, with the refresh first. Pages of neither type are skipped.
            for (fragment in fragments) {
                if (fragment is QuestionTabFragment) {
                    fragment.refreshChildren(this.categoryId)
                }
                if (fragment is OnTabSelectListener) {
                    fragment.onTabSelected(this.categoryId, true)
                }
            }
        }
        // Reloads the count after the pages, so the number shown in the header follows the
        // reloaded lists.
        reloadQuestions(this.categoryId)
    }

}
