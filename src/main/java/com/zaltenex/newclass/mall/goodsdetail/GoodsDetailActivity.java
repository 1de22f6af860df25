/*
 * Runs the course product-group detail screen and its purchase flows: normal and multi-spec
 * buying, opening or joining a group buy, course upgrade, free claiming, and a distribution mode
 * that sells at a promote price and shares posters. onCreate reads the intent extras, builds the
 * bottom bar, creates the presenters and calls loadGoodsDetail. Results arrive through the
 * GoodsDetailView callbacks, which copy the model into shared fields (goodsDetail,
 * specificationList, pinTuanInfo, pinTuanGroupInfo) that the refresh methods and click handlers
 * all read. Spec popups route selections through applySelectedGoods and the buy paths into
 * presenter calls, and showGoodsTip or showGoodsTimeInfo then open order confirmation. EventBus,
 * the unread-count listener and both presenters are attached in onCreate and released in
 * onDestroy.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.discover.entity.GoodsInfo;
import com.velrono.data.server.entity.FreeGoodsOrderBean;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem;
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanChildGoods;
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanGroupInfo;
import com.velrono.data.server.goodsdetail.entity.GroupPurchaseInfo;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.velrono.data.server.order.entity.PayFreeInterestInfo;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.binding.DistributionBottomBinding;
import com.zaltenex.newclass.mall.binding.NormalBottomBinding;
import com.zaltenex.newclass.mall.goodsdetail.entity.GoodsDetailInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsRecommendGoodsItemModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GrayItemDividerModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemTitleModel;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailInfoPresenter;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailPresenter;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailPresenterImpl;
import com.zaltenex.newclass.mall.goodsdetail.presenter.GoodsDetailView;
import com.zaltenex.newclass.mall.goodsdetail.util.statTime.StatTimeUtil;
import com.zaltenex.newclass.mall.goodsdetail.widget.DuplicateSpecialWindow;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsGroupPurchaseInfoView;
import com.zaltenex.newclass.mall.goodsdetail.widget.PinTuanDuplicateSpecialPopWindow;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.OrderConfig;
import com.zaltenex.newclass.order.activity.OrderConfirmActivity;
import com.zaltenex.newclass.order.paysuccess.EnrollSuccessActivity;
import com.zaltenex.newclass.pay.entity.PayMethodBundle;
import com.zaltenex.newclass.pay.presenter.PayContract;
import com.zaltenex.newclass.pay.presenter.PayPresenter;
import com.zaltenex.newclass.storage.DaoProvider;
import com.lorlanex.android.account.PendingGoodsManager;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.distribution.api.DistributionApiProvider;
import com.lorlanex.android.distribution.data.bean.AmbassadorManager;
import com.lorlanex.android.distribution.data.bean.DistributionInvitePosterBean;
import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes;
import com.lorlanex.android.distribution.stat.DistributionStat;
import com.lorlanex.android.distribution.ui.activity.DistributionPosterDialogActivity;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.metrics.MetricsReporter;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.zaltenex.newclass.utils.NetworkType2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.PriceView;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.wechatsale.AddTeacherBottomDialog;
import com.lorlanex.android.wechatsale.util.WechatSaleLauncher;
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener;
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenter;
import com.lorlanex.android.wechatsale.presenter.WechatSaleView;
import com.lorlanex.android.wechatsale.util.SaleHelper;
import com.lorlanex.android.wechatsale.widget.WeChatSaleSimpleLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 产品组详情界面
 */
@RouterUri(path = "/goodsCourseDetailAct")
public class GoodsDetailActivity extends BaseGoodsDetailActivity
        implements GoodsDetailView, Observer,
        WechatSaleView, PayContract.HbfqView {
    /**
     * Log tag used only by the onCreate info log; other log calls pass the activity itself.
     */
    private static final String TAG4 = "GoodsDetailActivity";
    /**
     * Static, so it affects every instance created afterwards. It picks GoodsDetailPresenterImpl
     * or GoodsDetailInfoPresenter in onCreate, and it picks which interface timing record (3 or 2)
     * updateGoodsDetail closes.
     */
    public static boolean useNewPresenter = true;
    /**
     * Label table indexed by group-buy size in refreshBottomButtons. Sizes 0 to 10 read an entry;
     * a larger size such as 12 skips the table and shows the number itself.
     */
    private static final String[] pintuanNumTexts = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
    private View parentViewBuy;
    /**
     * Looked up lazily in refreshTabs. It stays null when the layout has no such view, and
     * refreshTabs then does nothing.
     */
    ImageView distributionFloatButton;

    private TextView buyView; // 底部立即购买
    private TextView upgradeView; //底部升级课程按钮
    private View parentViewPinTuan;// 底部拼团
    private View parentViewPinTuanBuy; //点击进入拼团，查看groupId
    private View parentViewPinTuanNormalBuy; //单人购买，计算minPrice
    private PriceView priceViewPinTuanNormal; //单人购买价格
    private PriceView priceViewPinTuan; //拼团价格：
    private TextView textBuyNormal; //单人购买，按activity
    private TextView textBuyPinTuan; //拼团购买，if有groupId，查看拼团详情，else 按规格多少人拼
    private View bottomPriceView; //非拼团价格
    protected PriceView bottomRealPriceView; // 底部显示真实价格
    protected TextView bottomOldPriceView;  // 底部显示原价
    protected TextView bottomLimitNumView;  // 底部显示备注
    protected TextView shareTextView;

    private String belongPage; //所属页面
    private String belongSeat; //所属位置

    private boolean upgradeCourse; //升级课
    /**
     * Declared as the implementation type, yet onCreate may also assign a
     * GoodsDetailInfoPresenter, depending on useNewPresenter.
     */
    private GoodsDetailPresenterImpl goodsDetailPresenter;
    private DuplicateSpecialWindow duplicateSpecialWindow;//多规格select window view
    private PinTuanDuplicateSpecialPopWindow pinTuanDuplicateSpecialWindow;// 拼团popview

    protected GoodsPinTuanInfo pinTuanInfo;
    protected GoodsPintuanGroupInfo pinTuanGroupInfo;
    protected String pinTuanGoodsListErrorTips;

    private GoodsGroupPurchaseInfoView groupPurchaseInfoView; //多人拼团view

    private View wechatConsultView;
    private WeChatSaleSimpleLayout wechatSaleLayout;
    private WechatSalePresenter wechatSalePresenter;

    private int originalGoodsId; //原商品
    private int upgradeGoodsId; //升级接口需要的goodsId
    private long originalOrderId; //原订单Id
    private PayPresenter payPresenter;
    /**
     * Read from extra_room_id, defaulting to 0. A positive value makes onCreate build
     * liveReferParams. The value is also forwarded to both order-confirmation launches.
     */
    private long roomId;
    private String source;
    private String referCourseLessonId;
    private String referCourseLessonName;
    private String referClassId;
    private String referClassName;
    /**
     * Stays null unless roomId is positive. It is passed to every presenter purchase call and to
     * order confirmation, so a null here means no live-room referral is attached.
     */
    private LiveReferParams liveReferParams;
    /**
     * Optional; when present, trackPageStat adds its id, name, exam and sort number to the
     * page-view stat, and zeros and nulls are sent otherwise.
     */
    private StrategyBean strategyBean;

    /**
     * Cached by onSaleBeanLoaded for requests that are not list requests. The WeChat add click
     * opens this bean directly when it is set, and requests one when it is not.
     */
    private ISaleBean saleBean;

    /**
     * Badge updated by unreadCountListener. It is looked up in initBottomView, before the listener
     * is registered in onCreate.
     */
    private TextView messageCountView;
    // 是否是从 分销中心直通过来的
    private boolean fromDistributionMall;
    /**
     * Sent as the seat number in page-view stats; only startWithSeat, startWithStrategy and
     * startWithLiveRefer set it.
     */
    private String seatNum;

    private String preLoadContentJs; //预加载的课程内容

    private int courseType; //课程类型

    /**
     * Timestamp reset in onCreate, updateGoodsDetail and showRelativeGoods. No shown code reads it
     * back.
     */
    long startTime;
    /**
     * Filled by the spec window's buy click with the ids actually matched to specs.
     * handleFreeGoodsOrder reads it to decide whether every spec has now been bought.
     */
    private List<Long> boughtGoodsIds = new ArrayList<>(); //本次购买的商品id

    /**
     * 当前网络状态
     */
    private NetworkType2.NetType networkState;

    /**
     * The count is capped for display: 150 unread messages shows "99", and 0 hides the badge. The
     * same instance is added with true in onCreate and removed with false in onDestroy.
     */
    private UnreadCountChangeListener unreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if (count == 0) {
                messageCountView.setVisibility(View.GONE);
            } else {
                messageCountView.setVisibility(View.VISIBLE);
                int unReadCount = count;
                if (count > 99) {
                    unReadCount = 99;
                }
                messageCountView.setText(String.valueOf(unReadCount));
            }
        }
    };
    /**
     * Remembers whether a countdown banner is running. showBars uses it to bring the banner back
     * after hideBars has hidden it. Every path that hides the banner for good also clears it.
     */
    private boolean discountCountdownShown = false;
    /**
     * The popup that last reported a spec selection. Coupon, installment and stage-count results
     * apply to it, so they reach whichever popup, normal or group buy, the user touched last.
     */
    private DuplicateSpecialWindow selectedDuplicateWindow;

    /**
     * 购买立即学习按钮
     */
    @Override
    public void onClick(View view) {
        // The base class handles its own shared clicks first; the branches below only add
        // behaviour for the bottom-bar ids.
        super.onClick(view);
        int id = view.getId();
        // Both the plain buy button and the single-person button in the group-buy bar take the
        // same login, sold-out and spec-selection path.
        if (id == R.id.category_course_detail_buy_view || id == R.id.parent_view_pin_tuan_normal_buy) {
            //普通价格，选规格，展示规格view
            buildShareTitle();
        } else if (id == R.id.parent_view_pin_tuan_buy) {
            //跳转我的拼团
            if (null == pinTuanInfo || pinTuanInfo.getId() <= 0) {
                buyPinTuanByGroupId(0);
            } else {
                String url = getString(R.string.order_pintuan_url, pinTuanInfo.getId());
                RouterNavigator.openBrowse(view.getContext(), url);
                StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickCheckGroup");
            }
        } else if (id == R.id.category_course_detail_upgrade_view) {
            //升级课程
            buyUpgradeCourse();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so that the base setup time is included.
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        belongPage = getIntent().getStringExtra("extra_belong_page");
        belongSeat = getIntent().getStringExtra("extra_belong_seat");
        seatNum = getIntent().getStringExtra("extra_seat_num");
        // courseId is a base-class field holding the product-group id; it defaults to 0 when the
        // extra is missing.
        courseId = getIntent().getIntExtra("extra_group_id", 0);
        originalGoodsId = getIntent().getIntExtra("extra_orginal_goods_id", 0);
        originalOrderId = getIntent().getLongExtra("extra_orginal_order_id", 0);
        upgradeGoodsId = getIntent().getIntExtra("extra_upgrade_goods_id", 0);
        // Only startUpgrade sets this flag, and only when both original ids are positive, so a
        // plain launch is never in upgrade mode.
        upgradeCourse = getIntent().getBooleanExtra("extra_upgrade_course", false);
        roomId = getIntent().getLongExtra("extra_room_id", 0);
        source = getIntent().getStringExtra("extra_source");
        referCourseLessonId = getIntent().getStringExtra("extra_refer_course_lesson_id");
        referCourseLessonName = getIntent().getStringExtra("extra_refer_course_lesson_name");
        referClassId = getIntent().getStringExtra("extra_refer_class_id");
        referClassName = getIntent().getStringExtra("extra_refer_class_name");

        // Referral parameters exist only for launches from a live room; for any other launch
        // liveReferParams stays null.
        if (roomId > 0) {
            liveReferParams = new LiveReferParams(referCourseLessonId, referCourseLessonName, referClassId, referClassName);
        }
        strategyBean = getIntent().getParcelableExtra("extra_strategy");

        fromDistributionMall = getIntent().getBooleanExtra("extra_from_distribution_mall", false);
        preLoadContentJs = getIntent().getStringExtra("extra_content_js");
        courseType = getIntent().getIntExtra("extra_courseType", 0);

        // The bottom bar must be inflated before the presenter is created and loading starts,
        // because refreshBottomButtons and onServicesBound write to these views once data arrives.
        initEmptyHook();
        initBottomView();

        if (useNewPresenter) {
            goodsDetailPresenter = new GoodsDetailPresenterImpl(this);
        } else {
            goodsDetailPresenter = new GoodsDetailInfoPresenter(this);
        }

        // Content passed in the intent wins. The presenter's copy for this course id is used only
        // when the extra is null or empty.
        if (TextUtils.isEmpty(preLoadContentJs)) {
            //优先使用传过来的
            preLoadContentJs = goodsDetailPresenter.getCommentContent(courseId);
        }

        Logger.info(TAG4, " GoodsDetailActivity onCreate groupId " + courseId + " mPreLoadContentJs=" + preLoadContentJs);

        // Both presenters are attached before loadGoodsDetail so that their callbacks can reach
        // this view as soon as results come in.
        payPresenter = new PayPresenter();
        payPresenter.onAttach(this);
        wechatSalePresenter = new WechatSalePresenter(DataApiFactory.getInstance().getServiceApi());
        wechatSalePresenter.onAttach(this);
        loadGoodsDetail();
        // Registration enables both onEventMainThread handlers. onDestroy must unregister to
        // match.
        de.greenrobot.event.EventBus.getDefault().register(this);
        Unicorn.addUnreadCountChangeListener(unreadCountListener, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the group-purchase view release its own resources before the listeners are removed.
        if (groupPurchaseInfoView != null) {
            groupPurchaseInfoView.onDestory();
        }
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // The false flag removes the listener that onCreate added with true.
        Unicorn.addUnreadCountChangeListener(unreadCountListener, false);
        if (wechatSalePresenter != null) {
            wechatSalePresenter.onDetach();
        }
        // No null check is needed: onCreate always creates payPresenter.
        payPresenter.onDetach();
    }

    @Override
    protected void bindGoodsViews() {
        // Base-class binding hook. Each bind recomputes the bottom buttons from the current
        // goodsDetail.
        this.refreshBottomButtons();
    }

    public void onEventMainThread(EventData event) {
        EventType eventKey = event.key;
        // A purchase elsewhere or an explicit refresh request reloads the detail with the same
        // upgrade parameters through refreshGoodsDetail.
        if (eventKey == EventType.ON_BUY_GOODS
                || eventKey == EventType.ON_REFRESH_GOODS_DETAIL) {
            refreshGoodsDetail();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a page-view stat on every start. Before the first load goodsDetail is null, so
        // nothing is sent.
        trackPageStat();
    }

    private void initEmptyHook() {
    }

    private void initBottomView() {
        //初始化底部信息
        LayoutInflater.from(this)
                .inflate(R.layout.mall_goods_detail_bottom_layout, bottomContentLayout);

        messageCountView = (TextView)findViewById(R.id.tv_message_count);
        buyView = (TextView) findViewById(R.id.category_course_detail_buy_view);
        upgradeView = (TextView) findViewById(R.id.category_course_detail_upgrade_view);
        parentViewBuy = findViewById(R.id.parent_view_buy);

        parentViewPinTuan = findViewById(R.id.parent_view_pin_tuan);
        parentViewPinTuanBuy = findViewById(R.id.parent_view_pin_tuan_buy);
        parentViewPinTuanNormalBuy = findViewById(R.id.parent_view_pin_tuan_normal_buy);
        priceViewPinTuanNormal = (PriceView) findViewById(R.id.price_view_pintuan_normal);
        priceViewPinTuan = (PriceView) findViewById(R.id.price_view_pin_tuan);
        textBuyNormal = findViewById(R.id.text_buy_normal);
        textBuyPinTuan = findViewById(R.id.text_buy_pin_tuan);
        bottomPriceView = findViewById(R.id.bottom_price_view);

        bottomRealPriceView = findViewById(R.id.bottom_course_detail_real_price);
        bottomOldPriceView = (TextView) findViewById(R.id.bottom_course_detail_old_price);
        bottomLimitNumView = (TextView) findViewById(R.id.bottom_course_detail_limit_num);

        // All four bottom buttons go through onClick, which dispatches on the view id.
        buyView.setOnClickListener(this);
        upgradeView.setOnClickListener(this);
        parentViewPinTuanBuy.setOnClickListener(this);
        parentViewPinTuanNormalBuy.setOnClickListener(this);

        View consult = findViewById(R.id.tv_consult);
        // throttleFirst passes the first tap and drops any further taps in the next second, so
        // repeated taps don't fire the consult tracking twice.
        RxView.clicks(consult)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Consult taps are ignored until the detail has loaded.
                        if (goodsDetail == null) return;
                        StatAgent2.trackConsult(GoodsDetailActivity.this, "", "",
                                goodsDetail.id, goodsDetail.name, goodsDetail.getCourseTypeDesc());
                        // The share URL joins the app version name with the share-url resource
                        // formatted with courseId and a fresh random UUID, so each tap produces a
                        // different link.
                        String h5Url = ServiceLocator.getAppService().getVersionName() + getResources().
                                getString(R.string.mall_category_share_url,
                                        courseId, UUID.randomUUID()
                                                .toString());
                        ServiceLocator.getAppService().trackClick(consult, GoodsDetailActivity.this,
                                belongPage + "/" + belongSeat, goodsDetail.name,
                                goodsDetail.secondCategory, goodsDetail.name, h5Url,
                                goodsDetail.goodsPic, getPriceText());
                    }
                });
        groupPurchaseInfoView = (GoodsGroupPurchaseInfoView) findViewById(R.id.group_purchase_view);
        // A new purchase always passes group-purchase id 0, which opens a new group. Joining
        // passes the chosen group's id, or 0 when none is given; buyPinTuanGoods then picks join
        // or open from that id.
        groupPurchaseInfoView.setViewEventListener(new GoodsGroupPurchaseInfoView.ViewEventListener() {
            @Override
            public void onClickNewPurchase(GroupPurchaseInfo groupPurchaseInfo) {
                buyPinTuanByGroupId(0);
            }

            @Override
            public void onClickAddPurchase(GroupPurchaseInfo groupPurchaseInfo) {
                // Creates the group-buy popup ahead of buyPinTuanByGroupId; showPinTuanPopup would
                // also create it when needed.
                if (pinTuanDuplicateSpecialWindow == null) {
                    pinTuanDuplicateSpecialWindow = addRecyclerScrollListener();
                }
                buyPinTuanByGroupId(groupPurchaseInfo != null ? groupPurchaseInfo.getId() : 0);
            }
        });

        wechatConsultView = findViewById(R.id.wechat_consult);
        wechatSaleLayout = (WeChatSaleSimpleLayout) findViewById(R.id.wechat_sale_layout);
        // Uses the cached sale bean when one is loaded. Otherwise it requests one as a non-first
        // request with order id 0, and the result arrives in onSaleBeanLoaded.
        wechatSaleLayout.setWechatAddClickListener(new WechatAddClickListener() {
            @Override
            public void onAddClick(View view, ISaleBean bean) {
                if (saleBean != null) {
                    openSaleBean(saleBean);
                } else {
                    requestWechatSale(false, 0);
                }
            }
        });
    }

    public boolean canShowDistribution() {
        // Compares the package name with a fixed string. The result decides only whether
        // setupTitleBarShareButton installs the custom share text view or uses the base button.
        return TextUtils.equals(getPackageName(), "");
    }

    /**
     * 是否已售罄
     *
     * @return {@code true}已售罄 {@code false}没有售罄
     */
    private boolean isSellOut() {
        // Copies the field into a local before the null check, and it returns false while nothing
        // is loaded.
        GoodsGroupDetailBean goodsDetail = this.goodsDetail;
        return goodsDetail != null && goodsDetail.isSellOut();
    }

    /**
     * 是否显示分销数据
     *
     * @return {@code true} 显示，{@code false} 不显示
     */
    private boolean isDistributionMode() {
        // Distribution mode needs distribution goods and either a launch from the distribution
        // mall or a user who is an ambassador. It controls promote pricing, the hidden gifts and
        // countdowns, the distribution bottom bar and poster sharing.
        return isDistributionGoods() && (fromDistributionMall || AmbassadorManager.INSTANCE.isAmbassador());
    }

    /** Distribution goods opened as distribution are sold at their promote price. */
    private boolean usePromotePrice() {
        // The same flag is passed to both spec popups, to applySelectedGoods and to order
        // confirmation, so the price shown and the price ordered come from one rule.
        return isDistributionMode();
    }

    private boolean isPromoteActivity() {
        // Sent only as a flag in the buy and page-view stats.
        return goodsDetail != null && goodsDetail.getPromoteActivity() != null;
    }

    private boolean isUpgradeCourse() {
        return upgradeCourse;
    }

    /**
     * 显示规格弹窗
     */
    private void showSpecWindow() {
        // The popup is built once and reused. Its listener reads the fields specificationList and
        // goodsDetail at click time, so it always sees the latest load.
        if (duplicateSpecialWindow == null) {
            View decorView = findViewById(R.id.root_view);
            duplicateSpecialWindow = new DuplicateSpecialWindow(GoodsDetailActivity.this, getApplicationContext(), decorView, new DuplicateSpecialWindow.OnDuplicateSpecialImplListener() {

                @Override
                public void onBuyViewClick(List<GoodsInfo> goodsInfoList, long serviceId) {
                    // Buying with nothing selected only shows a toast, and no list or stat is
                    // built.
                    if (goodsInfoList.isEmpty()) {
                        ToastUtil.showSimpleMessage(getApplicationContext(), "必须选择一个商品！");
                        return;
                    }
                    // Builds parallel id, name and alias lists plus a comma-joined id string,
                    // using only selected goods that match a spec id. For example, selecting goods
                    // 11 and 12 gives "11,12". Matches add the list price to totalPrice and the
                    // sale price, or the promote sale price in distribution mode, to
                    // totalSalePrice.
                    List<Integer> idList = new ArrayList<>(goodsInfoList.size());
                    List<String> nameList = new ArrayList<>(goodsInfoList.size());
                    List<String> aliasList = new ArrayList<>(goodsInfoList.size());
                    StringBuilder goodsIds = new StringBuilder();
                    // Cleared on every buy click, so it holds only this purchase's ids.
                    boughtGoodsIds.clear();
                    float totalPrice = 0f;
                    float totalSalePrice = 0f;
                    for (GoodsInfo info : goodsInfoList) {
                        for (GoodsGroupMultiSpecificationBean bean : specificationList) {
                            if (bean.id == info.getGoodsId()) {
                                boughtGoodsIds.add((long) info.getGoodsId());
                                goodsIds.append(bean.id);
                                goodsIds.append(",");
                                idList.add(bean.id);
                                nameList.add(bean.name);
                                aliasList.add(bean.alias);
                                totalPrice += bean.price;
                                float salePrice = bean.getSalePrice();
                                if (usePromotePrice()) {
                                    salePrice = bean.getPromoteSalePrice();
                                }
                                totalSalePrice += salePrice;
                                break;
                            }
                        }
                    }
                    // Drops the trailing comma that the loop appends after each id.
                    goodsIds.deleteCharAt(goodsIds.length() - 1);
                    String goodsIdString = goodsIds.toString();
                    String categoryName = ServiceLocator.getAppService().getCategoryName(goodsDetail.secondCategory);
                    // Remaining activity time for the stat; it is null once the activity has
                    // ended.
                    String courseCountDownTime = buildShareContent();
                    StatAgent2.trackClickBuy(getApplicationContext(), goodsDetail.id, goodsDetail.name, goodsDetail.secondCategory,
                            categoryName, totalPrice, totalSalePrice,
                            goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(),
                            evaluateTotal, isPromoteActivity(),
                            idList, nameList,aliasList, giftCount, goodsDetail.boughtCount, goodsDetail.limit,courseCountDownTime, goodsDetail.getCourseTypeDesc());

                    // A positive service id triggers an extra presenter request before the order
                    // is placed.
                    if (serviceId > 0) {
                        goodsDetailPresenter.openGoodsByTime(ServiceLocator.getAccountService().getHqToken(), serviceId);
                    }
                    // Hands the joined ids to the free-claim or paid-order decision.
                    handleShareStub(goodsIdString);
                }

                @Override
                public void onGoodsSelect(List<GoodsInfo> goodsInfoList) {
                    // Every selection change goes through applySelectedGoods as a normal,
                    // non-group selection, which may fetch coupon info.
                    applySelectedGoods(duplicateSpecialWindow, goodsInfoList, false, usePromotePrice());
                }

                @Override
                public void onPopupWindowShow() {
                    // The window is dimmed while a popup is open and restored on dismiss.
                    setWindowAlpha(0.5f);
                }

                @Override
                public void onPopupWindowDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
        // Training-camp courses get the sign-up styling. These setters run only for camp courses,
        // so other courses keep the popup's own defaults.
        if (goodsDetail.isTrainingCampCourse()) {
            duplicateSpecialWindow.setSignUpText("");
            duplicateSpecialWindow.setBuyViewBackground(R.drawable.mall_goods_detail_bottom_bg_apply);
        }
        // Shows the popup with the current specs, course name and area list, priced with the
        // promote price in distribution mode.
        duplicateSpecialWindow.showPopWindowWithCommonData(specificationList, goodsDetail.name, goodsAreaList, usePromotePrice());
    }

    /**
     * 刷新商品活动倒计时
     */
    private void refreshDiscountTips() {
        // Upgrade and distribution views never show countdowns. Clearing the flag also stops
        // showBars from bringing the banner back.
        if (upgradeCourse || isDistributionMode()) {
            activityView.setVisibility(View.GONE);
            this.discountCountdownShown = false;
            return;
        }

        /**
         * 活动优先于折扣显示
         */
        if (goodsDetail.getGoodsActivity() != null) {
            // When the activity countdown finishes it falls back to the discount countdown if a
            // discount is still shown.
            this.startActivityCountdown();
        } else if (goodsDetail.isShowDisCountInfo()) {
            this.startDiscountCountdown();
        } else {
            activityView.setVisibility(View.GONE);
            this.discountCountdownShown = false;
        }
    }

    /**
     * 刷新底部按钮点击状态
     */
    private void refreshBottomButtons() {
        //升级课程
        if (isUpgradeCourse()) {
            // An upgrade course that is already bought offers start learning. One that is not yet
            // bought shows the upgrade button next to the buy bar.
            if (goodsDetail.hasBought()) {
                parentViewBuy.setVisibility(View.VISIBLE);
                parentViewPinTuan.setVisibility(View.GONE);
                bottomPriceView.setVisibility(View.VISIBLE);
                buyView.setBackgroundResource(R.drawable.mall_goods_detail_bottom_bg_buy);
                buyView.setText(getString(R.string.order_enroll_start_learn_text));
            } else {
                upgradeView.setVisibility(View.VISIBLE);
                parentViewBuy.setVisibility(View.VISIBLE);
                bottomPriceView.setVisibility(View.VISIBLE);
                parentViewPinTuan.setVisibility(View.GONE);
            }
        } else {
            //非升级课程
            upgradeView.setVisibility(View.GONE);
            // Outside upgrades the order is: bought, then no group-buy activity info (plain buy
            // bar), then the group-buy bar. The final else branch therefore has non-null activity
            // and info.
            if (this.goodsDetail.hasBought()) {
                this.showBoughtButtons();
            }else if (this.goodsDetail.getGoodsActivity() == null || this.goodsDetail.getGoodsActivity().getInfo() == null) {
                //购买
                parentViewBuy.setVisibility(View.VISIBLE);
                bottomPriceView.setVisibility(View.VISIBLE);
                parentViewPinTuan.setVisibility(View.GONE);
                // Sold-out wins over the free and camp labels.
                if (isSellOut()) {
                    buyView.setText(getString(R.string.mall_category_course_sell_out_text));
                    buyView.setBackgroundResource(R.drawable.mall_goods_detail_bottom_bg_sale_out);
                } else {
                    // A zero origin price shows free receive, or sign-up for camp courses. Paid
                    // courses that are not camp courses keep whatever label the layout or an
                    // earlier call set.
                    if (goodsDetail.originPrice == 0) {
                        if (goodsDetail.isTrainingCampCourse()) {
                            buyView.setText(getString(R.string.mall_sign_up_immediately));
                            buyView.setBackgroundResource(R.drawable.mall_goods_detail_bottom_bg_apply);
                        } else {
                            buyView.setText(getString(R.string.mall_category_course_free_receive_text));
                            buyView.setBackgroundResource(R.drawable.mall_goods_detail_bottom_bg_buy);
                        }
                    } else {
                        if (goodsDetail.isTrainingCampCourse()) {
                            buyView.setText(getString(R.string.mall_sign_up_immediately));
                            buyView.setBackgroundResource(R.drawable.mall_goods_detail_bottom_bg_apply);
                        }
                    }
                }
            } else {
                //拼团
                boolean pinTuanResult = false;
                // The group-buy bar replaces both the plain buy bar and the plain price view.
                parentViewBuy.setVisibility(View.GONE);
                parentViewPinTuan.setVisibility(View.VISIBLE);
                bottomPriceView.setVisibility(View.GONE);
                String priceText = MoneyUtil.format(this.goodsDetail.getActivityMinPrice());
                MoneyUtil.format(this.goodsDetail.getActivityMaxPrice());
                String priceTextNormalMin = MoneyUtil.format(this.goodsDetail.getMinPrice());
                MoneyUtil.format(this.goodsDetail.getMaxPrice());
                // Equal min and max prices show one price. A price range gets a suffix, and a 9sp
                // span on the last character of the text sets it apart.
                if (this.goodsDetail.getMinPrice() == this.goodsDetail.getMaxPrice()) {
                    priceViewPinTuanNormal.setPrice(priceTextNormalMin);
                    // The success banner appears only when the group info carries a positive limit
                    // count.
                    if (this.pinTuanGroupInfo != null && this.pinTuanGroupInfo.getLimitCount() > 0) {
                        //显示成功
                        showPinTuanSuccess(this.pinTuanGroupInfo.getLimitCount());
                    }
                } else {
                    priceTextNormalMin = priceTextNormalMin + "";
                    SpannableString spannableString = new SpannableString(priceTextNormalMin);
                    spannableString.setSpan(new AbsoluteSizeSpan(9, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    priceViewPinTuanNormal.setPrice(spannableString);
                }

                // A group id above 0 means the user already belongs to a group. The label then
                // offers the group details and the group price is hidden.
                if (null != this.pinTuanInfo && this.pinTuanInfo.getId() > 0) {
                    pinTuanResult = true;
                }
                // Safe to read here, because the branch condition already proved that the activity
                // and its info are non-null.
                int pinTuanNum = this.goodsDetail.getGoodsActivity().getInfo().getPintuanNum();

                if (pinTuanResult) {
                    textBuyPinTuan.setText("查看拼团详情");
                    priceViewPinTuan.setVisibility(View.GONE);
                } else {
                    priceViewPinTuan.setVisibility(View.VISIBLE);
                    // Example: a group size of 3 reads pintuanNumTexts[3], while 12 is past the
                    // table and shows "12".
                    if (pinTuanNum < pintuanNumTexts.length) {
                        textBuyPinTuan.setText(pintuanNumTexts[pinTuanNum] + "");
                    } else {
                        textBuyPinTuan.setText(pinTuanNum + "");
                    }

                    // Same range rule as the single-purchase price, applied to the activity min
                    // and max prices.
                    if (this.goodsDetail.getActivityMinPrice() == this.goodsDetail.getActivityMaxPrice()) {
                        priceViewPinTuan.setPrice(priceText);
                    } else {
                        priceText = priceText + "";
                        SpannableString spannableString = new SpannableString(priceText);
                        spannableString.setSpan(new AbsoluteSizeSpan(9, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        priceViewPinTuan.setPrice(spannableString);
                    }
                }

                // Sold-out overrides both labels and backgrounds. setPriceColor(-1) passes
                // 0xFFFFFFFF, opaque white.
                if (isSellOut()) {
                    textBuyPinTuan.setText(getString(R.string.mall_category_course_sell_out_text));
                    textBuyNormal.setText(getString(R.string.mall_category_course_sell_out_text));
                    parentViewPinTuanNormalBuy.setBackgroundResource(R.drawable.mall_goods_detail_pintuan_normal_bg_sale_out);
                    parentViewPinTuanBuy.setBackgroundResource(R.drawable.mall_goods_detail_pintuan_bg_sale_out);
                    priceViewPinTuanNormal.setPriceColor(-1);
                    priceViewPinTuan.setPriceColor(-1);

                    this.activityView.setVisibility(View.GONE);
                    this.discountCountdownShown = false;

                    // Cancelling the timer stops onFinish from showing the banner again or
                    // redrawing prices later.
                    if (this.countDownTimer != null) {
                        this.countDownTimer.cancel();
                    }
                }
                // Runs last, because it needs pinTuanResult and the group size computed above.
                this.refreshPinTuanGroup(pinTuanResult, pinTuanNum);
            }
        }
    }

    private void refreshGoodsDetail() {
        if (goodsDetailPresenter != null) {
            // Reloads with the same upgrade and original-order parameters that loadGoodsDetail
            // used.
            goodsDetailPresenter.openGoodsWithTime(courseId, upgradeCourse, upgradeGoodsId, originalGoodsId, originalOrderId);
        }
    }

    private void showBoughtButtons() {
        parentViewBuy.setVisibility(View.VISIBLE);
        parentViewPinTuan.setVisibility(View.GONE);
        bottomPriceView.setVisibility(View.VISIBLE);
        // Training-camp courses get an empty button with no icon. Other courses show start
        // learning, plus the group success banner when the limit count is positive.
        if (goodsDetail.isTrainingCampCourse()) {
            clearBuyButtonText();
        } else {
            buyView.setBackgroundResource(R.drawable.mall_goods_detail_bottom_bg_buy);
            buyView.setText(getString(R.string.order_enroll_start_learn_text));
            if (this.pinTuanGroupInfo != null && this.pinTuanGroupInfo.getLimitCount() > 0) {
                //显示成功
                showPinTuanSuccess(this.pinTuanGroupInfo.getLimitCount());
            }
        }
    }

    private void clearBuyButtonText() {
        // Removes every compound drawable as well as the text, so a bought camp button shows
        // neither icon nor label.
        buyView.setCompoundDrawables(null, null, null, null);
        buyView.setText("");
    }


    @Override
    public void showGoodsLoadError(Throwable e) {
        Logger.error(GoodsDetailActivity.this, "  onGetGoodsInfoFailed ", e);
        // The base loading-status view picks the error display from the exception.
        mLoadingDataStatusView.showErrorViewByThrowable(e);
    }

    @Override
    protected void onEnterLandscapeHook() {
        super.onEnterLandscapeHook();
        // Also called directly by updateGoodsDetail, so the first page-view stat fires once
        // goodsDetail is set.
        this.trackPageStat();
    }

    @Override
    protected void onExitLandscapeHook() {
        StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickVideoPlay");
    }

    @Override
    protected void showBars() {
        super.showBars();
        // The banner returns only while a countdown is running; otherwise it stays hidden.
        if (this.discountCountdownShown) {
            activityView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideBars() {
        super.hideBars();
        activityView.setVisibility(View.GONE);
    }

    @Override
    protected void bindGiftInfo() {
        // Gift info is shown only for regular purchases. Upgrade and distribution views hide the
        // present section.
        if (!isUpgradeCourse() && !isDistributionMode()) {
            super.bindGiftInfo();
        } else {
            presentContentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showRemark() {
        bottomLimitNumView.setVisibility(View.VISIBLE);
        // The remark text is drawn in opaque gray (0xff9598a2) under the bottom price.
        bottomLimitNumView.setTextColor(0xff9598a2);
        bottomLimitNumView.setText(goodsDetail.getRemark());
    }

    @Override
    protected void setupTitleBarShareButton() {
        if (canShowDistribution()) {
            // The custom share view sits on the title bar's right side with the share icon drawn
            // on its right. Its tap goes to showSharePopup, which opens the poster dialog in
            // distribution mode.
            shareTextView = new TextView(this);
            shareTextView.setTextSize(14.0f);
            shareTextView.setGravity(Gravity.CENTER_VERTICAL);
            shareTextView.setTextColor(Color.parseColor(""));
            int drawablePadding = DensityUtils.dp2px(getApplicationContext(), 8.0f);
            Drawable shareIcon = getResources().getDrawable(R.mipmap.mall_goods_detail_share_icon);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's intrinsic
            // minimum size is applied first.
            shareIcon.setBounds(0, 0, shareIcon.getMinimumWidth(), shareIcon.getMinimumHeight());
            shareTextView.setCompoundDrawables(null, null, shareIcon, null);
            shareTextView.setText("");
            shareTextView.setCompoundDrawablePadding(drawablePadding);
            titleBar.setRightCustomView(shareTextView);
            titleBar.setOnRightClickListener((view, bar) -> showSharePopup());
            titleBar.setMiddleGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // Starts hidden; this method only installs the view and does not show it.
            titleBar.setRightCustomVisibility(View.GONE);
        } else {
            super.setupTitleBarShareButton();
        }
    }

    @Override
    protected void onShareTextChanged(boolean checked) {
        super.onShareTextChanged(checked);
        if (shareTextView != null) {
            if (checked) {
                shareTextView.setText("");
            } else {
                shareTextView.setText("");
            }
        }
    }

    @Override
    protected void onActivityInfoChanged(boolean changed) {
        super.onActivityInfoChanged(changed);
        // A change in activity info can switch between activity, discount or no countdown, so the
        // banner is recomputed.
        refreshDiscountTips();
    }

    private void startDiscountCountdown() {
        // Current time; the countdown length is activityEndTime minus this value.
        long lDiscountCutoffTime = System.currentTimeMillis();

        this.activityView.setVisibility(View.VISIBLE);
        this.discountCountdownShown = true;

        activityView.setGoodsActivityTips("限时优惠活动");

        // countdownStartTime is a base-class field; it is decremented once per tick below.
        countdownStartTime = goodsDetail.activityEndTime - lDiscountCutoffTime;
        // Cancels any running timer so only one countdown writes to the banner.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countdownStartTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours, minutes and seconds. Example:
                // 90,061,000 ms is 90,061 s, which becomes 1 day, 1 hour, 1 minute and 1 second.
                int iSeconds = (int) (millisUntilFinished / 1000);

                int iMinutes = iSeconds / 60;
                iSeconds = iSeconds % 60;

                int iHours = iMinutes / 60;
                iMinutes = iMinutes % 60;

                int iDay = iHours / 24;
                iHours = iHours % 24;

                // Keeps the field about equal to the time left, one second less per tick.
                countdownStartTime = countdownStartTime - 1000;
                activityView.setDiscountLeastTimeView(iDay, iHours, iMinutes, iSeconds);
            }

            @Override
            public void onFinish() {
                activityView.setVisibility(View.GONE);
                discountCountdownShown = false;
                // When the discount ends, the bottom prices are redrawn through onServicesBound.
                onServicesBound();
            }
        };

        countDownTimer.start();
    }

    private void startActivityCountdown() {
        long lDiscountCutoffTime = System.currentTimeMillis();
        this.activityView.setVisibility(View.VISIBLE);
        this.discountCountdownShown = true;

        // The banner tip shows the activity's group size.
        activityView.setGoodsActivityTips(goodsDetail.getGoodsActivity().getInfo().getPintuanNum() + "");

        // Countdown length is the activity end time minus now, stored in the base field
        // countdownEndTime.
        this.countdownEndTime = goodsDetail.getGoodsActivity().getInfo().getEndTime() - lDiscountCutoffTime;
        if (this.countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countdownEndTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int iSeconds = (int) (millisUntilFinished / 1000);

                int iMinutes = iSeconds / 60;
                iSeconds = iSeconds % 60;

                int iHours = iMinutes / 60;
                iMinutes = iMinutes % 60;

                int iDay = iHours / 24;
                iHours = iHours % 24;

                countdownEndTime = countdownEndTime - 1000;
                activityView.setDiscountLeastTimeView(iDay, iHours, iMinutes, iSeconds);
            }

            @Override
            public void onFinish() {
                // A discount that outlasts the activity takes over the banner. Otherwise the
                // banner hides and the prices are redrawn.
                if (goodsDetail.isShowDisCountInfo()) {
                    //再检测是不是限时折扣
                    startDiscountCountdown();
                } else {
                    activityView.setVisibility(View.GONE);
                    discountCountdownShown = false;
                    onServicesBound();
                }
            }

        };

        countDownTimer.start();
    }

    private String registerShareReceiver() {
        // Joins all spec ids with commas and skips null beans. For example, specs 5 and 7 give
        // "5,7", and a null or empty list gives "". requestWechatSale sends the result as its
        // goods ids.
        if (specificationList != null && specificationList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < specificationList.size(); i++) {
                GoodsGroupMultiSpecificationBean bean = specificationList.get(i);
                if (bean != null) {
                    stringBuilder.append(bean.id);
                    if (i != specificationList.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    private PinTuanDuplicateSpecialPopWindow addRecyclerScrollListener() {
        // Builds the group-buy popup once and returns the cached one after that. Both the
        // group-purchase join listener and showPinTuanPopup rely on it being shared.
        if (pinTuanDuplicateSpecialWindow == null) {
            View decorView = findViewById(R.id.root_view);
            pinTuanDuplicateSpecialWindow = new PinTuanDuplicateSpecialPopWindow(GoodsDetailActivity.this, getApplicationContext(), decorView, new DuplicateSpecialWindow.OnDuplicateSpecialImplListener() {

                @Override
                public void onBuyViewClick(List<GoodsInfo> goodsInfoList, long serviceId) {
                    if (goodsInfoList.isEmpty()) {
                        ToastUtil.showSimpleMessage(getApplicationContext(), "必须选择一个商品！");
                        return;
                    }
                    StringBuilder goodsIds = new StringBuilder();
                    for (GoodsInfo info : goodsInfoList) {
                        // Keeps only the selected ids that belong to the group-buy goods list,
                        // joined with commas and with the trailing comma removed below.
                        for (GoodsPinTuanChildGoods service : pinTuanInfo.getGoods()) {
                            if (service.getGoodsId() == info.getGoodsId()) {
                                goodsIds.append(service.getGoodsId());
                                goodsIds.append(",");
                                break;
                            }
                        }
                    }
                    goodsIds.deleteCharAt(goodsIds.length() - 1);
                    String goodsIdString = goodsIds.toString();
                    // The group-purchase id stored on the popup decides between joining that group
                    // and opening a new one.
                    buyPinTuanGoods(goodsIdString, pinTuanDuplicateSpecialWindow.getGroupPurchaseId());
                }

                @Override
                public void onGoodsSelect(List<GoodsInfo> goodsInfoList) {
                    applySelectedGoods(pinTuanDuplicateSpecialWindow, goodsInfoList, true, usePromotePrice());
                }

                // Along with the dimming, the group-purchase view is paused while the popup is
                // open and resumed when it closes.
                @Override
                public void onPopupWindowShow() {
                    setWindowAlpha(0.5f);
                    if (groupPurchaseInfoView != null) {
                        groupPurchaseInfoView.pause();
                    }
                }

                @Override
                public void onPopupWindowDismiss() {
                    setWindowAlpha(1.0f);
                    if (groupPurchaseInfoView != null) {
                        groupPurchaseInfoView.resume();
                    }
                }
            });
        }
        return pinTuanDuplicateSpecialWindow;
    }

    private int setupTabListeners() {
        // Returns the second category, or 0 when nothing is loaded. It is sent as the category in
        // WeChat sale requests.
        if (goodsDetail != null) {
            return goodsDetail.secondCategory;
        }
        return 0;
    }

    private String initHeaderView() {
        // Category names come from the local DAO and only for positive category ids; anything else
        // gives "".
        if (goodsDetail.secondCategory > 0) {
            return DaoProvider.getInstance().getQaCategoryDao().getCategoryName(goodsDetail.secondCategory);
        }
        return "";
    }

    /**
     * 分销悬浮按钮
     */
    private void refreshTabs() {
        // Lazy lookup. When the layout has no float button the method returns and changes nothing.
        if (distributionFloatButton == null) {
            distributionFloatButton = (ImageView) findViewById(R.id.iv_distribution_float_button);
        }
        if (distributionFloatButton == null) {
            return;
        }
        // The float button is handled only for distribution goods not opened from the distribution
        // mall. A guest sees it, an ambassador never does, and a logged-in non-ambassador waits
        // for the ambassador query.
        if (isDistributionGoods() && !fromDistributionMall) {
            if (!ServiceLocator.getAccountService().isLogin()) {
                distributionFloatButton.setVisibility(View.VISIBLE);
            } else if (!AmbassadorManager.INSTANCE.isAmbassador()) {
                DistributionApiProvider.getApi().getPromoteAmbassador(ServiceLocator.getAccountService().getHqToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DistributionAmbassadorRes>() {
                            @Override
                            public void onNext(DistributionAmbassadorRes res) {
                                // Ignores results that arrive after the activity stops being
                                // active. When data comes back, the bean is stored and the bottom
                                // bar and gifts are rebuilt so they re-check distribution mode.
                                if (isActive()) {
                                    if (res != null && res.getData() != null) {
                                        AmbassadorManager.INSTANCE.setAmbassadorBean(res.getData());
                                        distributionFloatButton.setVisibility(View.GONE);
                                        refreshViews();
                                        bindGiftInfo();
                                    } else {
                                        distributionFloatButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                distributionFloatButton.setVisibility(View.GONE);
            }
            // A guest tap opens login. A logged-in tap calls setAutoSync with false, but only when
            // the distribution service reports no pending sync.
            distributionFloatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ServiceLocator.getAccountService().isLogin()) {
                        RouterNavigator.startLogin(GoodsDetailActivity.this);
                    } else if (!ServiceLocator.getDistributionService().hasPendingSync()) {
                        ServiceLocator.getDistributionService().setAutoSync(GoodsDetailActivity.this, false);
                    }
                }
            });
        } else {
            distributionFloatButton.setVisibility(View.GONE);
        }
    }

    private void trackPageStat() {
        // Nothing is tracked before the detail loads. Distribution goods also send a
        // distribution-specific view stat with the ambassador's role and uid.
        if (goodsDetail != null) {
            if (isDistributionGoods()) {
                DistributionStat.trackCourseDetailView(this, "", goodsDetail.id, goodsDetail.name, goodsDetail.secondCategory,
                        ServiceLocator.getAppService().getCategoryName(goodsDetail.secondCategory),
                        AmbassadorManager.INSTANCE.getRole(), AmbassadorManager.INSTANCE.getUid());
            }
            // Promotion labels are checked in order: group-buy first, then limited discount.
            String promotion = "";
            if (goodsDetail.isPinTuanActivity()) {
                promotion = "";
            } else if (goodsDetail.isDiscountedLimit()) {
                promotion = "";
            }
            // With a strategy bean its four fields are sent; without one, 0, null, null and 0 take
            // their places.
            if (strategyBean != null) {
                StatAgent2.trackViewGoodsDetail(this, belongPage, belongSeat, seatNum,
                        goodsDetail.id, goodsDetail.name, goodsDetail.secondCategory,
                        ServiceLocator.getAppService().getCategoryName(goodsDetail.secondCategory),
                        goodsDetail.maxPrice, goodsDetail.minPrice, goodsDetail.getMaxSalePrice(), goodsDetail.getMinSalePrice(),
                        goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(), evaluateTotal,
                        isPromoteActivity(), promotion,referCourseLessonId,
                        referCourseLessonName, referClassId, referClassName, strategyBean.getId(), strategyBean.getName(), strategyBean.getStrategyBelongExam(), strategyBean.getStrategySortNum(), goodsDetail.getCourseTypeDesc());
            } else {
                StatAgent2.trackViewGoodsDetail(this, belongPage, belongSeat, seatNum,
                        goodsDetail.id, goodsDetail.name, goodsDetail.secondCategory,
                        ServiceLocator.getAppService().getCategoryName(goodsDetail.secondCategory),
                        goodsDetail.maxPrice, goodsDetail.minPrice, goodsDetail.getMaxSalePrice(), goodsDetail.getMinSalePrice(),
                        goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(), evaluateTotal,
                        isPromoteActivity(), promotion,referCourseLessonId, referCourseLessonName, referClassId,
                        referClassName, 0, null, null, 0, goodsDetail.getCourseTypeDesc());
            }
        }
    }

    private void buyPinTuanByGroupId(long serviceId) {
        // Guests are sent to login. For training-camp courses the group id is first saved in
        // PendingGoodsManager. One-key login is used unless it is disabled.
        if (!ServiceLocator.getAccountService().isLogin()) {
            if (isTrainingCampCourse()) {
                PendingGoodsManager.INSTANCE.setGroupId(courseId);
            }
            if (!CallAuthStore.isOneKeyLoginDisabled(this)) {
                startOneKeyLogin();
            } else {
                RouterNavigator.startLogin(getApplicationContext());
            }
            return;
        }

        // Without group-buy info the stored error tip is shown if there is one, and otherwise the
        // tap does nothing.
        if (pinTuanInfo == null) {
            if (!TextUtils.isEmpty(pinTuanGoodsListErrorTips)) {
                ToastUtil.showSimpleMessage(this, pinTuanGoodsListErrorTips);
            }
            return;
        }

        // Bought courses jump to the home course tab and close this screen.
        if (goodsDetail.hasBought()) {
            RouterNavigator.openHomeCourseTab(this, true);
            finish();
        } else {
            if (isSellOut()) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "当前商品已售罄！");
            } else {
                // Several group goods open the selection popup, one goods is bought directly, and
                // an empty list does nothing. serviceId is the group-purchase id, and 0 opens a
                // new group.
                if (pinTuanInfo.getGoods() == null) {
                    return;
                } else if (pinTuanInfo.getGoods().size() > 1) {
                    showPinTuanPopup(serviceId);
                } else if (pinTuanInfo.getGoods().size() > 0) {
                    buyPinTuanGoods(String.valueOf(pinTuanInfo.getGoods().get(0).getGoodsId()), serviceId);
                }
            }
        }
    }

    //购买拼团
    private void buyPinTuan(String groupId, long groupPurchaseId) {
        // Joins an existing group. It reads the activity info id, so it assumes the group-buy
        // activity is loaded.
        goodsDetailPresenter.openLiveFull(ServiceLocator.getAccountService().getHqToken(), groupId, courseId, goodsDetail.getGoodsActivity().getInfo().getId(), groupPurchaseId, liveReferParams);
    }

    //开团
    private void startPinTuan(String goodsId) {
        // Opens a new group by passing group-purchase id 0 to the same presenter call as joining.
        goodsDetailPresenter.openLiveFull(ServiceLocator.getAccountService().getHqToken(), goodsId, courseId, goodsDetail.getGoodsActivity().getInfo().getId(), 0, liveReferParams);
        StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickBuyGroup");
    }

    private void buyPinTuanGoods(String goodsId, long serviceId) {
        // A positive group-purchase id means join; 0 or below opens a new group.
        if (serviceId > 0) {
            buyPinTuan(goodsId, serviceId);
        } else {
            startPinTuan(goodsId);
        }
    }

    private void showPinTuanPopup(long serviceId) {
        // The purchase id is stored on the popup before it is shown, so onBuyViewClick reads the
        // right group. Group buys pass no area list.
        pinTuanDuplicateSpecialWindow = addRecyclerScrollListener();
        pinTuanDuplicateSpecialWindow.setGroupPurchaseId(serviceId);
        pinTuanDuplicateSpecialWindow.showPopWindowWithCommonData(pinTuanInfo.getGoods(), goodsDetail.name, null, usePromotePrice());
    }

    private void refreshPinTuanGroup(boolean hasPinTuan, int pintuanNum) {
        // Without group info the group-purchase view keeps its current state and visibility.
        if (null == pinTuanGroupInfo) return;
        if (groupPurchaseInfoView != null) {
            groupPurchaseInfoView.setVisibility(View.VISIBLE);
            groupPurchaseInfoView.setPinTuanGroupData(pinTuanGroupInfo, hasPinTuan, pintuanNum);
        }
    }

    private void showPinTuanSuccess(int limitCount) {
        if (groupPurchaseInfoView != null) {
            groupPurchaseInfoView.setVisibility(View.VISIBLE);
            groupPurchaseInfoView.setPinTuanSuccess(limitCount);
        }
    }

    //登录成功
    public void onEventMainThread(NamedValueHolder holder) {
        // After login the detail is reloaded. For distribution goods the bottom bar and float
        // button are rebuilt as well, because being logged in changes the ambassador checks.
        if ("account_login_success".equals(holder.getKey())) {
            refreshGoodsDetail();
            if (isDistributionGoods()) {
                refreshViews();
                refreshTabs();
            }
        }
    }

    @Override
    public void showDistributionRoll(List<GoodsDetailDistributionRollItem> rollItems) {
        // The vertical roll view is optional in the base layout, so the items are dropped when it
        // is absent.
        if (verticalRollLayout != null) {
            verticalRollLayout.setDataList(rollItems);
        }
    }

    @Override
    public void updateGoodsDetail(GoodsDetailInfoModel goodsDetailInfoModel) {
        // Closes the interface timing record that belongs to the presenter chosen by
        // useNewPresenter.
        if (useNewPresenter) {
            StatTimeUtil.getShared().endInterfaceRecord(3);
        } else {
            StatTimeUtil.getShared().endInterfaceRecord(2);
        }

        this.showTitleBarShareButton();
        startTime = System.currentTimeMillis();

        // Every shared field is copied before bindGoodsDetailInfo, because the base binding and
        // the hooks it triggers read these fields and not the model.
        pinTuanInfo = goodsDetailInfoModel.mGoodsPintuanInfo;
        pinTuanGroupInfo = goodsDetailInfoModel.mGoodsPintuanGroupInfo;
        pinTuanGoodsListErrorTips = goodsDetailInfoModel.pinTuanGoodsListErrorTips;
        goodsDetail = goodsDetailInfoModel.goodsDetail;
        specificationList = goodsDetailInfoModel.courseChildGoods;
        goodsAreaList = goodsDetailInfoModel.goodsAreaList;

        bindGoodsDetailInfo(goodsDetailInfoModel);
        startTime = System.currentTimeMillis();

        // Fires the first page-view stat now that goodsDetail is set.
        onEnterLandscapeHook();

        //加载企业微信
        if (!this.isTrainingCampCourse()) {
            this.requestWechatSale(true, 0);
        }
        // Distribution goods also get a screen-view event sent through SensorsDataAPI.
        if (isDistributionGoods()) {

            setTitle("");

            SensorsDataAPI.sharedInstance().trackViewScreen(this);
        }
        refreshTabs();
    }

    @Override
    public void showGoodsDetail(GoodsDetailInfoModel goodsDetailInfoModel) {
        // Copies the same fields as updateGoodsDetail but only redraws the views. It sends no
        // stats, no timing record and no WeChat request.
        pinTuanInfo = goodsDetailInfoModel.mGoodsPintuanInfo;
        pinTuanGroupInfo = goodsDetailInfoModel.mGoodsPintuanGroupInfo;
        pinTuanGoodsListErrorTips = goodsDetailInfoModel.pinTuanGoodsListErrorTips;
        goodsDetail = goodsDetailInfoModel.goodsDetail;
        specificationList = goodsDetailInfoModel.courseChildGoods;
        goodsAreaList = goodsDetailInfoModel.goodsAreaList;
        refreshViews();
    }

    public static void start(Context context, int groupId, String belongPage, String belongSeat) {
        // Plain launch with course type 0 and empty content, so onCreate asks the presenter for
        // cached content.
        startWithContentJs(context, groupId, 0, "", belongPage, belongSeat);
    }

    public static void startWithContentJs(Context context, int groupId, int courseType, String contentJs, String belongPage, String belongSeat) {
        Intent intent = createIntent(context, groupId);
        intent.putExtra("extra_belong_page", belongPage);
        intent.putExtra("extra_belong_seat", belongSeat);
        intent.putExtra("extra_content_js", contentJs);
        intent.putExtra("extra_courseType", courseType);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithSeat(Context context, int groupId, String belongPage, String belongSeat, String title) {
        Intent intent = createIntent(context, groupId);
        intent.putExtra("extra_belong_page", belongPage);
        intent.putExtra("extra_belong_seat", belongSeat);
        intent.putExtra("extra_seat_num", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startUpgrade(Context context, int courseId, int originalGoodsId, long originalOrderId, int upgradeGoodsId) {
        Intent intent = createIntent(context, courseId);
        intent.putExtra("extra_orginal_goods_id", originalGoodsId);
        intent.putExtra("extra_orginal_order_id", originalOrderId);
        intent.putExtra("extra_upgrade_goods_id", upgradeGoodsId);
        // Upgrade mode is switched on only when both the original goods id and the original order
        // id are positive. Otherwise the screen opens as a normal detail that still carries those
        // ids.
        if (originalGoodsId > 0 && originalOrderId > 0) {
            intent.putExtra("extra_upgrade_course", true);
        }
        context.startActivity(intent);
    }

    public static void startWithStrategy(Context context, int groupId, String belongPage, String belongSeat, String title, StrategyBean strategybean) {
        Intent intent = createIntent(context, groupId);
        intent.putExtra("extra_belong_page", belongPage);
        intent.putExtra("extra_belong_seat", belongSeat);
        intent.putExtra("extra_seat_num", title);
        intent.putExtra("extra_strategy", strategybean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithLiveRefer(Context context, int groupId, String belongPage, String belongSeat, String title, long roomId, String source,
                                          String referClassId, String referClassName, String referCourseLessonId, String referCourseLessonName) {
        Intent intent = createIntent(context, groupId);
        intent.putExtra("extra_belong_page", belongPage);
        intent.putExtra("extra_belong_seat", belongSeat);
        intent.putExtra("extra_seat_num", title);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_refer_class_id", referClassId);
        intent.putExtra("extra_refer_class_name", referClassName);
        intent.putExtra("extra_refer_course_lesson_id", referCourseLessonId);
        intent.putExtra("extra_refer_course_lesson_name", referCourseLessonName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, int groupId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // Every launcher builds on this intent; extra_group_id becomes courseId in onCreate.
        intent.putExtra("extra_group_id", groupId);
        return intent;
    }

    protected void bindRelativeInfo(GoodsRelativeRes.GoodsRelativeInfo info) {
        serviceInfoList = info.serviceList;
        giftInfoList = info.giftList;
        couponList = info.couponList;
        // The divider is hidden only when the service, gift and coupon lists are all null or
        // empty.
        if ((serviceInfoList == null || serviceInfoList.size() == 0)
                && (giftInfoList == null || giftInfoList.size() == 0)
                && (couponList == null || couponList.size() == 0)) {
            serviceDivider.setVisibility(View.GONE);
        } else {
            serviceDivider.setVisibility(View.VISIBLE);
        }
        bindServiceInfo();
        bindCouponInfo();
        bindGiftInfo();
        if (info.recommendList != null && info.recommendList.size() > 0) {
            // Recommendations fill content section 5: a title, one item per goods and a closing
            // divider.
            putContentSection(5, showCouponDialog(info.recommendList));
            refreshAdapter();
        }
    }

    private void applySelectedGoods(DuplicateSpecialWindow view, List<GoodsInfo> goodsInfoList, boolean isPinTuan, boolean isPromote) {
        // Any exception thrown while matching is printed and swallowed, so a bad selection cannot
        // crash the popup callback.
        try {
            if (goodsInfoList.isEmpty()) {
                return;
            }
            StringBuilder goodsIds = new StringBuilder();
            // Group selections match against the group goods list and normal selections match
            // against the specs. Either way, only ids found in the list are joined.
            if (isPinTuan) {
                for (GoodsInfo info : goodsInfoList) {
                    for (GoodsPinTuanChildGoods service : pinTuanInfo.getGoods()) {
                        if (service.getGoodsId() == info.getGoodsId()) {
                            goodsIds.append(service.getGoodsId());
                            goodsIds.append(",");
                            service.getPinTuanPrice();
                            break;
                        }
                    }
                }
            } else {
                for (GoodsInfo info : goodsInfoList) {
                    for (GoodsGroupMultiSpecificationBean bean : specificationList) {
                        if (bean.id == info.getGoodsId()) {
                            goodsIds.append(bean.id);
                            goodsIds.append(",");
                            bean.getSalePrice();
                            if (usePromotePrice()) {
                                bean.getPromoteSalePrice();
                            }
                            break;
                        }
                    }
                }
            }
            goodsIds.deleteCharAt(goodsIds.length() - 1);
            String goodsIdString = goodsIds.toString();
            // Recorded before the coupon request, so showCouponDetail and the installment
            // callbacks update this popup.
            selectedDuplicateWindow = view;
            // Coupon info is fetched only for normal selections outside promote pricing. Group-buy
            // and distribution selections skip it.
            if (!isPinTuan && !isPromote) {
                goodsDetailPresenter.openGoodsByName(ServiceLocator.getAccountService().getHqToken(), goodsIdString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildShareTitle() {
        // Same login gate as buyPinTuanByGroupId, including saving the training-camp group id
        // before login.
        if (!ServiceLocator.getAccountService().isLogin()) {
            if (isTrainingCampCourse()) {
                PendingGoodsManager.INSTANCE.setGroupId(courseId);
            }
            if (!CallAuthStore.isOneKeyLoginDisabled(this)) {
                startOneKeyLogin();
            } else {
                RouterNavigator.startLogin(getApplicationContext());
            }
            return;
        }

        // Taps before the detail has loaded are ignored.
        if (goodsDetail == null) return;
        if (goodsDetail.hasBought()) {
            RouterNavigator.openHomeCourseTab(this, true);
            finish();
        } else {
            if (isSellOut()) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "当前商品已售罄！");
                return;
            }
            // More than one spec opens the popup. Otherwise the first id in goodsList is bought,
            // and an empty goodsList does nothing.
            if (specificationList != null && specificationList.size() > 1) {
                showSpecWindow();
            } else {
                if (goodsDetail.goodsList != null && goodsDetail.goodsList.size() > 0) {
                    String goodsId = String.valueOf(goodsDetail.goodsList.get(0));
                    if (goodsDetail.goodsGroupContentBeanList != null && goodsDetail.goodsGroupContentBeanList.size() > 0) {
                        GoodsGroupDetailBean.GoodsGroupContentBean bean = goodsDetail.goodsGroupContentBeanList.get(0);
                        // When the first content entry is the goods being bought and is no longer
                        // in effect, an expired toast is shown and the purchase stops.
                        if (goodsId.equals(String.valueOf(bean.goodsId))) {
                            //判定单独购买结束的情况
                            if (bean.isGoodsNotEffect()) {
                                ToastUtil.showSimpleMessage(getApplicationContext(), "商品已过期！");
                                return;
                            }
                        }
                    }

                    String categoryName = ServiceLocator.getAppService().getCategoryName(goodsDetail.secondCategory);
                    String courseCountDownTime = buildShareContent();
                    List<Integer> ids = new ArrayList<>(1);
                    ids.add(goodsDetail.goodsList.get(0));
                    List<String> names = new ArrayList<>(1);
                    names.add(goodsDetail.name);

                    // Single-goods stats send the origin price as both list and sale price, and
                    // null for aliases.
                    StatAgent2.trackClickBuy(getApplicationContext(), goodsDetail.id, goodsDetail.name, goodsDetail.secondCategory,
                            categoryName, goodsDetail.getOriginPrice(), goodsDetail.getOriginPrice(),
                            goodsDetail.getTeacherIds(), goodsDetail.getTeacherNames(),
                            evaluateTotal, isPromoteActivity(),
                            ids, names,null, giftCount, goodsDetail.boughtCount, goodsDetail.limit, courseCountDownTime, goodsDetail.getCourseTypeDesc());

                    handleShareStub(goodsId);
                }
            }
        }
    }

    private void buyUpgradeCourse() {
        if (goodsDetailPresenter != null) {
            // Same expiry check as buildShareTitle, then the upgrade order is placed with the
            // original goods and order ids. An empty goodsList does nothing.
            if (goodsDetail.goodsList != null && goodsDetail.goodsList.size() > 0) {
                String goodsId = String.valueOf(goodsDetail.goodsList.get(0));
                if (goodsDetail.goodsGroupContentBeanList != null && goodsDetail.goodsGroupContentBeanList.size() > 0) {
                    GoodsGroupDetailBean.GoodsGroupContentBean bean = goodsDetail.goodsGroupContentBeanList.get(0);
                    if (goodsId.equals(String.valueOf(bean.goodsId)) && bean.isGoodsNotEffect()) {
                        ToastUtil.showSimpleMessage(getApplicationContext(), "商品已过期！");
                        return;
                    }
                }
                goodsDetailPresenter.openLiveWithParams(ServiceLocator.getAccountService().getHqToken(), courseId, goodsId, originalGoodsId, originalOrderId, liveReferParams);
            }
        }
    }

    private void handleShareStub(String goodsId) {
        // A zero origin price with realNum 0 is claimed free without a token. Any other case, such
        // as price 0 with realNum 2, goes through the tokenized order call, and a zero price is
        // still tracked as a free click.
        if (goodsDetail.getOriginPrice() == 0 && goodsDetail.realNum == 0) {
            StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickFree");
            //领取课程
            goodsDetailPresenter.openLiveByCode(goodsId, courseId, liveReferParams);
        } else {
            if (goodsDetail.getOriginPrice() == 0) {
                StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickFree");
            } else {
                StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickBuy");
            }
            goodsDetailPresenter.openLiveByType(ServiceLocator.getAccountService().getHqToken(), goodsId, courseId, liveReferParams);
        }
    }

    private void notifyShareCredit() {
        if (this.goodsDetailPresenter != null) {
            // Called each time the distribution bottom bar is built.
            goodsDetailPresenter.openGoodsByCode(ServiceLocator.getAccountService().getHqToken(), courseId);
        }
    }

    private String buildShareContent() {
        String shareContent = null;
        // Time left until activityEndTime; at or past the end the method returns null.
        long saleEndTime = goodsDetail.activityEndTime - System.currentTimeMillis();
        if (saleEndTime <= 0) {
            return shareContent;
        }

        // Example: 3,723,000 ms is 3,723 s, which gives 0 days, 1 hour, 2 minutes and 3 seconds,
        // joined with fixed separators.
        long totalSeconds = saleEndTime / 1000;
        int seconds = (int) (totalSeconds % 60);
        long totalMinutes = totalSeconds / 60;
        int minutes = (int) (totalMinutes % 60);
        long totalHours = totalMinutes / 60;
        int hours = (int) (totalHours % 24);
        int day = (int) (totalHours / 24);

        shareContent = "" + day + "" + hours + "" + minutes + "" + seconds + "";
        return shareContent;
    }

    @Override
    protected void showSharePopup() {
        // In distribution mode the share opens a poster dialog filled with the promote fee, sales
        // phrase and lesson count. The course cover is set only when a custom picture exists. It
        // reads getPromoteActivity without a null check.
        if (isDistributionMode()) {
            DistributionStat.trackCoursePromoteClick(this, "", goodsDetail.id, goodsDetail.name,
                    goodsDetail.secondCategory,
                    initHeaderView());

            DistributionInvitePosterBean bean = new DistributionInvitePosterBean(
                    "",
                    goodsDetail.id,
                    goodsDetail.name,
                    goodsDetail.secondCategory,
                    initHeaderView(),
                    goodsDetail.getPromoteActivity().getSharePromoteFeeString(),
                    goodsDetail.getPromoteActivity().getSalesPhrase());
            //课程信息
            bean.setLessonCount(goodsDetail.lessonCount);
            if (goodsDetail.getCustomPic() != null) {
                bean.setCourseCover(goodsDetail.getCustomPic());
            }
            DistributionPosterDialogActivity.start(this, bean);

        } else {
            super.showSharePopup();
        }
    }

    @Override
    protected void refreshViews() {
        // Distribution mode swaps the bottom bar for the distribution layout. Buy taps by
        // non-ambassadors call setAutoSync and stop there, while ambassadors are tracked and
        // continue into buildShareTitle.
        if (isDistributionMode()) {
            notifyShareCredit();
            if (bottomContentLayout.getChildCount() > 0) {
                bottomContentLayout.removeAllViews();
            }
            DistributionBottomBinding binding = DistributionBottomBinding.inflate(LayoutInflater.from(this), bottomContentLayout, true);
            binding.shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsDetail != null) {
                        showSharePopup();
                    }
                }
            });
            binding.buyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AmbassadorManager.INSTANCE.isAmbassador()) {
                        ServiceLocator.getDistributionService().setAutoSync(GoodsDetailActivity.this, false);
                        return;
                    }
                    if (goodsDetail != null) {
                        DistributionStat.trackCoursePurchase(view.getContext(), "", goodsDetail.id, goodsDetail.name,
                                goodsDetail.secondCategory, initHeaderView(), AmbassadorManager.INSTANCE.getRole(),
                                AmbassadorManager.INSTANCE.getUid());
                    }
                    buildShareTitle();
                }
            });
            // Reassigned so that later buyView updates reach the button in the newly inflated bar.
            buyView = binding.buyView;
            if (goodsDetail.hasBought()) {
                buyView.setText("");
            }
            binding.promoteFeeView.setText(goodsDetail.getPromoteActivity().getPromoteFeeString());
            binding.remarkView.setText(goodsDetail.getRemark());
            binding.priceView.setText(goodsDetail.getPromoteActivity().getPriceString());
        } else if (isTrainingCampCourse()) {
            // Training-camp courses get their own bar with a struck-through origin price. The
            // whole buy layout is clickable.
            if (bottomContentLayout.getChildCount() > 0) {
                bottomContentLayout.removeAllViews();
            }
            NormalBottomBinding binding = NormalBottomBinding.inflate(LayoutInflater.from(this), bottomContentLayout, true);
            TextView originPriceView = binding.originPriceView;
            originPriceView.setPaintFlags(originPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            buyView = binding.buyView;
            binding.buyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buildShareTitle();
                }
            });
            if (goodsDetail.hasBought()) {
                clearBuyButtonText();
            }
            String minPriceText = MoneyUtil.format(goodsDetail.getMinPrice());
            float salePrice;
            // Without group-buy or discount the origin price and discount are hidden and the min
            // sale price is shown. Otherwise the sale price is the activity min for group buys, or
            // the min sale price.
            if (!goodsDetail.isPinTuanActivity() && !goodsDetail.isShowDisCountInfo()) {
                binding.originPriceView.setVisibility(View.INVISIBLE);
                binding.discountView.setVisibility(View.INVISIBLE);
                salePrice = goodsDetail.getMinSalePrice();
                goodsDetail.getMaxSalePrice();
            } else {
                binding.originPriceView.setVisibility(View.VISIBLE);
                if (goodsDetail.getMinPrice() == goodsDetail.getMaxPrice()) {
                    binding.originPriceView.setText("" + minPriceText);
                } else {
                    binding.originPriceView.setText("" + minPriceText + "");
                }
                if (goodsDetail.isPinTuanActivity()) {
                    salePrice = goodsDetail.getActivityMinPrice();
                    goodsDetail.getActivityMaxPrice();
                } else {
                    salePrice = goodsDetail.getMinSalePrice();
                    goodsDetail.getMaxSalePrice();
                }
                // The discount is min price minus sale price. For example, 199 and 149 show 50;
                // zero or negative hides the label.
                float discount = goodsDetail.getMinPrice() - salePrice;
                if (discount > 0) {
                    binding.discountView.setVisibility(View.VISIBLE);
                    String discountText = "" + MoneyUtil.format(discount);
                    String text = goodsDetail.getMinSalePrice() != goodsDetail.getMaxSalePrice() ? discountText + "" : discountText;
                    binding.discountView.setText(text);
                } else {
                    binding.discountView.setVisibility(View.INVISIBLE);
                }
            }
            String salePriceText = MoneyUtil.format(salePrice);
            // A sale-price range gets a suffix, and a 15sp span on the last character of the text.
            if (goodsDetail.getMinSalePrice() == goodsDetail.getMaxSalePrice()) {
                binding.priceView.setPrice(salePriceText);
            } else {
                salePriceText = salePriceText + "";
                SpannableString spannableString = new SpannableString(salePriceText);
                spannableString.setSpan(new AbsoluteSizeSpan(15, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                binding.priceView.setPrice(spannableString);
            }
        } else {
            super.refreshViews();
        }
    }

    @Override
    public void showProductScheduleError(Throwable e) {
        // Reports a buy failure with code 1 together with the error message, in addition to
        // logging and toasting it.
        Logger.printError(GoodsDetailActivity.this, e);
        ToastUtil.showSimpleMessage(this, e.getMessage());
        MetricsReporter.reportBuyFailure(1, e.getMessage());//接口为异常时
    }

    /**
     * 中从Observable 接受网络数据线程通知
     *
     * @param observable Observable
     * @param o          Object
     */
    @Override
    public void update(Observable observable, Object o) {
        // Ignores anything that is not a network type, and ignores repeats of the current state,
        // so a toast shows only when the state changes to WIFI.
        if (o instanceof NetworkType2.NetType) {
            NetworkType2.NetType state = (NetworkType2.NetType) o;
            if (this.networkState != null && this.networkState.equals(state)) {
                //状态一样的情况不做处理；表示状态没有变化
                return;
            }
            //更新网络状态
            this.networkState = state;
            switch (this.networkState) {
                case WIFI:
                    ToastUtil.showSimpleMessage(getApplicationContext(), "");
                    break;
                default:
                    break;
            }
        }
    }

    private List<ListItem> showCouponDialog(List<GoodsGroupListBean> list) {
        // Closes the recommend-goods timing record and builds the list in order: a title item kept
        // out of the tabs, one model per goods and a gray divider. For example, three goods give
        // five items.
        StatTimeUtil.getShared().endRecord("setRecommendGoods");
        List<ListItem> listItems = new ArrayList<>();
        ItemTitleModel itemTitleModel = new ItemTitleModel();
        itemTitleModel.titleStr = "";
        itemTitleModel.showInTab = false;
        listItems.add(itemTitleModel);
        for (int i = 0; i < list.size(); i++) {
            GoodsGroupListBean goodsInfo = list.get(i);
            GoodsRecommendGoodsItemModel goodsRecommendGoodsItemModel = new GoodsRecommendGoodsItemModel();
            goodsRecommendGoodsItemModel.mGoodsInfo = goodsInfo;
            listItems.add(goodsRecommendGoodsItemModel);
        }
        listItems.add(new GrayItemDividerModel());
        return listItems;
    }

    @Override
    public void showEvaluateError(Throwable e) {
        Logger.error(GoodsDetailActivity.this, "GoodsDetailActivity onRefreshGoodsDetailFailed ", e);
    }

    private void openSaleBean(ISaleBean bean) {
        // Null beans are ignored; the bean goes to the course-assist page as its JSON string.
        if (bean == null) return;
        RouterNavigator.startCourseAssist(GoodsDetailActivity.this, bean.getJsonString(), "");
    }

    @Override
    protected void loadGoodsDetail() {
        // Content stays invisible until binding finishes. Timing starts under courseId before the
        // two presenter loads are issued.
        this.courseContentLayout.setVisibility(View.INVISIBLE);
        StatTimeUtil.getShared().startRecord(courseId);
        goodsDetailPresenter.openGoodsFull(courseId, upgradeCourse, upgradeGoodsId, originalGoodsId, originalOrderId, preLoadContentJs, courseType);
        goodsDetailPresenter.openGoodsWithOptions(courseId, upgradeCourse, upgradeGoodsId);
    }

    @Override
    public void showCourseScheduleError(Throwable e) {

    }

    @Override
    public void showFreeGoodsOrderRes(FreeGoodsOrderBeanRes res) {
        String tips = "";
        // A null response shows a default tip; otherwise the status tip from the server is used.
        if (res == null) {
            tips = "";
        } else {
            tips = res.mStatus.tips;
        }
        ToastUtil.showSimpleMessage(getApplicationContext(), "" + tips);
    }

    @Override
    public void showRelativeGoods(GoodsRelativeRes.GoodsRelativeInfo info) {
        // Related services, gifts, coupons and recommendations are bound as soon as they arrive.
        startTime = System.currentTimeMillis();
        bindRelativeInfo(info);
    }

    private void handleFreeGoodsOrder(FreeGoodsOrderBean goodsOrderBean) {
        // With a single spec, or when every spec id was bought this time, the button is cleared at
        // once. Otherwise each spec not already bought is marked if it was bought now, and the
        // button clears only when no spec remains unbought. An empty spec list clears it as well.
        if (specificationList != null && specificationList.size() > 0) {
            if (boughtGoodsIds.size() == specificationList.size() || specificationList.size() == 1) {
                //购买到所有了或者只有一个免费
                clearBuyButtonText();
            } else {
                boolean allBought = true;
                for (GoodsGroupMultiSpecificationBean bean : specificationList) {
                    if (bean.boughtStatus == 1) continue;
                    if (boughtGoodsIds.contains((long) bean.id)) {
                        //此次购买了
                        bean.boughtStatus = 1;
                    } else {
                        allBought = false;
                    }
                }
                if (allBought) {
                    //全部购买了
                    clearBuyButtonText();
                }
            }
        } else {
            clearBuyButtonText();
        }
        // After a free claim, WeChat sale data is requested for the new order id.
        requestWechatSale(false, goodsOrderBean.buyOrderId);
    }

    @Override
    public void showFreeGoodsOrder(FreeGoodsOrderBean orderBean) {
        // Opens the success page with amount 0.0 and the order id and code, or the plain success
        // page when no order came back, then closes this screen.
        ToastUtil.showSimpleMessage(getApplicationContext(), "课程领取成功！");
        if (orderBean != null) {
            EnrollSuccessActivity.startWithPayInfo(this, 0.0, orderBean.buyOrderId, orderBean.buyOrderCode, "");
        } else {
            EnrollSuccessActivity.start(this);
        }
        finish();
    }

    @Override
    public void showCouponDetail(CouponDetail couponDetail) {
        // The coupon result is applied only while the popup still has a selection; otherwise it is
        // dropped.
        if (selectedDuplicateWindow != null && !selectedDuplicateWindow.getSelectGoodsList().isEmpty()) {
            this.selectedDuplicateWindow.setCouponInfo(couponDetail);
        }
    }

    @Override
    public void showHbfqInfoDescError(Throwable e) {
        Logger.error(GoodsDetailActivity.this, "onGetHbfqInfoDescFailure: ", e);
    }

    @Override
    public void showHbfqMoneyDesc(PayMethodBundle bundle) {
        // Collects the period of each entry in every type-2 free-interest item with a period list.
        // The list stays null when there are none, and it goes to the popup with the pay info
        // list.
        if (bundle.getResponse().isSuccessful()) {
            List<Integer> hbfqPeriodList = null;
            if (bundle.getFreeInterestInfoList() != null) {
                for (PayFreeInterestInfo freeInterestInfo : bundle.getFreeInterestInfoList()) {
                    if (freeInterestInfo.getType() == 2 && freeInterestInfo.getPeriodList() != null) {
                        for (PayFreeInterestInfo.Period period : freeInterestInfo.getPeriodList()) {
                            if (hbfqPeriodList == null) {
                                hbfqPeriodList = new ArrayList<>();
                            }
                            hbfqPeriodList.add(period.getPeriod());
                        }
                    }
                }
            }
            if (selectedDuplicateWindow != null && !selectedDuplicateWindow.getSelectGoodsList().isEmpty()) {
                this.selectedDuplicateWindow.addPhasePriceInfo(bundle.getResponse().getData().getPayInfoList(), hbfqPeriodList);
            }
        } else {
            Logger.warn(GoodsDetailActivity.this, "GoodsDetailActivity onGetHbfqMoneyDescFailure: ", bundle.getResponse().getMessage());
        }
    }

    private void showSaleQrCode(ISaleBean saleBean) {
        // Without a QR code only the success toast is shown. With one, a bottom dialog offers
        // adding the teacher through a mini program whose path is built from the app id, uid and
        // token.
        if (saleBean == null || TextUtils.isEmpty(saleBean.getQrCodeUrl())) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "课程领取成功！");
            return;
        }

        AddTeacherBottomDialog dialog = new AddTeacherBottomDialog(this, saleBean, (dialog1, v, bean) -> {
            dialog1.dismiss();
            WechatSaleLauncher.trackAddTeacher(getApplicationContext(), "", saleBean.getName(), saleBean.getId(),
                    0, "", ServiceLocator.getAppService().getCategoryName(goodsDetail.secondCategory), "", "");

            String appid = ServiceLocator.getAppService().getAppId();
            long appUid = ServiceLocator.getAccountService().getUid();
            String token = ServiceLocator.getAccountService().getHqToken();
            // The bean passed back by the dialog is cast to CrmSaleCodeBean to build the
            // mini-program path.
            MiniProgramLauncher.launch(v.getContext(), ServiceLocator.getAppService().getMiniProgramAppId(v.getContext()),
                    "", ((CrmSaleCodeBean) bean).getMiniProgramPathV2(appid, appUid, token));
        });
        dialog.showAtBottom();
    }

    private void onGetCrmSaleCodeFailure(Throwable e) {
        Logger.error(GoodsDetailActivity.this, "onGetCrmSaleCodeFailure: ", e);
        // The claim itself succeeded, so the success toast is still shown when the sale code
        // fails.
        ToastUtil.showSimpleMessage(getApplicationContext(), "课程领取成功！");
    }

    @Override
    public void showGroupError(Throwable e) {
        Logger.error(GoodsDetailActivity.this, "onCouponReceiveFailure: ", e);
    }

    @Override
    public void hideGoodsLoading() {
        Logger.info(GoodsDetailActivity.this, "onCouponReceiveSuccess: ");
    }

    @Override
    public void showGoodsTip(String goodsIds) {
        // Stage count -1 means no pay unit was chosen in the popup. The order screen also gets the
        // promote flag, room, source and referral data.
        int stageCount = -1;
        if (selectedDuplicateWindow != null && selectedDuplicateWindow.getSelectPayUnitInfo() != null) {
            stageCount = selectedDuplicateWindow.getSelectPayUnitInfo().getStageCount();
        }
        OrderConfirmActivity.startWithDistribution(this, courseId, goodsIds, upgradeCourse, usePromotePrice(), stageCount, roomId, source, liveReferParams);
    }

    @Override
    public void showGoodsTimeInfo(String payCode, int courseId, long serviceId) {
        // The courseId parameter shadows the field. this.courseId is the product-group id, and the
        // parameter is passed as a separate argument.
        int stageCount = -1;
        if (selectedDuplicateWindow != null && selectedDuplicateWindow.getSelectPayUnitInfo() != null) {
            stageCount = selectedDuplicateWindow.getSelectPayUnitInfo().getStageCount();
        }
        OrderConfirmActivity.startPintuan(this, this.courseId, payCode, courseId, true, serviceId, stageCount, roomId, source, this.liveReferParams);
    }

    private void requestWechatSale(boolean first, long orderId) {
        String goodsIds = registerShareReceiver();
        int operationType = SaleHelper.getAppType(this);
        // Camp courses send page type "22", others "21". The first request uses
        // refreshCourseAssist; later ones use requestCourseAssist and also send an order id.
        String pageType = isTrainingCampCourse() ? "22" : "21";

        if (first) {
            wechatSalePresenter.refreshCourseAssist(ServiceLocator.getAccountService().getHqToken(), setupTabListeners(), 1, goodsIds, 1, operationType, pageType);
        } else {
            wechatSalePresenter.requestCourseAssist(ServiceLocator.getAccountService().getHqToken(), setupTabListeners(), 1, goodsIds, 1, operationType, pageType, orderId);
        }
    }

    @Override
    public void onSaleBeanError(boolean isGroupList, Throwable e) {
        // Camp failures show the claim-success toast. List failures hide the consult row. Other
        // failures toast the ApiException message, or a generic text.
        if (isTrainingCampCourse()) {
            onGetCrmSaleCodeFailure(e);
        } else if (isGroupList) {
            wechatConsultView.setVisibility(View.GONE);
        } else if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, ((ApiException) e).getMessage());
        } else {
            ToastUtil.showSimpleMessage(this, "");
        }
    }

    @Override
    public void onSaleBeanLoaded(boolean isGroupList, ISaleBean bean) {
        // Camp courses show the QR dialog. List results bind the consult row, or hide it when the
        // bean is null. Single results are cached in saleBean for the add button.
        if (isTrainingCampCourse()) {
            showSaleQrCode(bean);
        } else {
            if (isGroupList) {
                if (bean != null) {
                    wechatSaleLayout.bindSaleBean(bean, "", false);
                    wechatConsultView.setVisibility(View.VISIBLE);
                } else {
                    wechatConsultView.setVisibility(View.GONE);
                }
            } else {
                bean.setCourseCategory("");
                saleBean = bean;
            }
        }
    }

    @Override
    public void showGoodsNameInfo(int shoppingCartId, String name) {
        // Closes the HTML timing record, then adds the introduction content and refreshes the
        // list.
        StatTimeUtil.getShared().endRecord("onGetGoodsDetailHtmlSuccess");
        addIntroduceContent(name);
        refreshAdapter();
    }

    @Override
    protected void onServicesBound() {
        //update bottom price
        bottomOldPriceView.setPaintFlags(bottomOldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //升级课程
        if (isUpgradeCourse()) {
            // Upgrade pricing shows the origin price struck through and the min sale price as the
            // upgrade price.
            bottomOldPriceView.setVisibility(View.VISIBLE);
            bottomRealPriceView.setVisibility(View.VISIBLE);
            bottomRealPriceView.setPriceColor(0xff2a2c34);
            float purchaseUpgradePrice = goodsDetail.getMinSalePrice(); //升级等于售价
            String originPrice = MoneyUtil.format(goodsDetail.getOriginPrice()); //原价
            bottomOldPriceView.setText("" + originPrice);

            String price = MoneyUtil.format(purchaseUpgradePrice);
            bottomRealPriceView.setPrice(price);
        } else {
            // Free goods hide the old price and show the free label in primary blue.
            if (this.goodsDetail.isFree()) {
                bottomOldPriceView.setVisibility(View.INVISIBLE);
                bottomRealPriceView.setPriceColor(getResources().getColor(R.color.primary_blue));
                bottomRealPriceView.setFreePrice();
            }else{
                String priceText, minPriceText;
                float salePrice, salePriceMax;
                minPriceText = MoneyUtil.format(goodsDetail.getMinPrice());
                MoneyUtil.format(goodsDetail.getMaxPrice());
                // Group-buy or discount shows the struck-through min price, with the sale price
                // taken from the activity prices or the sale prices. With neither, the old price
                // is hidden and the min sale price is shown in dark text.
                if (goodsDetail.isPinTuanActivity() || goodsDetail.isShowDisCountInfo()) {
                    bottomOldPriceView.setVisibility(View.VISIBLE);
                    if (goodsDetail.getMinPrice() == goodsDetail.getMaxPrice()) {
                        bottomOldPriceView.setText("" + minPriceText);
                    } else {
                        bottomOldPriceView.setText("" + minPriceText + "");
                    }

                    bottomRealPriceView.setPriceColor(getResources().getColor(R.color.primary_blue));
                    if (goodsDetail.isPinTuanActivity()) {
                        salePrice = goodsDetail.getActivityMinPrice();
                        salePriceMax = goodsDetail.getActivityMaxPrice();
                    } else {
                        salePrice = goodsDetail.getMinSalePrice();
                        salePriceMax = goodsDetail.getMaxSalePrice();
                    }
                } else {
                    bottomOldPriceView.setVisibility(View.INVISIBLE);
                    bottomRealPriceView.setPriceColor(0xff2a2c34);
                    salePrice = goodsDetail.getMinSalePrice();
                    salePriceMax = goodsDetail.getMaxSalePrice();
                }

                priceText = MoneyUtil.format(salePrice);
                MoneyUtil.format(salePriceMax);

                // A sale-price range appends 起 and shrinks it to 12sp, so the real price reads as
                // a starting price.
                if (goodsDetail.getMinSalePrice() == goodsDetail.getMaxSalePrice()) {
                    bottomRealPriceView.setPrice(priceText);
                } else {
                    priceText = priceText + "起";
                    SpannableString spannableString = new SpannableString(priceText);
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    bottomRealPriceView.setPrice(spannableString);
                }

            }


        }
    }

}
