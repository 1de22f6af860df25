/*
 * Fragment that shows an embedded topic list and switches to search results while the user types.
 * Text from the search box is debounced by 500 ms and passed to a TopicListPresenter, which
 * answers through presenterView. Those callbacks fill the adapter and choose whether the nested
 * fragment, the result list or the status view is visible. Clearing the text brings back the
 * nested fragment. The text subscription is created in onViewCreated and released in
 * onDestroyView.
 */
package com.zaltenex.newclass.discover.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrono.data.server.discover.entity.DiscoverTopic
import com.zaltenex.newclass.discover.adapter.DiscoverAllTopicAdapter
import com.zaltenex.newclass.discover.base.DiscoverBaseFragment
import com.zaltenex.newclass.discover.model.DiscoverAllTopicModel
import com.zaltenex.newclass.discover.model.DiscoverSearchTopicItemModel
import com.zaltenex.newclass.discover.presenter.TopicListPresenter
import com.lorlanex.android.discover.R
import com.lorlanex.android.discover.binding.TopicAllWithSearchBinding
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.lorlanex.android.service.RouterNavigator
import com.jakewharton.rxbinding.widget.RxTextView
import java.util.concurrent.TimeUnit
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 全部话题页面(带搜索功能)
 */
class DiscoverTopicAllWithSearchFragment : DiscoverBaseFragment() {

    private val tagClickListener: View.OnClickListener = View.OnClickListener {
        val topic = it.tag as DiscoverTopic
    }

    /**
     * Both flags are read from the arguments and passed on to the nested fragment.
     */
    private var isAllMode: Boolean = false
    private var isToSelect: Boolean = false // 是否跳转选择
    private var adapter: DiscoverAllTopicAdapter? = null

    // 搜索功能
    private var searchPresenter: TopicListPresenter? = null
    private var searchSubscription: Subscription? = null
    lateinit var binding: TopicAllWithSearchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TopicAllWithSearchBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flags are read before the child fragment is created so that it receives them.
        // Missing arguments leave both flags false.
        arguments?.let {
            isAllMode = it.getBoolean(ARGS_IS_ALL, false)
            isToSelect = it.getBoolean(ARGS_IS_TO_SELECT, false)
        }

        // Clearing the text also fires the text-change stream, which after the debounce shows the
        // nested fragment again.
        binding.clearIcon.setOnClickListener {
            binding.searchEditText.text.clear()
            binding.clearIcon.visibility = View.GONE
        }

        super.onViewCreated(view, savedInstanceState)

        // 嵌套推荐话题
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container,DiscoverTopicAllFragment.newInstance(isAllMode, isToSelect))
                commit()
            }
        }

        adapter = DiscoverAllTopicAdapter(activity)

        // ----------------------搜索功能--------------------------//
        binding.searchRefreshLayout.setRefreshEnabled(false)
        binding.searchRefreshLayout.setPushEnabled(false)
        adapter = DiscoverAllTopicAdapter(context)
        val recyclerView = binding.searchRefreshLayout.getRecyclerView()
        recyclerView.adapter = adapter
        //------ 搜索功能初始化 ------
        searchPresenter = TopicListPresenter(context, mCompositeSubscription)
        searchPresenter!!.setView(presenterView)

        // textChanges emits the current text on subscribe, and skip(1) drops that first debounced
        // value. Typing "abc" quickly emits "abc" once, 500 ms after the last key.
        searchSubscription = RxTextView
            .textChanges(binding.searchEditText)
            .debounce(500, TimeUnit.MILLISECONDS)
            .skip(1) // 忽略初始化触发的事件
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<CharSequence>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {}

                override fun onNext(editTextStr: CharSequence) {
                    // Each new word resets the presenter and empties the list before anything else
                    // happens, so the results start fresh.
                    searchPresenter!!.reset()
                    adapter?.let {
                        it.clearData()
                        adapter?.notifyDataSetChanged()
                    }
                    if (TextUtils.isEmpty(editTextStr)) {
                        showFragmentContainer()
                    } else {
                        // The search starts only for non-empty text, and only then is the clear
                        // icon shown.
                        searchPresenter?.setCategory(editTextStr.toString())
                        searchPresenter?.loadMore()
                        binding.clearIcon.visibility = View.VISIBLE
                    }
                }
            })

        adapter?.setBaseOnItemClickListener(object : AbstractBaseRecycleViewAdapter.OnItemClickListener<ListItem>{
            override fun onItemClick(item: ListItem?, position: Int) {
                if (item is DiscoverAllTopicModel) {
                    item.data?.let {
                        RouterNavigator.openStudyModuleWithTitle(activity, (it as DiscoverTopic).id, "话题页", "全部话题");
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        searchSubscription?.unsubscribe()
        searchSubscription = null
        super.onDestroyView()
    }

    private val presenterView = object : TopicListPresenter.TopicListView {
        override fun showLoadingDialog() {
        }

        override fun dismissLoadingDialog() {
            binding.searchStatusView.hide()
        }

        // Any error shows the same empty view as a search with no results.
        override fun onError(e: Throwable) {
            binding.searchStatusView.showEmptyView(
                R.mipmap.discover_empty_search,
                "您搜索的话题不存在~"
            )
        }

        override fun onNoData() {
            binding.searchRefreshLayout.markNoMoreData()
            binding.searchStatusView.showEmptyView(
                R.mipmap.discover_empty_search,
                "您搜索的话题不存在~"
            )
        }

        override fun onNoMoreData() {
            binding.searchRefreshLayout.completeLoadMore()
        }

        override fun showRefreshedTopics(list: List<DiscoverTopic>, searchWord: String) {
            // Results that arrive after the box was cleared are dropped, so the nested fragment
            // stays visible.
            if (!TextUtils.isEmpty(binding.searchEditText.text.toString())) {
                showSearchRefreshLayout()
                (adapter as? DiscoverAllTopicAdapter)?.let {
                    it.clearData()
                    list.forEach { topic ->
                        it.addData(DiscoverAllTopicModel(topic))
                    }
                    it.notifyDataSetChanged()
                }
            }
        }

        override fun showMoreTopics(data: List<DiscoverTopic>, searchWord: String) {
            // Later pages are appended as DiscoverSearchTopicItemModel, not DiscoverAllTopicModel,
            // so the type check in onItemClick does not match them.
            for (i in data.indices) {
                val model = DiscoverSearchTopicItemModel()
                model.itemClickListener = tagClickListener
                model.topicInfo = data[i]
                adapter?.addData(model)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Each of these helpers makes exactly one of the container, the result list or the status view
     * visible.
     */
    private fun showFragmentContainer() {
        binding.fragmentContainer.visibility = View.VISIBLE
        binding.searchRefreshLayout.visibility = View.GONE
        binding.searchStatusView.visibility = View.GONE
    }

    private fun showLoadingStatus() {
        binding.fragmentContainer.visibility = View.GONE
        binding.searchRefreshLayout.visibility = View.GONE
        binding.searchStatusView.visibility = View.VISIBLE
    }

    private fun showSearchRefreshLayout() {
        binding.fragmentContainer.visibility = View.GONE
        binding.searchRefreshLayout.visibility = View.VISIBLE
        binding.searchStatusView.visibility = View.GONE
    }


    companion object {
        const val ARGS_IS_ALL = "args_is_all"
        // 是否需要跳转选择
        const val ARGS_IS_TO_SELECT = "args_is_to_select"

        /**
         * Stores the two flags under the keys that onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(isAll: Boolean, isToSelect: Boolean): DiscoverTopicAllWithSearchFragment? =
            DiscoverTopicAllWithSearchFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARGS_IS_ALL, isAll)
                    putBoolean(ARGS_IS_TO_SELECT, isToSelect)
                }
            }
    }
}
