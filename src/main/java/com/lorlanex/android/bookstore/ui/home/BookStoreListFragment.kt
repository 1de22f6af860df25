/*
 * Shows one book store category as a two-column, paged grid. It reads the category id from its
 * arguments in onCreate. In onCreateView it builds the grid, decoration, adapter and refresh
 * layout, and creates and attaches a HomePresenter. onViewCreated then requests the first page.
 * The presenter replies through the FragmentView callbacks, which replace or extend the adapter's
 * section groups and end the refresh or load-more state. It also supplies a screen name and a page
 * title to the analytics tracker.
 */
package com.lorlanex.android.bookstore.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.lorlanex.android.bookstore.api.BookApiHolder
import com.lorlanex.android.bookstore.binding.FragmentBookStoreListBinding
import com.lorlanex.android.bookstore.data.bean.BookListBean
import com.lorlanex.android.bookstore.ui.home.model.SectionList
import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnLoadMoreListener
import com.lorlanex.android.platform.widgets.pullrefresh.listener.OnRefreshListener
import com.lorlanex.android.service.ServiceLocator
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.yy.android.educommon.log.Logger
import org.json.JSONException
import org.json.JSONObject

class BookStoreListFragment : BaseFragment(), BookStoreFragmentContract.FragmentView, ScreenAutoTracker {

    companion object {

        /**
         * Passes the category id through the fragment arguments so onCreate can read it back,
         * including when the system recreates the fragment from its saved arguments.
         */
        @JvmStatic
        fun newInstance(secondCategoryId: Int): BookStoreListFragment {
            val fragment = BookStoreListFragment()
            val args = Bundle().apply {
                putInt("ARG_SECOND_CATEGORY_ID", secondCategoryId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 0 when no arguments are set. title() treats 0 as the recommended list, and the value
     * is handed to HomePresenter unchanged.
     */
    private var secondCategoryId: Int = 0

    private lateinit var binding: FragmentBookStoreListBinding
    private lateinit var adapter: BookStoreListAdapter
    /**
     * Created and attached in onCreateView, so the load-more and refresh listeners and
     * onDestroyView all depend on the view having been created first.
     */
    private lateinit var presenter: BookStoreFragmentContract.FragmentPresenter<BookStoreFragmentContract.FragmentView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields getInt's default of 0.
        arguments?.let {
            secondCategoryId = it.getInt("ARG_SECOND_CATEGORY_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookStoreListBinding.inflate(inflater, container, false)

        // Two spans per row: book cells take one each, and full-width rows take both.
        val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Reads the adapter field, which is assigned further down. This works because the
            // lookup runs only during layout. A title at position 0 returns 2 and fills a row,
            // while the next two book items return 1 each and share the following row.
            override fun getSpanSize(i: Int): Int {
                // Banner (1), title (2) and 9999 items take the full row
                return when (adapter.getItemViewType(i)) {
                    1 -> 2
                    2 -> 2
                    9999 -> 2
                    else -> 1
                }
            }
        }
        binding.smartRefreshLayout.recyclerView.layoutManager = layoutManager
        // The decoration casts to this adapter and pairs cells into left and right columns by
        // their offset within the section, matching the two spans above.
        binding.smartRefreshLayout.recyclerView.addItemDecoration(
            BookItemDecoration(
                DensityUtils.dpToPx(7f),
                false
            )
        )
        adapter = BookStoreListAdapter()
        binding.smartRefreshLayout.recyclerView.adapter = adapter

        // Pull-down refresh stays off until showModel enables it after the first successful load,
        // while pull-up load-more is on from the start.
        binding.smartRefreshLayout.setRefreshEnabled(false)
        binding.smartRefreshLayout.setPushEnabled(true)

        binding.smartRefreshLayout.setLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(smartRefreshLayout: HqwxRefreshLayout?) {
                presenter.loadNextPage()
            }
        })
        // Refresh goes through the same first-page load that onViewCreated triggers.
        binding.smartRefreshLayout.setRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: HqwxRefreshLayout) {
                loadFirstPage()
            }
        })

        // Built per view rather than in onCreate, so every view gets a fresh presenter that is
        // attached here and detached in onDestroyView.
        presenter = HomePresenter(
            BookApiHolder.getBookApi(),
            DataApiFactory.getInstance().serviceApi, secondCategoryId
        )
        presenter.onAttach(this)
        return binding.root
    }


    override fun onDestroyView() {
        // Pairs with the onAttach call in onCreateView, before the base class tears the view down.
        presenter.onDetach()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the presenter already exists and is attached when the first
        // page is requested.
        loadFirstPage()
    }

    private fun loadFirstPage() {
        presenter.loadFirstPage()
    }


    override fun appendBookList(bookList: List<BookListBean>) {
        // Each section group is a Pair whose first value is the view type and whose second is the
        // item list.
        val sections = adapter.sectionGroups
        val bookSections = mutableListOf<Pair<*, *>>()
        // Collects every type-3 section, but only the first one receives the books. Without any
        // type-3 section, indexing element 0 throws. A null list in that section skips the add.
        sections.forEach {
            // 3 is the book item type
            if (it.first as Int? == 3) {
                bookSections.add(it)
            }
        }
        (bookSections[0].second as MutableList<BookListBean>?)?.addAll(bookList)
        // The list is extended in place, so a full notifyDataSetChanged is what makes the new rows
        // appear.
        adapter.notifyDataSetChanged()
        // The same completeRefresh call also ends the state after a failed load in
        // showLoadMoreError.
        binding.smartRefreshLayout.completeRefresh()
    }

    override fun showModel(model: SectionList) {
        // This is the only place refresh is enabled, so pull-down refresh is offered only after a
        // model has been shown. Assigning sectionGroups replaces all sections at once.
        binding.smartRefreshLayout.setRefreshEnabled(true)
        adapter.sectionGroups = model.sections
        adapter.notifyDataSetChanged()
        binding.smartRefreshLayout.finishRefresh()
    }

    /**
     * Only logs and stops the refresh indicator; the grid keeps whatever sections it already had.
     */
    override fun showLoadError(throwable: Throwable) {
        Logger.error(this, "onGetBookListModelFailure: ", throwable)
        binding.smartRefreshLayout.finishRefresh()
    }

    override fun hasMore() {
        // Nothing in this class ever calls setPushEnabled(false), so this only reasserts the state
        // set in onCreateView.
        binding.smartRefreshLayout.setPushEnabled(true)
    }

    override fun showLoadMoreError(throwable: Throwable) {
        binding.smartRefreshLayout.completeRefresh()
        Logger.error(this, "onGetMoreFailure: ", throwable)
    }

    override fun finishRefresh(noMore: Boolean) {
        // Posted, so the change runs on the UI thread after the current message, whichever thread
        // the presenter calls from.
        binding.smartRefreshLayout.post {
            if (noMore) {
                // true marks the list as exhausted; false only ends the current load-more and
                // leaves further pages available.
                binding.smartRefreshLayout.markNoMoreData()
            } else {
                binding.smartRefreshLayout.finishLoadMore()
            }
        }
    }


    override fun getScreenUrl(): String {
        // Java returns a null canonicalName for local and anonymous classes, so the simple name
        // serves as the fallback.
        var name = BookStoreListFragment::class.java.canonicalName
        if (name == null) {
            name = BookStoreListFragment::class.java.simpleName
        }
        return name
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val jsonObject = JSONObject()
        // The backslash escapes Kotlin's string template, so the key is the literal "$title".
        jsonObject.put("\$title", title())
        // Adds the examination id from the app service, looked up with this fragment's context.
        jsonObject.put("examinationID", ServiceLocator.getAppService().getExaminationId(context))
        return jsonObject
    }

    /**
     * Id 0 gives the recommended-list title; any other id gives the general list-page title.
     */
    private fun title(): String {
        // Category 0 is the recommended list
        return if (secondCategoryId == 0) {
            "图书推荐列表"
        } else {
            "图书列表页"
        }
    }


}
