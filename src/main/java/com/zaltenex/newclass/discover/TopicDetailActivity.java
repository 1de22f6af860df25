/*
 * Shows one topic's detail page with two post lists. onCreate reads the topic id and attribution
 * extras, initData creates the presenter and loadData asks it for the topic. Results come back
 * through the TopicListView callbacks, where showTopic fills the header, sends analytics and sets
 * up the follow and publish controls. Follow clicks go through toggleFollow to the presenter, and
 * its success callbacks refresh both follow controls. The share button appears only when sharing
 * is enabled and hides once scrolling passes a distance measured while expanded; publish events
 * refresh the second list and switch to it.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics;
import com.zaltenex.newclass.discover.fragment.DiscoverTopicListFragment;
import com.zaltenex.newclass.discover.presenter.TopicDetailContract;
import com.zaltenex.newclass.discover.presenter.TopicDetailPresenter;
import com.zaltenex.newclass.discover.presenter.view.TopicListView;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.utils.BitmapUtil;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.share.ShareConfig;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * 话题详情页
 */
@RouterUri(path = "/topicDetail")
public class TopicDetailActivity extends BaseDiscoverHomepageActivity implements TopicListView {

    /**
     * 话题id
     */
    private long topicId;

    /**
     * Created in initData; loadData and toggleFollow call it, so it has to exist before either of
     * them runs.
     */
    TopicDetailContract presenter;
    /**
     * The second pager tab, kept so that a publish event can refresh it.
     */
    private DiscoverTopicListFragment topicListFragment;
    /**
     * Null until showTopic runs; the share title, publish routing and toggleFollow all check for
     * null before reading it.
     */
    private DiscoverTopic topic;
    /**
     * Built on the first share click and reused afterwards; shareTo relies on it being set.
     */
    private SharePopWindowV2 sharePopWindow;
    /**
     * Read from the app service after super.onCreate and passed to both list fragments.
     */
    String userId;

    TextView topicNameView;
    TextView topicFollowView;
    TextView readCountView;
    TextView discussCountView;
    TextView introView;
    View lineView;
    ImageView bgImageView;
    CircleImageView avatarView;
    View publishView2;
    View shareView;
    /**
     * Set in onCreate; finish subtracts it to report the stay time.
     */
    private long startTimeMillis;

    /**
     * 页面来源
     */
    private String belongPage;
    /**
     * 页面位置
     */
    private String belongSeat;
    /**
     * 第几个
     */
    private String seatNum;

    /**
     * Only the second start overload supplies it; when it is absent, showTopic sends zero and null
     * strategy fields.
     */
    private StrategyBean strategyBean;

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.discover_include_topic_home_page_header;
    }

    /**
     * The extra keys written here must match the ones onCreate reads; FLAG_ACTIVITY_NEW_TASK lets
     * a non-activity context start the page.
     */
    public static void start(Context context,
                             long topicId,
                             String belongPage,
                             String belongSeat,
                             String seatNum) {
        Intent starter = new Intent(context, TopicDetailActivity.class);
        starter.putExtra("intent_topic_id", topicId);
        starter.putExtra("belongPage", belongPage);
        starter.putExtra("belongSeat", belongSeat);
        starter.putExtra("seatNum", seatNum);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Same as the other overload plus a parcelable strategy, which adds strategy fields to the
     * topic analytics.
     */
    public static void start(Context context,
                             long topicId,
                             String belongPage,
                             String belongSeat,
                             String seatNum,
                             StrategyBean strategyBean) {
        Intent starter = new Intent(context, TopicDetailActivity.class);
        starter.putExtra("intent_topic_id", topicId);
        starter.putExtra("belongPage", belongPage);
        starter.putExtra("belongSeat", belongSeat);
        starter.putExtra("seatNum", seatNum);
        starter.putExtra("strategyBean", strategyBean);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_ativity_topic_detail;
    }

    @Override
    protected List<FragmentTab> getFragmentPageList() {
        List<FragmentTab> fragments = new ArrayList<>();
        // Tab order matters: index 0 is the list built with type 4 and index 1 is the type 3 list
        // held in topicListFragment, which onEvent selects by index. Both tabs get an empty title.
        DiscoverTopicListFragment memberListFragment = new DiscoverTopicListFragment();
        memberListFragment.setUserId(userId);
        Bundle memberArgs = new Bundle();
        memberArgs.putInt("intent_child_fragment_type", 4);
        memberArgs.putLong("intent_topic_id", topicId);
        memberListFragment.setArguments(memberArgs);
        fragments.add(new FragmentTab(memberListFragment, ""));
        topicListFragment = new DiscoverTopicListFragment();
        topicListFragment.setUserId(userId);
        Bundle args = new Bundle();
        args.putInt("intent_child_fragment_type", 3);
        args.putLong("intent_topic_id", topicId);
        topicListFragment.setArguments(args);
        fragments.add(new FragmentTab(topicListFragment, ""));
        return fragments;
    }

    @Override
    protected void loadData() {
        presenter.loadTopicDetail(topicId);
    }

    @Override
    protected void initData() {
        presenter = new TopicDetailPresenter(this);
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        super.setToolbarVisible(visible);
    }

    @Override
    protected void findViews() {
        super.findViews();
        topicNameView = findViewById(R.id.tv_topic_name); // 话题名
        topicFollowView = findViewById(R.id.tv_topic_follow);
        readCountView = findViewById(R.id.tv_read_count); // 阅读数
        discussCountView = findViewById(R.id.tv_discuss_count); // 讨论数
        introView = findViewById(R.id.tv_topic_intro); // 话题介绍
        lineView = findViewById(R.id.line_view); // 分割线
        bgImageView = findViewById(R.id.bg_iv); // 背景图
        avatarView = findViewById(R.id.avatar_view); // 用户头像
        publishView2 = findViewById(R.id.iv_discover_publish); // 角标 - 发帖
        shareView = findViewById(R.id.iv_title_share);

        // When sharing is disabled, the button is hidden and no offset listener is added.
        if (ShareConfig.INSTANCE.isShareEnabled()) {
            setShareVisible(true);
            if (appBarLayout != null) {
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    // Stays 0 until the first fully expanded offset is seen, so before then
                    // Math.abs(i) < 0 is false and any scroll hides the share button.
                    int threshold;
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                        if (i == 0) {
                            // 展开时记录分享按钮与关注按钮的垂直距离，作为隐藏分享按钮的滚动阈值
                            int[] location = new int[2];
                            int[] followLocation = new int[2];
                            shareView.getLocationOnScreen(location);
                            topicFollowView.getLocationOnScreen(followLocation);
                            // Example: a follow button top at y=600 and a share button top at
                            // y=100 give 490, so the share button hides once the bar has scrolled
                            // 490 pixels or more.
                            threshold = followLocation[1] - location[1] - 10;
                        } else {
                            setShareVisible(Math.abs(i) < threshold);
                        }
                    }
                });
            }
        } else {
            setShareVisible(false);
        }
    }

    /**
     * Re-checks ShareConfig so that no caller can show the button while sharing is disabled.
     */
    public void setShareVisible(boolean visible) {
        if (visible && ShareConfig.INSTANCE.isShareEnabled()) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        followView.setOnClickListener(this);
        topicFollowView.setOnClickListener(this);
        publishView2.setOnClickListener(this);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharePopup();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the fields are filled before base-class
        // setup runs; a missing topic id becomes 0.
        topicId = getIntent().getLongExtra("intent_topic_id", 0);
        belongPage = getIntent().getStringExtra("belongPage");
        belongSeat = getIntent().getStringExtra("belongSeat");
        seatNum = getIntent().getStringExtra("seatNum");
        strategyBean = getIntent().getParcelableExtra("strategyBean");
        super.onCreate(savedInstanceState);
        userId = ServiceLocator.getAppService().getUserId();
        startTimeMillis = System.currentTimeMillis();
    }

    protected void showSharePopup() {
        if (sharePopWindow == null) {
            // One id is made per popup, so every share from the same popup gets the same value.
            final String shareId = UUID.randomUUID().toString();
            sharePopWindow = new SharePopWindowV2(this, getShareUrl(topicId));
            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onShareClick(ShareItem shareItem) {
                    shareTo(shareItem, shareId);
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA shareMedia) {
                }

                @Override
                public void onPublishToCommunityClick(String s) {
                }
            });
        }
        // Shown anchored to the bottom of the window on every click, whether the popup is new or
        // reused.
        sharePopWindow.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);
    }

    private void shareTo(ShareItem item,
                         @Nullable String shareId) {
        // A null item is ignored; otherwise the URL is rebuilt from topicId and the title depends
        // on whether the topic has loaded.
        if (item == null) {
            return;
        }
        String url = getShareUrl(topicId);
        sharePopWindow.shareWeChatWebType(
                this,
                item.getShareMedia(),
                getShareTitle(),
                url
        );
    }

    private String getShareTitle() {
        // Once the topic has loaded, the title is its name with a leading '#'; before that, a
        // fixed fallback title is used.
        if (topic != null) {
            return "#" + topic.getTopicName();
        }
        return "我发现了一个话题";
    }

    @NotNull
    private String getShareUrl(long topicId) {
        // The topic id is formatted into the share URL string resource.
        return getResources().getString(R.string.discover_topic_detail_share_url, topicId);
    }

    @Override
    protected void onAppBarExpanded() {
        super.onAppBarExpanded();
        // The tabs get a rounded top background while expanded; onAppBarCollapsed switches it to
        // plain white.
        tabLayout.setBackgroundResource(R.drawable.discover_common_shape_white_top_round_8dp);
    }

    @Override
    protected void onAppBarCollapsed() {
        super.onAppBarCollapsed();
        tabLayout.setBackgroundResource(android.R.color.white);
    }

    @Override
    public void showTopic(DiscoverTopic topic) {
        this.topic = topic;
        // The status view is hidden even for a null topic, which leaves the header untouched.
        statusView.hide();
        if (this.topic == null) {
            return;
        }
        // With no strategy bean, the strategy fields are sent as 0 and null.
        if (strategyBean != null) {
            DiscoverAnalytics.trackTopicDetail(topic.getTopicName(), topic.getSecondCategoryName(), topic.getTagName(), this.belongPage, this.belongSeat,
                    this.seatNum, strategyBean.getId(), strategyBean.getName(), strategyBean.getStrategyBelongExam(), strategyBean.getStrategySortNum());
        } else {
            DiscoverAnalytics.trackTopicDetail(topic.getTopicName(), topic.getSecondCategoryName(), topic.getTagName(), this.belongPage, this.belongSeat,
                    this.seatNum, 0, null, null, 0);
        }
        backIcon.setImageResource(R.mipmap.common_back_white);
        // Only an effective topic shows the publish button and loads the user's avatar, which
        // falls back to the default avatar while loading or on error.
        if (this.topic.isTopicEffective()) {
            publishView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(UserInfoUtil.getAvatar())
                    .placeholder(R.mipmap.default_ic_avatar)
                    .error(R.mipmap.default_ic_avatar)
                    .dontAnimate()
                    .centerCrop()
                    .into(avatarView);
        } else {
            publishView.setVisibility(View.GONE);
        }
        // updatePublishVisibility drives the toolbar followView and updateFollowView drives the
        // header topicFollowView; each shows its button when the topic is effective or already
        // followed.
        updatePublishVisibility(topic.isTopicEffective(), topic.isAttention());
        updateFollowView(topic.isTopicEffective(), topic.isAttention());
        setTitle(topic.getTopicName());
        topicNameView.setIncludeFontPadding(false);
        topicNameView.setText(topic.getTopicName());
        // A name that wraps to two lines gets a 46dp top margin on its layout params.
        if (topicNameView.getLineCount() == 2) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topicNameView.getLayoutParams();
            if (params == null) {
                params = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            }
            params.topMargin = DensityUtils.dp2px(46.0F);
        }
        // Concatenating with "" passes a String, because setText with a bare int would be read as
        // a resource id.
        readCountView.setText("" + topic.getViewNum());
        discussCountView.setText("" + topic.getTalkNum());
        introView.setText(topic.getInstruction());
        initPageAdapter();
        // The background is blurred either way: it uses the topic picture when there is one,
        // loaded as a bitmap, and otherwise the default topic image from resources.
        if (!TextUtils.isEmpty(this.topic.getPic())) {
            Glide.with(this)
                    .asBitmap()
                    .load(this.topic.getPic())
                    .error(R.mipmap.discover_default_topic_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bgImageView.setImageBitmap(BitmapUtil.blur(resource, 15, 10));
                        }
                    });
        } else {
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.discover_default_topic_image);
            bgImageView.setImageBitmap(BitmapUtil.blur(drawable.getBitmap(), 15, 10));
        }
    }

    /**
     * 显示关注样式
     */
    private void showFollowed() {
        // Records the followed flag on the cached topic and refreshes both follow controls; does
        // nothing before the topic has loaded.
        if (topic != null) {
            topic.setAttendTopic(true);
            updatePublishVisibility(topic.isTopicEffective(), true);
            updateFollowView(topic.isTopicEffective(), true);
        }
    }

    /**
     * 显示未关注样式
     */
    private void showUnfollowed() {
        if (topic != null) {
            topic.setAttendTopic(false);
            updatePublishVisibility(topic.isTopicEffective(), false);
            updateFollowView(topic.isTopicEffective(), false);
        }
    }

    private void updatePublishVisibility(boolean isTopicEffective, boolean isFollowed) {
        // Example: effective false and followed true still shows the button, so a followed topic
        // can be unfollowed; with both false the button is hidden with GONE.
        if (isTopicEffective || isFollowed) {
            followView.setVisibility(View.VISIBLE);
            setFollowStyleGray(followView, isFollowed);
        } else {
            followView.setVisibility(View.GONE);
        }
    }

    protected void updateFollowView(boolean isTopicEffective, boolean isFollowed) {
        if (isTopicEffective || isFollowed) {
            topicFollowView.setVisibility(View.VISIBLE);
            setFollowStyle(topicFollowView, isFollowed);
        } else {
            // INVISIBLE rather than GONE keeps the header button's space in the layout.
            topicFollowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFollowTopicFailure(Throwable e) {
        // For an ApiException, its message is shown as the toast.
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, e.getMessage());
        } else {
            ToastUtil.showSimpleMessage(this, "");
        }
    }

    @Override
    public void onFollowTopicSuccess(long attentionId) {
        // 关注成功
        showFollowed();
    }

    @Override
    public void onUnfollowTopicFailure(Throwable e) {
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, e.getMessage());
        } else {
            ToastUtil.showSimpleMessage(this, "");
        }
    }

    @Override
    public void onUnfollowTopicSuccess(long topicId) {
        // 取消关注成功
        showUnfollowed();
    }

    @Override
    public void onGetTopicDetailFailure(Throwable e) {
        // Shows the status view's error state.
        statusView.showErrorView();
    }

    @Override
    public void showLoadingDialog() {
        // ignore
    }

    @Override
    public void dismissLoadingDialog() {
        // ignore
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both follow buttons share one path, which runs only when ClickUtils.isValidClick returns
        // true.
        if (id == R.id.tv_title_follow || id == R.id.tv_topic_follow) {
            if (ClickUtils.isValidClick()) {
                toggleFollow();
            }
        } else if (id == R.id.iv_discover_publish) {
            // 发帖
            RouterNavigator.openStudyModuleWithFlag(this, topicId, topic != null ? topic.getTopicName() : "", false);
        }
    }

    /**
     * 点击关注操作
     */
    private void toggleFollow() {
        // Logged-out users are sent to login, and no request is made.
        if (!ServiceLocator.getAccountService().isLogin()) {
            RouterNavigator.openPhoneLoginClear(this);
            return;
        }
        if (topic != null) {
            // The cached attention flag decides the direction; only a follow is tracked in
            // analytics.
            if (topic.isAttention()) {
                presenter.unfollowTopic(UserInfoUtil.getSessionId(), topic.getId());
            } else {
                DiscoverAnalytics.trackFollow("", "", topic.getId(),
                        topic.getTagName());
                presenter.followTopic(UserInfoUtil.getSessionId(), topic.getId());
            }
        }
    }

    @Override
    public void finish() {
        // Integer division drops the remainder, so 125,400 ms reports 125 seconds.
        long time = (System.currentTimeMillis() - startTimeMillis) / 1000;
        DiscoverAnalytics.trackStay(this, "",
                viewPager != null && viewPager.getCurrentItem() != 0 ? "" : "",
                time, null, null, null);
        super.finish();
    }

    @Override
    public void onEvent(NamedValueHolder holder) {
        super.onEvent(holder);
        // Acts only on a publish event whose value is an article bean: the type 3 list refreshes
        // and the pager moves to index 1, where getFragmentPageList placed that list.
        if (DiscoverEvents.ON_PUBLISH_ARTICLE.equals(holder.getKey())) {
            if (holder.getValue() instanceof HomeDiscoverArticleItemBean) {
                if (topicListFragment != null && viewPager != null) {
                    topicListFragment.refresh();
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }
}
