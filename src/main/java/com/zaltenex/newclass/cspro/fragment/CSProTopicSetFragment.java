/*
 * Shows the CSPro chapter tree for one list type and opens the answer screen when a chapter is
 * tapped. Per the field comment, type 0 is practice records, 1 is wrong questions and 2 is
 * favourites. Arguments written by newInstance are read back in onCreate, where the presenter is
 * also built; onCreateView then inflates the layout, starts the first load and wires up the tree
 * adapter. The presenter answers through showChapterKnowledge or showKnowledgeError, which switch
 * between the tree and the status view. While the view exists, EventBus events about
 * wrong-question or favourite changes reload the list of the matching type.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.cspro.activity.question.CSProTopicSetHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.adapter.ChapterTreeViewListAdapter;
import com.zaltenex.newclass.cspro.presenter.AutoRemovePresenter;
import com.zaltenex.newclass.cspro.presenter.CSProChapterKnowledgeContract;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.tree.treeview.TreeViewList;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * @description： 云私塾章节目录列表
 */
public class CSProTopicSetFragment extends AppBaseFragment implements CSProChapterKnowledgeContract.View2 {

    // 章节树的展示
    private TreeViewList chapterTreeView;
    /**
     * Created in onCreateView; filled by showChapterKnowledge and queried in onChapterItemClick to
     * find the parent levels of a tapped chapter for statistics.
     */
    private ChapterTreeViewListAdapter adapter;
    // 页面的状态 loading error empty
    private LoadingDataStatusView statusView;
    // 文理类型
    private int categoryId;
    // 第二文理分类ID
    private int secondCategoryId;

    // 课程ID
    private int goodsId;
    // productID
    private long productId;
    // 0：做题记录 1：错题 2：收藏
    private int type;

    //课程名称
    private String goodsName;
    //文理类型名称
    private String secondCategoryName;
    //所报班型名称
    private String categoryName;
    /**
     * Built once in onCreate as an AutoRemovePresenter over the product API; setPresenter leaves
     * this field untouched.
     */
    private CSProChapterKnowledgeContract.Presenter mPresenter;

    /**
     * Each value is stored under a fixed key so onCreate can read it back, including after the
     * framework recreates the fragment. These keys must stay identical to the ones read in
     * onCreate. type selects the list, the empty text and the title.
     */
    public static CSProTopicSetFragment newInstance(int categoryId,
                                                    int goodsId, long productId, int type, int secondCategoryId,
                                                    String goodsName, String secondCategoryName,
                                                    String categoryName) {
        CSProTopicSetFragment fragment = new CSProTopicSetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_category_id", categoryId);
        bundle.putInt("intent_type", type);
        bundle.putInt("intent_goods_id", goodsId);
        bundle.putLong("intent_product_id", productId);
        bundle.putInt("intent_second_category_id", secondCategoryId);
        bundle.putString("intent_second_category_name", secondCategoryName);
        bundle.putString("intent_goods_name", goodsName);
        bundle.putString("intent_category_name", categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the loading spinner first, so the status view stays up until a result or error
     * callback replaces it; the token is read fresh from AccountHelper on every call.
     */
    private void loadData() {
        statusView.showLoadingProgressBarView();
        mPresenter.loadChapterKnowledgeForPaper(AccountHelper.getToken(), goodsId, categoryId,
                type, productId);
    }

    /**
     * The listener covers the whole status view, so a tap on either the error view or the empty
     * view starts a new load.
     */
    private void setRetryListener() {
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void showEmptyView() {
        statusView.setVisibility(View.VISIBLE);
        chapterTreeView.setVisibility(View.GONE);

        // desLength is the character count of each text's first line, so the spans split the text
        // at the line break. For type 1, "暂无错题" is 4 characters and the whole text is 11. The dark
        // 16dp span therefore covers 0–4, and the light 14dp span covers 4–11, including both
        // newlines.
        String emptyText = "";
        int desLength = 0;
        switch (type) {
            case 0:
                emptyText = "暂无做题记录\n\n快去练习吧";
                desLength = 6;
                break;

            case 1:
                emptyText = "暂无错题\n\n快去练习吧";
                desLength = 4;
                break;

            case 2:
                emptyText = "暂无收藏内容\n\n快去练习吧";
                desLength = 6;
                break;

            default:
                break;
        }

        // Types outside 0–2 leave emptyText unchanged, so only the plain empty view without spans
        // is shown.
        if (!TextUtils.isEmpty(emptyText)) {
            SpannableString spannableString = new SpannableString(emptyText);
            //上面一行大号深灰色文字
            spannableString.setSpan(new ForegroundColorSpan(0xFF4D4D4D), 0, desLength, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            // The true flag makes the size count in dip units rather than raw pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, desLength,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //下面一行小号半透明黑色文字
            int textSize = emptyText.length();
            spannableString.setSpan(new ForegroundColorSpan(0x88000000), desLength, textSize,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), desLength, textSize,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            statusView.showEmptyView(R.mipmap.ic_empty_content, spannableString);
        } else {
            statusView.showEmptyView(R.mipmap.ic_empty_content, emptyText);
        }

    }

    private void showErrorView() {
        chapterTreeView.setVisibility(View.GONE);
        statusView.showErrorView();
    }

    private void initViews(View root) {
        chapterTreeView = root.findViewById(R.id.chapter_tree_view);
        statusView = root.findViewById(R.id.status_view);
    }

    @Override
    public void showChapterKnowledge(List<CSProChapterKnowledge> chapters) {
        // A null or empty list is handled as empty and shows the empty text instead of an empty
        // tree.
        if (chapters != null && chapters.size() > 0) {
            statusView.setVisibility(View.GONE);
            chapterTreeView.setVisibility(View.VISIBLE);
            adapter.setChapters(chapters);
        } else {
            showEmptyView();
        }
        // Posted after both the filled and the empty case, but not from showKnowledgeError, so
        // listeners only hear about loads that returned data.
        de.greenrobot.event.EventBus.getDefault().post(EventData.create(EventType.CSPRO_TOPIC_SET_DATA_SUCCESS));
    }

    @Override
    public void showKnowledgeError(Throwable throwable) {
        Logger.error(this, "云私塾题集onGetChapterTreeByTypeFailure", throwable);
        showErrorView();
    }

    @Override
    public boolean isActive() {
        // Ties the contract's active check to whether the fragment is currently added to an
        // activity.
        return isAdded();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Exposes the subscription container inherited from AppBaseFragment through the view
        // contract.
        return mCompositeSubscription;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every id stays 0 and every name null, which selects type 0, the
        // practice-record list.
        if (getArguments() != null) {
            type = getArguments().getInt("intent_type");
            categoryId = getArguments().getInt("intent_category_id");
            goodsId = getArguments().getInt("intent_goods_id");
            productId = getArguments().getLong("intent_product_id");
            secondCategoryId = getArguments().getInt("intent_second_category_id");
            goodsName = getArguments().getString("intent_goods_name");
            secondCategoryName = getArguments().getString("intent_second_category_name");
            categoryName = getArguments().getString("intent_category_name");
        }

        mPresenter = new AutoRemovePresenter(this, DataApiFactory.getInstance().getProductApi());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cspro_topic_set, container, false);
        initViews(root);
        // Balanced by the unregister in onDestroyView. Keep both calls tied to the view lifecycle.
        de.greenrobot.event.EventBus.getDefault().register(this);

        loadData();
        adapter = new ChapterTreeViewListAdapter(getActivity());
        chapterTreeView.setAdapter(adapter);
        // Every toggle of a tree item is routed to onChapterItemClick together with its expand
        // flag.
        adapter.setListener(new ChapterTreeViewListAdapter.ChapterItemClickListener() {
            @Override
            public void onItemToggled(CSProChapterKnowledge knowledge, boolean expand,
                                      int pos) {
                onChapterItemClick(knowledge, expand, pos);
            }
        });
        setRetryListener();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 delivers posted EventData to this method by its name while the fragment is
     * registered. Reloads started here skip the loading spinner, so the current tree stays on
     * screen until the new result arrives.
     */
    public void onEvent(EventData data) {
        switch (data.key) {
            // Both events refresh only the wrong-question list, type 1; fragments showing other
            // types ignore them.
            case CSPRO_ON_HOMEWORK_SUBMIT_SUCCESS:
            case CSPRO_ON_QUESTION_DEL_ERROR_SUCCESS:
                // 错题变化后刷新错题集
                if (type == 1) {
                    mPresenter.loadChapterKnowledgeForPaper(AccountHelper.getToken(), goodsId,
                            categoryId, type, productId);
                }
                break;
            // 收藏变化后刷新收藏
            case CSPRO_ON_QUESTION_COLLECT_EVENT:
                if (type == 2) {
                    mPresenter.loadChapterKnowledgeForPaper(AccountHelper.getToken(), goodsId,
                            categoryId, type, productId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Type 0 and any unknown type keep the default title.
     */
    @Override
    protected String title() {
        String title = "云私塾题集";
        switch (type) {
            case 1:
                title = "云私塾错题本";
                break;
            case 2:
                title = "云私塾收藏";
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * 点击章节后进入做题页面
     */
    private void onChapterItemClick(CSProChapterKnowledge chapter, boolean expand,
                                    int position) {
        // The null check, the click throttle and the following check each return early, so a
        // rejected tap opens nothing and records no statistic.
        if (chapter == null) {
            return;
        }
        if (!ClickUtils.canClick()) {
            return;
        }
        if (!o.v.a.a.b.c.e(getContext())) {
            ToastUtil.showMessage(getContext(), "当前网络不可用");
            return;
        }
        // The chapter id is a long but is narrowed to int when it is passed to the answer
        // activity.
        long identifier = chapter.getId();

        if (chapter.getQuestionIdList() != null && chapter.getQuestionIdList().size() > 0) {
            // The raw cast requires getQuestionIdList to return an ArrayList instance.
            CSProTopicSetHomeworkAnswerActivity.start(getActivity(),
                    (ArrayList) chapter.getQuestionIdList(), null,
                    categoryId, secondCategoryId, (int) identifier,
                    chapter.getKnowledgeName(), goodsId, productId, type, expand,
                    goodsName, secondCategoryName, categoryName);

            //统计数据
            String source;
            // Labels the statistic by list type; type 0 and any other value count as practice
            // records.
            if (type == 2) {
                source = "收藏本";
            } else if (type == 1) {
                source = "错题集";
            } else {
                source = "做题记录";
            }

            String oneLevelKnowledge = "";
            String twoLevelKnowledge = "";
            String threeLevelKnowledge = "";
            // Level 0 is a top chapter and fills only the first name. Level 1 takes its parent's
            // name from getKnowledgeByKey(position). Deeper levels take the second-level name from
            // getKnowledgeByKey(position), and the first-level name from the item for the key that
            // getPositionByKey(position) returns. A name stays empty when its lookup returns null.
            if (chapter.getLevel() == 0) {
                oneLevelKnowledge = chapter.getName();
            } else if (chapter.getLevel() == 1) {
                CSProChapterKnowledge oneLevelKnowledgeItem =
                        adapter.getKnowledgeByKey(position);
                if (null != oneLevelKnowledgeItem) {
                    oneLevelKnowledge = oneLevelKnowledgeItem.getName();
                }
                twoLevelKnowledge = chapter.getName();
            } else {
                CSProChapterKnowledge twoLevelKnowledgeItem =
                        adapter.getKnowledgeByKey(position);
                if (null != twoLevelKnowledgeItem) {
                    twoLevelKnowledge = twoLevelKnowledgeItem.getName();
                }
                threeLevelKnowledge = chapter.getName();
                Integer firKey = adapter.getPositionByKey(position);
                CSProChapterKnowledge oneLevelKnowledgeItem =
                        adapter.getKnowledgeByKey(firKey);
                if (null != oneLevelKnowledgeItem) {
                    oneLevelKnowledge = oneLevelKnowledgeItem.getName();
                }
            }

            // Sent only after the answer activity has been started; the last argument records
            // whether the tap expanded the item.
            StatAgent2.onTopicSetChapterClick(getActivity(), goodsId, goodsName, secondCategoryId, secondCategoryName, categoryId, categoryName,
                    source, oneLevelKnowledge, twoLevelKnowledge, threeLevelKnowledge,
                    chapter.getQuestionCount(),
                    expand ? "查看解析" : "开始做题");


        } else {
            // A chapter without questions only shows a toast and sends no statistic.
            ToastUtil.showMessage(getContext(), "题目列表为空");
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void setPresenter(CSProChapterKnowledgeContract.Presenter presenter) {

    }

    @Override
    public void unsubscribe() {

    }
}
