/*
 * Base fragment for the discovery article lists: it wires a RecyclerView, its adapter and a
 * pull-to-refresh layout, then keeps each row's like, reply, share and forward counts in step with
 * EventBus NamedValueHolder events. onCreate builds the like/delete and stats presenters and
 * registers the exam-id preference listener, which onDestroy unregisters. Subclasses bind the
 * views, then call initRecyclerView, addLoadMoreListener and initScrollHelpers; onPause and
 * onDestroyView dereference exposureTracker, so initScrollHelpers must have run by then. Actions
 * in this class post the same event keys that onEvent handles (like/unlike, delete, share), so
 * every list that receives those events updates the same article. The share-credit and
 * article-submit presenters are created only on first use.
 */
package com.zaltenex.newclass.discover.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.velrono.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.article.DiscoverArticleListeners;
import com.zaltenex.newclass.discover.presenter.ArticleAuthorContract;
import com.zaltenex.newclass.discover.presenter.ArticleBatchPresenter;
import com.zaltenex.newclass.discover.presenter.AttentionPresenter;
import com.zaltenex.newclass.discover.presenter.TopicSearchPresenter;
import com.zaltenex.newclass.discover.presenter.submit.ArticleSubmitContract;
import com.zaltenex.newclass.discover.presenter.submit.ArticleSubmitPresenter;
import com.zaltenex.newclass.discover.presenter.view.ArticleListView;
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics;
import com.zaltenex.newclass.discover.util.DiscoverRouter;
import com.zaltenex.newclass.discover.util.ExposureHelper;
import com.zaltenex.newclass.discover.util.ScrollCalculatorHelper;
import com.zaltenex.newclass.discover.widget.ArticleReportDialog;
import com.zaltenex.newclass.discover.widget.DiscoverRecommendItemDecoration;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.discovershare.ArticleShareHelper;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.stat.StatEvent;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.config.VideoConfig;
import com.lorlanex.android.service.mall.video.MallVideoExtra;
import com.lorlanex.android.service.mall.video.MallVideoRouter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yy.android.educommon.log.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.subscriptions.CompositeSubscription;

/**
 * Generic over the adapter type, so a subclass gets its own adapter class back from createAdapter
 * and listAdapter. It implements the item, menu, author and presenter view callbacks itself, and
 * initRecyclerView registers it as the adapter's listener.
 */
public abstract class BaseDiscoverArticleListFragment<A extends DiscoverBaseArticleListAdapter> extends DiscoverBaseFragment
        implements DiscoverArticleListeners.AuthorListener, DiscoverArticleListeners.ArticleMenuListener, DiscoverArticleListeners.ArticleManageListener, DiscoverArticleListeners.ArticleOperationListener, ArticleAuthorContract.ArticleAuthorView, ArticleListView, NotifyShareCreditContract.INotifyShareCreditMvpView, ArticleSubmitContract.IArticleSubmitMvpView {
    private static final String LOG_TAG = "BaseDiscoverArticleList";

    /**
     * List-type codes that subclasses return from getListType. In this class only TYPE_RECOMMEND
     * and TYPE_FOLLOW change behaviour: they choose the stat event sent in onAuthorClick.
     */
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_FOLLOW = 2;
    public static final int TYPE_COLLECT = 3;
    public static final int TYPE_MINE = 4;
    public static final int TYPE_SEARCH = 5;
    public static final int TYPE_TOPIC = 6;
    public static final int TYPE_HOT = 7;

    protected HqwxRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected LoadingDataStatusView statusView;
    protected AttentionPresenter articlePresenter;
    protected TopicSearchPresenter articleStatPresenter;
    protected A listAdapter;
    protected int listType;
    protected String examId;
    protected TextView tipView;
    protected StatEvent.Source statSource;
    protected long startTime;
    /**
     * Set true in onResume and setUserVisibleHint(true), false in onPause and
     * setUserVisibleHint(false). showFollowDialog does nothing while it is false.
     */
    protected boolean isVisibleToUser;
    /**
     * Article last passed to forwardArticle or onArticleLike. The share callbacks and the
     * share-credit results read its id and shareCount, so it must be set before the share panel
     * opens.
     */
    private ArticleInfo currentArticle;
    /**
     * Built lazily by showSkeleton and reused on later calls.
     */
    private com.ethanhua.skeleton.f skeletonScreen;
    /**
     * Created together with exposureTracker in initScrollHelpers and null until then.
     */
    private ScrollCalculatorHelper scrollCalculator;
    /**
     * Counts item exposures per layout position. submitReadCounts drains it, and onDestroyView
     * releases it.
     */
    protected ExposureHelper exposureTracker;
    /**
     * Articles put at the top by insertArticleAtTop. removeDuplicateArticles removes their copies
     * from freshly loaded data, then empties this list.
     */
    public List<HomeDiscoverArticleItemBean> insertedArticles;
    ArticleShareHelper shareDialog;
    /**
     * Created on the first successful share in handleShareSuccess and detached in onDestroy only
     * if it exists.
     */
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter shareCreditPresenter;
    ArticleSubmitContract.IArticleSubmitMvpPresenter<ArticleSubmitContract.IArticleSubmitMvpView> articleSubmitPresenter;

    /**
     * Reacts only to the "key_intent_exam_ids" preference while an account is logged in. examId is
     * replaced, and onExamIdChanged called, only when both the old and new values are non-empty
     * and differ. A null or empty examId is therefore never filled in here; setExamId is the way
     * to set it first.
     */
    protected SharedPreferences.OnSharedPreferenceChangeListener examIdListener =
            (sharedPreferences, key) -> {
                if (TextUtils.equals(key, "key_intent_exam_ids") && ServiceLocator.getAccountService().isLogin()) {
                    String newExamIds = ServiceLocator.getAppService().getExaminationId(getContext());
                    if (!TextUtils.isEmpty(examId) && !TextUtils.isEmpty(newExamIds)) {
                        if (!examId.equals(newExamIds)) {
                            examId = newExamIds;
                            onExamIdChanged();
                        }
                    }
                }
            };

    /**
     * Subclasses can clear this to stop the scroll listener from calling loadMore, for example
     * after the last page.
     */
    protected boolean loadMoreEnabled = true;

    /**
     * Called once from initRecyclerView. The result becomes listAdapter and gets this fragment as
     * its click, like, share and long-click listener.
     */
    protected abstract A createAdapter();

    /** The first load of a list; subclasses start it here. */
    protected void onFirstLoad() {
    }

    protected boolean supportsHeaderTip() {
        return false;
    }

    /**
     * Default page name. getBelongPageName returns it, and it is used as the page for routing and
     * stat events.
     */
    protected String getPageName() {
        return "";
    }

    public String getBelongPageName() {
        return getPageName();
    }

    public abstract int getListType();

    /**
     * Defaults to true.
     */
    protected boolean supportsRefresh() {
        return true;
    }

    /**
     * Gates startStatTimer and reportStayDuration. While it returns false, startTime is never set
     * and no stay event is sent.
     */
    protected boolean isStatEnabled() {
        return false;
    }

    /**
     * The first call builds the skeleton over recyclerView and listAdapter and caches it; later
     * calls only show the cached one. Pull and push refresh are disabled while it is visible, and
     * hideSkeleton turns them back on. Any exception is logged and swallowed. If building fails,
     * setRefreshEnabled(false) is skipped, because it sits after the build inside the try.
     */
    protected void showSkeleton() {
        try {
            if (skeletonScreen == null) {
                skeletonScreen = com.ethanhua.skeleton.d.a(recyclerView)
                        .a(listAdapter)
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
            setRefreshEnabled(false);
        } catch (Exception e) {
            Logger.error(this, " BaseDiscoverArticleListFragment showSkeletonView ", e);
        }
    }

    /**
     * setRefreshEnabled(true) runs outside the try. Refresh is therefore re-enabled even when no
     * skeleton exists or hide throws.
     */
    protected void hideSkeleton() {
        try {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            Logger.error(this, " BaseDiscoverArticleListFragment hideSkeletonView ", e);
        }
        setRefreshEnabled(true);
    }

    /** Ends the loading state of the list: the skeleton goes. */
    protected void resetLoadState() {
        hideSkeleton();
    }

    /**
     * Hides the skeleton and passes canLoadMore to the refresh layout's setRefreshActive.
     * stopRefresh calls it with false.
     */
    protected void finishLoading(boolean canLoadMore) {
        hideSkeleton();
        refreshLayout.setRefreshActive(canLoadMore);
    }

    /**
     * Hook for the next page. The scroll listener from addLoadMoreListener calls it near the end
     * of the list.
     */
    protected void loadMore() {
    }

    /**
     * Hook run by examIdListener after examId has been replaced with a different non-empty value.
     */
    protected void onExamIdChanged() {
    }

    /**
     * Toggles both the push (load-more) and pull gestures together. Before refreshLayout is bound
     * it does nothing.
     */
    public void setRefreshEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setPushEnabled(enable);
            refreshLayout.setRefreshEnabled(enable);
        }
    }

    /**
     * Requires recyclerView to be bound, and must run before anything reads listAdapter. It
     * installs a LinearLayoutManager, which the load-more listener casts to, and a divider
     * decoration 7dp high.
     */
    protected void initRecyclerView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(new DiscoverRecommendItemDecoration(getActivity(), Color.parseColor("#F4F6F9"), DensityUtils.dp2px(getContext(), 7f)));
        listAdapter = createAdapter();
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnArticleLikeListener(this);
        listAdapter.setOnArticleShareListener(this);
        listAdapter.setOnArticleClickListener(this);
        listAdapter.setOnArticleLongClickListener(this);
    }

    /**
     * Returns silently if either view is still null, so call it after both are bound. The check
     * repeats on every onScrolled callback; loadMore runs only while loadMoreEnabled and the
     * isRefreshAnimatorOver flag are true and the layout's state is RefreshState.None.
     */
    protected void addLoadMoreListener() {
        if (recyclerView == null || refreshLayout == null) {
            return;
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isRefreshAnimatorOver = refreshLayout.getmSmartRefreshLayout().l();
                if (loadMoreEnabled && isRefreshAnimatorOver) {
                    // The cast relies on the LinearLayoutManager installed by initRecyclerView;
                    // any other manager would throw ClassCastException here.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Starts loading ten rows before the end. With itemCount 30, last visible
                    // position 20 triggers it (20 >= 20) and 19 does not.
                    if (lastVisibleItem >= itemCount - 10) {
                        RefreshState state = refreshLayout.getmSmartRefreshLayout().getState();
                        if (state == RefreshState.None) {
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Detaches only the presenters that were lazily created, and unregisters the preference
     * listener registered in onCreate.
     */
    @Override
    public void onDestroy() {
        if (shareCreditPresenter != null) {
            shareCreditPresenter.onDetach();
        }
        if (articleSubmitPresenter != null) {
            articleSubmitPresenter.onDetach();
        }
        ServiceLocator.getAppService().unregisterPrefListener(examIdListener);
        super.onDestroy();
    }

    /**
     * Detaches the stats presenter attached in onCreate and releases the exposure helper. Neither
     * is null-checked, so initScrollHelpers must have created exposureTracker.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        articleStatPresenter.onDetach();
        exposureTracker.release();
    }

    /**
     * Shows tipView at top margin 0. After a 1500 ms delay it animates topMargin from 0 to -33dp
     * over 300 ms, sliding the tip up, and hides the view when the animation ends. tipView's
     * layout params must be MarginLayoutParams, or the casts throw.
     */
    protected void showTipAnimation() {
        tipView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipView.getLayoutParams();
        layoutParams.topMargin = 0;
        tipView.setLayoutParams(layoutParams);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, DensityUtils.dp2px(-33f));
        valueAnimator.setDuration(300L);
        valueAnimator.setStartDelay(1500L);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (valueAnimator.getAnimatedValue() instanceof Float) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipView.getLayoutParams();
                    layoutParams.topMargin = (int) value;
                    tipView.setLayoutParams(layoutParams);
                }
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tipView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records the start of a visible period with elapsedRealtime, which keeps counting through
     * deep sleep; reportStayDuration measures from it.
     */
    protected void startStatTimer() {
        if (isStatEnabled()) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Turns exposure counts into a flat list of article ids, repeating each id once per exposure,
     * and sends them in one searchTopics call. Each tracked position is mapped through
     * offsetPosition, and negative results such as header rows are skipped. Example: data {3:2,
     * 5:1}, with 3 mapping to 2 and 5 to 4, gives [id(2), id(2), id(4)]. The tracker is reset
     * before sending, so a later pause does not resend the same exposures. Nothing is sent when no
     * exposures were recorded.
     */
    protected void submitReadCounts() {
        SparseIntArray arrays = exposureTracker.getData();
        if (arrays.size() > 0) {
            List<Long> topics = new ArrayList<>();
            for (int i = 0; i < arrays.size(); i++) {
                final int position = arrays.keyAt(i);
                int exposureCount = arrays.valueAt(i);
                final int adapterPosition = listAdapter.offsetPosition(position);
                if (adapterPosition < 0) {
                    continue;
                }
                ArticleInfo articleInfo = listAdapter.getItem(adapterPosition);
                if (articleInfo != null) {
                    long articleId = articleInfo.id;
                    for (int j = 0; j < exposureCount; j++) {
                        topics.add(articleId);
                    }
                }
            }
            exposureTracker.reset();
            articleStatPresenter.searchTopics(topics.toArray(new Long[topics.size()]), ServiceLocator.getAccountService().getPassport(), 2);
        }
    }

    public void stopScrollCalculator() {
        if (scrollCalculator != null) {
            scrollCalculator.stopCurrent();
        }
    }

    @Override
    protected String getExaminationId() {
        return examId;
    }

    /**
     * Does nothing while recyclerView is null, leaving both helpers null. The scroll calculator
     * receives both state changes and scroll deltas; the exposure helper receives only state
     * changes.
     */
    protected void initScrollHelpers() {
        if (recyclerView != null) {
            scrollCalculator = new ScrollCalculatorHelper(getActivity());
            exposureTracker = new ExposureHelper(recyclerView);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    scrollCalculator.onScrollIdle(recyclerView, newState);
                    exposureTracker.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    scrollCalculator.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    /**
     * The success toast is shown before the lookup, whether or not anything matches. Every row
     * with the id is removed, since the same article can appear more than once.
     */
    protected void removeArticleById(long articleId, boolean showSuccessToast) {
        if (showSuccessToast) {
            ToastUtil.showSuccess(getActivity(), "操作成功");
        }
        if (listAdapter != null && listAdapter.getDatas() != null && listAdapter.getDatas().size() > 0) {
            List<HomeDiscoverArticleItemBean> list = listAdapter.getDatas();
            List<Integer> positionList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                HomeDiscoverArticleItemBean item = list.get(i);
                if (item.id == articleId) {
                    positionList.add(i);
                }
            }
            if (positionList.size() > 0) {
                // Removes from the highest index down, so earlier removals do not shift indices
                // still to be removed. Example: matches at 1 and 4 remove 4 first, then 1.
                for (int i = positionList.size() - 1; i >= 0; i--) {
                    // intValue() selects List.remove(int). Passing the Integer would call
                    // remove(Object) and search for an equal element instead of removing by index.
                    list.remove(positionList.get(i).intValue());
                }
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * articlePresenter takes this fragment as its view in its constructor. The stats presenter is
     * attached here and detached in onDestroyView. The preference listener registered here is
     * removed in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articlePresenter = new AttentionPresenter(this);
        articleStatPresenter = new ArticleBatchPresenter<>();
        articleStatPresenter.onAttach(this);
        ServiceLocator.getAppService().registerPrefListener(examIdListener);
    }

    /**
     * Stops the scroll calculator, flushes exposure counts, reports stay time from startTime, and
     * only then marks the fragment invisible.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopScrollCalculator();
        submitReadCounts();
        reportStayDuration();
        isVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        startStatTimer();
        isVisibleToUser = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Does nothing while the fragment is not visible. Otherwise it builds JSON payloads for the
     * official-account diversion page, using userId as both dialog id and object id together with
     * fixed type codes.
     */
    protected void showFollowDialog(long userId) {
        if (!isVisibleToUser) {
            return;
        }
        WechatSaleBean task = new WechatSaleBean();
        task.setFromPage(3);
        OfficialAccountDialogBean dialog = new OfficialAccountDialogBean();
        dialog.setId(userId);
        dialog.setType(4);
        dialog.setSuccessTips("已关注");
        dialog.setObjId(userId);
        StatEvent.Source source = StatEvent.create().setType(1);
        RouterNavigator.openOfficialAccountDiversion(getActivity(), task.getJsonString(), source.toJson(), dialog.getJsonString());
    }

    /**
     * Dispatches on the holder's key. Argument types are checked first, and holders with the wrong
     * types are ignored.
     */
    public void onEvent(NamedValueHolder holder) {
        // The value holds the article id and the first arg an optional reply count. -1 means no
        // count was sent, and updateReplyCount then adds one.
        if ("discover_comment_article".equals(holder.getKey())) {
            if (holder.getValue() != null && holder.getValue() instanceof Long) {
                long articleId = (long) holder.getValue();
                int count = -1;
                if (holder.getFirstArg() != null && holder.getFirstArg() instanceof Integer) {
                    count = (int) holder.getFirstArg();
                }
                updateReplyCount(listAdapter, count, articleId);
            }
        } else if ("discover_on_like_article".equals(holder.getKey())
                || "discover_on_unlike_article".equals(holder.getKey())) {
            if (holder.getValue() != null && holder.getValue() instanceof Long) {
                long articleId = (long) holder.getValue();
                Log.e("TAG", "BaseDiscoverArticleListFragment onEvent updatePraiseAndPointCountByArticleId:");
                updatePraiseCount(listAdapter, holder, articleId);
            }
        } else if ("discover_comment_article_comment".equals(holder.getKey())) { // 2级评论事件
            if (holder.getFirstArg() != null && holder.getFirstArg() instanceof Long) {
                long articleId = (long) holder.getFirstArg();
                int count = -1;
                if (holder.getSecondArg() != null && holder.getSecondArg() instanceof Integer) {
                    count = (int) holder.getSecondArg();
                }
                updateReplyCount(listAdapter, count, articleId);
            }
        } else if ("discover_on_delete_article".equals(holder.getKey())) {
            // extra equals this only when this fragment posted the event from onAuthorLoaded. Only
            // that fragment shows the success toast; other lists remove the row silently.
            if (holder.getValue() != null && holder.getValue() instanceof Long) {
                long articleId = (long) holder.getValue();
                boolean showSuccess = holder.getExtra() != null && holder.getExtra().equals(this);
                removeArticleById(articleId, showSuccess);
            }
        } else if ("discover_on_share_article".equals(holder.getKey())) {
            if (holder.getValue() != null && holder.getValue() instanceof Long) {
                long articleId = (long) holder.getValue();
                updateShareCount(listAdapter, holder, articleId);
            }
        } else if ("discover_on_transmit_article".equals(holder.getKey())) {
            if (holder.getValue() != null && holder.getValue() instanceof Long) {
                long articleId = (long) holder.getValue();
                updateTransmitCount(listAdapter, holder, articleId);
            }
        }
    }

    /**
     * startPosition is an index into the adapter data. State changes only when it differs from the
     * request, so repeated calls do not count twice. Example: unliked with pointsCount 5 becomes
     * liked with 6, and a like event carrying 6 is posted. This method does not notify the
     * adapter; the row is redrawn when updatePraiseCount handles that event.
     */
    protected void updateLikeState(boolean isFavored, int startPosition, DiscoverBaseArticleListAdapter adapter) {
        if (adapter == null) {
            return;
        }
        final ArticleInfo article = adapter.getItem(startPosition);
        if (article != null) {
            if (isFavored) {
                if (!article.isLikeArticle()) {
                    article.isLike = 1;
                    article.pointsCount++;
                    de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_like_article", article.id).setFirstArg(article.pointsCount));
                }
            } else {
                if (article.isLikeArticle()) {
                    article.isLike = 0;
                    article.pointsCount--;
                    de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_unlike_article", article.id).setFirstArg(article.pointsCount));
                }
            }
        }
    }

    /**
     * replyCount -1 means increment by one: a stored 4 becomes 5; any other value replaces the
     * stored count. The data index goes through adjustPosition and the header count to reach the
     * adapter position. Exceptions are logged, not rethrown.
     */
    protected void updateReplyCount(DiscoverBaseArticleListAdapter adapter, int replyCount, long articleId) {
        try {
            int startPosition = findArticlePosition(adapter, articleId);
            if (startPosition != -1 && adapter != null) {
                ArticleInfo articleInfo = adapter.getDatas().get(startPosition);
                if (replyCount != -1) {
                    articleInfo.replyCount = replyCount;
                } else {
                    articleInfo.replyCount++;
                }
                int adapterPosition = adjustPosition(startPosition);
                if (adapterPosition != -1) {
                    // Adapter position is the adjusted index plus headers: index 2 with one header
                    // notifies position 3. The payload string lets the adapter rebind only the
                    // reply count.
                    adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "replayCount");
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "updateReplyCountByArticleId try catch error", e);
        }
    }

    /**
     * Full refresh, skipped when there is no data to redraw.
     */
    public void notifyAdapterIfNotEmpty() {
        if (listAdapter != null && listAdapter.getDatas() != null && listAdapter.getDatas().size() > 0) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as updateReplyCount. An Integer first arg replaces shareCount; otherwise
     * shareCount goes up by one.
     */
    private void updateShareCount(DiscoverBaseArticleListAdapter adapter, NamedValueHolder holder, long articleId) {
        try {
            int startPosition = findArticlePosition(adapter, articleId);
            if (startPosition != -1 && adapter != null) {
                ArticleInfo articleInfo = adapter.getDatas().get(startPosition);
                int shareCount = -1;
                if (holder.getFirstArg() != null && holder.getFirstArg() instanceof Integer) {
                    shareCount = (Integer) holder.getFirstArg();
                }
                if (shareCount != -1) {
                    articleInfo.shareCount = shareCount;
                } else {
                    articleInfo.shareCount += 1;
                }
                int adapterPosition = adjustPosition(startPosition);
                if (adapterPosition != -1) {
                    adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "shareCount");
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "handleItemShareCount try catch error", e);
        }
    }

    /**
     * Same pattern for forwards. An Integer first arg replaces transmitCount; otherwise it goes up
     * by one.
     */
    private void updateTransmitCount(DiscoverBaseArticleListAdapter adapter, NamedValueHolder holder, long articleId) {
        try {
            int startPosition = findArticlePosition(adapter, articleId);
            if (startPosition != -1 && adapter != null) {
                ArticleInfo articleInfo = adapter.getDatas().get(startPosition);
                int transmitCount = -1;
                if (holder.getFirstArg() != null && holder.getFirstArg() instanceof Integer) {
                    transmitCount = (Integer) holder.getFirstArg();
                }
                if (transmitCount != -1) {
                    articleInfo.transmitCount = transmitCount;
                } else {
                    articleInfo.transmitCount += 1;
                }
                Log.e("TAG", "BaseDiscoverArticleListFragment handleItemTransmitCount:");
                int adapterPosition = adjustPosition(startPosition);
                if (adapterPosition != -1) {
                    adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "transmitCount");
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "handleItemShareCount try catch error", e);
        }
    }

    /**
     * Keeps the current pointsCount unless the event carries an Integer count. The like flag
     * follows the event key: 1 for a like, 0 for an unlike.
     */
    protected void updatePraiseCount(DiscoverBaseArticleListAdapter adapter, NamedValueHolder holder, long articleId) {
        try {
            int startPosition = findArticlePosition(adapter, articleId);
            if (startPosition != -1 && adapter != null) {
                ArticleInfo articleInfo = adapter.getDatas().get(startPosition);
                int pointCount = articleInfo.pointsCount;
                if (holder.getFirstArg() != null && holder.getFirstArg() instanceof Integer) {
                    pointCount = (Integer) holder.getFirstArg();
                }
                articleInfo.pointsCount = pointCount;
                if ("discover_on_like_article".equals(holder.getKey())) {
                    articleInfo.isLike = 1;
                } else if ("discover_on_unlike_article".equals(holder.getKey())) {
                    articleInfo.isLike = 0;
                }
                int adapterPosition = adjustPosition(startPosition);
                if (adapterPosition != -1) {
                    adapter.notifyItemChanged(adapterPosition + adapter.getHeaderCount(), "praise");
                }
            }

        } catch (Exception e) {
            Logger.error(LOG_TAG, "updatePraiseAndPointCountByArticleId try catch error", e);
        }
    }

    /**
     * Linear scan returning the first data index with the id, or -1 when the adapter is null or
     * empty or no row matches. Later duplicates of the id are not updated by callers.
     */
    private int findArticlePosition(DiscoverBaseArticleListAdapter adapter, long articleId) {
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                HomeDiscoverArticleItemBean articleInfo = adapter.getDatas().get(i);
                if (articleInfo.id == articleId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The presenter passed in is ignored; presenters are held in this fragment's own fields.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    protected void stopRefresh() {
        finishLoading(false);
    }

    /**
     * After a delete succeeds, posts the delete event with this fragment as extra. onEvent then
     * removes the row and shows the toast only here.
     */
    @Override
    public void onAuthorLoaded(long articleId) {
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_delete_article", articleId).setExtra(this));
    }

    /**
     * An ApiException's message is shown as is; any other error gets a fixed retry message.
     */
    @Override
    public void showActionError(Throwable e, long articleId) {
        Logger.error(this, "onDeleteArticleFailure: ", e);
        if (e instanceof ApiException) {
            ToastUtil.showError(getActivity(), e.getMessage());
        } else {
            ToastUtil.showError(getActivity(), "删除失败，请重试");
        }
    }

    /**
     * Mirrors onPause/onResume for pager visibility changes, except that exposure counts are not
     * submitted on hide.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopScrollCalculator();
            reportStayDuration();
            this.isVisibleToUser = false;
        } else {
            startStatTimer();
            this.isVisibleToUser = true;
        }
    }

    /**
     * Integer division truncates to whole seconds: 2500 ms gives 2.
     */
    protected void reportStayDuration() {
        if (isStatEnabled()) {
            long durationSecond = (SystemClock.elapsedRealtime() - startTime) / 1000;
            DiscoverAnalytics.trackStay(getActivity(), getBelongPageName(),
                    getStatSourceName(), durationSecond, null,
                    null, null);
        }
    }

    /**
     * Empty string when no source has been set.
     */
    protected String getStatSourceName() {
        if (statSource != null) {
            return statSource.getSourceName();
        }
        return "";
    }

    public void setStatSource(StatEvent.Source statSource) {
        this.statSource = statSource;
    }

    /**
     * Hides the skeleton and tip, and marks that no more data can be loaded.
     */
    protected void showEmptyView() {
        hideSkeleton();
        refreshLayout.markNoMoreData();
        tipView.setVisibility(View.GONE);
    }

    /**
     * Ends the refresh as failed, then shows the status view's error state on a white background.
     */
    protected void showLoadError(Throwable e1) {
        hideSkeleton();
        refreshLayout.finishRefreshing(false);
        tipView.setVisibility(View.GONE);
        statusView.setLoadingBackgroundColor(Color.parseColor("#ffffff"));
        statusView.showErrorViewByThrowable(e1);
    }

    /**
     * Reverses the status view: shows the list and hides the status view.
     */
    protected void showListView() {
        refreshLayout.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * 数据下标转换为列表中的位置，默认不变
     */
    protected int adjustPosition(int originPosition) {
        return originPosition;
    }

    /**
     * Articles with contentType 2 go through openVideoOrDetail with video state 0; others open the
     * article detail. The position string is 1-based: postion + 1 is added as an int before the
     * string is appended, so postion 0 gives "1".
     */
    @Override
    public void onArticleTagClick(@NonNull @NotNull ArticleInfo articleInfo, @NonNull @NotNull String belongSeat) {
        // 进入发布向详情页
        stopScrollCalculator();
        if (articleInfo.contentType == 2) {
            openVideoOrDetail(articleInfo, belongSeat, 0);
        } else {
            RouterNavigator.openArticleDetail(getActivity(), articleInfo.id, getBelongPageName(), belongSeat, articleInfo.postion + 1 + "", false, 0);
        }

    }

    @Override
    public void onAuthorFollowChanged(CheckBox buttonView, ArticleAuthor articleAuthor, boolean isChecked) {
    }

    /**
     * Only the recommend and follow lists send a click stat. The stat is sent even when author is
     * null, but navigation needs a non-null author.
     */
    @Override
    public void onAuthorClick(ArticleAuthor author) {
        // 进入发布向作者页
        switch (getListType()) {
            case BaseDiscoverArticleListFragment.TYPE_RECOMMEND:
                StatAgent2.onEvent(getContext(), "Discovery_RecommendedList_clickWriter");
                break;
            case BaseDiscoverArticleListFragment.TYPE_FOLLOW:
                StatAgent2.onEvent(getContext(), "Discovery_AttentionList_clickWriter");
                break;
        }
        if (author != null) {
            RouterNavigator.openAuthorDetail(getActivity(), author.id);
        }
    }

    /**
     * Uses the stat source name as the belong-seat for the detail page.
     */
    @Override
    public void onArticleClick(ArticleInfo articleInfo) {
        onArticleTagClick(articleInfo, getStatSourceName());
    }

    /**
     * Same routing as onArticleTagClick, but video articles pass scrollCalculator's saved position
     * for this id as videoState. That dereferences scrollCalculator, so initScrollHelpers must
     * have run.
     */
    @Override
    public void onArticleFavorite(ArticleInfo articleInfo) {
        stopScrollCalculator();
        if (articleInfo.contentType == 2) {
            openVideoOrDetail(articleInfo, getStatSourceName(), scrollCalculator.getSavedPosition(articleInfo.id));
        } else {
            RouterNavigator.openArticleDetail(getActivity(), articleInfo.id, getBelongPageName(), getStatSourceName(), "" + (articleInfo.postion + 1), false, 0L);
        }
    }

    /**
     * With mall video enabled, examId is parsed to an int, falling back to 0 when it is null or
     * not numeric: "12" gives 12, "abc" gives 0. Otherwise the full detail page opens with the
     * category id cast to int and the given videoState.
     */
    private void openVideoOrDetail(ArticleInfo articleInfo, String source, long videoState) {
        if (VideoConfig.INSTANCE.isMallVideoEnabled()) {
            int examId = 0;
            if (this.examId != null) {
                try {
                    examId = Integer.parseInt(this.examId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MallVideoExtra mallVideoExtra = new MallVideoExtra(articleInfo.id, examId, "发现社区"
                    , source, String.valueOf(0), 0, 0, 1);
            MallVideoRouter.openMallVideoHome(getActivity(), mallVideoExtra);
        } else {
            DiscoverRouter.openArticleDetailFull(getActivity(), articleInfo.id, false,
                    (int) articleInfo.getSecondCategoryId(), videoState, 1, -1,
                    getBelongPageName(), source, "" + (articleInfo.postion + 1), null);
        }
    }

    @Override
    public void onArticleOpen(ArticleInfo article) {
        forwardArticle(article);
    }

    /**
     * Remembers the article before navigating, for later share callbacks.
     */
    private void forwardArticle(ArticleInfo article) {
        currentArticle = article;
        DiscoverRouter.openForwardDynamic(getActivity(), article);
        StatAgent2.onShareEvent(getContext(), getBelongPageName(), "转发", article.id, article.getShareStatContent(), "链接");
    }

    @Override
    public void onArticleAction(@NonNull ArticleInfo article) {
        onArticleClick(article);
    }

    /**
     * Asks for confirmation first; the delete request starts only from the dialog's right button.
     */
    @Override
    public void onArticleDelete(@NonNull @NotNull ArticleInfo articleInfo) {
        new CommonDialog.Builder(getActivity())
                .setMessage("是否删除动态")
                .setRightButton("删除", (dialog, which) -> {
                    articlePresenter.onAuthorAction(ServiceLocator.getAccountService().getPassport(), articleInfo.id);
                }).setLeftButton(R.string.discover_cancel, null).create().show();
    }

    /**
     * Reads the adapter from the RecyclerView rather than listAdapter and checks its type first.
     * Nothing happens before an adapter is attached.
     */
    @Override
    public void setActionState(boolean isFavoured, int startPosition) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof DiscoverBaseArticleListAdapter) {
            DiscoverBaseArticleListAdapter adapter = (DiscoverBaseArticleListAdapter) recyclerView.getAdapter();
            updateLikeState(isFavoured, startPosition, adapter);
        }
    }

    /**
     * Returns the subscription container held by the base fragment.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * A null group shows an error toast instead of navigating.
     */
    @Override
    public void onGoodsClick(GoodsGroupListBean goodsGroupListBean) {
        if (goodsGroupListBean != null) {
            String source = getBelongPageName();
            RouterNavigator.openGoodsCourseDetail(getActivity(), goodsGroupListBean.id, source, "内容课程推荐");
        } else {
            ToastUtil.showError(getActivity(), "推荐课程信息异常");
        }
    }

    @Override
    public void onArticleReport(@NonNull @NotNull ArticleInfo articleInfo) {
        ArticleReportDialog reportDialog = new ArticleReportDialog(getActivity(), articleInfo.id);
        reportDialog.showAtBottom();
    }

    /**
     * Delegates to onArticleLike, so this action opens the share panel.
     */
    @Override
    public void onArticleCollect(@NonNull @NotNull ArticleInfo articleInfo) {
        onArticleLike(articleInfo);
    }

    /**
     * True only while the fragment is added to an activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Only ends the refresh animation; the list contents stay as they are.
     */
    @Override
    public void onLoadFailed(@NonNull Throwable throwable) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Logged-out users are sent to login and nothing else happens. Otherwise the stat and the
     * presenter both receive the toggled state: a currently liked article sends false.
     */
    @Override
    public void onArticleItemChange(ArticleInfo articleInfo, int startPosition) {
        if (ServiceLocator.getAccountService().isLogin()) {
            String authorName = "";
            ArticleAuthor articleAuthor = articleInfo.author;
            if (articleAuthor != null) {
                authorName = articleAuthor.name;
            }
            DiscoverAnalytics.trackContentLike(getContext(), getBelongPageName(), getStatSourceName(),
                    !articleInfo.isLikeArticle(), String.valueOf(articleInfo.id), articleInfo.title,
                    authorName, null, null);
            articlePresenter.onAuthorFlag(!articleInfo.isLikeArticle(), articleInfo.id, startPosition);
        } else {
            RouterNavigator.openPhoneLoginClear(getActivity());
        }
    }

    /**
     * Ignored while the share popup is already showing, so a second tap does not replace
     * currentArticle mid-share.
     */
    @Override
    public void onArticleLike(ArticleInfo article) {
        if (shareDialog != null && shareDialog.isSharePopupShowing()) {
            return;
        }
        currentArticle = article;
        shareArticle(article);
        StatAgent2.onShareEvent(getContext(), getBelongPageName(), "转发", article.id, article.getShareStatContent(), "链接");
    }

    /**
     * A null article does nothing. The share helper is created once and reused. Selecting a share
     * item reports through the stats presenter using currentArticle, and a successful share leads
     * to the credit notification.
     */
    private void shareArticle(ArticleInfo article) {
        if (article == null) {
            return;
        }
        StatAgent2.onEvent(getContext(), "Home_CourseDetail_clickCourseShare");
        if (shareDialog == null) {
            shareDialog = new ArticleShareHelper(getActivity());
        }
        shareDialog.showShare(article, recyclerView, getBelongPageName(), new ArticleShareHelper.ShareCallback() {
            @Override
            public void onShareItemSelected(ShareItem item) {
                articleStatPresenter.searchUsers(currentArticle.id, ServiceLocator.getAccountService().getPassport());
            }

            @Override
            public void onShareSuccess(SHARE_MEDIA item) {
                handleShareSuccess();
            }
        });
    }

    /**
     * The presenter is created and attached on first use. contentId falls back to 0 when no
     * current article is set.
     */
    private void handleShareSuccess() {
        if (shareCreditPresenter == null) {
            shareCreditPresenter = new NotifyShareCreditPresenter();
            shareCreditPresenter.onAttach(this);
        }
        NotifyShareCreditContract.INotifyShareCreditMvpPresenter presenter = shareCreditPresenter;
        String accountId = ServiceLocator.getAccountService().getPassport();
        int contentType = ShareCrediteRes.CONTENT_TYPE_DISCOVER;
        long contentId = currentArticle != null ? currentArticle.id : 0;
        presenter.notifyShareCredit(accountId, ShareCrediteRes.TYPE_SHARE, contentType, ShareCrediteRes.TASK_SAHRE, contentId);
    }

    /**
     * Posts the share event with the current count plus one: shareCount 7 sends 8, and
     * updateShareCount stores 8. Without a current article it sends -1, which updateShareCount
     * treats as increment.
     */
    @Override
    public void onNotifyShareCreditSuccess(int credit, long articleId) {
        ToastUtil.showMessageWithScore(getActivity(), "分享成功", credit);
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_share_article", articleId)
                .setFirstArg(currentArticle != null ? currentArticle.shareCount + 1 : -1));
    }

    /**
     * Even when crediting fails, a success toast is shown and the same share event is posted, so
     * the count still updates everywhere.
     */
    @Override
    public void onNotifyShareCreditFailed(Throwable e, long articleId) {
        ToastUtil.showMessage(getActivity(), "分享成功");

        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_share_article", articleId)
                .setFirstArg(currentArticle != null ? currentArticle.shareCount + 1 : -1));
    }

    /**
     * Nothing happens for a null article or before the adapter exists, and then the article is not
     * recorded. If the status view is covering the list, the list is shown first. The article is
     * recorded in insertedArticles so the next load can drop its server copy.
     */
    public void insertArticleAtTop(HomeDiscoverArticleItemBean article) {
        if (article == null) {
            return;
        }
        if (listAdapter != null) {
            if (insertedArticles == null) {
                insertedArticles = new ArrayList<>();
            }
            if (refreshLayout != null && statusView != null) {
                if (statusView.getVisibility() == View.VISIBLE) {
                    showListView();
                }
            }
            listAdapter.addData(0, article);
            insertedArticles.add(article);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the refresh, scrolls to the top and prepends the article. Unlike insertArticleAtTop, it
     * does not record the article for deduplication.
     */
    @Override
    public void insertArticle(@NonNull HomeDiscoverArticleItemBean article) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (listAdapter != null) {
            listAdapter.addData(0, article);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The submit presenter is created on first use, attached, and then reused for later
     * submissions.
     */
    public void submitArticle(@Nullable String relativeAuthorName, long lastOwnerId, long authorId,
                              HomeDiscoverArticleItemBean article) {
        if (refreshLayout != null) {
            refreshLayout.getmSmartRefreshLayout().d();
        }
        if (articleSubmitPresenter == null) {
            articleSubmitPresenter = new ArticleSubmitPresenter<>(DataApiFactory.getInstance().getDiscoverApi());
            articleSubmitPresenter.onAttach(this);
        }
        articleSubmitPresenter.submitArticle(relativeAuthorName, lastOwnerId, authorId, article);
    }

    /**
     * Removes every loaded row whose id matches an inserted article, using the outer iterator's
     * remove so the list can change during iteration. Example: inserted [9] and data [9, 4, 9]
     * leave [4]. insertedArticles is cleared only when there was data to check. The adapter is not
     * notified here.
     */
    protected void removeDuplicateArticles() {
        if (insertedArticles == null || insertedArticles.size() <= 0) {
            return;
        }
        if (listAdapter != null && listAdapter.getDatas() != null && listAdapter.getDatas().size() > 0) {
            List<HomeDiscoverArticleItemBean> list = listAdapter.getDatas();
            for (Iterator<HomeDiscoverArticleItemBean> itemIterator = list.iterator(); itemIterator.hasNext(); ) {
                HomeDiscoverArticleItemBean next = itemIterator.next();
                for (Iterator<HomeDiscoverArticleItemBean> iterator = insertedArticles.iterator(); iterator.hasNext(); ) {
                    HomeDiscoverArticleItemBean topicListBean = iterator.next();
                    if (topicListBean != null && next != null) {
                        if (next.id == topicListBean.id) {
                            itemIterator.remove();
                            break;
                        }
                    }
                }
            }
            insertedArticles.clear();
        }
    }
}
