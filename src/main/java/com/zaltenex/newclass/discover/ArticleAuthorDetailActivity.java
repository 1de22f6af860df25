/*
 * Hosts an author's home page: the header shows the author's profile and follow state, and a tab
 * pager shows the author's content below it. onCreate takes the author id from the launching
 * intent, and loadData asks authorPresenter for the profile. The presenter calls back into
 * showAuthor, which stores the author, fills the header and then builds the tabs through
 * initPageAdapter. Follow and unfollow requests go through followPresenter. The results arrive as
 * EventBus events in onEvent, which update the shared author object and restyle both follow
 * buttons. isTeacherAccount and isCurrentUserHomePage are set from the loaded author, and later
 * calls branch on them to choose the tab count, the header layout tweaks and the button style.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.discover.fragment.ArticleAuthorArticleListFragment;
import com.zaltenex.newclass.discover.fragment.ArticleAuthorCommentListFragment;
import com.zaltenex.newclass.discover.fragment.ArticleAuthorGoodsListFragment;
import com.zaltenex.newclass.discover.presenter.ArticleAuthorInfoPresenter;
import com.zaltenex.newclass.discover.presenter.ArticleOperatePresenter;
import com.zaltenex.newclass.discover.presenter.view.ArticleCommentView;
import com.zaltenex.newclass.discover.presenter.view.AuthorView;
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.stat.StatEvent;
import com.lorlanex.android.platform.utils.BitmapUtil;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 作者内容主页
 */
@RouterUri(path = "/authorDetailAct")
public class ArticleAuthorDetailActivity extends BaseDiscoverHomepageActivity implements AuthorView, ArticleCommentView {
    /**
     * Loads the author profile; its results come back through the AuthorView callbacks such as
     * showAuthor and onError.
     */
    private ArticleAuthorInfoPresenter authorPresenter;
    /**
     * Sends follow and unfollow requests for the author shown.
     */
    private ArticleOperatePresenter followPresenter;

    /**
     * Null until showAuthor runs, so any code that can run earlier checks it for null first.
     */
    private ArticleAuthor author;
    /**
     * Comes from the "authorId" intent extra, which defaults to 0. Follow events are matched
     * against this value, not against author.id.
     */
    private long authorId;
    /**
     * Marks when the page was created, so that finish can report how long the user stayed.
     */
    private long startTimeMillis;
    private boolean isTeacherAccount;
    /**
     * True when the signed-in user is the author. Both follow buttons then become "edit profile"
     * entries instead of follow toggles.
     */
    private boolean isCurrentUserHomePage;

    CircleImageView avatarView;
    ImageView avatarVerifiedView;
    TextView authorNameView;
    TextView followButton;
    TextView titleFollowButton;
    TextView followingCountView;
    TextView fansCountView;
    ImageView backgroundImageView;
    View dividerView;
    TextView descriptionView;
    /**
     * These three flags make sure each tab's click event is reported at most once per activity
     * instance.
     */
    private boolean commentTabTracked = false;
    private boolean courseTabTracked = false;
    private boolean dynamicTabTracked = false;

    public static void launch(Context context, long authorId) {
        Intent intent = new Intent(context, ArticleAuthorDetailActivity.class);
        intent.putExtra("authorId", authorId);
        // NEW_TASK lets a caller start this page from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 打开修改个人信息页面
    private void openEditProfile() {
        RouterNavigator.openUserInfo(this);
    }

    @Override
    public void showAuthor(ArticleAuthor author) {
        // The two flags below are set before any restyling, because setFollowStyle and
        // setFollowStyleGray branch on isCurrentUserHomePage.
        this.author = author;
        isTeacherAccount = author.isTeacherAccount();
        isCurrentUserHomePage = author.isCurrentUserHomePage(UserInfoUtil.getUserId());
        statusView.hide();
        setFollowStyleGray(followView, author.isAttendAuthor());
        setFollowStyle(followButton, author.isAttendAuthor());
        setTitle(author.name);
        authorNameView.setText(author.name);
        if (author.isV()) {
            titleAuthorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.discover_title_v, 0);
            avatarVerifiedView.setVisibility(View.VISIBLE);
        } else {
            titleAuthorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            avatarVerifiedView.setVisibility(View.GONE);
        }
        // Verified and teacher accounts show only their identity text. Other accounts get the "备考"
        // label in front of it.
        if (!TextUtils.isEmpty(author.getUserIdentity())) {
            String header = "";
            // 自媒体(用户)，除了普通用户后有[备考]标签
            if (isTeacherAccount || author.isV()) {
                // 老师账号、加V认证账号，不需要标签
            } else {
                header = "备考";
            }
            descriptionView.setText(header + author.getUserIdentity());
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        avatarView = findViewById(R.id.img_avatar);
        // When a picture URL is present, Glide sets the avatar and the blurred header background
        // together once the bitmap loads. Without a URL, both come from the bundled default
        // avatar.
        if (!TextUtils.isEmpty(author.pic)) {
            Glide.with(this)
                    .asBitmap()
                    .load(author.pic)
                    .error(R.mipmap.default_ic_avatar)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            avatarView.setImageBitmap(resource);
                            backgroundImageView.setImageBitmap(BitmapUtil.blur(resource, 20, 10));
                        }
                    });
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.default_ic_avatar);
            avatarView.setImageDrawable(bitmapDrawable);
            backgroundImageView.setImageBitmap(BitmapUtil.blur(bitmapDrawable.getBitmap(), 20, 10));
        }
        backIcon.setImageResource(R.mipmap.common_back_white);
        // The counts are formatted by buildCountText, so values of 1000 or more appear in "k"
        // form.
        showFansCount(author.fansNum);
        SpannableString spanString = buildCountText(author.following, "关注");
        followingCountView.setText(spanString);
        // This comes last because getFragmentPageList reads author and isTeacherAccount, and both
        // are assigned above.
        initPageAdapter();
    }

    private void applyViewOffset(View view, int offset) {
    }

    @Override
    public void showLikeSuccess(long aid) {
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_unfollow_author", Long.valueOf(author.id)));
    }

    @Override
    public void showLikeCancel(long aid) {
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_follow_author", Long.valueOf(author.id)));
    }

    @Override
    public void showAuthorName(String name) {
        statusView.showEmptyView(name);
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onError(Throwable error) {
        statusView.showErrorView();
    }

    /**
     * Reacts to follow changes made anywhere in the app. The follow and unfollow keys restyle this
     * page only when the id matches the page's authorId, but the official-account dialog is
     * offered on every follow event. A login can change who the current user is, so it recomputes
     * isCurrentUserHomePage and restyles both buttons.
     */
    @Override
    public void onEvent(NamedValueHolder holder) {
        if ("discover_on_follow_author".equals(holder.getKey())) {
            long authorId = (Long) holder.getValue();
            if (authorId == this.authorId) {
                applyFollowedState();
            }
            StatEvent
                    .getInstance()
                    .setType(1)
                    .setPageName("发现-作者主页");
            showOfficialAccountDialog(authorId, "发现-作者主页");
        } else if ("discover_on_unfollow_author".equals(holder.getKey())) {
            long authorId = (Long) holder.getValue();
            if (authorId == this.authorId) {
                applyUnfollowedState();
            }
        } else if ("account_login_success".equals(holder.getKey())) {
            if (author != null) {
                isCurrentUserHomePage = author.isCurrentUserHomePage(UserInfoUtil.getUserId());
                // login success
                setFollowStyle(followButton, author.isAttendAuthor());
                setFollowStyleGray(followView, author.isAttendAuthor());
            }
        }
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.discover_include_article_author_detail_header;
    }

    @Override
    protected void loadData() {
        // The authorId must already be set; onCreate assigns it from the intent before the base
        // creation runs.
        authorPresenter.onTick(authorId);
    }

    @Override
    protected List<FragmentTab> getFragmentPageList() {
        List<FragmentTab> pageList = new ArrayList<>();
        FragmentTab dynamicTab;
        ArticleAuthorArticleListFragment articleListFragment = new ArticleAuthorArticleListFragment();
        articleListFragment.setAuthorId(author.id);
        articleListFragment.setExamId(ServiceLocator.getAppService().getExaminationId(this));
        dynamicTab = new FragmentTab(articleListFragment, "动态");
        if (!isTeacherAccount) {
            // 非老师账号，不显示课程和评价TAB
            pageList.add(dynamicTab);
        } else {
            pageList.add(dynamicTab);
            ArticleAuthorGoodsListFragment goodsListFragment = new ArticleAuthorGoodsListFragment();
            goodsListFragment.setUserId(author.teacherId);
            FragmentTab courseTab = new FragmentTab(goodsListFragment, "课程");
            pageList.add(courseTab);

            ArticleAuthorCommentListFragment commentListFragment = new ArticleAuthorCommentListFragment();
            commentListFragment.setAuthorId(author.teacherId);
            FragmentTab commentTab = new FragmentTab(commentListFragment, "评价");
            pageList.add(commentTab);
        }
        // 根据账号类型更新头部偏移
        updateHeaderOffset();
        return pageList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_ativity_author_detail;
    }

    @Override
    protected void onAppBarExpanded() {
        super.onAppBarExpanded();
        // For ordinary accounts the expanded header shows the tab strip, with padding of 5dp left,
        // 10dp top and 35dp right.
        if (!isTeacherAccount) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setPadding(DensityUtils.dp2px(this, 5.0F), DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 35.0F), 0);
        }
    }

    @Override
    protected void onAppBarCollapsed() {
        super.onAppBarCollapsed();
        if (isTeacherAccount) {
            applyViewOffset(tabLayout, 0);
        }
    }

    @Override
    protected void initData() {
        authorPresenter = new ArticleAuthorInfoPresenter(this);
        followPresenter = new ArticleOperatePresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        avatarView = findViewById(R.id.img_avatar);
        avatarVerifiedView = findViewById(R.id.img_avatar_v);
        authorNameView = findViewById(R.id.text_author_name);
        followButton = findViewById(R.id.text_follow);
        titleFollowButton = findViewById(R.id.tv_title_follow);
        followingCountView = findViewById(R.id.tv_following_count);
        fansCountView = findViewById(R.id.tv_follower_count);
        backgroundImageView = findViewById(R.id.bg_iv);
        dividerView = findViewById(R.id.line_view);
        descriptionView = findViewById(R.id.text_text_author_description);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleFollowButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        fansCountView.setOnClickListener(this);
        followingCountView.setOnClickListener(this);
    }

    @Override
    protected void onBackHook() {
        super.onBackHook();
        if (isTeacherAccount) {
            applyViewOffset(tabLayout, DensityUtils.dp2px(-15.0F));
        }
    }

    /**
     * authorId is read before super.onCreate, so any hook the base class runs during creation
     * already sees it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        authorId = getIntent().getLongExtra("authorId", 0);
        super.onCreate(savedInstanceState);
        this.startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Users who are not signed in are sent to the login page and nothing else happens. If author
     * is still null, the tap is ignored. Otherwise the choice between follow and unfollow depends
     * on the author's current isAttendAuthor state. The UI is updated later, when the matching
     * event arrives in onEvent.
     */
    private void toggleFollow() {
        if (!ServiceLocator.getAccountService().isLogin()) {
            RouterNavigator.openPhoneLoginClear(this);
            return;
        }
        if (author != null) {
            if (author.isAttendAuthor()) {
                StatAgent2.onEvent(this,"UserHomepage_clickUnsubscribe");
                followPresenter.unfollowAuthor(UserInfoUtil.getSessionId(), author.id);
            } else {
                StatAgent2.onEvent(this,"UserHomepage_clickSubscribe");
                DiscoverAnalytics.trackFollow("账号主页", "账号", author.id, author.name);
                followPresenter.followAuthor(UserInfoUtil.getSessionId(), author.id);
            }
        }
    }

    /**
     * Updates the cached author and the fan count in place rather than reloading. If author is
     * null, only the two buttons are restyled.
     */
    private void applyFollowedState() {
        if (author != null) {
            author.isAttend = 1;
            author.fansNum += 1;
            showFansCount(author.fansNum);
        }
        setFollowStyleGray(followView, true);
        setFollowStyle(followButton, true);
    }

    private void applyUnfollowedState() {
        if (author != null) {
            author.isAttend = 0;
            // The count is not clamped, so it can drop below zero if unfollow events outnumber the
            // loaded count.
            author.fansNum -= 1;
            showFansCount(author.fansNum);
        }
        setFollowStyleGray(followView, false);
        setFollowStyle(followButton, false);
    }

    private void updateHeaderOffset() {
        if (!isTeacherAccount) {
            // 偏移数据
            applyViewOffset(categoryRootView, DensityUtils.dp2px(-15.0F));
        } else {
            applyViewOffset(tabLayout, DensityUtils.dp2px(-15.0F));
        }
    }

    /**
     * Counts under 1000 are shown as they are. Larger counts are divided by 1000 with truncation.
     * The long goes through Double.toString, so the BigDecimal has scale 1, and the quotient keeps
     * one decimal: 1234 becomes "1234.0", then 1.2, then "1.2k"; 12000 becomes "12.0k". If
     * formatting throws, the count falls back to "0".
     */
    @NonNull
    private SpannableString buildCountText(long count, String prefix) {
        String countStr;

        if (count >= 1000) {
            try {
                count = (long) Math.floor(count);
                BigDecimal bigCount = new BigDecimal(Double.toString(count));
                BigDecimal big1000 = new BigDecimal("1000");
                double doubleTmp = bigCount.divide(big1000, RoundingMode.DOWN).doubleValue();
                countStr = doubleTmp + "k";
            } catch (Exception e) {
                e.printStackTrace();
                countStr = String.valueOf(0);
            }
        } else {
            countStr = String.valueOf(count);
        }

        String countStrSuffix = prefix + " " + countStr;
        SpannableString spanString = new SpannableString(countStrSuffix);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF366DE8);
        // Only the number is coloured. The span starts just after the prefix and its separating
        // space; for "粉丝 1.2k" it covers indices 3 to the end.
        spanString.setSpan(colorSpan, prefix.length() + 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private void showFansCount(long fansCount) {
        SpannableString spanString = buildCountText(fansCount, "粉丝");
        fansCountView.setText(spanString);
    }

    @Override
    protected void setFollowStyle(TextView textView, boolean isFollowed) {
        if (isCurrentUserHomePage) {
            textView.setBackgroundResource(R.drawable.discover_shape_blue_round_16dp_stroke);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.primary_color));
            textView.setText("编辑资料");
        } else if (isFollowed) {
            textView.setBackgroundResource(R.drawable.discover_shape_f5f5f5_round_16dp);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setText("已关注");
            textView.setTextColor(0xFF9499A7);
        } else {
            textView.setBackgroundResource(R.drawable.discover_author_detail_follow_bg);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.discover_ic_homepage_header_follow_white, 0, 0, 0);
            textView.setText("关注");
            textView.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    protected void setFollowStyleGray(TextView textView, boolean isFollowed) {
        // For the author's own page, the default gray style is replaced with a transparent "编辑资料"
        // button. Every other case falls through to the base style.
        if (isCurrentUserHomePage) {
           textView.setBackgroundResource(R.drawable.transparent_background);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setText("编辑资料");
            textView.setTextColor(getResources().getColor(R.color.primary_color));
            return;
        }
        // 调用默认样式
        super.setFollowStyleGray(textView, isFollowed);
    }

    @Override
    public void finish() {
        // Integer division keeps whole seconds only: a 59999 ms visit is reported as 59.
        long duration = (System.currentTimeMillis() - this.startTimeMillis) / 1000;
        DiscoverAnalytics.trackStay(this, "个人主页", null, duration, null, null, null);
        super.finish();
    }

    @Override
    public void onCancelLikeError(Throwable err) {
        if (err instanceof ApiException) {
            ToastUtil.showMessage(this, err.getMessage());
        } else {
            ToastUtil.showMessage(this, "关注失败，请重试");
        }
    }

    @Override
    public void onLikeError(Throwable err) {
        if (err instanceof ApiException) {
            ToastUtil.showMessage(this, err.getMessage());
        } else {
            ToastUtil.showMessage(this, "取消关注失败，请重试");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the title-bar button and the header button land here. On the author's own page they
        // open profile editing; on any other page they toggle the follow.
        if (id == R.id.tv_title_follow || id == R.id.text_follow) {
            if (isCurrentUserHomePage) {
                openEditProfile();
            } else {
                toggleFollow();
            }
        } else if (id == R.id.tv_follower_count) {
            // Before the author loads, the fan and following lists are opened with id 0.
            long articleId = author == null ? 0L : author.id;
            DiscoverFansActivity.start(this, articleId);
        } else if (id == R.id.tv_following_count) {
            long articleId = author == null ? 0L : author.id;
            DiscoverAttentionActivity.start(this, articleId);
        }
    }

    protected void showOfficialAccountDialog(long targetId, String title) {
        // The dialog is skipped while the activity is not in its interactive state, which this
        // check reads from mIsInteractiveState.
        if (!mIsInteractiveState) {
            return;
        }
        WechatSaleBean wechatSaleBean = new WechatSaleBean();
        // The page source is set to 3 and the dialog type to 4. The followed id serves as both the
        // dialog id and the object id.
        wechatSaleBean.setFromPage(3);
        OfficialAccountDialogBean officialAccountDialogBean = new OfficialAccountDialogBean();
        officialAccountDialogBean.setId(targetId);
        officialAccountDialogBean.setType(4);
        officialAccountDialogBean.setSuccessTips("已关注");
        officialAccountDialogBean.setObjId(targetId);
        RouterNavigator.openOfficialAccountDiversion(this, wechatSaleBean.getJsonString(), title, officialAccountDialogBean.getJsonString());
    }

    @Override
    protected void onPagerInitialized() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The positions follow the order from getFragmentPageList. Ordinary accounts have
                // only position 0, so cases 1 and 2 only ever fire for teacher accounts.
                switch (position) {
                    case 0:
                        if (!dynamicTabTracked) {
                            StatAgent2.onEvent(ArticleAuthorDetailActivity.this, "UserHomepage_clickClassifyTab","UserHomepage_clickClassifyTab","动态");
                            dynamicTabTracked = true;
                        }
                        break;
                    case 1:
                        if (!courseTabTracked) {
                            StatAgent2.onEvent(ArticleAuthorDetailActivity.this, "UserHomepage_clickClassifyTab","UserHomepage_clickClassifyTab","课程");
                            courseTabTracked = true;
                        }
                        break;
                    case 2:
                        if (!commentTabTracked) {
                            StatAgent2.onEvent(ArticleAuthorDetailActivity.this, "UserHomepage_clickClassifyTab","UserHomepage_clickClassifyTab","评价");
                            commentTabTracked = true;
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first tab is reported directly here, in case selecting page 0 triggers no
        // onPageSelected callback. Because the flag is checked, it is reported once either way.
        viewPager.setCurrentItem(0);
        if (!dynamicTabTracked) {
            StatAgent2.onEvent(ArticleAuthorDetailActivity.this, "UserHomepage_clickClassifyTab","UserHomepage_clickClassifyTab","动态");
            dynamicTabTracked = true;
        }
    }
}
