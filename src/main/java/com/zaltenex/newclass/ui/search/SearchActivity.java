/*
 * Runs a search screen: the user types a keyword or taps a hot or recent tag. The keyword is
 * stored in a recent-words list kept per search type, a presenter is asked for results, and the
 * results appear in a pull-to-refresh list. The "search_type" intent extra picks the presenter,
 * the storage key, the search hint and whether load-more is used. The presenter reports back
 * through the view callbacks below. When the results hold limited-time discount goods and the type
 * is exam, a handler redraws the list every second while the screen is started.
 */
package com.zaltenex.newclass.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.WeakHandler;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.listener.CombinedRefreshListener;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程考试搜索 - 前台搜索
 *
 */
@RouterUri(path = "/searchAct")
public class SearchActivity extends AppBaseActivity implements SearchContract.SearchResultView {

    /**
     * 搜索的结果类型：
     * 课程考试Tab
     */
    public static final int TYPE_EXAM = 1;

    /**
     * 搜索的结果类型：
     * 发现Tab
     */
    public static final int TYPE_DISCOVER = 2;

    /**
     * Storage key for recent words of the exam type; any other type uses the key below.
     */
    private static final String KEY_SEARCH_WORDS = "key_search_words";
    private static final String KEY_DISCOVER_RECENT_SEARCH_WORDS = "key_discover_recent_search_words";

    @BindView(R.id.et_search)
    EditText mSearchET;

    @BindView(R.id.btn_clear_input)
    ImageButton mClearInputBtn;

    @BindView(R.id.tv_cancel)
    TextView mCancelTv;

    @BindView(R.id.flow_hot_word)
    TagFlowLayout mHotFlow;

    @BindView(R.id.flow_recent_word)
    TagFlowLayout mRecentFlow;

    @BindView(R.id.btn_clear_recent)
    ImageButton mClearRecentBtn;

    @BindView(R.id.refresh_layout)
    HqwxRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_recent_word)
    TextView mRecentWordTv;

    @BindView(R.id.search_keyword_container)
    ViewGroup mKeyWordContainer;

    /**
     * Backing list of the recent-words tag adapter. It is changed in place so that the adapter,
     * which holds this same list, sees the changes.
     */
    private List<String> historyWords = new ArrayList<>(8);
    /**
     * Result sections shared with resultAdapter through setSections. showCategories refills this
     * same list instead of replacing it.
     */
    private List<Pair<String, List<SearchItem>>> resultGroups = new ArrayList<>();
    /**
     * Its concrete class depends on searchType, and calls cast it to SearchPresenter for exam or
     * SearchPresenterImpl otherwise. It is null until the end of onCreate.
     */
    private SearchContract.HotKeywordPresenterContract presenter;
    private SearchResultAdapter resultAdapter;
    /**
     * Created only for the exam type. For other types it stays null, so scheduleRefresh and
     * stopRefresh do nothing.
     */
    private ResultHandler resultHandler;
    private RecyclerView recyclerView;

    private int searchType; // 搜索的类型：课程页搜索和发现页搜索
    private boolean fromHistory; // 是否从最近搜索跳转
    private boolean fromHot; // 是否从最热搜索跳转
    private String keyword; // 用户搜索关键词


    /**
     * Both tag flows share this listener. It compares the parent with mHotFlow to set the source
     * flags that are later sent to statistics by showCategories.
     */
    private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            TagFlowLayout flow = (TagFlowLayout) parent;
            if (flow == mHotFlow) {
                // SearchActivity_统计_最热搜索
                StatAgent2.onEvent(view.getContext(), "Home_clickTopSearch");
                fromHistory = false;
                fromHot = true;
            } else {
                // SearchActivity_统计_最近搜索
                StatAgent2.onEvent(view.getContext(), "Home_clickSearchHistory");
                fromHistory = true;
                fromHot = false;
            }
            // The keyword is read from the tapped flow's adapter, so hot and recent tags take the
            // same path from here on.
            keyword = (String) flow.getAdapter().getItem(position);
            // 进入搜索页，把搜索的关键词填到到搜索框中
            mSearchET.setText(keyword);
            // Moves the cursor to the end of the filled-in text.
            mSearchET.setSelection(keyword.length());

            // 把搜索到的关键词添加到最近搜索中
            loadRecentWords();
            // The search runs after the recent list is updated, so the tapped word is stored
            // before the results request goes out.
            search(keyword);
            if (resultAdapter != null) {
                resultAdapter.setKeyword(keyword);
            }
            // Returning true marks the tag click as handled.
            return true;
        }
    };

    /**
     * 把搜索到的关键词添加到最近搜索中
     */
    private void loadRecentWords() {
        // The list is cleared and refilled with the list PrefStore returns after adding keyword,
        // so the chips show what is stored rather than a local append.
        historyWords.clear();
        historyWords.addAll(PrefStore.getInstance().addToStringList(getRecentWordsKey(), keyword));
        mRecentFlow.getAdapter().notifyDataChanged();
    }

    /**
     * 获取本地缓存的key
     */
    private String getRecentWordsKey() {
        // Any type other than TYPE_EXAM, TYPE_DISCOVER included, maps to the discover key.
        if (searchType == TYPE_EXAM) {
            return KEY_SEARCH_WORDS;
        } else {
            return KEY_DISCOVER_RECENT_SEARCH_WORDS;
        }
    }

    /**
     * 隐藏最近搜索view
     */
    private void hideRecentViews() {
        mRecentFlow.setVisibility(View.GONE);
        mRecentWordTv.setVisibility(View.GONE);
        mClearRecentBtn.setVisibility(View.GONE);
    }

    /**
     * 确认是否有限时折扣信息
     */
    private boolean hasDiscountedLimit() {
        // The break leaves only the inner loop, but the result cannot change back to false. For
        // example, groups A with no discount item and B whose second item is discounted give true.
        // An empty resultGroups gives false.
        boolean discountedLimit = false;
        for (Pair<String, List<SearchItem>> pair : resultGroups) {
            for (SearchItem searchItem : pair.second) {
                if (searchItem.data instanceof GoodsGroupListBean) {
                    if (((GoodsGroupListBean) searchItem.data).isDiscountedLimit()) {
                        discountedLimit = true;
                        break;
                    }
                }
            }
        }
        return discountedLimit;
    }

    /**
     * 显示结果view
     */
    private void showResultViews() {
        // Hides the keyword panel and clears the old results before the new request, so stale
        // items do not show while loading.
        mKeyWordContainer.setVisibility(View.GONE);
        // 显示搜索结果列表
        mRefreshLayout.setVisibility(View.VISIBLE);
        resultAdapter.clearData();
        resultAdapter.refreshView();
    }

    /**
     * 显示最近关键词view
     */
    private void showRecentViews() {
        mRecentFlow.setVisibility(View.VISIBLE);
        mRecentWordTv.setVisibility(View.VISIBLE);
        mClearRecentBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 限时折扣的数据项需要刷新
     */
    private void scheduleRefresh() {
        if (resultHandler == null) {
            return;
        }
        // Drops any pending tick so that at most one message 0 is queued at a time.
        if (resultHandler.hasMessages(0)) {
            resultHandler.removeMessages(0);
        }
        resultHandler.resume();
        // Posts the next tick after 1000 ms. handleMessage schedules again while discount items
        // remain, which makes a one-second loop.
        resultHandler.sendMessageDelayed(resultHandler.obtainMessage(0), 1000);
    }

    private void stopRefresh() {
        if (resultHandler != null) {
            resultHandler.stop();
        }
    }

    /**
     * Shows the result views, hides the keyboard and moves focus to the list, then sends the
     * query. Exam uses searchCategories, and the other type passes keyword with a fixed type
     * string to saveRecord.
     */
    private void search(String keyword) {
        showResultViews();
        hideInputMethod();
        recyclerView.requestFocus();
        if (searchType == TYPE_EXAM) {
            ((SearchPresenter) presenter).searchCategories(keyword);
        } else {
            ((SearchPresenterImpl) presenter).saveRecord(keyword, "1,2");
        }
    }

    @Override
    public void onCategoriesError(Throwable e) {
        // Both finish and complete are called so that the refresh indicator stops, then the
        // results are cleared.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.completeRefresh();
        resultAdapter.clearResults();
        Logger.error(this, e);
    }

    @Override
    public void showCategoryList(List<Pair<String, List<SearchItem>>> lists) {
        // Only the first pair of lists is appended, so lists must not be empty; get(0) throws on
        // an empty list.
        mRefreshLayout.completeRefresh();
        resultAdapter.appendItems(lists.get(0));
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // A missing extra falls back to TYPE_EXAM.
        searchType = getIntent().getIntExtra("search_type", TYPE_EXAM);
        if (searchType == TYPE_EXAM) {
            setTitle("课程考试搜索页");
        } else {
            setTitle("发现搜索页");
        }
        // Binding must come before any view field is used below.
        ButterKnife.bind(this);
        recyclerView = mRefreshLayout.getRecyclerView();

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                mClearInputBtn.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // Only the IME search action is handled. Other actions return false so that default
        // handling still applies.
        mSearchET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // keyword-required toast instead of searching.
                keyword = mSearchET.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showMessage(v.getContext(), getString(R.string.message_keyword_required));
                    return true;
                } else {
                    // 把搜索到的关键词添加到最近搜索中
                    loadRecentWords();
                    // The recent section may have been hidden because the list was empty, so it is
                    // shown again once a word is added.
                    showRecentViews();

                    // A typed search is neither from history nor from hot, and these flags are
                    // reported with the result statistics.
                    fromHistory = false;
                    fromHot = false;

                    if (resultAdapter != null) {
                        resultAdapter.setKeyword(keyword);
                    }
                    search(keyword);
                    // SearchActivity_统计_确认搜索点选率
                    StatAgent2.onEvent(v.getContext(), "Home_ConfirmSearch");
                    return true;
                }
            }
            return false;
        });

        // Clearing the text fires afterTextChanged, which hides this button again.
        mClearInputBtn.setOnClickListener(v -> {
            // 清除已输入的搜索关键词
            mSearchET.setText(null);
        });

        mCancelTv.setOnClickListener(v -> finish());

        // 清空最近搜索的关键词
        mClearRecentBtn.setOnClickListener(v -> {
            // Only the right button clears: it hides the recent views and removes the stored list
            // for the current type.
            new CommonDialog.Builder(v.getContext())
                    .setMessage(R.string.message_clear_search_recent)
                    .setLeftButton(R.string.cancel, null)
                    .setRightButton(R.string.ok, (dialog, which) -> {
                        hideRecentViews();
                        PrefStore.getInstance().removeKey(getRecentWordsKey());
                    })
                    .show();
        });

        // Stored words are loaded before the adapter is built, because the adapter wraps this same
        // list.
        historyWords.addAll(PrefStore.getInstance().getStringList(getRecentWordsKey()));
        mRecentFlow.setAdapter(new TagAdapter<String>(historyWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tag_search_word, null);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean isEnable(int position) {
                return true;
            }
        });
        // The recent section starts hidden when nothing is stored.
        if (historyWords.isEmpty()) {
            hideRecentViews();
        } else {
            showRecentViews();
        }
        mHotFlow.setOnTagClickListener(tagClickListener);
        mRecentFlow.setOnTagClickListener(tagClickListener);

        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setSections(resultGroups);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // onDraw is left empty, so this decoration only sets spacing. View type 1 gets no offsets,
        // type 3 gets a 15 dp bottom, and other types keep the inherited left, top and right with
        // a zero bottom.
        recyclerView.addItemDecoration(new ListDividerDecoration(this, DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int type = parent.getAdapter().getItemViewType(childAdapterPosition);
                if (type == 1) {
                    outRect.set(0, 0, 0, 0);
                } else if (type == 3) {
                    int bottom = DensityUtils.dp2px(getApplicationContext(), 15.0f);
                    outRect.set(outRect.left, outRect.top, outRect.right, bottom);
                } else {
                    outRect.set(outRect.left, outRect.top, outRect.right, 0);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        recyclerView.setAdapter(resultAdapter);
        // Pull-to-refresh repeats the current keyword through the same presenter call as search.
        // Load-more calls searchKeyword only for TYPE_DISCOVER.
        mRefreshLayout.setRefreshListeners(new CombinedRefreshListener() {
            @Override
            public void onRefresh(HqwxRefreshLayout layout) {
                if (searchType == TYPE_EXAM) {
                    ((SearchPresenter) presenter).searchCategories(keyword);
                } else {
                    ((SearchPresenterImpl) presenter).saveRecord(keyword, "1,2");
                }
            }

            @Override
            public void onLoadMore(HqwxRefreshLayout layout) {
                if (searchType == TYPE_DISCOVER) {
                    // 发现页搜索加载更多
                    ((SearchPresenterImpl) presenter).searchKeyword(keyword, "2");
                }
            }
        });
        // The result list stays hidden until the first search calls showResultViews.
        mRefreshLayout.setVisibility(View.GONE);
        if (searchType == TYPE_EXAM) {
            // Exam starts with load-more off, and onHasMoreData turns it back on.
            mRefreshLayout.setPushEnabled(false);
            presenter = new SearchPresenter<>(DataApiFactory.getInstance().getServerApi());
            resultHandler = new ResultHandler(this);
        } else {
            mSearchET.setHint("搜索文章标题或动态");
            // The discover presenter is built on the course service API with two label strings;
            // the exam presenter uses the server API.
            presenter = new SearchPresenterImpl<>(DataApiFactory.getInstance().getCourseServiceApi(), "话题", "文章动态");
        }
        // Attaching comes before loadHotKeywords so the hot-keyword callback can reach this view.
        presenter.onAttach(this);
        presenter.loadHotKeywords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view when the activity is destroyed.
        presenter.onDetach();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the one-second redraw when the screen comes back with discount items already
        // listed.
        if (hasDiscountedLimit()) {
            scheduleRefresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the redraw loop while the screen is not visible.
        stopRefresh();
    }

    @Override
    public void onHasMoreData() {
        // Re-enables load-more, which exam turned off in onCreate.
        mRefreshLayout.setPushEnabled(true);
    }

    @Override
    public void onNoMoreData() {
        // Ends the current load and turns off load-more.
        mRefreshLayout.completeRefresh();
        mRefreshLayout.setPushEnabled(false);
    }

    @Override
    public void showHotKeywords(List<String> words) {
        // A new adapter is set on each call, so the hot tags are fully replaced rather than
        // merged.
        mHotFlow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tag_search_word, null);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean isEnable(int position) {
                return true;
            }
        });
    }

    /**
     * Errors are ignored, and the hot flow keeps whatever it showed before.
     */
    @Override
    public void onHotKeywordsError(Throwable e) {
    }

    @Override
    public void showCategories(List<Pair<String, List<SearchItem>>> lists) {
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.finishRefresh();
        // SearchActivity_统计_关键字搜索结果
        StatAgent2.onEvent(this, "Home_SearchResult");
        // The list is refilled in place because resultAdapter holds a reference to resultGroups.
        resultGroups.clear();
        resultGroups.addAll(lists);
        if (resultGroups.isEmpty()) {
            resultAdapter.clearResults();
        } else {
            resultAdapter.notifyDataSetChanged();
        }
        // Stops the loop before deciding again, so a new result set with no discount items ends
        // the redraw.
        stopRefresh();
        if (hasDiscountedLimit()) {
            scheduleRefresh();
        }
        // SearchActivity_统计_搜索结果信息
        boolean hasResult = !lists.isEmpty();
        // Reports the keyword, whether any result came back, and the source flags set by the tag
        // or typed search.
        StatAgent2.onSearchEvent(this, keyword, hasResult, fromHistory, fromHot);
    }

    /**
     * Drives the one-second redraw for discount items. Each message redraws the whole list and
     * schedules the next tick only while hasDiscountedLimit still holds.
     */
    private static class ResultHandler extends WeakHandler<SearchActivity> {

        public ResultHandler(SearchActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(SearchActivity activity, Message msg) {
            activity.resultAdapter.notifyDataSetChanged();
            if (activity.hasDiscountedLimit()) {
                activity.scheduleRefresh();
            }
        }
    }

    /**
     * 跳转前台搜索
     *
     * @param context    Activity
     * @param searchType 搜索类型
     */
    public static void start(Context context, int searchType) {
        // Puts the type into the "search_type" extra that onCreate reads.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_type", searchType);
        context.startActivity(intent);
    }

    /**
     * Same as start(context, TYPE_EXAM).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_type", TYPE_EXAM);
        context.startActivity(intent);
    }

}
