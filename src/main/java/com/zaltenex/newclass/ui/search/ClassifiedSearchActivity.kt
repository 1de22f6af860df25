/*
 * Runs a keyword search within one type passed in the intent and lists the results in a
 * pull-to-refresh list. The keyword field is shared state: it is set from the intent, replaced by
 * each IME search, and read by refresh and load-more. A search goes through doSearch, which tags
 * the adapter with the keyword and asks the presenter to saveRecord, while load-more calls
 * searchKeyword. Results come back through the SearchResultView callbacks, which either replace
 * the adapter's sections or append a page and toggle the has-more state.
 */
package com.zaltenex.newclass.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.R
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.binding.ClassifiedSearchBinding
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView
import com.yy.android.educommon.log.Logger

class ClassifiedSearchActivity : AppBaseActivity(), SearchContract.SearchResultView {
    private lateinit var keyword: String
    private lateinit var type: String
    private lateinit var binding: ClassifiedSearchBinding
    private lateinit var presenter: DiscoverSearchPresenter<SearchContract.SearchResultView>
    private lateinit var adapter: SearchResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClassifiedSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        keyword = intent.getStringExtra("keyword").toString()
        type = intent.getStringExtra("type").toString()
        binding.ivBack.setOnClickListener { finish() }

        // Shows the clear button only while the box holds text. It also fires for the setText call
        // in onCreate.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.btnClearInput.visibility = if (TextUtils.isEmpty(editable.toString())) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, action: Int, keyEvent: KeyEvent?): Boolean {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    val text = binding.etSearch.text.toString()
                    // 去除首尾空白字符
                    var startIndex = 0
                    // Strips leading and trailing characters at or below space. First startIndex
                    // skips leading blanks, then, once a non-blank is found, endIndex walks back
                    // over trailing ones. For "  ab ", startIndex ends at 2 and endIndex at 3,
                    // giving "ab". An all-blank or empty text leaves startIndex past endIndex and
                    // yields an empty keyword.
                    var endIndex = text.length - 1
                    var isBlankStart = false
                    while (startIndex <= endIndex) {
                        val endCharacter = if (isBlankStart) text[endIndex] else text[startIndex]
                        val isEndCharacterBlank = endCharacter <= ' '
                        if (isBlankStart) {
                            if (!isEndCharacterBlank) {
                                break
                            } else {
                                endIndex--
                            }
                        } else if (!isEndCharacterBlank) {
                            isBlankStart = true
                        } else {
                            startIndex++
                        }
                    }
                    keyword = text.subSequence(startIndex, endIndex + 1).toString()
                    if (keyword.isEmpty()) {
                        ToastUtil.showPlainMessage(textView.context, getString(R.string.message_keyword_required))
                        // Consumes the search action without searching when the trimmed text is
                        // empty.
                        return true
                    }
                    doSearch(keyword)
                    return true
                }
                // Other editor actions are left to default handling.
                return false
            }
        })

        binding.btnClearInput.setOnClickListener { binding.etSearch.text = null }

        binding.tvCancel.setOnClickListener { finish() }

        adapter = SearchResultAdapter(this);
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.recyclerView.adapter = adapter

        binding.recyclerView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadListener {

            // Requests the next page for the current keyword and type through the presenter's
            // searchKeyword.
            override fun onLoadMore() {
                presenter.searchKeyword(keyword, type)
            }

            // Refresh repeats the same saveRecord call that a new search uses, keeping the current
            // keyword.
            override fun onRefresh() {
                presenter.saveRecord(keyword, type)
            }
        })

        val dataApi = DataApiFactory.getInstance()
        val discoverApi = dataApi.discoverjApi
        // The presenter is created after the listeners that reference it, but before doSearch
        // below, which needs it attached.
        presenter = DiscoverSearchPresenter(discoverApi)
        presenter.onAttach(this)

        // Filling the box triggers the text watcher, so the clear button is shown for a non-empty
        // incoming keyword.
        binding.etSearch.setText(keyword)
        doSearch(keyword)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, keyword: String, type: String) {
            val intent = Intent(context, ClassifiedSearchActivity::class.java)
            intent.putExtra("keyword", keyword).putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private fun doSearch(keyword: String) {
        adapter.setKeyword(keyword)
        presenter.saveRecord(keyword, type)
    }

    /**
     * Tells the list that further pages may be requested.
     */
    override fun onHasMoreData() {
        binding.recyclerView.setHasMore(true)
    }


    override fun onNoMoreData() {
        binding.recyclerView.setHasMore(false)
    }

    override fun onHotKeywordsError(e: Throwable?) {

    }

    /**
     * Logs the failure and ends the pending pull or load-more state.
     */
    override fun onCategoriesError(e: Throwable?) {
        Logger.error(this, e)
        binding.recyclerView.setPullLoadMoreCompleted()
    }

    /**
     * Replaces all sections and stops the refresh indicator, as for a fresh search.
     */
    override fun showCategories(sections: MutableList<Pair<String, MutableList<SearchItem<Any>>>>?) {
        binding.recyclerView.isRefreshing = false
        adapter.setSections(sections)
        adapter.notifyDataSetChanged()
    }

    override fun showHotKeywords(suggestions: MutableList<String>?) {
    }

    /**
     * Handles a load-more result: only the first section is appended, and the load-more state is
     * closed.
     */
    override fun showCategoryList(sections: MutableList<Pair<String, MutableList<SearchItem<Any>>>>?) {
        binding.recyclerView.setPullLoadMoreCompleted()
        val section = sections?.get(0)
        adapter.appendItems(section)
        adapter.notifyDataSetChanged()
    }
}
