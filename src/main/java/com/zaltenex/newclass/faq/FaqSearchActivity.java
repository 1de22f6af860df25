/*
 * Searches questions through FAQSearchQuestionPresenter and shows the results page by page. A
 * search sets the presenter's keyword and refreshes. The presenter answers through the SearchView
 * callbacks, which fill the adapter and decide whether more pages may be asked for. hasMore is
 * cleared when a next page is requested and set again only when that page, or a failure of it,
 * comes back, so the scroll check asks for one page at a time.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQQuestion;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.faq.adapter.FAQSearchItemAdapter;
import com.zaltenex.newclass.faq.adapter.model.FAQSearchInfo;
import com.zaltenex.newclass.faq.presenter.FAQSearchQuestionPresenter;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the asked questions of an exam subject (second category) by a keyword; a found question
 * opens its detail, and the ask button starts a new question when none fits.
 */
public class FaqSearchActivity extends AppBaseActivity implements FAQSearchQuestionPresenter.SearchView {
    private static final String EXTRA_SECOND_CATEGORY_ID = "extra_second_category_id";

    private int secondCategoryId;
    private EditText searchEdit;
    private RecyclerView listView;
    private TextView emptyView;
    private FAQSearchItemAdapter adapter;
    private FAQSearchQuestionPresenter presenter;
    private boolean hasMore;
    /**
     * Set when a next page is asked for and cleared by a new search, so onError can tell a failed
     * page from a failed search.
     */
    private boolean nextPageRequested;

    public static void start(Context context, int secondCategoryId) {
        Intent intent = new Intent(context, FaqSearchActivity.class);
        intent.putExtra(EXTRA_SECOND_CATEGORY_ID, secondCategoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_search);
        secondCategoryId = getIntent().getIntExtra(EXTRA_SECOND_CATEGORY_ID, 0);
        searchEdit = findViewById(R.id.et_faq_search);
        listView = findViewById(R.id.rv_faq_search);
        emptyView = findViewById(R.id.tv_faq_search_empty);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new FAQSearchItemAdapter(this);
        adapter.setOnItemClickListener(new FAQSearchItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FAQSearchInfo info) {
                if (info != null && info.getFaqQuestion() != null) {
                    RouteNavigator.startFaqDetail(FaqSearchActivity.this, info.getFaqQuestion().id, false, false);
                }
            }
        });
        listView.setAdapter(adapter);
        // The next page is asked for when the last row comes into view: on a scroll, or once a page
        // is laid out (a page that fits on the screen gets no scroll).
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can bring a new last row into view.
                if (dy > 0) {
                    loadNextPageAtEnd();
                }
            }
        });
        // The search key on the keyboard starts a search, and other editor actions fall through to
        // the default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_faq_search_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_faq_search_ask).setOnClickListener(
                v -> FAQAskQuestionSelectMaterialActivity.start(this, "ucenter", secondCategoryId));
        presenter = new FAQSearchQuestionPresenter(this, mCompositeSubscription, secondCategoryId);
        presenter.attachView(this);
    }

    /** An empty keyword asks nothing. */
    void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showMessage(this, "请输入要搜索的问题");
            return;
        }
        presenter.setKeyword(keyword);
        // A failure of this new search must not reopen paging, so the page flag is cleared.
        nextPageRequested = false;
        presenter.refresh();
    }

    private void loadNextPageAtEnd() {
        // The last row counts as reached when its position is at least the adapter's last index.
        // With 20 rows, a last visible position of 19 asks for the next page and 18 does not.
        if (hasMore && ((LinearLayoutManager) listView.getLayoutManager()).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            // Cleared before the request, so further scrolls can't ask again until the answer
            // arrives.
            hasMore = false;
            nextPageRequested = true;
            presenter.loadNextPage();
        }
    }

    private static List<FAQSearchInfo> toRows(List<FAQQuestion> questions) {
        List<FAQSearchInfo> rows = new ArrayList<>();
        for (FAQQuestion question : questions) {
            rows.add(new FAQSearchInfo(question, question.title));
        }
        return rows;
    }

    @Override
    public void showSearchResult(List<FAQQuestion> listData, int totalNum, String keyword) {
        // A fresh result allows paging again. The post below then checks whether the first page
        // already shows its last row, since a short page gets no scroll event.
        hasMore = true;
        adapter.setKeyword(keyword);
        adapter.setData(new ArrayList<FAQSearchInfo>(toRows(listData)));
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Runs after layout, when the visible positions are known.
        listView.post(this::loadNextPageAtEnd);
    }

    @Override
    public void onGetMoreListData(List<FAQQuestion> listData) {
        hasMore = true;
        adapter.addData(new ArrayList<FAQSearchInfo>(toRows(listData)));
        adapter.notifyDataSetChanged();
        listView.post(this::loadNextPageAtEnd);
    }

    @Override
    public void onNoData() {
        // No results end paging and swap the list for the empty view.
        hasMore = false;
        adapter.setData(new ArrayList<FAQSearchInfo>());
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoMoreData() {
        hasMore = false;
    }

    @Override
    public void onError(Throwable throwable) {
        // Only a failed page request reopens paging, so the next scroll can retry it. A failed
        // search leaves paging as it was.
        if (nextPageRequested) {
            hasMore = true;
        }
        ToastUtil.showMessage(this, "搜索失败，请稍后重试");
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void dismissLoadingDialog() {
        hideLoading();
    }
}
