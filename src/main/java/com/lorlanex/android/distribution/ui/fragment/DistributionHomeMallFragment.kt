/*
 * Shows one goods page per tab in a ViewPager tied to the TabLayout. onCreateView attaches a
 * TabListPresenter and asks it for tabs with the account token. The presenter answers through
 * showTabs, onComplete or onError, and each refills the shared tabs list and installs a new pager
 * adapter through showPages. onComplete and onError reduce the list to a single "全部" tab. The more
 * button opens a dialog over the same list and moves the pager to the position picked there.
 */
package com.lorlanex.android.distribution.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorlanex.android.distribution.api.DistributionApiProvider
import com.lorlanex.android.distribution.binding.DistributionHomeMallBinding
import com.lorlanex.android.distribution.data.bean.DistributionTabModel
import com.lorlanex.android.distribution.presenter.TabContract
import com.lorlanex.android.distribution.presenter.TabListPresenter
import com.lorlanex.android.distribution.widget.DistributionChooseSelectTabDialog
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.Logger

/**
 * 推广商城: one goods list per exam category of the user ("全部" first); the button beside the tabs
 * opens the list of all categories.
 */
class DistributionHomeMallFragment : BaseFragment(), TabContract.TabView {

    companion object {
        @JvmStatic
        fun newInstance(): DistributionHomeMallFragment = DistributionHomeMallFragment()
    }

    private lateinit var binding: DistributionHomeMallBinding
    private var presenter: TabContract.TabPresenter<TabContract.TabView>? = null
    /**
     * The pager adapter and the choose dialog both read this list. It is refilled in place and
     * never reassigned, so both always see the current tabs.
     */
    private val tabs = ArrayList<DistributionTabModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DistributionHomeMallBinding.inflate(inflater, container, false)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.btnMore.setOnClickListener {
            // Only the current page's tab is marked before the dialog reads the list. With
            // currentItem 2, index 2 is true and every other tab is false.
            tabs.forEachIndexed { i, tab -> tab.isSelected = i == binding.viewPager.currentItem }
            DistributionChooseSelectTabDialog(requireContext(), tabs) { position ->
                binding.viewPager.currentItem = position
            }.show()
        }
        // The presenter is attached before loadTabs, so it already holds this view when the answer
        // arrives.
        presenter = TabListPresenter<TabContract.TabView>(DistributionApiProvider.getApi()).apply { onAttach(this@DistributionHomeMallFragment) }
        presenter?.loadTabs(ServiceFactory.getAccountService().hqToken)
        return binding.root
    }

    override fun onDestroyView() {
        // The presenter is detached before the view goes, because its callbacks reach binding
        // through showPages.
        presenter?.onDetach()
        super.onDestroyView()
    }

    override fun showTabs(tabs: List<DistributionTabModel>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        showPages()
    }

    /** No category: one list of all goods. */
    override fun onComplete() {
        tabs.clear()
        // This tab sets only its name, so its page is built with whatever secondCategoryId
        // DistributionTabModel starts with.
        tabs.add(DistributionTabModel().apply { secondCategoryName = "全部" })
        showPages()
    }

    override fun onError(throwable: Throwable) {
        Logger.error(this, " load tabs ", throwable)
        // A failed load is logged and then shows the same single tab as onComplete.
        onComplete()
    }

    private fun showPages() {
        // A new adapter on each call makes the pager rebuild every page from the refilled list.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = tabs.size

            // Pages are keyed by position in tabs, each a mall list for that tab's
            // secondCategoryId.
            override fun getItem(position: Int): Fragment = DistributionMallListFragment.newInstance(tabs[position].secondCategoryId)

            override fun getPageTitle(position: Int): CharSequence? = tabs[position].secondCategoryName
        }
    }
}
