/*
 * Shows the detail page for one live session, identified by the "liveId" intent extra. onCreate
 * builds the views and asks LiveDetailPresenterImpl to load the detail, which comes back through
 * showLiveDetail. showLiveDetail fills the header, tabs and adapter and starts the WeChat sale
 * lookup, whose result arrives in onGetSaleInfoSuccess or onGetSaleInfoFailure. goodsLiveDetail
 * stays null until that load and is shared by the subscribe, share and event handlers.
 * compositeSubscription is handed to the share and subscribe helpers and is unsubscribed in
 * onDestroy along with the presenter detaches and the EventBus unregistration.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel;
import com.velrono.data.server.liveinfo.entity.GoodsLiveShareBean;
import com.velrono.data.server.liveinfo.entity.LiveDetailTeacherBeanInfo;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.velrono.data.server.wechatsale.response.BindWechatSaleRes;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.liveinfo.adapter.GoodsLiveDetailAdapter;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveDetailPresenter;
import com.zaltenex.newclass.mall.liveinfo.presenter.LiveDetailPresenterImpl;
import com.zaltenex.newclass.mall.liveinfo.share.GoodsLiveShareHelper;
import com.zaltenex.newclass.mall.liveinfo.widget.StaticOrderView;
import com.zaltenex.newclass.mall.liveinfo.widget.TopLinearSmoothScroller;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.stat.StatEvent;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener;
import com.lorlanex.android.wechatsale.presenter.AddChatRecommendPresenter;
import com.lorlanex.android.wechatsale.presenter.SaleInfoPresenter;
import com.lorlanex.android.wechatsale.presenter.SaleInfoView;
import com.lorlanex.android.wechatsale.widget.WeChatSaleSimpleLayout;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.umeng.socialize.UMShareAPI;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

import rx.subscriptions.CompositeSubscription;

/**
 * 直播详情页
 */
@RouterUri(path = "/goodsLiveDetailAct")
public class GoodsLiveDetailActivity extends OneKeyLoginActivity implements LiveDetailPresenter.LiveDetailView, View.OnClickListener, SaleInfoView, NotifyShareCreditContract.INotifyShareCreditMvpView {
    /**
     * Both formatters use the default locale and time zone; dateTimeFormat renders both ends of a
     * multi-day range, and timeFormat renders only the end time when start and end fall on the
     * same day.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("M月dd日 HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private ViewGroup rootView;
    private TitleBar titleBar;
    private TextView titleView;
    private TextView subscribeStatusView;
    private GoodsLiveDetailAdapter adapter;
    private TextView categoryNameView;
    private View infoHeaderLayout;
    private ImageView freeTypeImageView;
    private ScrollableLayout scrollableLayout;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private StaticOrderView subscribePersonView;
    private TextView startTimeView;
    private ConstraintLayout wechatSaleLayout;
    private WeChatSaleSimpleLayout wechatSaleSimpleLayout;
    /**
     * Created lazily by loadWechatSale and attached once, so a repeated detail load reuses the
     * same presenter.
     */
    private SaleInfoPresenter wechatSalePresenter;

    /**
     * Built on the first share click and reused afterwards; later clicks only swap in a new share
     * bean.
     */
    private GoodsLiveShareHelper shareDialog;
    /**
     * Shared with GoodsLiveShareHelper and LiveSubscribeHelper, so unsubscribing it in onDestroy
     * also cancels any work those helpers added to it.
     */
    protected CompositeSubscription compositeSubscription;
    /**
     * Null until showLiveDetail receives a model that holds a detail bean; subscribeLive, onEvent
     * and onGetSaleInfoSuccess check it before use.
     */
    private GoodsLiveDetailBean goodsLiveDetail;
    /**
     * Becomes true only when the detail has a non-empty introduce text, and is never reset; it is
     * copied into every share bean so the share content knows whether the introduce tab exists.
     */
    private boolean introduceTabShown;
    /**
     * Created on the first subscribe click; onEvent uses it to show the calendar reminder after
     * the success dialog closes, so that event does nothing before a subscribe click.
     */
    private LiveSubscribeHelper liveSubscribeDialog;
    private LiveDetailPresenterImpl liveDetailPresenter;
    /**
     * Read from the intent in onCreate and defaults to 0 when the extra is missing; the same id is
     * used for loading, sharing and the share credit report.
     */
    private int liveId;
    /**
     * Set from the detail bean in showLiveDetail, so a share made before the load finishes carries
     * a null title.
     */
    private String title;

    /**
     * The caller passes isFree == 1, so every other value, summit or not, gets the competitive
     * icon.
     */
    private void setFreeTypeIcon(boolean isFree) {
        if (isFree) {
            freeTypeImageView.setImageResource(R.mipmap.goods_live_free_type_icon);
        } else {
            // 是精品 or 峰会 或者是其他类型
            freeTypeImageView.setImageResource(R.mipmap.goods_live_competitive_type_icon);
        }
    }

    /**
     * Puts the id under "liveId", the key onCreate reads back with getIntExtra.
     */
    public static void start(Context context, int liveId) {
        Intent intent = new Intent(context, GoodsLiveDetailActivity.class);
        intent.putExtra("liveId", liveId);
        // NEW_TASK lets a non-Activity context such as the application context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Order matters: EventBus registration and view lookup come first, initScrollableLayout runs
     * before recyclerView is assigned, which is why its callbacks null-check recyclerView, and the
     * presenter is attached before loadLiveDetail so the result can reach showLiveDetail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_live_detail);

        compositeSubscription = new CompositeSubscription();
        // Registration is paired with the unregister in onDestroy; events are delivered to
        // onEvent.
        de.greenrobot.event.EventBus.getDefault().register(this);

        rootView = findViewById(R.id.root_view);
        mLoadingDataStatusView = findViewById(R.id.loading_status_view);
        titleBar = findViewById(R.id.title_bar);

        // A text view with a left compound icon serves as the title bar's right view; its clicks
        // arrive through the OnRightClickListener set in initListener.
        TextView shareImageView = new TextView(this);
        shareImageView.setText("分享");
        shareImageView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mall_goods_live_detail_share_icon, 0, 0, 0);
        int padding = DensityUtils.dp2px(getApplicationContext(), 10.0F);
        shareImageView.setPadding(padding, padding, 0, padding);
        titleBar.setRightCustomView(shareImageView);

        scrollableLayout = findViewById(R.id.goods_live_scrollable_layout);
        titleView = findViewById(R.id.goods_live_title_view);
        infoHeaderLayout = findViewById(R.id.goods_live_info_header_layout);
        categoryNameView = findViewById(R.id.goods_live_category_name_view);
        freeTypeImageView = findViewById(R.id.goods_live_detail_free_type_img_view);
        subscribeStatusView = findViewById(R.id.goods_live_detail_subscribe_status_view);
        tabLayout = findViewById(R.id.goods_live_tab_layout);
        subscribePersonView = findViewById(R.id.goods_live_detail_subscribe_person_view);
        startTimeView = findViewById(R.id.goods_live_detail_start_time_view);
        wechatSaleLayout = findViewById(R.id.wechat_sale_layout);
        wechatSaleSimpleLayout = findViewById(R.id.wechat_sale_simple_layout);
        // The sale bean is passed as its JSON string to the WeChat sale page; a null bean is
        // ignored.
        wechatSaleSimpleLayout.setWechatAddClickListener(new WechatAddClickListener() {
            @Override
            public void onAddClick(View view, ISaleBean bean) {
                if (bean != null) {
                    RouterNavigator.openWechatSale(GoodsLiveDetailActivity.this, bean.getJsonString(), "直播详情页");
                }
            }
        });


        liveId = getIntent().getIntExtra("liveId", 0);

        // Every smoothScrollToPosition call, which the tab click handlers make, uses a
        // TopLinearSmoothScroller targeting the requested position instead of the default
        // scroller.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               int position) {
                RecyclerView.SmoothScroller smoothScroller = new TopLinearSmoothScroller(GoodsLiveDetailActivity.this);
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        initScrollableLayout();

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GoodsLiveDetailAdapter(this);
        recyclerView.setAdapter(adapter);

        initListener();

        liveDetailPresenter = new LiveDetailPresenterImpl();
        liveDetailPresenter.onAttach(this);
        liveDetailPresenter.loadLiveDetail(liveId);
    }

    /**
     * Wires the subscribe button to onClick, keeps the selected tab in step with the list while it
     * scrolls, and handles the share button in the title bar.
     */
    private void initListener() {
        subscribeStatusView.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // IDLE, DRAGGING and SETTLING share one branch, so the tab sync runs on every
                // scroll state change.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        // 更新TabLayout选中的Tab位置
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // Tab index and adapter position are treated as the same number: the
                            // tab whose index equals the first visible item is selected, e.g. item
                            // 1 at the top selects tab 1.
                            int topItemPosition = layoutManager.findFirstVisibleItemPosition();
                            if (topItemPosition != tabLayout.getSelectedTabPosition()) {
                                // Positions without a matching tab, such as an item beyond the
                                // last tab, are skipped instead of dereferencing a null tab.
                                if (tabLayout.getTabAt(topItemPosition) != null) {
                                    tabLayout.getTabAt(topItemPosition).select();
                                }
                            }
                        }
                        break;
                    }
                }
            }
        });

        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                //分享
                if (!ServiceLocator.getAccountService().isLogin()) {
                    // Sharing needs an account, so a logged-out user sees a message and is sent to
                    // phone login instead of getting the share sheet.
                    ToastUtil.showSimpleMessage(
                            GoodsLiveDetailActivity.this.getApplicationContext(),
                            "分享直播需要进行登录！"
                    );
                    RouterNavigator.openPhoneLoginClear(GoodsLiveDetailActivity.this);
                } else {
                    // A fresh bean is built on each click so the share reflects the current title
                    // and introduce flag.
                    GoodsLiveShareBean shareBean = new GoodsLiveShareBean(liveId, getLiveTitle(), introduceTabShown, "直播详情页");
                    if (shareDialog == null) {
                        shareDialog = new GoodsLiveShareHelper(GoodsLiveDetailActivity.this, getApplicationContext(), rootView, compositeSubscription, shareBean);
                    } else {
                        shareDialog.setShareBean(shareBean);
                    }
                    shareDialog.requestShareBitmap();
                }
            }
        });
    }

    private String getLiveTitle() {
        return title;
    }


    /**
     * Results are forwarded to UMShareAPI so the share SDK can finish flows that returned through
     * this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.goods_live_detail_subscribe_status_view) {
            subscribeLive();
        }
    }

    /**
     * Sets up the collapsing header: the tab bar is the drag handle, inner scrolling and leftover
     * fling go to the RecyclerView, and the tab bar is pinned once the header is fully collapsed.
     */
    private void initScrollableLayout() {
        scrollableLayout.setDraggableView(tabLayout);

        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Returns false while recyclerView is still null, because this delegate is
                // installed before onCreate assigns it.
                return recyclerView != null && recyclerView.canScrollVertically(direction);
            }
        });
        // When the outer layout's fling runs past its range, the remaining distance y is passed on
        // to the list as a smooth scroll so the motion continues inside it.
        scrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollBy(0, y);
                }
            }
        });
        scrollableLayout.addOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                // 这里使TabLayout悬停在顶部
                float tabTransY = 0;
                // Below maxY the tab bar scrolls with the header; past it the bar is pushed down
                // by the overshoot, e.g. y 460 and maxY 400 gives a translation of 60 px, which
                // cancels the extra scroll and keeps it at the top.
                if (y < maxY) {
                    tabTransY = 0;
                } else {
                    tabTransY = y - maxY;
                }
                tabLayout.setTranslationY(tabTransY);
            }
        });
    }

    /**
     * Asks for the sale info tied to this live lesson using the current account token; the answer
     * comes back through onGetSaleInfoSuccess or onGetSaleInfoFailure.
     */
    private void loadWechatSale(long liveLessonId) {
        if (wechatSalePresenter == null) {
            wechatSalePresenter = new AddChatRecommendPresenter();
            wechatSalePresenter.onAttach(this);
        }
        wechatSalePresenter.getSaleInfo(ServiceLocator.getAccountService().getToken(), liveLessonId);
    }

    /**
     * Releases everything started on this page: pending Rx work, all presenters that were created,
     * and the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A CompositeSubscription stays unsubscribed once this is called, so nothing added to it
        // later would run.
        compositeSubscription.unsubscribe();
        if (wechatSalePresenter != null) {
            wechatSalePresenter.onDetach();
        }
        if (liveDetailPresenter != null) {
            liveDetailPresenter.onDetach();
        }

        if (notifyShareCreditPresenter != null)
            notifyShareCreditPresenter.onDetach();

        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * The EventBus delivers matching events to this method by its name; only the two keys below
     * are handled.
     */
    public void onEvent(EventData eventData) {
        Logger.info(this, "receive msg info " + eventData.key.toString());
        if (eventData.key == EventType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            if (goodsLiveDetail != null) {
                // The local flag is set to subscribed and the button redrawn without reloading the
                // detail; this is skipped when the detail has not loaded yet.
                goodsLiveDetail.isSubscribe = 1;
                refreshSubscribeStatus();
            }
        } else if (eventData.key == EventType.ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE) {
            if (liveSubscribeDialog != null) {
                liveSubscribeDialog.showCalendarReminder();
            }
        }

    }

    /**
     * 刷新预约状态
     */
    private void refreshSubscribeStatus() {
        // Assumes goodsLiveDetail is non-null; its only caller checks that first.
        updateSubscribeStatus(goodsLiveDetail.startTime, goodsLiveDetail.endTime, goodsLiveDetail.isSubscribe);
    }

    /**
     * The share itself is reported as done even when the credit request fails; only the success
     * path shows the awarded score.
     */
    @Override
    public void onNotifyShareCreditFailed(Throwable throwable, long lessonId) {
        ToastUtil.showMessage(this, "分享成功");
    }

    @Override
    public void onNotifyShareCreditSuccess(int score, long lessonId) {
        ToastUtil.showMessageWithScore(this, "分享成功", score);
    }

    /**
     * 通知服务端本次分享，用于计算分享积分
     */
    public void notifyShareCredit() {
        // The presenter is created and attached on first use and reused afterwards; the report
        // uses the live id as the content id.
        if (notifyShareCreditPresenter == null) {
            notifyShareCreditPresenter = new NotifyShareCreditPresenter();
            notifyShareCreditPresenter.onAttach(this);
        }
        notifyShareCreditPresenter.notifyShareCredit(ServiceLocator.getAccountService().getToken(),
                ShareCrediteRes.TYPE_SHARE, ShareCrediteRes.CONTENT_TYPE_OTHER, ShareCrediteRes.TASK_OTHER_SAHRE, liveId);
    }

    /**
     * Stays null until notifyShareCredit first runs, which is why onDestroy checks it before
     * detaching.
     */
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter notifyShareCreditPresenter;

    /**
     * The sale block is hidden on failure, so the page shows without it.
     */
    @Override
    public void onGetSaleInfoFailure(boolean isWechatSale, Throwable throwable) {
        wechatSaleLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a SubscribeBean from the loaded detail and passes it to LiveSubscribeHelper, which
     * handles the click itself.
     */
    private void subscribeLive() {
        // Without a loaded detail there is nothing to subscribe to, so the user gets a message and
        // the click is not logged.
        if (goodsLiveDetail == null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前直播详情信息为空！");
            return;
        }
        StatEvent.getInstance().setType(1).setPageName("直播详情页");
        StatAgent2.onEvent(getApplicationContext(), "LiveDetails_clickReservation");

        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.startTime = goodsLiveDetail.startTime;
        subscribeBean.endTime = goodsLiveDetail.endTime;
        subscribeBean.liveId = goodsLiveDetail.id;
        subscribeBean.isSubscribe = goodsLiveDetail.isSubscribe();
        subscribeBean.topId = goodsLiveDetail.topId;
        subscribeBean.sid = goodsLiveDetail.sid;
        subscribeBean.teacherId = goodsLiveDetail.teacherId;
        subscribeBean.teacherName = goodsLiveDetail.teacherName;
        subscribeBean.cname = goodsLiveDetail.cname;
        subscribeBean.lastLessonId = goodsLiveDetail.lessonId;
        subscribeBean.secondCategoryId = goodsLiveDetail.secondCategoryId;

        // A missing second category name is looked up from the app service when the id is positive
        // and stored back on the detail, so later clicks reuse it.
        if (TextUtils.isEmpty(goodsLiveDetail.secondCategoryName) && goodsLiveDetail.secondCategoryId > 0) {
            goodsLiveDetail.secondCategoryName = ServiceLocator.getAppService().getCategoryName(goodsLiveDetail.secondCategoryId);
        }

        subscribeBean.secondCategoryName = goodsLiveDetail.secondCategoryName;
        subscribeBean.categoryId = goodsLiveDetail.categoryId;
        subscribeBean.categoryName = goodsLiveDetail.categoryName;
        subscribeBean.belongPage = "直播详情页";
        subscribeBean.lessonName = goodsLiveDetail.getTitle();
        subscribeBean.isFree = goodsLiveDetail.isFree();
        subscribeBean.isSummit = goodsLiveDetail.isSummit();
        subscribeBean.liveLessonId = goodsLiveDetail.liveLessonId;
        subscribeBean.liveLessonName = goodsLiveDetail.liveLessonName;
        subscribeBean.roomId = goodsLiveDetail.classId;
        subscribeBean.liveProductId = goodsLiveDetail.liveProductId;
        subscribeBean.setGoodsId(goodsLiveDetail.goodsId);

        // The helper and its share provider are built once; later clicks only replace the bean, so
        // the helper always sees the latest subscription state.
        if (liveSubscribeDialog == null) {
            liveSubscribeDialog = new LiveSubscribeHelper(this, getApplicationContext(), subscribeBean, compositeSubscription);
            liveSubscribeDialog.setSource(2);
            liveSubscribeDialog.setShareProvider(new LiveSubscribeHelper.ShareProvider() {
                @Override
                public View getShareView() {
                    return rootView;
                }

                @Override
                public GoodsLiveShareBean getShareBean() {
                    // Built at call time from the current detail, so it reflects any field changes
                    // since the helper was created.
                    return new GoodsLiveShareBean(goodsLiveDetail.id, goodsLiveDetail.getTitle(), introduceTabShown, "直播详情页");
                }

                @Override
                public void showShare(Activity activity, CompositeSubscription subscriptions, View rootView, GoodsLiveShareBean shareBean) {
                    if (rootView != null && shareBean != null) {
                        // Each call creates its own share helper, separate from the title bar's
                        // shareDialog.
                        GoodsLiveShareHelper shareDialog = new GoodsLiveShareHelper(activity, activity.getApplicationContext(), rootView, compositeSubscription, shareBean);
                        shareDialog.requestShareBitmap();
                    }
                }
            });
        } else {
            liveSubscribeDialog.setSubscribeBean(subscribeBean);
        }

        // Runs after the bean is set on both branches, so the helper always acts on fresh data.
        liveSubscribeDialog.onSubscribeClick();
    }

    /**
     * Prefixes the title with a rounded tag: summit is checked before free, and anything else gets
     * the premium tag. Requires goodsLiveDetail to be non-null.
     */
    private void setTitleWithTag(String title) {
        String tagText = "";
        int startColor = 0;
        int endColor = 0;
        if (goodsLiveDetail.isSummit()) {
            tagText = "峰会";
            startColor = Color.parseColor("#6EB5EC");
            endColor = Color.parseColor("#639EFF");
        } else if (goodsLiveDetail.isFree()) {
            // The free tag leaves both gradient colors at 0, and those zeros are what the span
            // receives.
            tagText = "免费";
        } else {
            tagText = "精品";
            startColor = Color.parseColor("#97BCF3");
            endColor = Color.parseColor("#739DEF");
        }
        // The tag text and title are joined into one string so the span can cover just the tag,
        // e.g. a two-character tag spans indexes 0 to 2 and the title starts at index 2.
        String text = tagText + title;

        SpannableString spannableString = new SpannableString(text);

        RoundTagSpan roundTagSpan = new RoundTagSpan(this, R.color.home_tab_course_item_icon_bg, tagText,
                DensityUtils.dp2px(15.0F));
        roundTagSpan.setRightMarginDpValue(7);
        roundTagSpan.setBgStartColor(startColor);
        roundTagSpan.setBgEndColor(endColor);

        // INCLUSIVE_EXCLUSIVE covers only the tag characters, so the title that follows keeps the
        // normal text style.
        spannableString.setSpan(roundTagSpan, 0, tagText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        titleView.setText(spannableString);
    }

    /**
     * Presenter callback that fills every part of the page from one model; a null model, or a
     * model without a detail bean, leaves the page unchanged.
     */
    @Override
    public void showLiveDetail(GoodsLiveDetailModel model) {
        if (model == null) {
            return;
        }

        goodsLiveDetail = model.mGoodsLiveDetailBean;
        if (goodsLiveDetail != null) {
            // The sale lookup starts first so it runs while the rest of the page is filled in.
            loadWechatSale(goodsLiveDetail.liveLessonId);

            title = goodsLiveDetail.getTitle();
            setTitleWithTag(title);

            categoryNameView.setVisibility(View.VISIBLE);
            categoryNameView.setText(goodsLiveDetail.categoryName);

            // Passes the free flag as a boolean, so only the value 1 counts as free.
            setFreeTypeIcon(goodsLiveDetail.isFree == 1);

            subscribePersonView.setAlreadyOrderCount(goodsLiveDetail.total);

            setTimeRangeText(goodsLiveDetail.startTime, goodsLiveDetail.endTime);

            updateSubscribeStatus(goodsLiveDetail.startTime, goodsLiveDetail.endTime, goodsLiveDetail.isSubscribe);

            // The introduce tab is added only when there is text, which moves the teacher and
            // recommendation tabs from indexes 1 and 2 down to 0 and 1; tab order must match the
            // adapter's item order for the position-based sync to work.
            if (!TextUtils.isEmpty(goodsLiveDetail.introduce)) {
                introduceTabShown = true;
                tabLayout.addTab(tabLayout.newTab().setText("直播介绍"));
            }
            tabLayout.addTab(tabLayout.newTab().setText("主讲老师"));
            tabLayout.addTab(tabLayout.newTab().setText("课程推荐"));

            if (adapter != null) {
                // When both the name and the picture are empty, the adapter gets null teacher info
                // instead of an empty object.
                if (TextUtils.isEmpty(goodsLiveDetail.teacherName) && TextUtils.isEmpty(goodsLiveDetail.teacherPic)) {
                    adapter.setTeacherInfo(null);
                } else {
                    LiveDetailTeacherBeanInfo teacherInfo = new LiveDetailTeacherBeanInfo();
                    teacherInfo.teacherPic = goodsLiveDetail.teacherPic;
                    teacherInfo.teacherName = goodsLiveDetail.teacherName;
                    teacherInfo.teacherDesc = goodsLiveDetail.teacherIntro;
                    adapter.setTeacherInfo(teacherInfo);
                }

                adapter.setIntroduce(goodsLiveDetail.introduce);

                // The recommendation list is passed only when non-empty, so an empty or missing
                // list leaves the adapter's list unchanged.
                if (model.mRecommendGoodsList != null && model.mRecommendGoodsList.size() > 0) {
                    adapter.setRecommendGoodsList(model.mRecommendGoodsList);
                }

                // Must run after all tabs are added, since it binds only the tabs that exist when
                // it runs.
                bindTabClickListeners();

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * TabLayout添加点击事件，点击以后RecyclerView滚动
     */
    private void bindTabClickListeners() {
        // Stores each tab's index as its view tag, which the click handler reads back as the list
        // position to scroll to.
        int tabTotalCount = tabLayout.getTabCount();
        for (int i = 0; i < tabTotalCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = tab.view;
                if (view != null) {
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The outer layout first scrolls to the tab bar's y, collapsing the
                            // header so the list has room, and the list then scrolls to the tapped
                            // position.
                            scrollableLayout.scrollTo(0, (int) tabLayout.getY());
                            int position = (int) v.getTag();
                            recyclerView.smoothScrollToPosition(position);
                            // The tab is selected right away instead of waiting for the scroll
                            // listener to catch up when the list settles.
                            if (tabLayout.getTabAt(position) != null) {
                                tabLayout.getTabAt(position).select();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Formats the start and end as one range, e.g. 19:00 to 21:00 on the same day gives the full
     * start month, day and time, a dash, then only 21:00; when the days differ, both ends include
     * month and day.
     */
    private void setTimeRangeText(long startTime, long endTime) {
        StringBuilder timeBuilder = new StringBuilder();
        boolean sameDay = DateUtils2.isSameDay(startTime, endTime);
        if (sameDay) {
            // The long is boxed as a Number, which DateFormat reads as milliseconds since the
            // epoch.
            timeBuilder.append(dateTimeFormat.format(startTime));
            timeBuilder.append("—");
            timeBuilder.append(timeFormat.format(endTime));
        } else {
            timeBuilder.append(dateTimeFormat.format(startTime));
            timeBuilder.append("—");
            timeBuilder.append(dateTimeFormat.format(endTime));
        }
        startTimeView.setText(timeBuilder.toString());
    }

    /**
     * 刷新按钮状态
     *
     * @param startTimeSeconds 开播时间
     * @param endTimeSeconds   结束时间
     * @param isSubscribe      是否预约 1已预约
     */
    private void updateSubscribeStatus(long startTimeSeconds, long endTimeSeconds, int isSubscribe) {
        // The live-window check runs first, so an ongoing live shows the enter button whatever the
        // subscription flag says; outside the window, a flag of 1 shows subscribed and disables
        // the button, and anything else shows the subscribe prompt.
        subscribeStatusView.setVisibility(View.VISIBLE);
        long time = System.currentTimeMillis();
        // Both bounds go through LiveTimeUtils before being compared with the current millisecond
        // clock, and both bounds count as live.
        if (LiveTimeUtils.getLiveStartTime(startTimeSeconds) <= time && time <= LiveTimeUtils.getLiveEndTime(endTimeSeconds)) {
            // 直播中
            subscribeStatusView.setText("进入直播");
            subscribeStatusView.setBackground(getResources().getDrawable(R.drawable.item_live_status_living_bg));
        } else {
            // 未开始或已结束
            if (isSubscribe == 1) {
                subscribeStatusView.setText("已预约");
                subscribeStatusView.setEnabled(false);
                subscribeStatusView.setBackground(getResources().getDrawable(R.drawable.item_live_status_already_subscribe_bg));
            } else {
                subscribeStatusView.setText("立即预约");
                subscribeStatusView.setBackground(getResources().getDrawable(R.drawable.item_live_status_not_subscribe_bg));
            }
        }
    }

    /**
     * Only a WechatSaleBean is shown; any other sale type hides the block.
     */
    @Override
    public void onGetSaleInfoSuccess(ISaleBean bean) {
        if (bean instanceof WechatSaleBean) {
            WechatSaleBean wechatSaleBean = (WechatSaleBean) bean;
            if (wechatSaleBean.isWechatGroup()) {
                wechatSaleBean.setBindCount("");
            } else {
                wechatSaleBean.setBindCount("");
            }
            // The goods title and id come from the loaded detail, with the id turned into a
            // string, and are skipped when the detail has not arrived yet.
            if (goodsLiveDetail != null) {
                wechatSaleBean.setGoodsTitle(goodsLiveDetail.goodsName);
                wechatSaleBean.setGoodsID(goodsLiveDetail.goodsId + "");
            }

            // The bean is bound before the block is made visible, so it never shows without
            // content.
            wechatSaleSimpleLayout.bindSaleBean(wechatSaleBean, "直播详情页", true);
            wechatSaleLayout.setVisibility(View.VISIBLE);
        } else {
            wechatSaleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindWechatSaleSuccess(BindWechatSaleRes.BindWechatSaleBean bean, int positon) {

    }
}
