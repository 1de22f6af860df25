/*
 * Shows one discover article and its comments, driven by presenters that call back into this
 * activity through the view interfaces it implements. onCreate reads the intent extras, builds
 * views and presenters, then calls loadInitialData, which requests the article and its banner.
 * onArticleLoaded renders the article, requests the comments (delivered to onCommentsSet,
 * onCommentsLoaded and onCommentsRefreshed) and, for video content, starts playback in the
 * zoomable player. Likes, follows, comments and shares update the shared articleInfo counters,
 * refresh the bottom bar and are broadcast on EventBus. onEvent applies the same events from other
 * screens, so counts and follow states stay in step.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BasePlayListItem;
import base.VideoDefinition;

import com.bumptech.glide.Glide;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleComment;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.study.entity.NewBannerBean;
import com.velrono.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.discover.adapter.ArticleDetailAdapter;
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics;
import com.zaltenex.newclass.discover.article.DiscoverArticleListeners;
import com.zaltenex.newclass.discover.credit.CreditContract;
import com.zaltenex.newclass.discover.credit.CreditPresenterImpl;
import com.zaltenex.newclass.discover.presenter.ArticleBatchPresenter;
import com.zaltenex.newclass.discover.presenter.ArticleCommentPresenter;
import com.zaltenex.newclass.discover.presenter.ArticleViews;
import com.zaltenex.newclass.discover.presenter.AuthorEventPresenter;
import com.zaltenex.newclass.discover.presenter.CommentSubmitPresenter;
import com.zaltenex.newclass.discover.presenter.DiscoverActionPresenter;
import com.zaltenex.newclass.discover.presenter.TopicSearchPresenter;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.zaltenex.newclass.discover.widget.ArticleReportDialog;
import com.zaltenex.newclass.discover.widget.CustomCoordinatorLayout;
import com.zaltenex.newclass.discover.widget.DetailOptionListDialog;
import com.zaltenex.newclass.discover.widget.ViewZoomPlayerLayout;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.video.VideoMediaController;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.discover.binding.ArticleDetailActivityBinding;
import com.lorlanex.android.discovershare.ArticleShareHelper;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import com.lorlanex.android.platform.utils.NetworkUtils;
import org.jetbrains.annotations.NotNull;

import de.greenrobot.event.EventBus;

public class ArticleDetailActivity extends DiscoverBaseActivity
        implements ArticleViews.ArticleDetailView, ArticleViews.CommentView,
        View.OnClickListener, ArticleViews.ArticleListView, CreditContract.CreditView, NotifyShareCreditContract.INotifyShareCreditMvpView,
        DiscoverArticleListeners.AuthorListener, DiscoverArticleListeners.ArticleOperationListener {
    /**
     * Intent extra keys read in onCreate; launch only fills ARTICLE_ID, so the other two fall back
     * to false and 0.
     */
    private static final String ARTICLE_ID = "articleId";
    private static final String SCROLL_TO_COMMENT = "scrollToCommentArea";
    private static final String EXTRA_VIDEO_PLAY_START_POSITION = "videoStartPlayPosition";

    /**
     * Created in onCreate but left disabled; enterFullscreen and an unlocked player controller
     * turn it on, exitFullscreen, a lock and onDestroy turn it off.
     */
    protected OrientationEventListener orientationListener;
    protected ViewZoomPlayerLayout playerLayout; //附带控制器的视频view
    /**
     * Read from the intent with a default of 0, then used for every article, comment, delete,
     * credit and share request and to filter share events.
     */
    protected long articleId;
    /**
     * Null until onArticleLoaded runs; several handlers check for null, and the like, comment and
     * share counters live on this object.
     */
    protected ArticleInfo articleInfo;
    protected int pageState;
    protected CustomCoordinatorLayout mainContent;
    protected TopicSearchPresenter<ArticleViews.ArticleListView> detailPresenter;
    protected int pageFlag;
    /**
     * Set by enterFullscreen and setLandscapeMode, cleared by exitFullscreen and setPortraitMode;
     * back handling and the app bar offset listener branch on it.
     */
    protected boolean isLandscape = false;
    /**
     * Computed once in onCreate; setWindowFullscreen only changes system UI flags and status bar
     * colour when it is true.
     */
    protected boolean isImmersive = false;  // 沉浸式状态栏
    protected ImageView authorVerifiedIcon;
    /**
     * Passes app bar scroll offsets to the player layout so it can react to the page collapsing.
     * It is registered in onArticleLoaded only for video articles whose player reports full
     * screen.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        // Remembers the last offset forwarded, so repeated callbacks with the same value cause no
        // work.
        int lastOffset = 0;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // While in landscape the player fills the screen, so app bar offsets are ignored.
            if (isLandscape) {
                return; // 横屏状态下
            }
            if (lastOffset == verticalOffset) {
                return; //偏移量未变化
            }

            binding.playerLayout.onOffsetChanged(verticalOffset);
            lastOffset = verticalOffset;
        }
    };
    /**
     * 同步播放器控制view的状态到宿主
     */
    private VideoMediaController.VideoEventListener controllerListener = new VideoMediaController.VideoEventListener() {
        // While the player is locked, sensor rotation is stopped so the screen cannot turn under
        // the user; unlocking resumes it.
        @Override
        public void onLockChanged(boolean isLocked) {
            if (isLocked) {
                orientationListener.disable();
            } else {
                orientationListener.enable();
            }
        }

        @Override
        public void onVideoSelected(int videoIndex) {
        }

        @Override
        public void onQrCodeExpired() {
        }

        @Override
        public void onUploadByIntervalHandler() {
        }

        @Override
        public void onBeforeSwitch(int currentVideoIndex) {
        }

        // The current player size is recorded before landscape is requested;
        // onConfigurationChanged then calls enterFullscreen once the rotation takes effect.
        @Override
        public void onToggleScreen() {
            binding.playerLayout.recordCurrentSize();
            requestLandscape();
        }

        // The player back button first leaves landscape and only closes the page when already in
        // portrait, matching onKeyDown.
        @Override
        public void onBackClick() {
            Log.e("TAG", "  onBackClick  isLandscape" + isLandscape);
            if (isLandscape) {
                toggleOrientation(); //切换竖屏
            } else {
                finish();
            }
        }
    };
    private SmartRefreshLayout refreshLayout;
    private LoadingDataStatusView statusView;
    private RecyclerView recyclerView;
    private ArticleDetailAdapter adapter;
    private DiscoverActionPresenter articlePresenter;
    private AuthorEventPresenter commentPresenter;
    private ArticleShareHelper shareDialog;
    /**
     * Comes from the intent; when true, the list scrolls to the comments once after load, after
     * which the flag is cleared so later reloads do not scroll again.
     */
    private boolean scrollToCommentArea = false;
    private View rootView;
    private View bottomBarMenu;  // 底部文章菜单
    private View bottomEditView;
    /**
     * A read-only text that only opens the real editor (bottomEditView) on tap.
     */
    private TextView openEditText; // 点亮键盘的评论框，假输入框
    private EditText commentEditText;
    private TextView sendCommentText;  // 发送按钮
    private ImageView scrollToContentButton;
    private ImageView scrollToCommentButton;
    private TextView commentCountText;
    private ImageView likeButton;
    private TextView likeCountText;
    private TextView shareCountText;
    private ImageView shareButton;
    private View toolTitleView;
    private TextView titleAuthorNameText;
    private CircleImageView authorTitleImage;
    private ImageView backIcon;
    private StrategyBean strategyBean;
    private String belongPage;
    private String belongSeat;
    private String seatNum;
    /**
     * Read from the intent extra EXTRA_VIDEO_PLAY_START_POSITION in onCreate.
     */
    private long videoStartPosition = 0L;  // 默认视频播放位置：0
    /**
     * Turned off by onOptionDisabled and passed to the dialog shown to non-authors, where it
     * controls which options are enabled.
     */
    private boolean isOptionEnabled = true;    // 可操作项可见开关;
    /**
     * Callbacks of the options dialog opened by optionButton; the author's variant deletes, the
     * other variant reports.
     */
    private DetailOptionListDialog.OptionListener optionListener = new DetailOptionListDialog.OptionListener() {
        @Override
        public void onDelete(View view) {
            // Deletion asks for confirmation first; only the positive button calls deleteItem,
            // whose result arrives in onDeleteSuccess or onDeleteError.
            new CommonDialog.Builder(view.getContext())
                    .setMessage("是否删除动态")
                    .setPositiveButton(R.string.discover_delete, (dialog, which) -> {
                        articlePresenter.deleteItem(articleId);
                    })
                    .setNegativeButton(R.string.discover_cancel, null)
                    .show();
        }

        @Override
        public void onReport(View view) {

            // The report dialog receives only the article id.
            new ArticleReportDialog(ArticleDetailActivity.this, articleId)
                    .showAtBottom();
        }
    };
    /**
     * Holds a banner that arrived before the article; onArticleLoaded attaches it to the article
     * when that loads.
     */
    private NewBannerBean bannerBean;
    private com.ethanhua.skeleton.f skeletonScreen;
    private NotifyShareCreditContract.INotifyShareCreditMvpPresenter shareCreditPresenter;
    private ArticleDetailActivityBinding binding;
    private CreditContract.CreditPresenter<CreditContract.CreditView> readPresenter;
    /**
     * Makes the reading credit request happen at most once per activity instance.
     */
    private boolean hasReadFinished = false;
    /**
     * Set in onArticleLoaded by comparing the author with the logged-in user id; it chooses the
     * options dialog and hides the follow button.
     */
    private boolean isCurrentUserAuthor;
    private ImageView optionButton;

    private void hideVideoView() {
        binding.playerLayout.setVisibility(View.GONE);
    }

    private void showVideoView() {
        binding.playerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only logs a computed position. Worked example: bottom 600, bottom bar 100, player height 400
     * in full screen gives y = 600 - 100 - 400 = 100; not in full screen, y = 600 - 400 = 200.
     */
    private void logViewAppearance(boolean isFullscreen) {
        Log.e("TAG", "VideoViewHandler setViewAppearance fullscreen:" + isFullscreen);
        int bottomBarHeight = binding.bottomBar.getMeasuredHeight();
        int ctrlViewHeight = binding.playerLayout.getMeasuredHeight();
        int top = binding.playerLayout.getBottom();
        int y = isFullscreen ? top - bottomBarHeight : top;
        y -= ctrlViewHeight;
        Log.e("TAG", "  setViewAppearance y=" + y + " ctrlViewHeight=" + ctrlViewHeight);
    }

    /**
     * binding must already be inflated, because the player layout field is taken from it at the
     * end.
     */
    private void initView() {
        rootView = findViewById(R.id.root_view);
        mainContent = findViewById(R.id.main_content);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        statusView = findViewById(R.id.status_view);
        recyclerView = findViewById(R.id.recycler_view);
        toolTitleView = findViewById(R.id.view_tool_title);
        titleAuthorNameText = findViewById(R.id.text_title_author_name);
        authorTitleImage = findViewById(R.id.author_image_title);
        bottomBarMenu = findViewById(R.id.bottom_bar_menu);
        openEditText = findViewById(R.id.text_to_open_edit);
        scrollToContentButton = findViewById(R.id.btn_scroll_to_content);
        scrollToCommentButton = findViewById(R.id.btn_scroll_to_comment);
        likeButton = findViewById(R.id.button_like);
        shareButton = findViewById(R.id.button_share);
        commentCountText = findViewById(R.id.text_comment_count);
        likeCountText = findViewById(R.id.text_like_count);
        shareCountText = findViewById(R.id.text_share_count);
        bottomEditView = findViewById(R.id.bottom_edit_view);
        commentEditText = findViewById(R.id.edit_comment);
        sendCommentText = findViewById(R.id.text_send_comment);
        authorVerifiedIcon = findViewById(R.id.iv_addv);
        backIcon = findViewById(R.id.icon_back);
        // The adapter receives this activity as its constructor argument.
        adapter = new ArticleDetailAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        optionButton = findViewById(R.id.iv_option);
        // Logged-out users are sent to phone login. Logged-in authors get the default dialog with
        // the delete option; other users get the variant built with 2 and isOptionEnabled, which
        // carries the report option.
        optionButton.setOnClickListener(v -> {
            if (!ServiceLocator.getAccountService().isLogin()) {
                RouterNavigator.openPhoneLoginClear(ArticleDetailActivity.this);
                return;
            }
            if (isCurrentUserAuthor) {
                DetailOptionListDialog listDialog = new DetailOptionListDialog(v.getContext());
                listDialog.setListener(optionListener);
                listDialog.showAtBottom();
            } else { //更多按钮(举报)
                DetailOptionListDialog listDialog = new DetailOptionListDialog(v.getContext(), 2, isOptionEnabled);
                listDialog.setListener(optionListener);
                listDialog.showAtBottom();
            }
        });
        // Hidden until onArticleLoaded confirms a logged-in user.
        optionButton.setVisibility(View.GONE);
        playerLayout = binding.playerLayout;
    }

    /**
     * Listeners call presenters only when events fire, so wiring them before the presenters are
     * created in onCreate is harmless.
     */
    private void initListener() {
        refreshLayout.m(true);
        refreshLayout.a(false);
        // The first callback loads further comments for the article and the second reloads the
        // article and banner; sourceType falls back to 0 if the article has not loaded yet.
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.e() {
            @Override
            public void a(@NonNull j layout) {
                articlePresenter.loadMoreComments(articleId, articleInfo != null ? articleInfo.sourceType : 0);
            }

            @Override
            public void b(@NonNull j layout) {
                loadArticleData();
            }
        });
        // Tapping the status view, for example the error view shown by onArticleLoadError,
        // restarts the full initial load.
        statusView.setOnClickListener(v -> loadInitialData());
        openEditText.setOnClickListener(this);
        scrollToCommentButton.setOnClickListener(this);
        commentCountText.setOnClickListener(this);
        scrollToContentButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        // Enlarges the like icon's touch area by 10 dp above and below, so a small icon is still
        // easy to tap.
        int top = DensityUtils.dp2px(this, 10.0F);  //弥补按钮点击热区
        StatusBarUtils.expandTouchArea(likeButton, 0, top, 0, top);
        likeCountText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        binding.textFollowTitle.setOnClickListener(this);
        titleAuthorNameText.setOnClickListener(this);
        authorTitleImage.setOnClickListener(this);
        sendCommentText.setOnClickListener(this);
        // When the real editor loses focus it is hidden and the bottom menu comes back.
        commentEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                hideCommentEdit();
            }
        });
        adapter.setFollowListener(this);
        adapter.setContentListener(this);
        // Actions raised from inside list items; comment likes require login and send the inverse
        // of the current liked state along with the item position.
        adapter.setActionListener(new ArticleDetailAdapter.CommentActionListener() {
            @Override
            public void onFollowClick() {
                toggleFollowAuthor();
            }

            @Override
            public void onArticleLikeClick() {
                toggleArticleLike();
            }

            @Override
            public void onLikeClick(ArticleComment comment, int position) {
                if (!ServiceLocator.getAccountService().isLogin()) {
                    RouterNavigator.openPhoneLoginClear(ArticleDetailActivity.this);
                    return;
                }
                if (comment != null) {
                    commentPresenter.likeComment(!comment.isLiked(), comment.id, position);
                }
            }

            @Override
            public void onReplyClick(ArticleComment comment) {
                startReply(comment);
            }
        });
        binding.iconBack.setOnClickListener(v -> finish());
        // Grants the reading credit once the list settles with position 1 or later visible, only
        // for logged-in users, and only once per instance because of hasReadFinished.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only on SCROLL_STATE_IDLE avoids evaluating positions on every frame of
                // a fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !UserInfoUtil.isLoggedIn()) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (lastPosition >= 1) {
                    // 阅读完成
                    if (hasReadFinished) {
                        return;
                    }
                    hasReadFinished = true;
                    readPresenter.addCredit("阅读完成", 15, articleId);
                }


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The skeleton is built on first use over recyclerView with the real adapter, and later calls
     * just show it again; any exception is logged so a skeleton failure cannot block loading.
     */
    protected void showSkeletonView() {
        try {
            if (skeletonScreen == null) {
                skeletonScreen = com.ethanhua.skeleton.d.a(recyclerView)
                        .a(adapter)
                        .b(true)
                        .b(R.color.discover_common_shimmer_color)
                        .a(20)
                        .a(false)
                        .d(1600)
                        .c(8)
                        .e(R.layout.discover_item_skeleton_discovers)
                        .a();
            } else {
                skeletonScreen.show();
            }
        } catch (Exception e) {
            Logger.error(this, " ArticleDetailActivity showSkeletonView ", e);
        }
    }

    /**
     * Hides the status view (error or empty) and shows the refreshable list.
     */
    private void showContentView() {
        statusView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Requests article and banner independently; either callback may arrive first, which is why
     * onArticleLoaded and onBannerLoaded each handle the other being present or missing.
     */
    protected void loadArticleData() {
        articlePresenter.loadArticleDetail(articleId);
        articlePresenter.loadArticleBanner(articleId);
    }

    /**
     * Used on first start and for retry from the status view.
     */
    protected void loadInitialData() {
        showContentView();
        showSkeletonView();
        loadArticleData();
    }

    @Override
    public void onArticleLoaded(ArticleInfo articleInfo) {
        NewBannerBean temp = bannerBean;
        if (temp != null) {
            articleInfo.setBannerBean(temp);
        }

        this.articleInfo = articleInfo;
        // Comments are requested only now, after the article is known.
        articlePresenter.loadComments(articleId, articleInfo != null ? articleInfo.sourceType : 0);

        String authorName = "";
        if (articleInfo.author != null) {
            authorName = articleInfo.author.name;
        }

        // Analytics include the strategy fields from the intent's strategyBean when present,
        // otherwise zeros and nulls.
        if (strategyBean != null) {
            DiscoverAnalytics.trackContentDetail(this,
                    belongPage,
                    belongSeat,
                    articleInfo.getContentTypeDesc(),
                    articleInfo.id,
                    articleInfo.title,
                    authorName,
                    null,
                    null,
                    seatNum,
                    strategyBean.getId(),
                    strategyBean.getName(),
                    strategyBean.getStrategyBelongExam(),
                    strategyBean.getStrategySortNum()
            );
        } else {
            DiscoverAnalytics.trackContentDetail(this,
                    belongPage,
                    belongSeat,
                    articleInfo.getContentTypeDesc(),
                    articleInfo.id,
                    articleInfo.title,
                    authorName,
                    null,
                    null,
                    seatNum,
                    0,
                    null,
                    null,
                    0
            );
        }

        // For viewers who are not the author, the article state is checked, which can lead to
        // onOptionDisabled.
        isCurrentUserAuthor = articleInfo.isCurrentLoginUserEqualAuthor(UserInfoUtil.getUserId());
        if (!isCurrentUserAuthor && UserInfoUtil.isLoggedIn()) {
            articlePresenter.checkArticleState(articleId, UserInfoUtil.getToken());
        }

        // 举报按钮
        optionButton.setVisibility(UserInfoUtil.isLoggedIn() ? View.VISIBLE : View.GONE);

        binding.textFollowTitle.setVisibility(articleInfo.isCurrentLoginUserEqualAuthor(UserInfoUtil.getUserId()) ? View.GONE : View.VISIBLE);

        mainContent.setTag(articleInfo);
        // Content type 2 takes the video path; every other type hides the player and pushes the
        // list below the title bar.
        if (articleInfo.contentType == 2) {

            // 视频
            showVideoView();
            // The available height is the root view minus the bottom menu, measured at the moment
            // the article arrives.
            binding.playerLayout.setVideoSize(articleInfo.getVideoWidth(), articleInfo.getVideoHeight(),
                    this.binding.rootView.getMeasuredHeight() - binding.bottomBarMenu.getMeasuredHeight());
            backIcon.setVisibility(View.GONE);
            binding.playerLayout.getPlayController().setOnEventListener(controllerListener);
            if (binding.playerLayout.getMinVideoHeight() > 0) {
                ViewZoomPlayerLayout videoLayout = binding.playerLayout;
                videoLayout.setMinimumHeight(videoLayout.getMinVideoHeight());
            }
            // Removing before adding keeps a reload from registering the same listener twice.
            if (binding.playerLayout.isFullScreen()) {
                binding.appbar.removeOnOffsetChangedListener(offsetListener);
                binding.appbar.addOnOffsetChangedListener(offsetListener);
            }
            // With the player visible the list needs no top margin.
            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
            params.topMargin = 0;
            refreshLayout.setLayoutParams(params);
        } else {
            hideVideoView();

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
            // Clearing the behavior detaches the list from the app bar scrolling, and the margin
            // of title_bar_height keeps it clear of the title bar.
            params.setBehavior(null);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            refreshLayout.setLayoutParams(params);

        }
        // The adapter is rebound to the new article with a type label from getArticleTypeName
        // before the header counters are refreshed.
        adapter.bindArticle(articleInfo, getArticleTypeName(articleInfo));
        adapter.notifyDataSetChanged();
        refreshLayout.c();
        hideSkeletonView();
        updateFollowState(articleInfo.isAttendAuthor());
        refreshLikeState();
        updateVerifiedIcon(articleInfo.author);
        // Each counter shows its number, or its original caption when the count is zero or below
        // (see setCountText).
        setCountText(commentCountText, articleInfo.replyCount);
        setCountText(likeCountText, articleInfo.pointsCount);
        setCountText(shareCountText, articleInfo.shareCount);
        titleAuthorNameText.setText(authorName);
        if (articleInfo.author != null) {
            Glide.with(this).load(articleInfo.author.pic)
                    .error(R.mipmap.default_ic_avatar)
                    .into(authorTitleImage);
        }
        // The 300 ms delay gives the list time to lay out the new rows before scrolling; the flag
        // is cleared so the jump happens only once.
        if (scrollToCommentArea) {
            rootView.postDelayed(() -> {
                scrollToCommentList();
            }, 300);
            scrollToCommentArea = false;
        }
        // Playback starts last, after the player has been sized and its listener attached.
        if (articleInfo.contentType == 2) {
            // 播放视频
            playVideoArticle();
        }
    }

    /**
     * Each non-empty URL is registered with the definition code it is paired with; playback needs
     * getPlayVideoUrl to return a URL for the definition stored in PlayerPrefs, otherwise a toast
     * reports that no video is configured.
     */
    private void playVideoArticle() {
        BasePlayListItem playListItem = new BasePlayListItem();
        if (!TextUtils.isEmpty(articleInfo.getHdUrl())) {
            playListItem.addSupportVideoDefinition(new VideoDefinition(1, articleInfo.getHdUrl()));
        }
        if (!TextUtils.isEmpty(articleInfo.getSdUrl())) {
            playListItem.addSupportVideoDefinition(new VideoDefinition(3, articleInfo.getSdUrl()));
        }
        if (!TextUtils.isEmpty(articleInfo.getMdUrl())) {
            playListItem.addSupportVideoDefinition(new VideoDefinition(2, articleInfo.getMdUrl()));
        }
        if (playListItem.getPlayVideoUrl(PlayerPrefs.getDefinition(this)) != null) {
            playItem(playListItem);
        } else {
            ToastUtil.showMessage(this, "未配置相关的视频");
        }
    }

    private void playItem(BasePlayListItem item) {
        binding.playerLayout.playVideo(item);
    }

    /**
     * Shows the error view, whose click handler retries through loadInitialData.
     */
    @Override
    public void onArticleLoadError(Throwable error) {
        Logger.error(this, "onGetArticleDetailError: ", error);
        statusView.showErrorView();
        refreshLayout.c();
    }

    @Override
    public void onCommentsLoaded(List<ArticleComment> comments) {
        adapter.addComments(comments);
        adapter.notifyDataSetChanged();
        refreshLayout.f();
    }

    @Override
    public void onCommentsSet(List<ArticleComment> comments) {
        if (articleInfo != null) {
            if (articleInfo.isFAQArticle() && comments.size() > 0) {
                comments.get(0).isFAQFirstComment = true;
            }
        }
        adapter.setComments(comments);
        adapter.notifyDataSetChanged();
        refreshLayout.o(true);
        // Only scrolls when the flag is still set, that is, when onArticleLoaded has not already
        // used it.
        if ((articleInfo != null) && scrollToCommentArea) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToCommentList();
                }
            }, 500);
            scrollToCommentArea = false;
        }
    }

    @Override
    public void onCommentsLoadError(Throwable error) {
        Logger.error(this, "onGetCommentDataError: ", error);
    }

    @Override
    public void onCommentsRefreshed() {
        refreshLayout.d(true);
        refreshLayout.o(false);
        adapter.clearComments();
        adapter.setShowMore(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreDone() {
        refreshLayout.h();
        refreshLayout.d(true);
        refreshLayout.o(false);
        adapter.setShowMore(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.showSuccess(this, "操作成功");
        EventBus.getDefault().post(NamedValueHolder.create("discover_on_delete_article", articleId).setExtra(this));
        finish();
    }

    @Override
    public void onDeleteError(Throwable error) {
        Logger.error(this, "onDeleteArticleFailure: ", error);
        ToastUtil.showMessage(this, error.getMessage());
    }

    /**
     * Called by the presenter, presumably after checkArticleState; it only changes what the next
     * options dialog offers.
     */
    @Override
    public void onOptionDisabled() {
        isOptionEnabled = false;
    }

    @Override
    public void onLikeSuccess() {
        articleInfo.isLike = 1;
        articleInfo.pointsCount++;
        refreshLikeState();
        EventBus.getDefault().post(
                NamedValueHolder.create("discover_on_like_article", articleInfo.id).setExtra(articleInfo.pointsCount));
    }

    @Override
    public void onLikeFailed() {
        ToastUtil.showMessage(this, "点赞失败，请重试");
    }

    @Override
    public void onUnlikeSuccess() {
        articleInfo.isLike = 0;
        articleInfo.pointsCount--;
        refreshLikeState();
        EventBus.getDefault().post(NamedValueHolder.create("discover_on_unlike_article", articleInfo.id).setExtra(articleInfo.pointsCount));
    }

    @Override
    public void onUnlikeFailed() {
        ToastUtil.showMessage(this, "取消点赞失败，请重试");
    }

    @Override
    public void showLikeCancel(long authorId) {
        markAuthorFollowed();
        EventBus.getDefault().post(NamedValueHolder.create("discover_on_follow_author", articleInfo.authorId));
    }

    /**
     * Failure of a follow request: server messages (ApiException) are shown as they are, anything
     * else gets a generic follow-failed toast.
     */
    @Override
    public void onCancelLikeError(Throwable error) {
        if (error instanceof ApiException) {
            ToastUtil.showMessage(this, error.getMessage());
        } else {
            ToastUtil.showMessage(this, "关注失败，请重试");
        }
    }

    @Override
    public void showLikeSuccess(long authorId) {
        markAuthorUnfollowed();
        EventBus.getDefault().post(NamedValueHolder.create("discover_on_unfollow_author", articleInfo.authorId));
    }

    /**
     * Failure of an unfollow request, with the same split between server messages and a generic
     * toast.
     */
    @Override
    public void onLikeError(Throwable error) {
        if (error instanceof ApiException) {
            ToastUtil.showMessage(this, error.getMessage());
        } else {
            ToastUtil.showMessage(this, "取消关注失败，请重试");
        }
    }

    @Override
    public void onCommentSent(String content, long commentId) {
        ToastUtil.showSuccess(this, "评论成功");
        ArticleComment comment = new ArticleComment();
        comment.uid = UserInfoUtil.getUserId();
        comment.userName = UserInfoUtil.getDisplayName();
        comment.avatar = UserInfoUtil.getAvatar();
        comment.content = content;
        comment.id = commentId;
        comment.createDate = System.currentTimeMillis();
        adapter.addComment(comment, 0);
        adapter.notifyDataSetChanged();
        // replyCount counts both top-level comments and replies; the new total is posted so list
        // screens can update their counts.
        articleInfo.replyCount++;
        setCountText(commentCountText, articleInfo.replyCount);
        commentEditText.getText().clear();
        hideInputMethod();
        hideCommentEdit();
        scrollToCommentList();
        EventBus.getDefault().post(NamedValueHolder.create("discover_comment_article", articleInfo.id).setExtra(articleInfo.replyCount));
        // Asks for the comment credit; showCredit displays the result.
        readPresenter.queryCredit("评论成功", 16);
    }

    @Override
    public void onPostCommentFailure(Throwable error) {
        if (error instanceof ApiException) {
            ToastUtil.showMessage(this, error.getMessage());
        } else {
            ToastUtil.showMessage(this, "评论失败，请重试");
        }
    }

    @Override
    public void onCommentFailed() {
        ToastUtil.showMessage(this, "评论失败，请重试");
    }

    @Override
    public void onPostCommentSuccess(long parentId, long commentId, String content) {
        ArticleComment parentComment = adapter.findCommentById(parentId);
        if (parentComment != null) {
            parentComment.secondCommentCount++;
            if (parentComment.secondCommentList == null) {
                parentComment.secondCommentList = new ArrayList<>();
            }
            ArticleComment comment = new ArticleComment();
            comment.uid = UserInfoUtil.getUserId();
            comment.userName = UserInfoUtil.getDisplayName();
            comment.content = content;
            comment.createDate = System.currentTimeMillis();
            parentComment.secondCommentList.add(comment);
            adapter.notifyDataSetChanged();
            commentEditText.getText().clear();
            hideInputMethod();
            hideCommentEdit();
            articleInfo.replyCount++;
            setCountText(commentCountText, articleInfo.replyCount);
            // setSource(this) lets onEvent in this same instance tell its own reply apart and skip
            // a second reload and increment.
            EventBus.getDefault().post(NamedValueHolder.create("discover_comment_article_comment", parentId).setExtra(articleId).setSource(this));
            readPresenter.queryCredit("评论成功", 16);
        }
    }

    @Override
    public void updateLikeState(boolean isLike, int position) {
        ArticleComment comment = (ArticleComment) adapter.getItemAt(position);
        updateCommentLike(comment, isLike, position);
    }

    @Override
    public void onPraiseFailure(boolean isLike, int position, Throwable error) {
        ToastUtil.showMessage(this, "点赞失败，请重试");
    }

    @Override
    public void showCredit(String message, int credit) {
        ToastUtil.showMessageWithScore(this, message, credit);
        EventBus.getDefault().post(new EventData(EventType.ON_REFRESH_USER_CREDIT));
    }

    @Override
    public void showEmptyState(String emptyText) {
        statusView.showEmptyView(R.mipmap.ic_empty_content, emptyText);
        scrollToCommentArea = false;

        // 隐藏输入框
        bottomEditView.setVisibility(View.GONE);
        bottomBarMenu.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showLoadingDialog() {
        LoadingDialogUtils.show(this);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialogUtils.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to UMShareAPI so the share SDK receives the outcome of share
        // screens it opened.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.text_to_open_edit) {
            showCommentEdit();
        } else if (viewId == R.id.btn_scroll_to_content) {
            // The floating button pair toggles: after jumping to the top, the comments button and
            // count are offered; after jumping to the comments, the content button is offered.
            scrollToTop();
            scrollToContentButton.setVisibility(View.GONE);
            scrollToCommentButton.setVisibility(View.VISIBLE);
            commentCountText.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.btn_scroll_to_comment || viewId == R.id.text_comment_count) {
            scrollToCommentList();
            scrollToContentButton.setVisibility(View.VISIBLE);
            scrollToCommentButton.setVisibility(View.GONE);
            commentCountText.setVisibility(View.GONE);
        } else if (viewId == R.id.button_like || viewId == R.id.text_like_count) {
            toggleArticleLike();
        } else if (viewId == R.id.button_share) {
            showShareDialog(articleInfo);
        } else if (viewId == R.id.text_follow_title) {
            toggleFollowAuthor();
        } else if (viewId == R.id.text_send_comment) {
            // Throttles the send button so a double tap cannot submit the same comment twice.
            if (!ClickUtils.isClickValid()) {
                return;
            }
            // The editor's tag holds the comment being replied to; startReply sets it and
            // showCommentEdit clears it, so a null tag means a top-level comment.
            if (commentEditText.getTag() == null) {
                sendFirstComment();
            } else {
                sendSecondComment();
            }
        } else if (viewId == R.id.text_title_author_name || viewId == R.id.author_image_title) {
            // Author pages open only once the article, and with it the author id, has loaded.
            if (articleInfo != null) {
                ArticleAuthorDetailActivity.launch(this, articleInfo.authorId);
            }
        }
    }

    //进入全屏模式
    private void enterFullscreen() {
        // Marks landscape, hides system bars, switches the player to landscape layout and enables
        // sensor rotation; the bottom action bar is hidden so the video fills the screen.
        isLandscape = true;
        setWindowFullscreen(true);

        mainContent.setInterceptTouchEvent(true);
        binding.playerLayout.setLandscape();
        if (orientationListener != null) {
            orientationListener.enable();
        }

        // 全屏状态隐藏底部点赞，评论，分享等
        findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        mainContent.setInterceptTouchEvent(false);
    }

    private void exitFullscreen() {
        // Mirror of enterFullscreen: restores system bars, the portrait player layout and the
        // bottom bar, and stops sensor rotation.
        isLandscape = false;
        setWindowFullscreen(false);
        binding.playerLayout.setPortrait();
        if (orientationListener != null) {
            orientationListener.disable();
        }

        findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
        mainContent.setInterceptTouchEvent(true);
    }

    private void requestLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to 0, false, 0 and null.
        articleId = getIntent().getLongExtra(ARTICLE_ID, 0L);
        scrollToCommentArea = getIntent().getBooleanExtra(SCROLL_TO_COMMENT, false);
        videoStartPosition = getIntent().getLongExtra(EXTRA_VIDEO_PLAY_START_POSITION, 0L);
        belongPage = getIntent().getStringExtra("belongPage");    // 所属页面埋点
        belongSeat = getIntent().getStringExtra("belongSeat");    // 所属位置埋点
        seatNum = getIntent().getStringExtra("seatNum");        // 所属位置编号
        strategyBean = getIntent().getParcelableExtra("strategyBean");

        StatAgent statSession = StatAgent.getInstance();
        // Empty analytics extras fall back to the values stored in StatAgent; onArticleTagClick
        // and onArticleAction fill those in before they call launch.
        if (TextUtils.isEmpty(belongPage)) {
            belongPage = statSession.getBelongPage();
        }
        if (TextUtils.isEmpty(belongSeat)) {
            belongSeat = statSession.getBelongSeat();
        }
        if (TextUtils.isEmpty(seatNum)) {
            seatNum = statSession.getSeatNum();
        }
        // The binding is inflated and set as content before initView, which reads
        // binding.playerLayout.
        binding = ArticleDetailActivityBinding.inflate(LayoutInflater.from(ArticleDetailActivity.this));
        setContentView(binding.getRoot());
        initView();
        initListener();
        articlePresenter = new ArticleCommentPresenter(this);
        detailPresenter = new ArticleBatchPresenter<>();
        detailPresenter.onAttach(this);
        commentPresenter = new CommentSubmitPresenter(this);
        // Registration lets the onEvent methods receive the events posted by this and other
        // screens; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        isImmersive = DensityUtils.supportsImmersive(this);
        // Keeps the screen on for the whole page so video playback is not interrupted by the
        // display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        orientationListener = new OrientationEventListener(getApplicationContext(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Sensor angles between 55 and 125 degrees request reverse landscape, 235 to 305
                // request landscape, and other angles leave the orientation as it is. Example: 90
                // gives reverse landscape, 270 gives landscape.
                if (rotation > 55 && rotation < 125) {
                    //反向横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (rotation > 235 && rotation < 305) {
                    //正向横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };

        readPresenter = new CreditPresenterImpl<>(DataApiFactory.getInstance().getLearningApi());
        readPresenter.onAttach(this);

        // Data loading starts last, once every presenter and listener that its callbacks use
        // exists.
        loadInitialData();
    }

    @Override
    protected void onStop() {
        // Video is paused whenever the page stops being visible.
        binding.playerLayout.pauseVideo();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        binding.playerLayout.destroy();
        adapter.onDestroy();
        detailPresenter.onDetach();
        readPresenter.onDetach();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (shareCreditPresenter != null) {
            shareCreditPresenter.onDetach();
        }
    }

    //返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                toggleOrientation();
                return true;
            }
            if (shareDialog != null && shareDialog.isSharePopupShowing()) {
                shareDialog.dismissShare();
                return true;
            }
            // 隐藏评论输入框
            if (bottomEditView.getVisibility() == View.VISIBLE) {
                hideCommentEdit();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 详情返回竖屏状态
     */
    public void setPortraitMode() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLandscape = false;
    }

    //切换横竖屏
    public void toggleOrientation() {
        if (isLandscape) { //切换竖屏
            setPortraitMode();
        } else {  //切换横屏
            setLandscapeMode();
        }
    }

    /**
     * Requests sensorless landscape and marks the state at once; enterFullscreen follows when the
     * configuration change arrives.
     */
    public void setLandscapeMode() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isLandscape = true;
    }

    /**
     * Safe to call before the skeleton exists; errors are logged instead of thrown.
     */
    protected void hideSkeletonView() {
        try {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            Logger.error(ArticleDetailActivity.this, " ArticleDetailActivity hideSkeletonView ", e);
        }
    }

    /**
     * 重新加载数据
     *
     * @param loadArticle 是否同时拉取文章数据
     */
    protected void reloadData(boolean loadArticle) {
        showContentView();
        showSkeletonView();
        if (loadArticle) {
            loadArticleData();
        }
    }

    /**
     * 停止视频播放
     */
    protected void stopVideoPlayback() {
        refreshLayout.o(true);
        refreshLayout.d(false);
        adapter.setShowMore(false);

        binding.playerLayout.getPlayController().pausePlayer();
        binding.playerLayout.resetLayoutParams();
        hideVideoView();
    }

    /**
     * Named onEvent so EventBus delivers NamedValueHolder events to it. It handles events posted
     * by this activity and by other screens, so every branch checks that the event concerns the
     * loaded article or author.
     */
    public void onEvent(NamedValueHolder holder) {
        if ("discover_on_follow_author".equals(holder.getKey())) {
            // Follow events carry the author id as a Long; the follow state changes only for this
            // article's author, but the analytics page is set and the official-account dialog
            // requested for any followed author.
            long authorId = (Long) holder.getData();
            if (articleInfo != null && authorId == articleInfo.authorId) {
                markAuthorFollowed();
            }
            StatAgent.getInstance().setBelongPage("发现-内容详情页");
            // The page label is passed as the dialog's second argument.
            showWechatSaleDialog(authorId, "发现-内容详情页");
        } else if ("discover_on_unfollow_author".equals(holder.getKey())) {
            // Events this instance posts after its own reply carry setSource(this) and are skipped
            // here, because onPostCommentSuccess has already bumped replyCount locally. Events from
            // other screens reload the comments and add one to the count.
            if (articleInfo != null && ((Long) holder.getData()).longValue() == articleInfo.authorId) {
                markAuthorUnfollowed();
            }
        } else if ("discover_comment_article_comment".equals(holder.getKey())) {
            // Events without a source are ignored as well as this activity's own; a reply from
            // another screen reloads the comments and raises the visible count by one.
            if (holder.getSource() != null && holder.getSource() != this) {
                articlePresenter.loadComments(articleId, articleInfo != null ? articleInfo.sourceType : 0);
                articleInfo.replyCount++;
                setCountText(commentCountText, articleInfo.replyCount);
            }
        } else if ("discover_on_like_comment".equals(holder.getKey())) {
            // Comment like events from other screens are applied only when the comment is in this
            // list; updateCommentLike ignores events that would not change the state.
            long commentId = (Long) holder.getData();
            ArticleComment itemComment = adapter.findCommentById(commentId);
            if (itemComment != null) {
                updateCommentLike(itemComment, true, adapter.indexOfComment(itemComment));
            }
        } else if ("discover_on_unlike_comment".equals(holder.getKey())) {
            long commentId = (Long) holder.getData();
            ArticleComment itemComment = adapter.findCommentById(commentId);
            if (itemComment != null) {
                updateCommentLike(itemComment, false, adapter.indexOfComment(itemComment));
            }
        } else if ("discover_on_share_article".equals(holder.getKey())) {
            // Share events are handled only when the data is a Long article id.
            if ((holder.getData() != null) && (holder.getData() instanceof Long)) {
                handleShareEvent(holder, ((Long) holder.getData()).longValue());
            }
        }
    }

    /**
     * Share events are applied only to the matching loaded article. Worked example: shareCount 7,
     * the credit callback posts an extra of 8, and the counter is set to 8; an event without an
     * Integer extra uses -1 and the count is increased by one instead.
     */
    private void handleShareEvent(NamedValueHolder holder, long sharedArticleId) {
        try {
            if (articleInfo == null) {
                return;
            }
            if (articleId != sharedArticleId) {
                return;
            }
            int shareCount;
            if (holder.getExtra() != null && holder.getExtra() instanceof Integer) {
                shareCount = (Integer) holder.getExtra();
            } else {
                shareCount = -1;
            }
            // -1 表示事件未携带分享数，本地自增
            if (shareCount != -1) {
                articleInfo.shareCount = shareCount;
            } else {
                articleInfo.shareCount++;
            }
            setCountText(shareCountText, articleInfo.shareCount);
        } catch (Exception e) {
            Log.e("tag", "handleItemShareCount try catch error", e);
        }
    }

    /**
     * 获取当前视频播放进度
     */
    protected long getVideoProgress() {
        return binding.playerLayout.getVideoProgress();
    }

    /**
     * Label used by getArticleTypeName for video articles.
     */
    protected String getVideoTypeLabel() {
        return "发现社区视频";
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a non-activity context; only the
     * article id is passed, so analytics fields come from StatAgent.
     */
    public static void launch(Context context, long articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(ARTICLE_ID, articleId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onAuthorClick(@NonNull @NotNull ArticleAuthor author) {
        ArticleAuthorDetailActivity.launch(this, author.id);
    }

    /**
     * Rejected taps revert the checkbox, because the follow state must only change after the
     * server replies. The request direction comes from articleInfo, not from isChecked.
     */
    @Override
    public void onAuthorFollowChanged(CheckBox view, @NonNull @NotNull ArticleAuthor author, boolean isChecked) {
        // Taps within 500 ms of the previous one are rejected.
        if (!ClickUtils.isClickValidWithin(500)) {
            view.setChecked(!view.isChecked());
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            view.setChecked(!view.isChecked());
            ToastUtil.showMessage(this, "当前网络不可用");
            return;
        }
        toggleFollowAuthor();
    }

    @Override
    public void onArticleClick(@NonNull @NotNull ArticleInfo info) {
        onArticleTagClick(info, "");
    }

    /**
     * Each related article opens a new detail page; the page, seat and seat number are stored in
     * StatAgent first so the new instance's onCreate picks them up.
     */
    @Override
    public void onArticleTagClick(@NonNull @NotNull ArticleInfo articleInfo, @NonNull @NotNull String tag) {
        StatAgent pageSession = StatAgent.getInstance();
        pageSession.setBelongPage("内容详情页面");
        pageSession.setBelongSeat(tag);
        pageSession.setSeatNum("");
        launch(this, articleInfo.id);
    }

    /**
     * Same as onArticleTagClick but with an empty seat.
     */
    @Override
    public void onArticleAction(@NonNull @NotNull ArticleInfo info) {
        StatAgent pageSession = StatAgent.getInstance();
        pageSession.setBelongPage("内容详情页面");
        pageSession.setBelongSeat("");
        pageSession.setSeatNum("");
        launch(this, info.id);
    }

    /**
     * A null item shows an error toast instead of opening the goods detail.
     */
    @Override
    public void onGoodsClick(GoodsGroupListBean bean) {
        //跳转商品详情
        if (bean != null) {
            RouterNavigator.openGoodsCourseDetail(this, bean.id, "内容详情页面", "内容课程推荐");
        } else {
            ToastUtil.showMessage(this, "推荐课程信息异常");
        }
    }

    /**
     * The list header is refreshed with a payload so only its like row is redrawn, and the bottom
     * bar icon and count follow articleInfo.
     */
    private void refreshLikeState() {
        adapter.notifyItemChanged(0, "refresh_like");
        if (articleInfo.isLikeArticle()) {
            likeButton.setImageResource(R.mipmap.discover_common_item_bottom_parise_ic);
        } else {
            likeButton.setImageResource(R.mipmap.discover_detail_bottom_not_parise_ic);
        }
        setCountText(likeCountText, articleInfo.pointsCount);
    }

    /**
     * 刷新滚动状态
     */
    private void refreshTitleViewState() {
        View toolTitleView = findViewById(R.id.view_tool_title);
        View titleBackgroundView = findViewById(R.id.title_background); // 背景
        if (toolTitleView == null) {
            return;
        }
        if (titleBackgroundView == null) {
            return;
        }
        View avatarView = findViewById(R.id.discover_header_view);
        Rect rect = new Rect();
        boolean toolTitleViewVisible = true;
        if (avatarView != null) {
            avatarView.getGlobalVisibleRect(rect);
            toolTitleViewVisible = (rect.bottom < 0);
        }
        Log.e("TAG", "  refreshTitleViewState avatarView == null " + (avatarView == null) + " rect.bottom=" + rect.bottom
                + " toolTitleViewVisible=" + toolTitleViewVisible);
        if (toolTitleViewVisible) {
            toolTitleView.setVisibility(View.VISIBLE);
            titleBackgroundView.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setImageResource(R.mipmap.common_back);
        } else {
            toolTitleView.setVisibility(View.INVISIBLE);
            // For video articles the back icon is hidden while the header back image is still on
            // screen, and is white over the player or dark once the player has scrolled away.
            if (articleInfo.contentType == 2) {
                // 视频
                ImageView imageView = findViewById(R.id.category_detail_back_img);
                if (imageView != null) {
                    imageView.getGlobalVisibleRect(rect);
                    if (rect.bottom > 0) {
                        titleBackgroundView.setVisibility(View.GONE);
                        backIcon.setVisibility(View.GONE);
                    } else {
                        final Rect playerRect = new Rect();
                        binding.playerLayout.getGlobalVisibleRect(playerRect);
                        backIcon.setVisibility(View.VISIBLE);
                        titleBackgroundView.setVisibility(View.GONE);
                        if (playerRect.bottom > 0) {
                            // 白色
                            backIcon.setImageResource(R.mipmap.common_back_white);
                        } else {
                            // 深色
                            backIcon.setImageResource(R.mipmap.common_back);
                        }
                    }
                }
            } else {
                titleBackgroundView.setVisibility(View.GONE);
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setImageResource(R.mipmap.common_back);
            }
        }
    }

    /**
     * Updates the title follow button and then rebinds the article and refreshes position 0 with a
     * payload so the follow button in the list matches.
     */
    private void updateFollowState(boolean isFollowed) {
        if (isFollowed) {
            binding.textFollowTitle.setText("已关注");
            binding.textFollowTitle.setSelected(true);
            // A followed author's title button turns invisible but keeps its space; an author
            // viewing their own article gets GONE instead.
            binding.textFollowTitle.setVisibility(View.INVISIBLE);
        } else {
            binding.textFollowTitle.setText("关注");
            binding.textFollowTitle.setSelected(false);
            binding.textFollowTitle.setVisibility(isCurrentUserAuthor ? View.GONE : View.VISIBLE);
        }
        adapter.bindArticle(articleInfo, getArticleTypeName(articleInfo));
        adapter.notifyItemChanged(0, "refresh_follow_state");
    }

    /**
     * Requires login and a loaded author. The follow analytics event is sent only when following,
     * not when unfollowing.
     */
    private void toggleFollowAuthor() {
        if (!ServiceLocator.getAccountService().isLogin()) {
            RouterNavigator.openPhoneLoginClear(this);
            return;
        }
        if (articleInfo == null || articleInfo.author == null) {
            return;
        }
        // The current follow state decides the request. The UI only changes once showLikeCancel
        // (followed) or showLikeSuccess (unfollowed) reports back.
        if (articleInfo.isAttendAuthor()) {
            articlePresenter.unfollowAuthor(UserInfoUtil.getToken(), articleInfo.author.id);
        } else {
            ArticleAuthor author = articleInfo.author;
            DiscoverAnalytics.trackFollow("内容详情页", "账号", author.id, author.name);
            articlePresenter.followAuthor(UserInfoUtil.getToken(), articleInfo.author.id);
        }
    }

    /**
     * Updates the author's isAttend flag when an author exists; the button state is refreshed
     * either way.
     */
    private void markAuthorFollowed() {
        if (articleInfo != null) {
            if (articleInfo.author != null) {
                articleInfo.author.isAttend = 1;
            }
        }
        updateFollowState(true);
    }

    private void markAuthorUnfollowed() {
        if (articleInfo != null) {
            if (articleInfo.author != null) {
                articleInfo.author.isAttend = 0;
            }
        }
        updateFollowState(false);
    }

    /**
     * Requires login; the request follows the current like state, and the counters change only in
     * onLikeSuccess or onUnlikeSuccess.
     */
    private void toggleArticleLike() {
        if (!ServiceLocator.getAccountService().isLogin()) {
            RouterNavigator.openPhoneLoginClear(this);
            return;
        }
        if (articleInfo != null) {
            if (articleInfo.isLikeArticle()) {
                articlePresenter.unlikeArticle(articleInfo.id);
                DiscoverAnalytics.trackContentLike(this, "内容详情页", null,
                        false, String.valueOf(articleInfo.id), articleInfo.title, articleInfo.author != null ? articleInfo.author.name : null, null, null);
            } else {
                articlePresenter.likeArticle(articleInfo.id);
                DiscoverAnalytics.trackContentLike(this, "内容详情页", null,
                        true, String.valueOf(articleInfo.id), articleInfo.title, articleInfo.author != null ? articleInfo.author.name : null, null, null);
            }
        }
    }

    private void hideCommentEdit() {
        bottomEditView.setVisibility(View.GONE);
        bottomBarMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the editor for a top-level comment by clearing any reply target and hint left from an
     * earlier reply, then focuses it and shows the keyboard.
     */
    private void showCommentEdit() {
        commentEditText.setTag(null);
        commentEditText.setHint("");
        bottomBarMenu.setVisibility(View.GONE);
        bottomEditView.setVisibility(View.VISIBLE);
        commentEditText.requestFocus();
        showSoftInput();
    }

    private void scrollToCommentList() {
        // A negative start position means the adapter has no comment section, so no scroll
        // happens.
        int position = adapter.getCommentStartPosition();
        if (position >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        // A one-shot scroll listener is added, which removes itself as soon as the list becomes
        // idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ArticleDetailActivity.this.recyclerView.removeOnScrollListener(this);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {

            }
        });
    }

    /**
     * Jumps to the first row and hides the title bar, which would otherwise keep showing for the
     * scrolled state.
     */
    private void scrollToTop() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
        View toolTitleView = findViewById(R.id.view_tool_title);
        if (toolTitleView != null) {
            toolTitleView.setVisibility(View.INVISIBLE);
        }
    }

    private void startReply(ArticleComment comment) {
        commentEditText.setTag(comment);
        commentEditText.setHint("@" + comment.userName + "：");
        bottomBarMenu.setVisibility(View.GONE);
        bottomEditView.setVisibility(View.VISIBLE);
        commentEditText.requestFocus();
        showSoftInput();
    }

    /**
     * 分享积分反馈
     *
     * @param credit 获得的积分
     */
    @Override
    public void onNotifyShareCreditSuccess(int credit, long articleId) {
        ToastUtil.showMessageWithScore(this, "分享成功", credit);
        EventBus.getDefault().post(NamedValueHolder.create("discover_on_share_article", articleId)
                .setExtra(articleInfo != null ? articleInfo.shareCount + 1 : -1));
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable error, long articleId) {
        ToastUtil.showHint(this, "分享成功");
        EventBus.getDefault().post(NamedValueHolder.create("discover_on_share_article", articleId)
                .setExtra(articleInfo != null ? articleInfo.shareCount + 1 : -1));
    }

    /**
     * Top-level comments require login, a loaded article and 1 to 200 characters of text. Example:
     * an empty box or 201 characters shows a toast and sends nothing.
     */
    private void sendFirstComment() {
        if (!ServiceLocator.getAccountService().isLogin()) {
            RouterNavigator.openPhoneLoginClear(this);
            return;
        }
        if (articleInfo != null) {
            String content = commentEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showMessage(this, "请填写正确的评论内容");
                return;
            } else if (content.length() > 200) {
                ToastUtil.showMessage(this, "评论内容不能超过200字");
                return;
            }
            articlePresenter.submitComment(articleInfo.id, content);
            DiscoverAnalytics.trackContentComment(this, articleInfo.id, articleInfo.title,
                    articleInfo.author != null ? articleInfo.author.name : null,
                    null, null, "一级评论");
        }
    }

    /**
     * Replies use the comment stored in the editor's tag and apply the same 1 to 200 character
     * rule; the result arrives in onPostCommentSuccess.
     */
    private void sendSecondComment() {
        if (!ServiceLocator.getAccountService().isLogin()) {
            RouterNavigator.openPhoneLoginClear(this);
            return;
        }
        ArticleComment parent = (ArticleComment) commentEditText.getTag();
        if (parent != null) {
            String content = commentEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showMessage(this, "请填写正确的评论内容");
                return;
            } else if (content.length() > 200) {
                ToastUtil.showMessage(this, "评论内容不能超过200字");
                return;
            }
            commentPresenter.replyComment(UserInfoUtil.getToken(), parent.id, content);
            DiscoverAnalytics.trackContentComment(this, articleInfo.id, articleInfo.title,
                    articleInfo.author != null ? articleInfo.author.name : null,
                    null, null, "二级评论");
        }
    }

    /**
     * Used for the comment, like and share counters.
     */
    private void setCountText(TextView countText, int count) {
        // The layout's own word (评论, 点赞, 分享) is kept as the text of a zero count.
        if (countText.getTag() == null) {
            countText.setTag(countText.getText());
        }
        if (count > 0) {
            // Zero or negative counts show that word again; only positive values are
            // formatted by the adapter.
            countText.setText(adapter.formatCount(count));
        } else {
            countText.setText((CharSequence) countText.getTag());
        }
    }

    private void updateVerifiedIcon(ArticleAuthor authorInfo) {
        // A null author leaves the verified icon unchanged.
        if (authorInfo != null) {
            if (authorInfo.isV()) {
                authorVerifiedIcon.setVisibility(View.VISIBLE);
            } else {
                authorVerifiedIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The share helper is created lazily and reused; picking a target and a confirmed share each
     * trigger a separate presenter request.
     */
    private void showShareDialog(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ArticleShareHelper(this);
        }
        shareDialog.showShare(articleInfo, recyclerView, "内容详情页", new ArticleShareHelper.ShareCallback() {
            @Override
            public void onShareItemSelected(ShareItem item) {
                detailPresenter.searchUsers(articleInfo.id, ServiceLocator.getAccountService().getToken());
            }

            @Override
            public void onShareSuccess(SHARE_MEDIA platform) {
                requestShareCredit();
            }
        });
    }

    /**
     * The credit presenter is created and attached on first use, and detached in onDestroy; an
     * unloaded article sends id 0.
     */
    private void requestShareCredit() {
        if (shareCreditPresenter == null) {
            shareCreditPresenter = new NotifyShareCreditPresenter();
            shareCreditPresenter.onAttach(this);
        }
        shareCreditPresenter.notifyShareCredit(ServiceLocator.getAccountService().getToken(),
                ShareCrediteRes.TYPE_SHARE, ShareCrediteRes.CONTENT_TYPE_DISCOVER, ShareCrediteRes.TASK_SAHRE, articleInfo != null ? articleInfo.id : 0L);
    }

    /**
     * Full screen sets FLAG_FULLSCREEN and, for immersive windows, lets the layout extend under a
     * transparent status bar on API 23 and above.
     */
    private void setWindowFullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (isImmersive) { //沉浸样式全屏处理
                View decorView = getWindow().getDecorView();
                int uiOptions = decorView.getSystemUiVisibility();
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 设置状态栏颜色
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            }
        } else {
            // Leaving full screen on immersive windows restores a black, opaque status bar on API
            // 23 and above and clears the UI flags; otherwise the fullscreen flag is removed
            // through the window attributes.
            if (isImmersive) {
                View decorView = getWindow().getDecorView();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    decorView.setSystemUiVisibility(0);
                    // 设置状态栏颜色
                    getWindow().setStatusBarColor(Color.BLACK);
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Idempotent: a request matching the current state returns at once, so repeated events do not
     * count twice. Unlikes are clamped at zero, for example 0 would become -1 and is reset to 0.
     */
    private void updateCommentLike(ArticleComment comment, boolean isLike, int position) {
        if (comment.isLiked() == isLike) {
            return;
        }
        if (isLike) {
            comment.likeNumber++;
        } else {
            comment.likeNumber--;
            if (comment.likeNumber < 0) {
                comment.likeNumber = 0;
            }
        }
        comment.setIsLiked(isLike);
        adapter.notifyItemChanged(position, "refresh_comment_like");
    }

    @Override
    public void onBannerLoaded(NewBannerBean newBannerBean) {
        if (newBannerBean == null) {
            return;
        }
        if (this.articleInfo != null) {
            this.articleInfo.setBannerBean(newBannerBean);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            // 文章数据尚未返回，暂存待文章加载后设置
            this.bannerBean = newBannerBean;
        }
    }

    /**
     * Does nothing unless the inherited mIsInteractiveState is set, so the dialog does not open
     * while the page is not interactive.
     */
    protected void showWechatSaleDialog(long authorId, String authorName) {
        if (!mIsInteractiveState) {
            return;
        }
        WechatSaleBean wechatSaleBean = new WechatSaleBean();
        wechatSaleBean.setFromPage(3);

        OfficialAccountDialogBean pendantDialogBean = new OfficialAccountDialogBean();
        pendantDialogBean.setId(authorId);
        pendantDialogBean.setType(4);
        pendantDialogBean.setSuccessTips("已关注");
        pendantDialogBean.setObjId(authorId);
        RouterNavigator.openOfficialAccountDiversion(this, wechatSaleBean.getJsonString(), authorName, pendantDialogBean.getJsonString());
    }

    /**
     * Checks run in a fixed order and the first match wins; articles matching none are labelled
     * with the generic detail page name.
     */
    private String getArticleTypeName(@NonNull ArticleInfo info) {
        String typeName;
        if (info.isLongArticle()) {
            typeName = "长图文";
        } else if (info.isShortArticle()) {
            typeName = "短图文";
        } else if (info.isVideoArticle()) {
            typeName = getVideoTypeLabel();
        } else if (info.isCommentArticle()) {
            typeName = "评价";
        } else if (info.isFAQArticle()) {
            typeName = "答疑";
        } else if (info.isMessageArticle()) {
            typeName = "留言";
        } else {
            typeName = "内容详情页";
        }
        return typeName;
    }


}
