/*
 * Shows one comment with its replies and lets the user like comments and post replies. onCreate
 * reads the root comment id, a from-message flag and a source type from the intent, binds views
 * and creates a CommentDetailPresenter. The refresh listener asks the presenter for the first page
 * or for more comments, and the presenter answers through the CommentDetailView callbacks, which
 * wrap CommentBean objects in list models for CommentDetailAdapter. A post goes from submitComment
 * to the presenter and then to onPostCommentSuccess, which inserts a local copy, posts an EventBus
 * event and asks the credit presenter for a reward toast. replyToId holds the target of the next
 * reply and returns to rootCommentId after each successful post.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.CommentBean;
import com.velrono.data.server.discover.entity.CommentDetailBean;
import com.zaltenex.newclass.discover.adapter.CommentDetailAdapter;
import com.zaltenex.newclass.discover.article.CommentDetailHolder;
import com.zaltenex.newclass.discover.credit.CreditContract;
import com.zaltenex.newclass.discover.credit.CreditPresenterImpl;
import com.zaltenex.newclass.discover.model.CommentArticleHeaderModel;
import com.zaltenex.newclass.discover.model.CommentCountModel;
import com.zaltenex.newclass.discover.model.CommentDetailModel;
import com.zaltenex.newclass.discover.model.CommentNoMoreModel;
import com.zaltenex.newclass.discover.presenter.CommentDetailPresenter;
import com.zaltenex.newclass.discover.presenter.view.CommentDetailView;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.discover.binding.DiscoverActivityCommentDetailBinding;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;

import base.common.android.util.network.NetworkStateUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends DiscoverBaseActivity implements CommentDetailView, CreditContract.CreditView {
    /**
     * The comment whose thread is shown; replies go to it unless a reply button picked another
     * comment.
     */
    private long rootCommentId;
    /**
     * Target of the next reply; when it equals rootCommentId the text is sent without an @ prefix.
     */
    private long replyToId;
    /**
     * Trimmed text of the last submitted comment, kept so that addLocalComment can show it once
     * the server confirms the post.
     */
    private String draftContent;
    private boolean fromMessage;
    private CreditContract.CreditPresenter<CreditContract.CreditView> praisePresenter;

    /**
     * Passed unchanged to every presenter load call.
     */
    private int sourceType;

    /**
     * Set from the first comment on each successful load and sent as the first argument of the
     * post-comment event; it stays 0 until then.
     */
    private long articleId;

    @Override
    public boolean isActive() {
        // Counts as active until finish() has been called.
        return !isFinishing();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * A non-null result with a first comment rebuilds the list; anything else shows the empty
     * state. Rows go in this order: the first comment, the article header when opened from a
     * message, a count row, then the replies.
     */
    @Override
    public void onGetCommentDetail(CommentDetailBean list, int commentCount) {
        refreshLayout.o(true);
        refreshLayout.c();
        if(list != null && list.getFirstComment() != null){
            showListContent();
            ArrayList<ListItem> result = new ArrayList<>();
            CommentBean firstComment = list.getFirstComment();
            List<CommentBean> comments = list.getList();
            if (firstComment != null) {
                articleId = firstComment.getArticleId();
                CommentDetailModel firstCommentModel = new CommentDetailModel();
                firstCommentModel.mCommentBean = firstComment;
                firstCommentModel.mIsFirstComment = true;
                result.add(firstCommentModel);

                if(fromMessage){
                    CommentArticleHeaderModel headerModel = new CommentArticleHeaderModel();
                    headerModel.articleId = firstComment.getArticleId();
                    headerModel.articleName = firstComment.getTitle();
                    result.add(headerModel);
                }

                CommentCountModel countModel = new CommentCountModel();
                // Prefers the count on the first comment: a secondCommentCount of 0 with
                // commentCount 5 shows 5, while a secondCommentCount of 3 shows 3 whatever
                // commentCount is.
                if(firstComment.getSecondCommentCount() > 0){
                    countModel.commentCount = firstComment.getSecondCommentCount();
                }else {
                    countModel.commentCount = commentCount;
                }

                result.add(countModel);
            }

            if (comments != null && comments.size() > 0) {
                CommentDetailModel commentDetailModel;
                for (CommentBean commentBean : comments) {
                    commentDetailModel = new CommentDetailModel();
                    commentDetailModel.mCommentBean = commentBean;
                    result.add(commentDetailModel);
                }
            }

            adapter.setData(result);
            adapter.notifyDataSetChanged();
        }else {
            showEmptyComments();
        }
    }

    /**
     * A failed first load shows the error view, whose click listener retries; a failed later page
     * only calls refreshLayout.f().
     */
    @Override
    public void onGetCommentDetailFailure(boolean isRefresh, Throwable error) {
        if (isRefresh) {
            refreshLayout.c();
            mLoadingDataStatusView.showErrorView();
        } else {
            refreshLayout.f();
        }
    }

    @Override
    public void onGetMoreListData(List<CommentBean> list) {
        // An empty page adds no rows but still calls refreshLayout.f().
        if (list != null && list.size() > 0) {
            ArrayList<ListItem> result = new ArrayList<>();
            CommentDetailModel commentDetailModel;
            for (CommentBean commentBean : list) {
                commentDetailModel = new CommentDetailModel();
                commentDetailModel.mCommentBean = commentBean;
                result.add(commentDetailModel);
            }
            adapter.addData(result);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.f();
    }

    @Override
    public void onNoMoreData() {
        // Appends a footer row that marks the end of the list.
        CommentNoMoreModel noMoreModel = new CommentNoMoreModel();
        adapter.addData(noMoreModel);
        adapter.notifyDataSetChanged();
        refreshLayout.h();
        refreshLayout.d(true);
        refreshLayout.o(false);
    }

    @Override
    public void onPostCommentSuccess(long commentId, long newCommentId, String firstTitle) {
        // The new reply is inserted locally from draftContent instead of reloading the thread.
        addLocalComment(newCommentId);
        ToastUtil.showSuccess(this, "评论成功");

        NamedValueHolder holder = NamedValueHolder.of("discover_comment_article_comment", Long.valueOf(commentId));
        // Event value is the comment id, first argument the article id, and the source this
        // activity.
        EventBus.getDefault().post(holder.setFirstArg(Long.valueOf(articleId)).setSource(this));

        // Resets the input to a plain comment on the root and drops any reply target.
        inputEditText.setHint(getString(R.string.discover_to_comment));
        inputEditText.setText("");
        replyToId = rootCommentId;

        // Asks for the credit earned by commenting, passing 16 as given; showCredit displays the
        // result.
        praisePresenter.queryCredit("评论成功", 16);
    }

    @Override
    public void onPostCommentFailure(Throwable error) {
        // API errors show their own message; anything else gets a generic retry prompt.
        if (error instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, error.getMessage());
        } else {
            ToastUtil.showSimpleMessage(this, "评论失败，请重试");
        }
    }

    /**
     * Local state changes only on a real change. Liking an unliked comment sets isPoint to 1, adds
     * one point and posts discover_on_like_comment, and unliking reverses all three. A repeat call
     * in the same state changes nothing but still refreshes the row.
     */
    @Override
    public void updateLikeState(boolean like, int position) {
        RecyclerView recyclerView = this.recyclerView;

        if (recyclerView != null && recyclerView.getAdapter() != null
                && recyclerView.getAdapter() instanceof CommentDetailAdapter) {
            CommentDetailAdapter detailAdapter = (CommentDetailAdapter) recyclerView.getAdapter();

            ListItem listItem = detailAdapter.getItem(position);

            CommentBean commentBean = null;
            if (listItem != null && (listItem instanceof CommentDetailModel)) {
                commentBean = ((CommentDetailModel) listItem).getCommentBean();
            }

            if (commentBean != null) {
                if (like) {
                    if (!commentBean.isLikeComment()) {
                        EventBus.getDefault().post(NamedValueHolder.of("discover_on_like_comment", commentBean.getId()));
                        commentBean.setIsPoint(1);
                        commentBean.setPointsNum(commentBean.getPointsNum() + 1);
                    }
                } else {
                    if (commentBean.isLikeComment()) {
                        EventBus.getDefault().post(NamedValueHolder.of("discover_on_unlike_comment", commentBean.getId()));
                        commentBean.setIsPoint(0);
                        commentBean.setPointsNum(commentBean.getPointsNum() - 1);
                    }
                }
            }

            // Runs even when the row is not a comment, so the adapter always gets a "praise"
            // partial refresh at that position.
            detailAdapter.notifyItemChanged(position, "praise");
        }

    }

    private CommentDetailAdapter adapter;

    DiscoverActivityCommentDetailBinding binding;

    EditText inputEditText;
    LinearLayout inputBar;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView moreIcon;
    RelativeLayout listContainer;
    TitleBar titleBar;

    private CommentDetailPresenter commentPresenter;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a context that is not an
     * activity.
     */
    public static void start(Context context, long commentId, boolean fromMessage, int sourceType) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("intent_comment_id", commentId);
        intent.putExtra("is_from_msg", fromMessage);
        intent.putExtra("sourceType", sourceType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id reads as 0 and is then used as the root for both loading and replies.
        rootCommentId = getIntent().getLongExtra("intent_comment_id", 0);
        replyToId = rootCommentId;
        fromMessage = getIntent().getBooleanExtra("is_from_msg", false);
        sourceType = getIntent().getIntExtra("sourceType", 0);
        // Binding views are copied into shorter fields; mLoadingDataStatusView is declared in a
        // superclass.
        binding = DiscoverActivityCommentDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        inputEditText = binding.editComment;
        inputBar = binding.bottomEditView;
        recyclerView = binding.recyclerView;
        refreshLayout = binding.smartRefreshLayout;
        mLoadingDataStatusView = binding.statusView;
        moreIcon = binding.bottomBarDivider;
        listContainer = binding.rootView_;
        titleBar = binding.titleBar;

        commentPresenter = new CommentDetailPresenter(this);
        initListener();

        refreshLayout.i();

        adapter = new CommentDetailAdapter(this);
        adapter.setPraiseListener(new CommentDetailHolder.OnCommentActionListener() {
            @Override
            public void onLikeClick(CommentBean commentBean, int position) {
                if (commentBean != null) {

                    // Users who are not logged in are sent to the login screen instead of liking.
                    if(!ServiceLocator.getAccountService().isLogin()){
                        RouterNavigator.openPhoneLoginClear(CommentDetailActivity.this);
                        return;
                    }
                    // Requests the opposite of the current state; updateLikeState applies it when
                    // the presenter reports back.
                    commentPresenter.likeComment(!commentBean.isLikeComment(), commentBean.getId(), position);
                }
            }

            @Override
            public void onReplyClick(CommentBean commentBean, int position) {
                if (commentBean == null) {
                    return;
                }

                // Position 0 is the first comment, so replying there keeps the plain hint; other
                // rows get an "@name:" hint, or "@:" when the name is empty.
                if (position == 0) {
                    inputEditText.setHint(getString(R.string.discover_to_comment));
                } else {
                    String replyHint = TextUtils.isEmpty(commentBean.getUserName()) ? "@:" : "@" + commentBean.getUserName() + ":";
                    inputEditText.setHint(replyHint);
                }
                // Switching to a different target clears the draft; tapping the same comment again
                // keeps it.
                if (commentBean.getId() != replyToId) {
                    inputEditText.setText("");
                }

                replyToId = commentBean.getId();
                replyToUserName = commentBean.getUserName();
                // Moves the cursor to the end of any kept draft before focusing the field and
                // opening the keyboard.
                Editable editText = inputEditText.getText();
                if(editText != null){
                    inputEditText.setSelection(editText.length());
                }
                inputEditText.requestFocus();
                showSoftInput(inputEditText);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Attached here and detached in onDestroy.
        praisePresenter = new CreditPresenterImpl<>(DataApiFactory.getInstance().getLearningApi());
        praisePresenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        praisePresenter.onDetach();
    }

    private void initListener() {
        refreshLayout.m(true);
        refreshLayout.a(false);

        // Both callbacks check the network first. When offline they toast and call the same
        // refreshLayout method their success path uses: a then loads more comments and b reloads
        // the detail.
        refreshLayout.a(new e() {
            @Override
            public void a(@NonNull j refreshLayout) {
                if(!NetworkStateUtils.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
                    CommentDetailActivity.this.refreshLayout.f();
                    return;
                }

                // The session id is read fresh on every load.
                String token = UserInfoUtil.getSessionId();
                commentPresenter.loadMoreComments(token, rootCommentId, sourceType);
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                if(!NetworkStateUtils.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
                    CommentDetailActivity.this.refreshLayout.c();
                    return;
                }

                String token = UserInfoUtil.getSessionId();
                commentPresenter.getCommentDetail(token, rootCommentId, sourceType);
            }
        });

        // Retrying from the status view puts it back into the loading state and calls
        // refreshLayout.i() again.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingDataStatusView.showLoadingProgressBarView();
                refreshLayout.i();
            }
        });

        // Every editor action submits once (key up is ignored), whatever the action id, and the
        // event is consumed.
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                submitComment();
                return true;
            }
        });

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view, TitleBar titleBar) {
                // Hides the keyboard before the screen closes.
                hideInputMethod();
                finish();
            }
        });

    }

    private String replyToUserName;

    /**
     * Checks run in this order: login, non-blank text, at most 200 characters, network. The first
     * failure shows a toast and nothing is sent.
     */
    private void submitComment() {
        if(!ServiceLocator.getAccountService().isLogin()){
            RouterNavigator.openPhoneLoginClear(this);
            return;
        }

        Editable editable = inputEditText.getText();

        if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(editable.toString().trim())) {
            ToastUtil.showSimpleMessage(this, "请填写正确的评论内容");
            return;
        }

        // The limit counts the untrimmed text, so leading and trailing spaces count toward the
        // 200.
        if (editable.length() > 200) {
            ToastUtil.showSimpleMessage(this, "评论内容不能超过200字");
            return;
        }

        if(!NetworkStateUtils.isNetworkConnected(getApplicationContext())) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
            return;
        }

        draftContent = editable.toString() == null ? editable.toString() : editable.toString().trim();
        // A reply to a comment other than the root gets "@name " in front: replying to "demo" with
        // "hi" sends "@demo hi". The prefix is not counted in the 200-character check.
        if (replyToId != rootCommentId) {
            String prefix = "@" + replyToUserName + " ";
            draftContent = prefix + draftContent;
        }

        // The keyboard is hidden as soon as the request is sent, without waiting for the result.
        commentPresenter.replyComment(UserInfoUtil.getSessionId(), replyToId, draftContent);

        hideInputMethod();
    }

    /**
     * Hides the list and shows the empty state with a "no comments" message.
     */
    private void showEmptyComments() {
        listContainer.setVisibility(View.GONE);
        mLoadingDataStatusView.showEmptyView("暂无评论");
    }

    /**
     * Builds a CommentBean from the current user's profile, draftContent and the server's new
     * comment id. It then inserts the bean, raises the shown count by one and scrolls to the top.
     */
    private void addLocalComment(long id) {
        CommentDetailModel model = new CommentDetailModel();
        CommentBean bean = new CommentBean();
        bean.setContent(draftContent);
        bean.setAvatar(UserInfoUtil.getAvatar());
        bean.setUserName(UserInfoUtil.getDisplayName());
        bean.setUid(UserInfoUtil.getUserId());
        bean.setId(id);
        bean.setCreateTime(System.currentTimeMillis());
        model.mCommentBean = bean;
        adapter.insertComment(model);

        adapter.updateCommentCount(1);
        adapter.notifyDataSetChanged();

        recyclerView.scrollToPosition(0);
    }

    private void showListContent(){
        listContainer.setVisibility(View.VISIBLE);
        mLoadingDataStatusView.setVisibility(View.GONE);
    }

    /**
     * Shows the credit toast, then posts ON_REFRESH_USER_CREDIT on the EventBus.
     */
    @Override
    public void showCredit(String message, int credit) {
        ToastUtil.showMessageWithScore(this, message, credit);
        EventBus.getDefault().post(new EventData(EventType.ON_REFRESH_USER_CREDIT));
    }

    @Override
    public void onPraiseFailure(boolean success, int position, Throwable error) {
        ToastUtil.showSimpleMessage(this, "取消点赞失败，请重试");
    }
}
