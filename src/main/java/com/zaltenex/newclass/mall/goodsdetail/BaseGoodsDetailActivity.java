/*
 * Drives a goods (course) detail screen. Subclasses fetch the goods in loadGoodsDetail and hand
 * results to bindGoodsDetailInfo, which fills the title block and stores intro, schedule, teacher
 * and comment rows as ordered sections. Those sections are flattened into one RecyclerView
 * adapter, and the tab strip is rebuilt from the title rows found there. Scrolling the list or the
 * collapsing app bar keeps the selected tab, the title text and the bar hooks in step, and a tab
 * click jumps the list to its section. For live and on-demand goods a video header is inflated,
 * and the sensor listener and player controls switch between portrait and a fullscreen landscape
 * layout, saving and restoring view state around each switch. Share, coupon, gift and service
 * pop-ups, the coupon claim request and the share-credit presenter use one subscription set, which
 * onDestroy releases.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.courseschedule.entity.ScheduleLesson;
import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.discover.entity.GoodsArea;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.EvaluateBean;
import com.velrono.data.server.entity.GoodsEvaluateListBean;
import com.velrono.data.server.entity.GoodsGroupDetailBean;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.entity.GoodsGroupProductList;
import com.velrono.data.server.entity.UserCouponBean;
import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.base.LoadingView;
import com.zaltenex.newclass.mall.goodsdetail.adapter.GoodsDetailAdapter;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.CourseScheduleModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.BaseGoodsDetailInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.AllInfoViewModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsCommentModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsCouponInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsGiftInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsIntroduceModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsServiceInfoModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsTeacherModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GrayItemDividerModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemTitleModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ScheduleCategoryModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ScheduleCourseModel;
import com.zaltenex.newclass.mall.goodsdetail.header.GoodsDetailHeaderLayout;
import com.zaltenex.newclass.mall.goodsdetail.holder.ScheduleCourseViewHolder;
import com.zaltenex.newclass.discover.widget.CustomCoordinatorLayout;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsDetailActivityView;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsRelatedBottomListDialog;
import com.zaltenex.newclass.mall.goodsdetail.widget.verticalRoll.VerticalRollLayout;
import com.zaltenex.newclass.storage.DaoProvider;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.playercontroller.CourseDetailMediaController;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses must supply loadGoodsDetail and bindGoodsViews, and may override the empty hooks
 * further down. Lifecycle, tabs, orientation and sharing are handled here. The class also serves
 * as the loading view and as the view side of the share-credit contract.
 */
@SuppressLint("SourceLockedOrientationActivity")
public abstract class BaseGoodsDetailActivity extends OneKeyLoginActivity implements LoadingView, View.OnClickListener, NotifyShareCreditContract.INotifyShareCreditMvpView {
    private static final String TAG = "BaseGoodsDetailActivity";
    /**
     * refreshTabs compares each section title against this text. The schedule tab gets its
     * pre-listen badge only when its title equals it, so it must match the title set in
     * addScheduleItems and addCourseScheduleItems.
     */
    private static final String SCHEDULE_TAB_TITLE = "课表";

    protected TitleBar titleBar;

    // 内容，部分列表类使用recyclerview
    protected RecyclerView recyclerView;
    /**
     * The stub holds the video header layout and is inflated at most once by adjustHeaderForMedia.
     * goodsDetailView stays null for picture-text goods, which is why code touching the header
     * checks headerLayout first.
     */
    protected ViewStub courseDetailStub;
    protected View goodsDetailView;
    protected CustomCoordinatorLayout coordinatorLayout;
    protected AppBarLayout appBarLayout;



    // 视频区域
    private GoodsDetailHeaderLayout headerLayout;
    protected ImageView backImg;
    protected ImageView shareImg;
    protected View detailImgLayout;
    protected View shadowView;
    protected FrameLayout bottomContentLayout;  // 底部内容layout
    protected VerticalRollLayout verticalRollLayout; // 分销轮播
    /**
     * Captured in initHeaderView to give the header a 16:9 height. restoreFromFullscreen puts
     * headerHeight back when leaving landscape.
     */
    protected int screenWidth;
    protected int headerHeight;

    protected TextView classNameView;   // 课程名字
    protected TextView timeRangeView;   // 课时信息
    protected View courseInfoView;     // 课程信息view


    protected View saleTotalLayout;     // 销售信息布局

    protected View courseInfoLayout;
    protected GoodsDetailActivityView activityView; // 活动信息布局
    protected View serviceDivider;
    protected View courseContentLayout;
    protected TabLayout tabLayout;

    protected View serviceContentView;
    protected TextView serviceTextView;
    protected View presentContentView;
    protected TextView presentTextView;
    protected View couponContentView;
    protected TextView couponTextView;

    private GoodsRelatedBottomListDialog relatedListDialog;

    // 视频相关
    protected OrientationEventListener orientationListener;
    private boolean hasPreListen;
    /**
     * Collects Rx subscriptions started by this page, such as the coupon claim and anything added
     * through getCompositeSubscription. It is created at the end of onCreate and unsubscribed in
     * onDestroy, so pending requests stop with the activity.
     */
    private CompositeSubscription subscriptions;

    // 商品信息
    protected List<GoodsServiceInfo> serviceInfoList;
    protected List<GoodsGiftInfo> giftInfoList;
    protected List<UserCouponBean> couponList;
    protected GoodsGroupDetailBean goodsDetail;
    protected List<GoodsArea> goodsAreaList;
    protected List<GoodsGroupMultiSpecificationBean> specificationList = new ArrayList<>();
    protected List<GoodsGroupProductList> productGroupList;
    protected CourseScheduleInfo courseScheduleInfo;
    /**
     * Used in share URLs, the mini-program path, share-credit reports and the schedule, review and
     * schedule-detail launches. This class reads it but never assigns it, so a subclass has to set
     * it before those actions run.
     */
    protected int courseId;

    // 试听相关
    protected boolean hasPreListenProduct = false;
    protected boolean isLandscape = false;
    protected GoodsDetailAdapter adapter;


    protected long countdownStartTime;
    protected long countdownEndTime;
    /**
     * Cancelled in onDestroy so a running countdown cannot keep ticking into a destroyed page.
     */
    protected CountDownTimer countDownTimer;

    // 评价总数
    protected int evaluateTotal;
    protected int giftCount;    // 赠送列表的个数

    // 分享信息
    private SharePopWindowV2 sharePopWindow;
    /**
     * Read by shareResultReceiver: 1 logs a moments success and 0 logs a friend success. The
     * initial -1 logs nothing, and this class only reads the value.
     */
    protected int shareType = -1;

    // 课表中是否有支持试听的课节
    protected boolean hasPreListenLesson = false;

    /**
     * Set when the user switches orientation from the player controls. While it is set, the sensor
     * listener ignores poses that disagree with the requested orientation. It clears once the
     * phone is turned to a pose that matches the request.
     */
    private boolean manualOrientation = false;

    // 用于标签栏的滚动
    private int lastScrollOffset = 0;
    /**
     * Screen-space top of the course name, re-measured each time the app bar is fully expanded.
     * The title bar shows the course name once the bar has collapsed by this value minus the title
     * bar height.
     */
    private int titleTriggerY;
    /**
     * Reused by getGlobalVisibleRect so the offset callback does not allocate a new Rect each
     * time.
     */
    private Rect visibleRect = new Rect();
    /**
     * Adapter index where each tab's section starts, in tab order. refreshTabs fills it, and both
     * the scroll listener and the tab clicks index it by tab position, so its size has to equal
     * the tab count.
     */
    private List<Integer> tabPositions = new ArrayList<>(4);

    // 优惠券点击领取
    private View.OnClickListener couponCollectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 领取券
            StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickCouponCollect");
            if (!ServiceLocator.getAccountService().isLogin()) {
                RouterNavigator.openPhoneLoginClear(BaseGoodsDetailActivity.this);
                return;
            }
            final UserCouponBean coupon = (UserCouponBean) v.getTag();
            // A view whose tag is null sends no request.
            if (coupon != null) {
                IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
                Observable<BaseRes> observable = serverApi.takeCoupon(
                        coupon.couponId,
                        ServiceLocator.getAccountService().getToken());
                subscriptions.add(observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(BaseGoodsDetailActivity.this);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseRes>()  {

                    @Override
                    public void onNext(BaseRes res) {
                        // On success the matching row in the open coupon dialog is marked claimed
                        // by setting state 1, and only that row is redrawn.
                        if (res.isSuccessful()) {
                            // 领取成功
                            if (relatedListDialog != null) {
                                List<ListItem> listItems = relatedListDialog.getAdapter().getDatas();
                                // Stays 0 when no row carries the claimed id, so the first row is
                                // redrawn in that case. Every row is cast to GoodsCouponInfoModel,
                                // which holds because showCouponDialog fills this dialog with
                                // coupon models only.
                                int refreshIndex = 0;
                                if (listItems != null && listItems.size() > 0) {
                                    for (int i = 0; i < listItems.size(); i++) {
                                        GoodsCouponInfoModel infoModelTmp = (GoodsCouponInfoModel) listItems.get(i);
                                        if (infoModelTmp.couponInfo.couponId == coupon.couponId) {
                                            infoModelTmp.couponInfo.state = 1;
                                            refreshIndex = i;
                                            break;
                                        }
                                    }
                                }
                                relatedListDialog.getAdapter().notifyItemChanged(refreshIndex);
                            }
                        } else {
                            // A failed claim shows the server message only when the response
                            // carries a status; otherwise nothing is shown.
                            if (res.mStatus != null) {
                                ToastUtil.showSimpleMessage(getApplicationContext(), res.mStatus.msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog shown in doOnSubscribe is dismissed on completion here and on
                        // error below, so it closes whichever way the request ends.
                        LoadingDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        LoadingDialogUtils.dismissLoading();
                    }
                }));
            }
        }

    };

    @Override
    protected void onStop() {
        super.onStop();
        if (headerLayout != null) {
            headerLayout.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate and later calls set up: the share receiver, adapter, sensor
        // listener, video header, countdown, share-credit presenter, roll view and pending Rx
        // work.
        super.onDestroy();
        if (shareResultReceiver != null) {
            unregisterReceiver(shareResultReceiver);
        }
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (headerLayout != null) {
            headerLayout.reset();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (shareCreditPresenter != null) {
            shareCreditPresenter.onDetach();
        }

        if (verticalRollLayout != null) {
            verticalRollLayout.destroy();
        }

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                toggleOrientation();
                return true;
            }
            if (sharePopWindow != null && sharePopWindow.isShowing()) {
                sharePopWindow.dismiss();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract void loadGoodsDetail();

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the UMeng share API, so share flows that come back through an
        // activity result can report their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Handles the header back and share icons and the three summary rows. Each row opens its
        // dialog only once its list has been loaded. Back in landscape rotates to portrait instead
        // of finishing.
        final int vid = v.getId();
        if (vid == R.id.category_detail_back_img) {
            // 返回
            if (isLandscape) {
                toggleOrientation();
            } else {
                finish();
            }
        } else if (vid == R.id.category_detail_share_img) {
            // 分享
            showSharePopup();
        } else if (vid == R.id.view_service_content) {
            // 服务信息
            if (serviceInfoList != null) {
                showServiceDialog(serviceInfoList);
            }
        } else if (vid == R.id.view_present_content) {
            // 赠送信息
            if (giftInfoList != null) {
                showGiftDialog(giftInfoList);
            }
        } else if (vid == R.id.view_coupon_content) {
            // 优惠券信息
            if (couponList != null) {
                showCouponDialog(couponList);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called for orientation changes the activity handles itself. In landscape the window goes
        // fullscreen, the header grows to screen height, and the sensor listener is enabled so
        // turning the phone back can request portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 横屏
            isLandscape = true;
            hideForFullscreen();
            if (orientationListener != null) {
                orientationListener.enable();
            }
            if (headerLayout != null) {
                headerLayout.resumeVideo();
            }
        } else {
            // In portrait, fullscreen and layout-no-limits are cleared, the saved layout state is
            // restored and the sensor listener is stopped. Playback is resumed after either
            // switch.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            isLandscape = false;
            restoreFromFullscreen();
            if (orientationListener != null) {
                orientationListener.disable();
            }
            if (headerLayout != null) {
                headerLayout.resumeVideo();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the shared layout, builds the list with its adapter and decoration, wires scroll,
        // click and share listeners, keeps the screen on and sets up the orientation sensor.
        // loadGoodsDetail is not called here; within this class only the retry click in
        // initListener calls it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_base_goods_detail_activity_layout);
        titleBar = findViewById(R.id.title_bar);
        setupTitleBarShareButton();
        coordinatorLayout = findViewById(R.id.main_content);
        appBarLayout = findViewById(R.id.appbar);
        mLoadingDataStatusView = findViewById(R.id.course_detail_data_error_view);
        classNameView = findViewById(R.id.category_course_detail_class_name);
        timeRangeView = findViewById(R.id.category_course_detail_time_range);
        courseContentLayout = findViewById(R.id.category_course_content_layout);
        courseInfoLayout = findViewById(R.id.category_course_info_layout);
        courseDetailStub = findViewById(R.id.category_course_detail_view_stub);
        tabLayout = findViewById(R.id.category_course_detail_tab_layout);
        activityView = findViewById(R.id.goods_detail_activity_view);
        courseInfoView = findViewById(R.id.course_info_view);
        shadowView = findViewById(R.id.shadow);
        saleTotalLayout = findViewById(R.id.category_sale_total_layout);
        serviceDivider = findViewById(R.id.service_divider);
        serviceContentView = findViewById(R.id.view_service_content);
        serviceTextView = findViewById(R.id.text_service_content);
        presentContentView = findViewById(R.id.view_present_content);
        presentTextView = findViewById(R.id.text_present_content);
        couponContentView = findViewById(R.id.view_coupon_content);
        couponTextView = findViewById(R.id.text_coupon_content);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new GoodsDetailAdapter(this);
        // The schedule-course click handler is created at field initialisation, so it already
        // exists when handed to the adapter here.
        adapter.setCallback(scheduleItemClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Only schedule-course rows are inset, by 16dp on each side with a 10dp gap below. Every
        // other row type keeps zero offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int type = parent.getAdapter().getItemViewType(position);
                if (type == com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry.SCHEDULE_COURSE) {
                    outRect.left = outRect.right = DensityUtils.dp2px(parent.getContext(), 16);
                    outRect.bottom = DensityUtils.dp2px(parent.getContext(), 10);
                }
            }
        });
        bottomContentLayout = findViewById(R.id.course_detail_bottom_content_layout);
        verticalRollLayout = findViewById(R.id.distribution_vertical_roll_view);
        // Listeners are attached only after all the views they touch have been looked up.
        // initListener dereferences serviceContentView, presentContentView, couponContentView and
        // appBarLayout.
        addRecyclerScrollListener();
        initListener();
        registerShareReceiver();
        // Keeps the screen on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 方向监听
        orientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_UI) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }

                // Example after a manual switch to landscape, where the requested orientation is
                // LANDSCAPE. A portrait reading of 0 degrees returns early. A later reading of 270
                // clears manualOrientation and requests landscape again, so the sensor takes back
                // control.
                int targetOrientation = getRequestedOrientation();

                if (orientation > 260 && orientation < 280) {
                    // 横屏，转动一次
                    if (manualOrientation && targetOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        return;
                    }
                    manualOrientation = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation > 350 || orientation < 10) {
                    // 竖屏，转动一次
                    if (manualOrientation && targetOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        return;
                    }
                    manualOrientation = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation > 80 && orientation < 100) {
                    // 反向横屏
                    if (manualOrientation &&
                            (targetOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                            targetOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                        return;
                    }
                    manualOrientation = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        // The listener follows the system auto-rotate setting as it stands at creation: 1 enables
        // it and any other value disables it. If the setting is missing, the listener stays
        // disabled, as an OrientationEventListener starts out.
        try {
            int isOpen = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
            // 1:打开，0：关闭
            // 系统自动旋转功能是否打开
            if (isOpen == 1) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Created last; the coupon click and getCompositeSubscription rely on it being non-null
        // once onCreate has run.
        subscriptions = new CompositeSubscription();
    }

    /**
     * Wires the error-view retry, the three summary-row clicks and the app-bar offset listener.
     */
    private void initListener() {
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads only when a network is available; otherwise a toast says the network is
                // missing.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    loadGoodsDetail();
                } else {
                    ToastUtil.showSimpleMessage(getApplicationContext(),
                            getString(R.string.network_not_available_new));
                }
            }
        });
        serviceContentView.setOnClickListener(this);
        presentContentView.setOnClickListener(this);
        couponContentView.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // Offsets are ignored in landscape, where hideForFullscreen resets the app bar and
                // the title bar is hidden.
                if (isLandscape) {
                    return;
                }
                if (goodsDetail != null) {
                    int goodsMediaType = goodsDetail.getGoodsMediaType();
                    // 直播、点播类型顶部为视频区域
                    boolean hasMediaHeader = goodsMediaType == 2 || goodsDetail.getGoodsMediaType() == 1;
                    // verticalOffset is 0 when the bar is fully expanded and turns negative as it
                    // collapses.
                    if (verticalOffset == 0) {
                        classNameView.getGlobalVisibleRect(visibleRect);
                        titleTriggerY = visibleRect.top;
                        titleBar.setTitle("");
                        if (hasMediaHeader) {
                            titleBar.setVisibility(View.GONE);
                        }
                    } else {
                        // Example: with the name's top at 400px and a 120px title bar, the name
                        // appears in the title bar once the offset reaches -280.
                        if (hasMediaHeader) {
                            titleBar.setVisibility(View.VISIBLE);
                        }
                        // 课程名滚出标题栏后在标题栏显示课程名
                        updateTitleBarTitle(Math.abs(verticalOffset) >= titleTriggerY - titleBar.getHeight());
                    }
                }
                // An offset rising toward 0 means the bar is expanding and calls showBars; a
                // falling offset means collapsing and calls hideBars. Both are empty hooks in this
                // class.
                if (verticalOffset > lastScrollOffset) {
                    showBars();
                } else if (verticalOffset < lastScrollOffset) {
                    hideBars();
                }
                lastScrollOffset = verticalOffset;
            }
        });
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It listens for the action that the
     * share flow broadcasts with its result.
     */
    private void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wx_share_result");
        registerReceiver(shareResultReceiver, filter);
    }

    private BroadcastReceiver shareResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A result extra of 0 means success. A missing extra reads as -1 and counts as
            // failure, which logs nothing.
            boolean success = intent.getIntExtra("extra_params_result", -1) == 0;
            if (success) {
                // 微信分享成功
                switch (shareType) {
                    case 1:
                        // 朋友圈分享成功
                        StatAgent2.onEvent(getApplicationContext(), "Home_CourseDetail_CourseShare_CommunitySuccess");
                        break;
                    case 0:
                        // 微信分享成功
                        StatAgent2.onEvent(getApplicationContext(), "Home_CourseDetail_CourseShare_FriendSuccess");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Adds a text share button with an icon to the right side of the title bar and left-aligns the
     * title. The button stays hidden until showTitleBarShareButton is called. Tapping it opens the
     * same popup as the header share icon.
     */
    protected void setupTitleBarShareButton() {
        TextView shareView = new TextView(this);
        shareView.setText("分享");
        shareView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.platform_share_ic_black, 0, 0, 0);
        int padding = DensityUtils.dp2px(getApplicationContext(), 10);
        shareView.setPadding(padding, padding, padding, padding);
        titleBar.setRightCustomView(shareView);
        titleBar.setOnRightClickListener((view, bar) -> showSharePopup());
        titleBar.setMiddleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleBar.setRightCustomVisibility(View.GONE);
    }

    public void showTitleBarShareButton() {
        // The null check makes the call harmless before onCreate has bound the title bar.
        if (titleBar != null) {
            titleBar.setRightCustomVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only right after the stub inflates. It looks up the header controls, hides the title
     * bar, sizes the header to 16:9 of the screen width, and hands the header the goods, the
     * pre-listen flag and the player listener.
     */
    private void initHeaderView() {
        // 直播、点播
        detailImgLayout = goodsDetailView.findViewById(R.id.category_detail_img_layout);
        detailImgLayout.setVisibility(View.VISIBLE);
        backImg = goodsDetailView.findViewById(R.id.category_detail_back_img);
        backImg.setOnClickListener(this);
        shareImg = goodsDetailView.findViewById(R.id.category_detail_share_img);
        shareImg.setOnClickListener(this);
        titleBar.setVisibility(View.GONE);   // 直播、点播类型隐藏标题栏
        headerLayout = goodsDetailView.findViewById(R.id.goods_detail_header_layout);
        screenWidth = DensityUtils.getScreenWidth(this);
        // Integer math: a 1080px wide screen gives 1080*9/16 = 607px.
        headerHeight = screenWidth * 9 / 16;
        setViewSize(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        // hasAnyPreListen scans the schedules stored by bindGoodsDetailInfo, so the header has to
        // be bound after those schedule rows are built.
        headerLayout.bindData(goodsDetail, hasAnyPreListen(), mediaControllerListener);
    }

    /**
     * 刷新所有view
     */
    protected void refreshViews() {
        // Runs the coupon and service hooks before the subclass binding; bindTitleInfo calls this
        // after setting the title texts.
        onCouponsBound();
        onServicesBound();
        bindGoodsViews();
    }

    /**
     * Fills the subclass's own goods views; refreshViews calls it each time the title info is
     * bound.
     */
    protected abstract void bindGoodsViews();

    protected void onServicesBound() {

    }

    protected void onCouponsBound() {

    }

    protected void initExtraViews() {

    }

    /** Hooks a goods page may override; the base page does nothing in them. */
    protected void onEnterLandscapeHook() {
    }

    protected void onExitLandscapeHook() {
    }

    protected void showRemark() {
    }

    protected void onShareTextChanged(boolean checked) {
    }

    protected void onActivityInfoChanged(boolean changed) {
    }

    protected void refreshExtraViews() {

    }

    /**
     * Joins each coupon's condition tip with " · " and trims the trailing three-character
     * separator, so tips A and B build "A · B · " and end up as "A · B". An empty or null list
     * hides the row.
     */
    protected void bindCouponInfo() {
        if (couponList != null && couponList.size() > 0) {
            StringBuilder couponContent = new StringBuilder();
            for (UserCouponBean coupon : couponList) {
                couponContent.append(coupon.getCouponConditionTips() + " · ");
            }
            couponContent.delete(couponContent.length() - 3, couponContent.length());
            couponTextView.setText(couponContent.toString());
            couponContentView.setVisibility(View.VISIBLE);
        } else {
            couponContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Reduces the gift types to a two-bit mask and shows at most two labels. Type 1 or 2 sets bit
     * 1 (books), type 0 sets bit 2 (other courses), and other types set nothing. Example: types 1,
     * 2, 0 give mask 3 and the text "图书 · 其他课程". giftCount records the list size.
     */
    protected void bindGiftInfo() {
        if (giftInfoList != null && giftInfoList.size() > 0) {
            giftCount = giftInfoList.size();
            StringBuilder giftContent = new StringBuilder();
            int state = 0;
            for (GoodsGiftInfo giftInfo : giftInfoList) {
                switch (giftInfo.getGiftType()) {
                    case 0:
                        state |= 2;
                        break;
                    case 1:
                    case 2:
                        state |= 1;
                        break;
                    default:
                        break;
                }
            }
            if ((state & 1) != 0) {
                giftContent.append("图书");
            }
            if ((state & 2) != 0) {
                if (giftContent.length() > 0) {
                    giftContent.append(" · ");
                }
                giftContent.append("其他课程");
            }
            presentTextView.setText(giftContent.toString());
            presentContentView.setVisibility(View.VISIBLE);
        } else {
            presentContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same join-and-trim as bindCouponInfo, built from service names; an empty or null
     * list hides the row.
     */
    protected void bindServiceInfo() {
        if (serviceInfoList != null && serviceInfoList.size() > 0) {
            StringBuilder serviceContent = new StringBuilder();
            for (GoodsServiceInfo serviceInfo : serviceInfoList) {
                serviceContent.append(serviceInfo.getName() + " · ");
            }
            serviceContent.delete(serviceContent.length() - 3, serviceContent.length());
            serviceTextView.setText(serviceContent.toString());
            serviceContentView.setVisibility(View.VISIBLE);
        } else {
            serviceContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the selected tab in step with the first visible row, and routes the vertical scroll
     * direction to the bar hooks.
     */
    private void addRecyclerScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All three scroll states run the same lookup, so the tab follows the list while
                // dragging, while settling after a fling and at rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 查找第一个可见的position
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (manager == null) {
                            return;
                        }
                        int position = manager.findFirstVisibleItemPosition();
                        // 选择的索引
                        int selectedTabPos = tabLayout.getSelectedTabPosition();
                        // findTabPosition starts from the current tab and steps toward the section
                        // that holds the first visible row. A tab is selected only when the result
                        // differs and that tab exists.
                        int selectIndex = findTabPosition(position, selectedTabPos);
                        if (selectIndex != selectedTabPos && tabLayout.getTabAt(selectIndex) != null) {
                            tabLayout.getTabAt(selectIndex).select();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy above 0 means content moving up and hides the bars, dy below 0 shows them,
                // and 0 does nothing.
                if (dy > 0) {
                    hideBars();
                } else if (dy < 0) {
                    showBars();
                }
            }
        });
    }

    /**
     * In landscape, stretches the video surface to the screen height with a 16:9 width; a 1080px
     * tall screen gives 1080*16/9 = 1920px. Nothing changes when there is no header or no surface
     * view inside it.
     */
    protected void adjustVideoViewSize() {
        if (headerLayout == null) {
            return;
        }
        View videoView = headerLayout.findViewById(R.id.common_surface_videoView);
        if (videoView != null) {
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenHeight(this) * 16 / 9;
            layoutParams.height = DensityUtils.getScreenHeight(this);
            videoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Picks the header by media type. Types 1 and 2 inflate the video stub once, since a ViewStub
     * can only inflate once. Type 0 adds the title bar height to the course name's top margin.
     * Nothing happens until goodsDetail is set.
     */
    protected void adjustHeaderForMedia() {
        if (goodsDetail != null) {
            int type = goodsDetail.getGoodsMediaType();
            switch (type) {
                case 1:
                case 2:
                    // 直播、点播
                    if (goodsDetailView == null) {
                        goodsDetailView = courseDetailStub.inflate();
                        initHeaderView();
                    }
                    break;
                case 0:
                    // 图文
                    ViewGroup.LayoutParams params = classNameView.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        // 图文需要适当调整超过的标题
                        ((LinearLayout.LayoutParams) params).topMargin += titleBar.getHeight();
                        classNameView.setLayoutParams(params);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds a plain tab without the pre-listen badge.
     */
    protected void addTab(String tab) {
        addTabItem(tab, false, null);
    }

    /**
     * Called at the end of every refreshTabs. Selecting a tab bolds its text and logs a stat for
     * its position, and unselecting resets the text appearance. Each custom tab view gets its
     * index as tag and a click handler that collapses the app bar, scrolls so the tab's section
     * starts at the top, and selects the tab.
     */
    private void setupTabListeners() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches into the tab strip: its first child holds one LinearLayout per tab, and
                // child 1 of each is taken as the text view. This code depends on that layout.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) tabView.getChildAt(1);
                tabTextView.getPaint().setFakeBoldText(true);
                // Stats are keyed by index, so they name the right section only when the tabs come
                // in the order introduction, catalogue, teacher, reviews.
                switch (tab.getPosition()) {
                    case 1:
                        StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickCourseCatalogue");
                        break;
                    case 2:
                        StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickTeacher");
                        break;
                    case 3:
                        StatAgent2.onEvent(getApplicationContext(), "Home_CourseDetail_clickCourseReviews");
                        break;
                    case 0:
                        StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickCourseIntroduction");
                        break;
                }
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) tabView.getChildAt(1);
                tabTextView.setTextAppearance(getApplicationContext(), 0);
            }

        });
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                // The tag carries the tab index, which lets the shared click handler look up
                // tabPositions.
                tab.getCustomView().setTag(i);
                tab.getCustomView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        appBarLayout.setExpanded(false, true);
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // An offset of 0 puts the section's first row at the very top of the list.
                        manager.scrollToPositionWithOffset(tabPositions.get(pos), 0);
                        if (tabLayout.getTabAt(pos) != null) {
                            tabLayout.getTabAt(pos).select();
                        }
                    }
                });
            }

        }
    }

    /**
     * Wraps the HTML in one intro model and returns it as a list, so it can be stored as a content
     * section.
     */
    protected List<ListItem> buildIntroduceList(String detailHtml) {
        List<ListItem> data = new ArrayList<ListItem>();
        GoodsIntroduceModel infoModel = new GoodsIntroduceModel();
        infoModel.setDetailHtmlData(detailHtml);
        data.add(infoModel);
        return data;
    }

    /**
     * Stores the intro as section 0 so it comes first when the sections are flattened.
     */
    protected void addIntroduceContent(String detailHtml) {
        List<ListItem> details = buildIntroduceList(detailHtml);
        putContentSection(0, details);
    }

    /**
     * Section 4 holds the schedule, teacher and comment rows built in bindGoodsDetailInfo, which
     * places them after the intro. Calling this again replaces the previous rows.
     */
    protected void setSectionData(List<ListItem> items) {
        putContentSection(4, items);
    }

    public void setLandscape() {
        // The flag is set right away instead of waiting for onConfigurationChanged, so a second
        // toggle before the rotation lands goes back the other way.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isLandscape = true;
    }

    public void setPortrait() {
        // Mirrors setLandscape: portrait is requested and the flag cleared at once.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLandscape = false;
    }

    /**
     * Reads the current offset of the bar's behavior: 0 when expanded, negative when collapsed.
     * The cast assumes the bar's behavior is an AppBarLayout.Behavior.
     */
    private int getAppBarOffset() {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        return behavior.getTopAndBottomOffset();
    }

    private void setAppBarOffset(int offset) {
        // Moves the bar directly through its behavior, without animation.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        behavior.setTopAndBottomOffset(offset);
    }

    /**
     * Fullscreen save state: the app bar offset, plus whether the activity view and title bar were
     * visible. hideForFullscreen writes these values and restoreFromFullscreen consumes and clears
     * them.
     */
    private int savedScrollOffset = 0;
    private boolean restoreActivityView = false;
    private boolean restoreTitleBar = false;

    /**
     * Turns the page into a full-screen player. The header grows to screen height, the video
     * surface is resized, and the sale info, shadow and any visible activity view and title bar
     * are hidden. Coordinator touch interception is turned off, and a collapsed bar is reset to
     * expanded. Goods without a video header are left unchanged.
     */
    protected void hideForFullscreen() {
        if (headerLayout != null) {
            setViewSize(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(this));
            adjustVideoViewSize();
            saleTotalLayout.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            coordinatorLayout.setInterceptTouchEvent(false);
            if (activityView.getVisibility() == View.VISIBLE) {
                restoreActivityView = true;
                activityView.setVisibility(View.GONE);
            }
            if (titleBar.getVisibility() == View.VISIBLE) {
                restoreTitleBar = true;
                titleBar.setVisibility(View.GONE);
            }

            // Example: a bar collapsed to -300 is saved and set to 0 so the header can fill the
            // screen; restoreFromFullscreen puts -300 back.
            int offSets = getAppBarOffset();
            if (offSets < 0) {
                savedScrollOffset = offSets;
                setAppBarOffset(0);
            }

        }
    }

    protected void restoreFromFullscreen() {
        // Reverses hideForFullscreen. Views are shown again only if they were visible before, and
        // the saved offset is cleared after it is reapplied.
        if (headerLayout != null) {
            setViewSize(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
            saleTotalLayout.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
            coordinatorLayout.setInterceptTouchEvent(true);
            if (restoreActivityView) {
                restoreActivityView = false;
                activityView.setVisibility(View.VISIBLE);
            }
            if (restoreTitleBar) {
                restoreTitleBar = false;
                titleBar.setVisibility(View.VISIBLE);
            }
            if (savedScrollOffset != 0) {
                setAppBarOffset(savedScrollOffset);
                savedScrollOffset = 0;
            }

        }
    }

    protected void showSharePopup() {
        // 分享
        StatAgent2.onEvent(getApplicationContext(), "Home_CourseDetail_clickCourseShare");
        // The popup is created once and then reused, so the share id made here goes into the
        // popup's URL and into every share made from this page.
        if (sharePopWindow == null) {
            final String shareId = UUID.randomUUID().toString();
            sharePopWindow = new SharePopWindowV2(this, buildShareUrl(shareId));
            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onShareClick(ShareItem switchItem) {
                    // WeChat items are shared as a mini program and all others as a web link. Both
                    // are logged with the channel, course, goods name and share id.
                    String shareChannelName;
                    if (switchItem.isWeChatShare()) {
                        // 微信分享小程序
                        shareToWeChatMiniProgram(shareId);
                        shareChannelName = "小程序";
                    } else {
                        shareToChannel(switchItem, shareId);
                        shareChannelName = "链接";
                    }
                    // 统计
                    StatAgent2.onShareEvent(
                            getApplicationContext(),
                            "课程详情页",
                            switchItem.getShareChannel(),
                            courseId,
                            goodsDetail != null ? goodsDetail.name : "",
                            shareChannelName,
                            shareId,
                            "右上角分享"
                    );
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA media) {
                    // 分享成功
                    notifyShareCredit();
                }

                @Override
                public void onPublishToCommunityClick(String shareUrl) {
                }
            });
        }
        sharePopWindow.showAtLocation(
                titleBar,
                Gravity.BOTTOM,
                0,
                0);

    }

    private void handleShareStub(String shareUrl) {
    }

    private void shareToWeChatMiniProgram(String shareId) {
        // Builds the mini-program page path from the course id, the user's gid, a fixed web id and
        // the share id, and shares it with a card image decoded from resources. The bitmap is
        // recycled as soon as the share call returns.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mall_goods_detail_share_miniogram_card_bg);
        // WeChatMiniProgramPath
        String shareCoursePath = "pages/courseDetail/courseDetail?id=" +
                courseId +
                "&gid=" + ServiceLocator.getPreferenceStore().getUserGid(getApplicationContext())
                + "&web_id=7825"
                + "&appShareId=" + shareId;

        Logger.i(this, "keepon shareToWechat " + "shareCoursePath " + shareCoursePath);
        sharePopWindow.shareWeChatMiniProgramType(
                this,
                ServiceLocator.getPreferenceStore().getShareBaseUrl(),
                buildShareContent(),
                shareCoursePath,
                "MINI_PROGRAM_ORIGINAL_ID",
                bitmap,
                false
        );
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * 分享到渠道
     */
    private void shareToChannel(ShareItem switchItem, String shareId) {
        // Shares as a link with the teacher-based title and a URL built from the same share id; a
        // null item is ignored.
        if (switchItem == null) {
            return;
        }
        String shareUrl = buildShareUrl(shareId);
        sharePopWindow.shareWeChatWebType(this, switchItem.getShareMedia(), buildShareTitle(), shareUrl);
    }

    private void showCouponDialog(List<UserCouponBean> couponList) {
        // Each coupon is wrapped with the claim listener. The dialog is kept in relatedListDialog
        // so a successful claim can update its rows. The first row gets 7dp above and below and
        // later rows only 7dp below, all with 15dp sides, so the gap between rows stays 7dp.
        if (couponList != null && couponList.size() > 0) {
            List<ListItem> datas = new ArrayList<>(couponList.size());
            for (UserCouponBean couponInfo : couponList) {
                GoodsCouponInfoModel infoModel = new GoodsCouponInfoModel();
                infoModel.couponInfo = couponInfo;
                infoModel.itemClickListener = couponCollectClickListener;
                datas.add(infoModel);
            }
            relatedListDialog = new GoodsRelatedBottomListDialog.Builder(this)
                    .setTitle("领券")
                    .setVisitableList(datas)
                    .setContainerViewBgColor(0xFFF4F6F9)
                    .setItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect,
                                                   @NonNull View view,
                                                   @NonNull RecyclerView parent,
                                                   @NonNull RecyclerView.State state) {
                            int hSpace = DensityUtils.dp2px(getApplicationContext(), 15);
                            int vSpace = DensityUtils.dp2px(getApplicationContext(), 7);
                            int position = parent.getChildAdapterPosition(view);
                            if (position == 0) {
                                outRect.set(hSpace, vSpace, hSpace, vSpace);
                            } else {
                                outRect.set(hSpace, 0, hSpace, vSpace);
                            }
                        }
                    })
                    .create();
            relatedListDialog.showAtBottom();
            // 优惠券弹框
        }
    }

    private void showGiftDialog(List<GoodsGiftInfo> giftList) {
        // A read-only bottom list of gifts. It is not kept in a field, since nothing updates it
        // once shown. Opening it logs a gift stat.
        if (giftList != null && giftList.size() > 0) {
            List<ListItem> datas = new ArrayList<>(giftList.size());
            for (GoodsGiftInfo giftInfo : giftList) {
                GoodsGiftInfoModel infoModel = new GoodsGiftInfoModel();
                infoModel.giftInfo = giftInfo;
                datas.add(infoModel);
            }
            new GoodsRelatedBottomListDialog.Builder(this)
                    .setTitle("赠送")
                    .setVisitableList(datas)
                    .create()
                    .showAtBottom();
            // 赠品弹框
            StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickGift");
        }
    }

    private void showServiceDialog(List<GoodsServiceInfo> serviceList) {
        // A read-only bottom list of services, shown the same way as the gift list, with its own
        // stat.
        if (serviceList != null && serviceList.size() > 0) {
            List<ListItem> datas = new ArrayList<>(serviceList.size());
            for (GoodsServiceInfo serviceInfo : serviceList) {
                GoodsServiceInfoModel infoModel = new GoodsServiceInfoModel();
                infoModel.serviceInfo = serviceInfo;
                datas.add(infoModel);
            }
            new GoodsRelatedBottomListDialog.Builder(this)
                    .setTitle("服务")
                    .setVisitableList(datas)
                    .create()
                    .showAtBottom();
            StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickService");
        }
    }

    /**
     * Formats the share title from the first teacher's name and the goods name. With several
     * teachers, the first name gets a count suffix: three teachers led by Li give "Li等3名老师". No
     * goods, no teachers or a null first teacher return an empty string.
     */
    private String buildShareTitle() {
        String buildTitle = "";
        if (goodsDetail != null) {
            if (goodsDetail.teachers != null && goodsDetail.teachers.size() > 0) {
                GoodsGroupDetailBean.GoodsGroupTeacher teacherTmp = goodsDetail.teachers.get(0);
                if (teacherTmp != null) {
                    if (goodsDetail.teachers.size() > 1) {
                        String shareTeacherDesc = teacherTmp.name + "等"
                                + goodsDetail.teachers.size() + "名老师";
                        buildTitle = getResources().getString(R.string.mall_category_share_title,
                                shareTeacherDesc,
                                goodsDetail.name);
                    } else {
                        buildTitle = getResources().getString(R.string.mall_category_share_title,
                                teacherTmp.name,
                                goodsDetail.name);
                    }
                }
            }
        }
        return buildTitle;
    }

    @NotNull
    private String buildShareUrl(String shareId) {
        // Appends a formatted path holding the course id and share id to the stored share base
        // URL.
        String base = ServiceLocator.getPreferenceStore().getShareBaseUrl();
        String shareTitle = getResources().getString(R.string.mall_category_share_url, courseId, shareId);
        return base + shareTitle;
    }

    private String buildShareContent() {
        // A fixed lead sentence, followed by the goods name in 【】 when the goods is known.
        StringBuilder shareContent = new StringBuilder();
        shareContent.append("我发现一个不错的课程");
        if (goodsDetail != null) {
            shareContent.append(",【" + goodsDetail.name + "】");
        }
        return shareContent.toString();
    }

    public void toggleOrientation() {
        // Decides from isLandscape, which setLandscape and setPortrait update at once.
        if (isLandscape) {
            setPortrait();
        } else {
            setLandscape();
        }
    }

    /**
     * Free goods return "免费". Otherwise a group-buy activity shows activity prices, and a discount
     * display or the default case shows sale prices. Whether one price or a "from" price is shown
     * depends only on the sale min and max being equal. Example: sale 99 to 199 with no activity
     * gives "¥", formatted 99, then " 元起 ". Requires goodsDetail to be set.
     */
    protected String getPriceText() {
        String priceText;
        if (goodsDetail.isFree()) {
            priceText = "免费";
        } else {
            MoneyUtil.formatPrice(goodsDetail.getMinPrice());
            MoneyUtil.formatPrice(goodsDetail.getMaxPrice());
            float minPriceNow;
            float maxPriceNow;
            if (goodsDetail.isPinTuanActivity() || goodsDetail.isShowDisCountInfo()) {
                // 拼团活动显示活动价，否则显示售价
                if (goodsDetail.isPinTuanActivity()) {
                    minPriceNow = goodsDetail.getActivityMinPrice();
                    maxPriceNow = goodsDetail.getActivityMaxPrice();
                } else {
                    minPriceNow = goodsDetail.getMinSalePrice();
                    maxPriceNow = goodsDetail.getMaxSalePrice();
                }
            } else {
                // 展示普通售价
                minPriceNow = goodsDetail.getMinSalePrice();
                maxPriceNow = goodsDetail.getMaxSalePrice();
            }
            String minPriceStrNow = MoneyUtil.formatPrice(minPriceNow);
            String maxPriceStrNow = MoneyUtil.formatPrice(maxPriceNow);
            if (goodsDetail.getMinSalePrice() == goodsDetail.getMaxSalePrice()) {
                // 售价相等显示¥x.xx元
                priceText = "¥" + minPriceStrNow + " 元";
            } else {
                priceText = "¥" + minPriceStrNow + " 元起 ";
            }
        }
        return priceText;
    }

    protected void updateTitleBarTitle(boolean showTitle) {
        // A null goodsDetail clears the title even when showTitle is true.
        if (showTitle) {
            if (goodsDetail != null) {
                titleBar.setTitle(goodsDetail.name);
            } else {
                titleBar.setTitle("");
            }
        } else {
            titleBar.setTitle("");
        }
    }

    /**
     * 绑定课程、时间信息
     *
     * @param hasSchedule 是否有开课
     */
    protected void bindTitleInfo(boolean hasSchedule) {
        // Nothing happens while goodsDetail is null, including the refreshViews hooks. Example
        // text: the show time followed by " · 12次课" for twelve lessons. The text is set even when
        // the line is hidden.
        if (goodsDetail != null) {
            titleBar.setTitle(goodsDetail.name);
            classNameView.setText(goodsDetail.name);
            if (hasSchedule) {
                timeRangeView.setVisibility(View.VISIBLE);
            } else {
                timeRangeView.setVisibility(View.GONE);
            }
            timeRangeView.setText(goodsDetail.showTime + " · " + goodsDetail.lessonCount + "次课");
            refreshViews();
        }
    }

    /**
     * Main entry once data has loaded; goodsDetail has to be set first for the titles, intro,
     * teachers and header. scheduleType 2 decides the time-range line from the course schedule,
     * and other types use the goods schedule. Training-camp goods skip the schedule, teacher and
     * comment section entirely.
     */
    protected void bindGoodsDetailInfo(BaseGoodsDetailInfoModel infoModel) {
        courseContentLayout.setVisibility(View.VISIBLE);
        bindTitleInfo(infoModel.scheduleType == 2 ? infoModel.hasCourseSchedule() : infoModel.hasSchedule());
        if (goodsDetail != null && !TextUtils.isEmpty(goodsDetail.contentHtml)) {
            addIntroduceContent(goodsDetail.contentHtml);
        }
        if (!isTrainingCampCourse()) {
            List<ListItem> items = new ArrayList<>();
            items.add(new GrayItemDividerModel());
            // Course-schedule data takes precedence over the goods schedule list. Teachers are
            // listed only together with one of the two schedules.
            if (infoModel.isCourseScheduleType() && infoModel.hasCourseSchedule()) {
                addCourseScheduleItems(infoModel.courseScheduleInfo, items, infoModel.totalCourseScheduleNum);
                if (goodsDetail != null && goodsDetail.hasTeachers()) {
                    addTeacherItems(goodsDetail.teachers, items);
                }
            } else if (infoModel.hasSchedule()) {
                addScheduleItems(infoModel.goodsScheduleList, items);
                if (goodsDetail != null && goodsDetail.hasTeachers()) {
                    addTeacherItems(goodsDetail.teachers, items);
                }
            }
            if (infoModel.hasComments()) {
                addCommentItems(infoModel.commentListBean, items);
            }
            // 只有开头的分隔条时不添加
            if (items.size() > 1) {
                setSectionData(items);
            }
        }
        // The header is bound after the schedule items, so hasAnyPreListen sees the schedules.
        adjustHeaderForMedia();
        // The adapter must be refreshed before the tabs, because refreshTabs builds the tabs from
        // the adapter's new rows.
        refreshAdapter();
        refreshTabs();
    }


    /**
     * 构建内容信息
     */
    public List<ListItem> collectAllItems() {
        // Sections come out in ascending key order because contentMap is a TreeMap, so the intro
        // (0) always precedes schedule and comments (4). Null sections are skipped.
        List<ListItem> allItem = new ArrayList<>();
        if (contentMap.size() > 0) {
            Iterator<Integer> keySetIterator = contentMap.keySet().iterator();
            while (keySetIterator.hasNext()) {
                Integer key = keySetIterator.next();
                List<ListItem> item = contentMap.get(key);
                if (item != null) {
                    allItem.addAll(item);
                }
            }
        }
        return allItem;
    }

    private CourseDetailMediaController.MediaControlListener mediaControllerListener = new CourseDetailMediaController.EmptyMediaControlListener() {
        @Override
        public void onLockStateChanged(boolean isLocked) {
            // Locking the player stops sensor rotation until it is unlocked.
            if (isLocked) {
                // 锁定
                orientationListener.disable();
            } else {
                // 解锁
                orientationListener.enable();
            }
        }

        @Override
        public void onScreenToggled() {
            // Marking the change as manual stops the sensor from turning the screen straight back
            // while the phone is still held in its previous pose.
            manualOrientation = true;
            toggleOrientation();
        }

        @Override
        public void onBackClick() {
            // In landscape, player back returns to portrait as a manual switch, so the sensor does
            // not turn the screen straight back; in portrait it closes the page.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                manualOrientation = true;
                setPortrait();
            } else {
                finish();
            }
        }

        @Override
        public void onPlayerSignal() {
        }
    };

    // 点播、直播、课表、评价等信息列表
    private Map<Integer, List<ListItem>> contentMap = new TreeMap<>();

    /**
     * Replaces any rows stored under this key; the change shows only after refreshAdapter.
     */
    public void putContentSection(int position, List<ListItem> content) {
        // 0-图文介绍
        // 4-课表、评论
        contentMap.put(position, content);
    }

    /**
     * Inflates a custom tab view with no parent. The badge shows subTabText only when hasPreListen
     * is true. The order in which tabs are appended sets the tab index that tabPositions is
     * matched against.
     */
    protected void addTabItem(String name, boolean hasPreListen, String subTabText) {
        TabLayout.Tab tabItem = tabLayout.newTab();
        View tabView = LayoutInflater.from(this).inflate(R.layout.mall_goods_detail_tablayout_item_view, null);
        tabItem.setCustomView(tabView);
        TextView tabTextView = tabView.findViewById(R.id.tab_text);
        tabTextView.setText(name);
        TextView tabSignView = tabView.findViewById(R.id.tab_text_sign);
        if (hasPreListen) {
            tabSignView.setText(subTabText);
            tabSignView.setVisibility(View.VISIBLE);
        }
        tabLayout.addTab(tabItem);
    }

    /**
     * Recursively finds the tab whose section holds the given adapter row, starting from the
     * selected tab and moving one tab at a time. Example with sections at 0, 5 and 12: row 7 with
     * tab 0 selected passes 5, stops before 12 and returns tab 1. Row 3 with tab 2 selected steps
     * back to tab 0. A row before the first section stays on tab 0, and no selection (-1) returns
     * 0.
     */
    private int findTabPosition(int position, int tabPos) {
        if (tabPos < 0) {
            return 0;
        }
        int len = tabPositions.size();
        int tabFirstPos = tabPositions.get(tabPos);
        if (position == tabFirstPos) {
            return tabPos;
        } else if (position < tabFirstPos) {
            // 靠前
            int preTabFirstPos;
            int preTabIndex;
            preTabIndex = tabPos - 1;
            if (preTabIndex >= 0) {
                preTabFirstPos = tabPositions.get(preTabIndex);
                if (position == preTabFirstPos) {
                    return preTabIndex;
                } else if (position > preTabFirstPos) {
                    return preTabIndex;
                } else {
                    return findTabPosition(position, preTabIndex);
                }
            } else {
                return tabPos;
            }
        } else {
            // 靠后
            int nextTabFirstPos;
            int nextTabIndex;
            nextTabIndex = tabPos + 1;
            if (nextTabIndex < tabPositions.size()) {
                nextTabFirstPos = tabPositions.get(nextTabIndex);
                if (position == nextTabFirstPos) {
                    return nextTabIndex;
                } else if (position < nextTabFirstPos) {
                    return tabPos;
                } else {
                    return findTabPosition(position, nextTabIndex);
                }
            } else {
                return tabPos;
            }
        }
    }

    // 刷新tab，需要刷新的时间点是在内容添加之后
    private void refreshTabs() {
        // Rebuilds the tabs from scratch. Each title row marked showInTab and each intro row
        // becomes a tab at its adapter index. The schedule title gets the "试听" badge when any
        // goods-schedule course supports pre-listen. With one tab or none the strip is hidden.
        tabLayout.removeAllTabs();
        tabPositions.clear();
        // 依据列表数据构建tab
        if (adapter != null) {
            List<ListItem> items = adapter.getDatas();
            if (items != null) {
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    ListItem item = adapter.getItem(i);
                    if  (item instanceof ItemTitleModel) {
                        ItemTitleModel titleModel = (ItemTitleModel) item;
                        if (!titleModel.showInTab) {
                            continue;
                        }
                        if (TextUtils.equals(SCHEDULE_TAB_TITLE, titleModel.titleStr) && hasPreListenInProducts()) {
                            addTabItem(titleModel.titleStr, true, "试听");
                        } else {
                            addTab(titleModel.titleStr);
                        }
                        tabPositions.add(i);
                    } else if (item instanceof GoodsIntroduceModel) {
                        // 图文详情
                        addTab("详情");
                        tabPositions.add(i);
                    }
                }
            }
        }

        if (tabLayout.getTabCount() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
        setupTabListeners();
    }

    // 课表最多展示8项
    private void addScheduleItems(List<GoodsGroupProductList> productGroups, List<ListItem> items) {
        // Adds the schedule title, then category and course rows until 8 rows are used, while sum
        // counts every row the full schedule would need; a view-all row follows when sum exceeds
        // 8. Example: groups of 3 and 6 courses give rows 1+3 and 1+3 (cut at 8), while sum is 11,
        // so view-all is added. The flag is reset and then set from shown courses only.
        hasPreListenProduct = false;
        // Kept so hasPreListenInProducts can also scan courses hidden by the 8-row limit.
        productGroupList = productGroups;
        ItemTitleModel titleModel = new ItemTitleModel();
        titleModel.titleStr = "课表";
        items.add(titleModel);
        int sum = 0;
        int existCount = 0;
        final int max = 8;
        for (int i = 0; i < productGroups.size(); i++) {
            GoodsGroupProductList list = productGroups.get(i);
            sum += 1 + list.goodsProductBean.size();
            if (existCount < max) {
                ScheduleCategoryModel categoryModel = new ScheduleCategoryModel();
                categoryModel.secondCategory = list.categoryId;
                categoryModel.secondCategoryName = list.categoryName;
                items.add(categoryModel);
                existCount += 1;
                for (int j = 0; j < list.goodsProductBean.size() && existCount < max; j++) {
                    ScheduleCourseModel courseModel = new ScheduleCourseModel();
                    courseModel.course = list.goodsProductBean.get(j);
                    if (!hasPreListenProduct) {
                        hasPreListenProduct = courseModel.course.isSupportPreListen();
                    }
                    items.add(courseModel);
                    existCount += 1;
                }
            }
        }
        if (sum > max) {
            AllInfoViewModel allInfoModel = new AllInfoViewModel();
            allInfoModel.itemClickListener = allScheduleClickListener;
            items.add(allInfoModel);
        }
        items.add(new GrayItemDividerModel());
    }

    /**
     * One title, one row per teacher with no limit, then a divider.
     */
    private void addTeacherItems(List<GoodsGroupDetailBean.GoodsGroupTeacher> teachers, List<ListItem> items) {
        ItemTitleModel titleModel = new ItemTitleModel();
        titleModel.titleStr = "老师";
        items.add(titleModel);
        for (int i = 0; i < teachers.size(); i++) {
            GoodsGroupDetailBean.GoodsGroupTeacher teacher = teachers.get(i);
            GoodsTeacherModel teacherModel = new GoodsTeacherModel();
            teacherModel.teacher = teacher;
            items.add(teacherModel);
        }
        items.add(new GrayItemDividerModel());
    }

    private void addCourseScheduleItems(CourseScheduleInfo courseSchedule, List<ListItem> items, int sumCourseItem) {
        // Shows the course schedule as a single model, with a view-all row when the total schedule
        // count is above 1. It resets the goods-schedule pre-listen flag and stores the info for
        // hasPreListenInStages.
        hasPreListenProduct = false;
        courseScheduleInfo = courseSchedule;
        ItemTitleModel titleModel = new ItemTitleModel();
        titleModel.cancelPaddingBottom = true;
        titleModel.titleStr = "课表";
        items.add(titleModel);
        CourseScheduleModel courseModel = new CourseScheduleModel();
        courseModel.setCourseScheduleInfo(courseSchedule);
        items.add(courseModel);
        if (sumCourseItem > 1) {
            AllInfoViewModel allInfoModel = new AllInfoViewModel();
            allInfoModel.itemClickListener = allScheduleClickListener;
            items.add(allInfoModel);
        }
        items.add(new GrayItemDividerModel());
    }

    private void addCommentItems(GoodsEvaluateListBean commentList, List<ListItem> items) {
        // Records the server total, shows at most 3 comments, and adds view-all when either count
        // exceeds 3. Example: a total of 10 with 2 comments returned shows 2 rows plus view-all.
        int sum = commentList.total;
        evaluateTotal = sum;
        ItemTitleModel titleModel = new ItemTitleModel();
        titleModel.titleStr = "评价";
        items.add(titleModel);
        int existCount = 0;
        final int max = 3;
        int commentSize = commentList.commentList.size();
        for (int i = 0; i < commentList.commentList.size() && existCount < max; i++) {
            EvaluateBean bean = commentList.commentList.get(i);
            GoodsCommentModel commentModel = new GoodsCommentModel();
            commentModel.evaluateBean = bean;
            items.add(commentModel);
            existCount += 1;
        }
        // "View all" shows when the returned list or the server's total holds more than 3.
        if (commentSize > max || sum > max) {
            AllInfoViewModel allInfoModel = new AllInfoViewModel();
            allInfoModel.itemClickListener = allReviewsClickListener;
            items.add(allInfoModel);
        }
        items.add(new GrayItemDividerModel());
    }

    protected void setViewSize(View view, int width, int height) {
        // Precondition: the view's parent is a FrameLayout, since any other layout params fail
        // this cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    protected void setWindowAlpha(float alpha) {
        // Alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole window.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    /**
     * Empty hook, called when content scrolls down or the app bar expands; subclasses may show
     * their floating bars here.
     */
    protected void showBars() {

    }

    /**
     * Empty hook, the counterpart of showBars, called on upward scrolls and when the bar
     * collapses.
     */
    protected void hideBars() {

    }

    protected boolean hasPreListenInStages() {
        // Returns true once any lesson in any stage of any group supports pre-listen. A hit is
        // cached in hasPreListenLesson so later calls skip the scan. Null groups, stage lists and
        // lesson lists are skipped.
        if (hasPreListenLesson) {
            return true;
        }
        if (courseScheduleInfo != null) {
            if (courseScheduleInfo.getStageGroups() != null && courseScheduleInfo.getStageGroups().size() > 0) {
                List<StageGroupInfo> stageGroups = courseScheduleInfo.getStageGroups();
                for (StageGroupInfo groupInfo : stageGroups) {
                    if (groupInfo != null) {
                        if (groupInfo.getStages() != null && groupInfo.getStages().size() > 0) {
                            List<StageDetailInfo> stages = groupInfo.getStages();
                            for (int i = 0; i < stages.size(); i++) {
                                StageDetailInfo detailInfo = stages.get(i);
                                List<ScheduleLesson> lessons = detailInfo.getLessons();
                                if (lessons != null && lessons.size() > 0) {
                                    for (int j = 0; j < lessons.size(); j++) {
                                        ScheduleLesson lesson = lessons.get(j);
                                        if (lesson.isSupportPreListen()) {
                                            hasPreListenLesson = true;
                                            return true;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return false;
    }

    // 查看全部课表
    private View.OnClickListener allScheduleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the full schedule for courseId and logs the click.
            AllScheduleActivity.start(BaseGoodsDetailActivity.this, courseId);
            StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickAllTimetable");
        }
    };

    private View.OnClickListener allReviewsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logs two review events, then opens the full review list for courseId.
            StatAgent2.onEvent(BaseGoodsDetailActivity.this, "Home_CourseDetail_clickAllCourseReviews");
            TabTotalGoodsEvaluateListActivity.start(BaseGoodsDetailActivity.this, courseId);
            StatAgent2.onEvent(getApplicationContext(), "CourseDetail_clickAllComment");
        }
    };

    protected void refreshAdapter() {
        // Replaces the adapter data with the flattened sections and redraws every row.
        List<ListItem> items = collectAllItems();
        if (adapter != null) {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否为分销商品
     */
    public boolean isDistributionGoods() {
        return goodsDetail != null && goodsDetail.isDistributionCourse();
    }

    /**
     * 是否显示分销浮层
     */
    public boolean canShowDistribution() {
        // The distribution overlay needs both distribution goods and a pending sync reported by
        // the distribution service.
        return isDistributionGoods() && ServiceLocator.getDistributionService().hasPendingSync();
    }

    /**
     * 课表中是否有支持试听的课程
     */
    protected boolean hasPreListenInProducts() {
        // The cached flag only covers the first 8 rows. The loop scans every stored product group,
        // so courses hidden behind view-all count too.
        if (hasPreListenProduct) {
            return true;
        }
        if (productGroupList != null && productGroupList.size() > 0) {
            for (GoodsGroupProductList list : productGroupList) {
                if (list.goodsProductBean != null && list.goodsProductBean.size() > 0) {
                    for (GoodsGroupProductList.GoodsGroupProductBean product : list.goodsProductBean) {
                        if (product.isSupportPreListen()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    protected boolean hasAnyPreListen() {
        // Checks the flags and also scans the goods schedule and course schedule.
        return hasPreListenInProducts() || hasPreListenInStages();
    }

    @Override
    public void showLoadingDialog() {
        // Shows the shared loading dialog; dismissLoadingDialog below closes it.
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialogUtils.dismissLoading();
    }

    // 通知分享信用积分
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter shareCreditPresenter;

    private void notifyShareCredit() {
        // The presenter is created and attached on the first successful share and reused after
        // that; onDestroy detaches it. The report names the current user, a share action and
        // courseId.
        if (shareCreditPresenter == null) {
            shareCreditPresenter = new NotifyShareCreditPresenter();
            shareCreditPresenter.onAttach(BaseGoodsDetailActivity.this);
        }
        shareCreditPresenter.notifyShareCredit(
                ServiceLocator.getAccountService().getUserId(),
                ShareCrediteRes.TYPE_SHARE,
                ShareCrediteRes.CONTENT_TYPE_OTHER,
                ShareCrediteRes.TASK_OTHER_SAHRE,
                courseId);
    }

    @Override
    public void onNotifyShareCreditSuccess(int scoreInc, long currentScore) {
        // Shows the success text together with the points the credit added.
        ToastUtil.showMessageWithScore(this, "分享成功", scoreInc);
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable e, long currentScore) {
        // The share itself went through, so a failed credit report still shows the success text,
        // only without a score.
        ToastUtil.showMessage(this, "分享成功");
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Returns the page's subscription set; anything added to it is cancelled in onDestroy.
        return subscriptions;
    }

    public boolean isTrainingCampCourse() {
        // False while goodsDetail is null, so bindGoodsDetailInfo builds the schedule section in
        // that case.
        return goodsDetail != null && goodsDetail.isTrainingCampCourse();
    }

    private ScheduleCourseViewHolder.OnCourseClickListener scheduleItemClickListener = new ScheduleCourseViewHolder.OnCourseClickListener() {
        @Override
        public void onCourseClick(GoodsGroupProductList.GoodsGroupProductBean course) {
            // Resolves category names before opening the course's schedule detail. Category id 0
            // uses a fixed resource name, other ids are looked up in the local category store and
            // stay empty if missing, and the second category is looked up only for ids above 0. A
            // pre-listen course also logs an audition stat.
            String secondCategoryName = "";
            String firstCategoryName = "";
            if (course.categoryId == 0) {
                firstCategoryName = getString(R.string.mall_tab_course_schedule_zero_secondcategory_name);
            } else {
                Category firstCategory = DaoProvider.getInstance().getQaCategoryDao().getCategoryById(course.categoryId);
                if (firstCategory != null) {
                    firstCategoryName = firstCategory.name;
                }
            }
            if (course.isSupportPreListen()) {
                StatAgent2.onEvent(BaseGoodsDetailActivity.this, "Home_CourseDetail_CourseCatalogue_clickAudition");
            }
            if (course.secondCategory > 0) {
                secondCategoryName = DaoProvider.getInstance().getQaCategoryDao().getCategoryName(course.secondCategory);
            }
            CourseScheduleDetailActivity.start(BaseGoodsDetailActivity.this,
                    course.categoryId,
                    firstCategoryName,
                    course.productName,
                    course.objId,
                    course.type,
                    course.secondCategory,
                    secondCategoryName,
                    courseId
            );
        }
    };

}
