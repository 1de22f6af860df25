package com.zaltenex.newclass.studycenter.courseschedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.entity.GoodsDetailBean;
import com.velrono.data.server.msgcenter.HQMessage;
import com.velrono.data.server.response.CountDownRes;
import com.velrono.data.server.response.GoodsDetailInfoRes;
import com.velrono.data.server.response.UserExamAreaListRes;
import com.velrono.data.server.response.UserExamAreaRes;
import com.velrono.data.server.sc.entity.BrandBean;
import com.velrono.data.server.sc.entity.SCCourseCenterTopModel;
import com.velrono.data.server.sc.entity.SCCourseLiveBean;
import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.sc.entity.SCLastUserVideoLogBean;
import com.velrono.data.server.sc.entity.SCStudyReportBean;
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes;
import com.velrono.data.server.sc.reponse.SCQuestionBankRes;
import com.velrono.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.appinfo.AppInfoUtil;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.base.FragmentPageAdapter;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.constant.GlobalConfig;
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.download.DownloadSelectActivity;
import com.zaltenex.newclass.download.bean.DownloadCategoryBean;
import com.zaltenex.newclass.download.bean.DownloadConstants;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelContract;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.service.MyIntentService;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.categorylist.StudyCategoryPresenter;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsListContract;
import com.zaltenex.newclass.studycenter.categorylist.adapter.StudyGoodsUpdateAdapter;
import com.zaltenex.newclass.studycenter.categorylist.widget.StudyCenterRightMenuWindow;
import com.zaltenex.newclass.studycenter.courseschedule.delegate.CheckTrialActiveDelegate;
import com.zaltenex.newclass.studycenter.courseschedule.entity.CourseScheduleInfoList;
import com.zaltenex.newclass.studycenter.courseschedule.presenter.CourseScheduleListContract;
import com.zaltenex.newclass.studycenter.courseschedule.presenter.CourseScheduleListPresenter;
import com.zaltenex.newclass.studycenter.dialog.TokenInvalidListener;
import com.zaltenex.newclass.studycenter.examservice.NewExamServiceActivity;
import com.zaltenex.newclass.studycenter.faq.FaqContract;
import com.zaltenex.newclass.studycenter.goods.GoodsCardRelatedActivity;
import com.zaltenex.newclass.studycenter.goods.GoodsCardRelatedFragment;
import com.zaltenex.newclass.studycenter.observer.CheckAnswerPermissionObserver;
import com.zaltenex.newclass.studycenter.studyreport.StudyReportActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.widget.RecyclerViewHorizontalIndicator;
import com.zaltenex.newclass.widget.SwipeDisableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.ebook.book.check.observer.CheckEbooksObserver;
import com.lorlanex.android.ebook.ui.check.contract.EBookCheckContract;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.ebook.EbookRouter;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.wechatsale.observer.CourseScheduleWechatSaleObserver;
import com.lorlanex.android.wechatsale.util.WechatSaleLauncher;
import com.lorlanex.android.wechatsale.presenter.WechatSaleView;
import com.lorlanex.android.wechatsale.widget.TeacherConsultDialog;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 学习中心
 * 课程详情
 */
@RouterUri(path = "/courseSchedule", interceptors = LoginInterceptor.class)
public class CourseScheduleStudyGoodsDetailActivity extends AppBaseActivity implements StudyGoodsListContract.StudyGoodsListView,
        CourseScheduleListContract.View2, ExamChannelContract.View2, WechatSaleView {

    /**
     * Public name constants for shortcut entries; TopViewHolder.onItemClick matches the literal
     * labels set on each bean, not these constants, so changing a constant does not change click
     * routing.
     */
    public static final String NAME_HOMEWORK = "";

    public static final String NAME_MOCK_EXAM = "";

    public static final String NAME_QUESTION_BANK = "";

    public static final String NAME_BATCH_DOWNLOAD = "";

    public static final String NAME_EBOOK = "";

    public static final String NAME_STUDY_REPORT = "";

    public static final String NAME_UPGRADE_COURSE = "";

    public static final String NAME_FAQ = "";

    public static final String NAME_RECOMMEND_COURSE = "";

    /**
     * Starts as the intent or saved-state value, then applyUserGoods replaces it with the resolved
     * record's safe goods id; every presenter load and observer in this class keys on it.
     */
    private int goodsId;// 商品Id
    /**
     * Order id taken from the intent; together with goodsId and buyType all being positive it
     * selects the database-or-network path in loadIntentArgs, and it is later replaced by the
     * record's safe value.
     */
    private long buyOrderId;
    private int buyType;
    /**
     * Second-level category of the goods, used for the exam count-down, the trial activation
     * check, the sale observer and the Q&A screen; applyUserGoods sets it from the record.
     */
    private int secondCategoryId;
    /**
     * Resolved goods record shared by most handlers; applyUserGoods and bindGoodsInfo finish the
     * screen when it is still null, so code after bindGoodsInfo can rely on it being set.
     */
    private DBUserGoods userGoods;
    /**
     * Read once in initView to decide whether the pro entry in the header is shown.
     */
    private boolean studyPro;

    private TextView goodsNameView;
    private TextView addTeacherView;
    private TextView effectiveDateView;
    private TextView messageTextView;
    private View moreView;
    private View shadowView;

    private TextView studyProView;

    private ImageView arrowView;

    private ConstraintLayout topLayout;
    private ConstraintLayout messageLayout;

    private TabLayout tabLayout;
    private ConstraintLayout tabLayoutContainer;
    private SwipeDisableViewPager viewPager;
    private FragmentPageAdapter pagerAdapter;
    /**
     * One tab per schedule, built in the same order as scheduleInfos, so a pager index is also an
     * index into scheduleInfos.
     */
    private ArrayList<FragmentTab> fragmentItems;
    private TitleBar titleBar;
    private ImageView categoryMgrView;

    /**
     * Both flags are read by buildTopBeans; they start false, so the Q&A and e-book shortcuts are
     * absent until the asynchronous checks report back.
     */
    private boolean hasAnswerPermission;
    private boolean hasEbookPermission;

    private StudyCategoryPresenter studyCenterPresenter;
    private ExamChannelPresenter goodsPresenter;
    private CourseScheduleListPresenter schedulePresenter;
    /**
     * Schedules delivered by showScheduleList; addAnswerPermissionObserver, openQuestionAnswer,
     * requestFaqPermission and the batch-download click all index it with the pager's current
     * item.
     */
    private List<CourseScheduleInfo> scheduleInfos;
    /**
     * Latest notice with a non-empty title, kept so the message bar's click handler can open its
     * body and mark it read.
     */
    private HQMessage studyMessage;
    /**
     * Base shortcut list from initTopAdapter; showQuestionBank prepends its entry to this list
     * before paging it.
     */
    private ArrayList<SCCourseCenterTopModel.CenterTopBean> topBeans;
    private RecyclerViewHorizontalIndicator indicator;

    private View progressLayout;
    private TextView videoProgressView;
    private TextView liveProgressView;
    private TextView paperProgressView;
    private TextView homeworkProgressView;

    private RecyclerView updateRecyclerView;
    private ConstraintLayout updateLayout;
    private ImageView updateDeleteView;
    private TextView openUpView;
    private StudyGoodsUpdateAdapter updateAdapter;

    private LoadingDataStatusView loadingStatusView;
    private TopAdapter topAdapter;
    private RecyclerView topRecyclerView;
    private ImageView shareFreeView;
    private TextView shareGiftTipsView;

    private LinearLayout headerLayout;
    /**
     * Whether the update list currently shows every notice (true) or only the first one (false).
     */
    private boolean expanded = false;
    private GoodsCardRelatedFragment relatedFragment;
    /**
     * Height of one update row in pixels, measured lazily from the RecyclerView and otherwise set
     * to 30dp; 0 means not yet known.
     */
    private int topItemHeight = 0;

    private FaqCategoryPresenter faqPresenter;

    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them;
     * onTokenInvalid forwards to it when set.
     */
    public static TokenInvalidListener tokenInvalidListener;
    private CheckTrialActiveDelegate trialActiveDelegate;
    private ISaleBean saleBean;
    private TeacherConsultDialog teacherConsultDialog;
    /**
     * Update notices from the last showCourseUpdate; created empty in initUpdateList, and
     * collapseUpdateList reads its first element.
     */
    private List<SCCourseUpdateRes.UpdateBean> updateBeans;
    private String countDownUrl;

    /**
     * Caches the layout's views into fields; onCreate runs it right after setContentView, before
     * any method that touches these fields.
     */
    private void bindViews() {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayoutContainer = findViewById(R.id.tab_layout_container);
        viewPager = findViewById(R.id.view_pager);
        titleBar = findViewById(R.id.title_bar);
        goodsNameView = findViewById(R.id.study_goods_detail_name);
        addTeacherView = findViewById(R.id.add_teacher_view);
        effectiveDateView = findViewById(R.id.study_goods_detail_effective_date);
        topRecyclerView = findViewById(R.id.top_recycleView);
        indicator = findViewById(R.id.recycler_view_indicator);
        topLayout = findViewById(R.id.top_layout);
        arrowView = findViewById(R.id.iv_arrow);
        messageLayout = findViewById(R.id.constraint_layout_message);
        messageTextView = findViewById(R.id.tv_gonggao);
        categoryMgrView = findViewById(R.id.iv_category_mgr);
        shadowView = findViewById(R.id.shadow_view);

        progressLayout = findViewById(R.id.study_goods_bean_progress_layout);
        videoProgressView = findViewById(R.id.study_goods_bean_video_progress_view);
        liveProgressView = findViewById(R.id.study_goods_bean_live_progress_view);
        paperProgressView = findViewById(R.id.study_goods_bean_paper_progress_view);
        homeworkProgressView = findViewById(R.id.study_goods_bean_homework_progress_view);
        studyProView = findViewById(R.id.study_pro_view);

        updateLayout = findViewById(R.id.cl_sc_update);
        updateDeleteView = findViewById(R.id.iv_sc_update_delete);
        openUpView = findViewById(R.id.tv_open_up);
        updateRecyclerView = findViewById(R.id.rv_sc_update);
    }


    /**
     * 监听当前签答疑权限
     */
    private void addAnswerPermissionObserver() {
        // Returns when schedules have not loaded yet or the pager points past them; because this
        // runs from showScheduleList and from every page change, each accepted call adds one more
        // observer to the lifecycle.
        if (scheduleInfos == null || viewPager.getCurrentItem() >= scheduleInfos.size()) return;
        CourseScheduleInfo currentSchedule = scheduleInfos.get(viewPager.getCurrentItem());
        if (currentSchedule == null) return;
        int categoryId = currentSchedule.getCategoryId();
        // A category id of 0 is treated as no category, so no permission check is started for that
        // schedule.
        if (categoryId == 0) return;
        // The observer's answer feeds hasAnswerPermission, and refreshTopItems then rebuilds the
        // shortcut pages so the 答疑 entry appears.
        getLifecycle().addObserver(new CheckAnswerPermissionObserver(
                goodsId, categoryId, new FaqContract.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean hasPermission) {
                hasAnswerPermission = true;
                refreshTopItems();
            }

            @Override
            public void onPermissionError(@NonNull Throwable e) {
                // The error path clears the flag but does not call refreshTopItems, so the
                // shortcut row keeps its current entries until some other refresh.
                hasAnswerPermission = false;
            }
        }));
    }

    private void addEbookObserver() {
        // Checks e-book access for this goods with the same argument 2 that openEbook passes; a
        // positive or negative result updates the flag and rebuilds the shortcut row.
        getLifecycle().addObserver(new CheckEbooksObserver(goodsId, 2,
                new EBookCheckContract.CheckResultCallback() {
                    @Override
                    public void onCheckResult(boolean hasPermission) {
                        hasEbookPermission = hasPermission;
                        refreshTopItems();
                    }

                    // Errors leave hasEbookPermission unchanged, so the e-book entry keeps
                    // whatever state it had.
                    @Override
                    public void onCheckError(@NonNull Throwable e) {
                    }
                }));
    }

    /**
     * Creates the delegate once and reuses it on later calls; a successful activation reloads the
     * schedule list through loadTrialStatus, and onDestroy destroys the delegate.
     */
    private void checkTrialActive() {
        if (trialActiveDelegate == null) {
            trialActiveDelegate = new CheckTrialActiveDelegate(this, titleBar, secondCategoryId, goodsId, buyOrderId,
                    new CheckTrialActiveDelegate.OnActiveListener() {
                        @Override
                        public void onActiveSuccess() {
                            loadTrialStatus();
                        }
                    });
        }
        trialActiveDelegate.check();
    }

    private void toggleUpdateList() {
        if (expanded) {
            collapseUpdateList();
        } else {
            expandUpdateList();
        }
    }

    /**
     * Hides the notice area for the rest of this screen's life; a later showCourseUpdate call can
     * show it again.
     */
    private void hideUpdateLayout() {
        updateLayout.setVisibility(View.GONE);
    }

    /**
     * Prefers the locally stored record for this goods id and current user; when several rows
     * match, the first one wins.
     */
    private void loadGoodsDetail() {
        List<DBUserGoods> query = DBManager.getInstance().userGoodsDao().queryBuilder()
                .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                        DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId())).list();
        // A database hit applies the record synchronously, so the rest of setup runs inside
        // onCreate without a network call.
        if (query != null && query.size() > 0) {
            userGoods = query.get(0);
            applyUserGoods();
        } else {
            CourseStudyService userApi = DataApiFactory.getInstance().getBookApi();
            // subscribeOn(io) nearest the source runs the request and the doOnNext conversion on
            // an IO thread, while the later subscribeOn(mainThread) makes doOnSubscribe show the
            // loading dialog on the main thread; results are observed on the main thread.
            Subscription subscription = userApi.getGoodsInfo(goodsId, buyOrderId, buyType, AccountHelper.getToken())
                    .doOnNext(new Action1<GoodsDetailInfoRes>() {
                        @Override
                        public void call(GoodsDetailInfoRes res) {
                            if (res.isSuccessful()) {
                                // Converting and saving inside doOnNext means userGoods is
                                // assigned and persisted before onNext runs on the main thread, so
                                // onNext can call applyUserGoods directly.
                                userGoods = GoodsDetailBean.GoodsDetailInfo.convertGoodsDetailInfo(res.data.goodsInfo);
                                userGoods.setGoodsType(0);
                                DataApiFactory.getInstance().getLocalDbApi().saveUserGoods(
                                        userGoods, AccountHelper.getUserId());
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            LoadingDialogUtils.show(CourseScheduleStudyGoodsDetailActivity.this);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GoodsDetailInfoRes>() {
                        @Override
                        public void onCompleted() {
                            LoadingDialogUtils.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only shows a message and dismisses the dialog;
                            // userGoods stays unassigned and no data load starts.
                            ToastUtil.showSimpleMessage(getApplicationContext(), "");
                            Logger.error(this, "", e);
                            LoadingDialogUtils.dismiss();
                        }

                        @Override
                        public void onNext(GoodsDetailInfoRes res) {
                            // For an unsuccessful response doOnNext skipped the assignment, so
                            // only a message and a warning log follow here.
                            if (res.isSuccessful()) {
                                applyUserGoods();
                            } else {
                                ToastUtil.showSimpleMessage(getApplicationContext(), "");
                                Logger.warn(this, "", res.getMessage());
                            }
                        }
                    });
            // Registered in the base activity's composite subscription together with the other
            // requests of this screen.
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * Single funnel for all three load paths: a null record shows a message and finishes the
     * screen, otherwise the record's safe getters overwrite the ids taken from the intent before
     * bindGoodsInfo uses them.
     */
    private void applyUserGoods() {
        if (userGoods == null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "");
            finish();
            Logger.warn(this, "get mDBUserGoods ==null");
            return;
        }
        goodsId = userGoods.getSafeGoodsId();
        buyOrderId = userGoods.getSafeBuyOrderId();
        buyType = userGoods.getSafeBuyType();
        studyPro = userGoods.isStudyPro();
        secondCategoryId = userGoods.getSafeSecondCategoryId();
        bindGoodsInfo();
    }

    /**
     * Requests the exam count-down for the second category; the answer arrives in
     * onCountDownLoaded or onGetExamTimeCountDownFailed.
     */
    private void loadCategoryData() {
        if (goodsPresenter != null) {
            goodsPresenter.loadExamCountDown(secondCategoryId);
        }
    }

    private void loadCourseStatus() {
        if (studyCenterPresenter != null) {
            studyCenterPresenter.onTabSelected(goodsId);
        }
    }

    private void loadCourseExtras() {
        if (studyCenterPresenter != null) {
            studyCenterPresenter.loadProductCategory(goodsId);
        }
    }

    /**
     * Only reached for non-trial goods through loadAllData; the observer reports back through
     * onSaleBeanLoaded and onSaleBeanError of this WechatSaleView.
     */
    private void addWechatSaleObserver() {
        getLifecycle().addObserver(new CourseScheduleWechatSaleObserver(secondCategoryId,
                String.valueOf(goodsId), buyOrderId, this));
    }

    /**
     * Dereferences userGoods without a check; the shortcut row that leads here is only built once
     * bindGoodsInfo has a record.
     */
    private void openEbook() {
        EbookRouter.INSTANCE.openEbookList(CourseScheduleStudyGoodsDetailActivity.this,
                goodsId, 2, userGoods.getGoodsName());
    }

    /**
     * Reaches into the tab layout's view tree: child 0 holds one view per tab, and child 1 of each
     * tab view is cast to TextView, so a different tab layout structure would throw
     * ClassCastException here.
     */
    private void initTabSelectListener() {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabStrip = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView tabView = (TextView) tabStrip.getChildAt(1);
                // Resets the unselected tab's text appearance; the selected tab instead gets
                // fake-bold text on its paint.
                tabView.setTextAppearance(getApplicationContext(), 0);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabStrip = (LinearLayout) linearLayout.getChildAt(tab.getPosition());
                TextView tabView = (TextView) tabStrip.getChildAt(1);
                TextPaint paint = tabView.getPaint();
                paint.setFakeBoldText(true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * updateBeans is created here, after loadIntentArgs in onCreate; expandUpdateList,
     * collapseUpdateList and showCourseUpdate all read it.
     */
    private void initUpdateList() {
        updateBeans = new ArrayList<>();
        updateAdapter = new StudyGoodsUpdateAdapter(this);
        updateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        updateRecyclerView.setAdapter(updateAdapter);
    }

    /**
     * A missing record counts as non-trial.
     */
    private boolean isTrialGoods() {
        return userGoods != null && userGoods.isTrialCourse();
    }

    /**
     * Reached only after requestFaqPermission's presenter reports permission; it sends the current
     * page's schedule category and name along with the goods and order to the Q&A screen.
     */
    private void openQuestionAnswer() {
        if (scheduleInfos == null || scheduleInfos.size() <= 0
                || viewPager.getCurrentItem() > scheduleInfos.size()) {
            return;
        }
        CourseScheduleInfo currentSchedule = scheduleInfos.get(viewPager.getCurrentItem());
        StatAgent2.onEvent(this, "MyLearning_clickQA");
        RouteNavigator.startFaq(this, secondCategoryId, currentSchedule.getCategoryId(),
                currentSchedule.getCategoryName(), buyOrderId, goodsId);
    }

    /**
     * Shows up to five rows of notices: with 8 notices and a row height of 90 px (30dp at density
     * 3) the list gets 5 × 90 = 450 px and the adapter receives all 8, which then scroll inside
     * that height.
     */
    private void expandUpdateList() {
        expanded = true;
        // The first expansion takes the RecyclerView's current height, which in the collapsed
        // state is one row; if it has not been laid out yet the value is 0 and the 30dp fallback
        // below applies.
        if (topItemHeight == 0) {
            topItemHeight = updateRecyclerView.getHeight();
        }
        if (topItemHeight <= 0) {
            topItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        }
        int maxBeans;
        int size = updateBeans.size();
        if (size > 5) {
            maxBeans = 5;
        } else {
            maxBeans = size;
        }
        setUpdateListHeight(maxBeans * topItemHeight);
        updateAdapter.setData(updateBeans);
        updateAdapter.notifyDataSetChanged();
        openUpView.setText("");
        setUpdateIcon(R.mipmap.sc_ic_put_away);
    }

    /**
     * Runs after the next layout pass, when the first shortcut page can have a measured height;
     * the guide is marked as shown before the holder check, so a missing holder still counts as
     * shown.
     */
    private void postRefundGuide() {
        topRecyclerView.post(() -> {
            PrefStore.getInstance().setRefundGuideShown();
            RecyclerView.ViewHolder holder = topRecyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                showRefundGuide(holder.itemView.getHeight());
            }
        });
    }

    /**
     * Requires at least one notice, because it always shows updateBeans.get(0); callers reach it
     * only through the toggle, which is visible with two or more notices, or from showCourseUpdate
     * with exactly one.
     */
    private void collapseUpdateList() {
        expanded = false;
        if (topItemHeight == 0) {
            topItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        }
        // Collapsed height is one row, so only the first notice is visible.
        setUpdateListHeight(topItemHeight);
        List<SCCourseUpdateRes.UpdateBean> datas = new ArrayList<>();
        datas.add(updateBeans.get(0));
        updateAdapter.setData(datas);
        updateAdapter.notifyDataSetChanged();
        openUpView.setText("");
        setUpdateIcon(R.mipmap.sc_ic_update_open_up);
    }

    /**
     * Builds a fresh list from buildTopBeans rather than reading the topBeans field, then re-pages
     * it and rebinds the adapter.
     */
    private void refreshTopItems() {
        ArrayList<SCCourseCenterTopModel.CenterTopBean> topList = buildTopBeans();
        ArrayList<SCCourseCenterTopModel> topModels = buildTopModels(topList);
        topAdapter.setData(topModels);
        topAdapter.notifyDataSetChanged();
        // With two or more entries the header gets an 85dp minimum height and the page indicator
        // is shown; both stay in place when later refreshes produce fewer entries.
        if (topList.size() > 1) {
            setHeaderMinHeight(DensityUtils.dp2px(85f));
            indicator.setVisibility(View.VISIBLE);
        }
    }

    private void bindGoodsInfo() {
        if (userGoods != null) {
            goodsNameView.setText(userGoods.getGoodsName());
            // Remaining whole days: (endTime − now) / 86,400,000 ms, truncated toward zero; an end
            // time 3.5 days ahead gives "3", and one 2.5 days past gives "-2".
            String left = String.valueOf((userGoods.getEndTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
            SpannableStringBuilder right = new SpannableStringBuilder();
            String prefix = "课程有效期剩余 ";
            right.append(prefix);
            right.append(left);
            RoundTagSpan span = new RoundTagSpan(this, R.color.study_center_day_text_color, left, DensityUtils.dp2px(16f), R.color.white, -1);
            span.setTextSize(DensityUtils.sp2px(this, 11f));
            // The rounded tag covers only the day number: the prefix is 8 characters long, so a
            // value of "12" is spanned over positions 8 to 10.
            right.setSpan(span, prefix.length(), prefix.length() + left.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            right.append("");
            effectiveDateView.setText(right);
        }
        // A null record ends the screen here; otherwise the shortcut row is set up before
        // loadAllData, so presenter answers always find topAdapter created.
        if (userGoods == null) {
            ToastUtil.showSimpleMessage(this, "");
            finish();
            return;
        }
        initTopAdapter();
        loadAllData();
    }

    private void initTopAdapter() {
        if (userGoods != null) {
            boolean isGoodsOutOfDate = userGoods.isGoodsOutOfDate();
            boolean isBiaoZhunKe = userGoods.isBiaoZhunKe();
        }
        // The indicator follows the horizontal shortcut list so it can track paging.
        indicator.setupWithRecyclerView(topRecyclerView);
        topAdapter = new TopAdapter(this);
        // Base entries depend on the current permission flags, which are normally still false at
        // this point.
        topBeans = buildTopBeans();

        SCCourseCenterTopModel.CenterTopBean downBean = new SCCourseCenterTopModel.CenterTopBean("", R.mipmap.sc_download);
        SCCourseCenterTopModel.CenterTopBean xxbgBean = new SCCourseCenterTopModel.CenterTopBean("", R.mipmap.sc_xxbg);
        SCCourseCenterTopModel.CenterTopBean fqaBean = new SCCourseCenterTopModel.CenterTopBean("", R.mipmap.sc_fqa);

        ArrayList<SCCourseCenterTopModel> topModels = buildTopModels(topBeans);
        topAdapter.setData(topModels);
        // Click handlers for every shortcut label; TopViewHolder.onItemClick chooses the handler
        // from the tapped entry's label text.
        topAdapter.setClickListener(new TopAdapter.TopItemClickListener() {
            @Override
            public void onQuestionBankClick() {
                RouterNavigator.openTikuAppList(CourseScheduleStudyGoodsDetailActivity.this);
            }

            @Override
            public void onBatchDownloadClick() {
                // Batch download needs both the record and the schedule list, since each schedule
                // becomes one selectable download category.
                if (userGoods == null || scheduleInfos == null) return;
                // 批量下载
                DownloadGood good = new DownloadGood();
                good.goodsId = userGoods.getGoodsId();
                good.goodsName = userGoods.getGoodsName();
                good.goodsType = userGoods.getSecondCategory();
                good.cover = userGoods.getSecondCategoryName();
                ArrayList<DownloadCategoryBean> categorys = new ArrayList<>();
                // Each schedule becomes a download category keyed by its schedule id, carrying its
                // name, alias and category name.
                for (CourseScheduleInfo info : scheduleInfos) {
                    // 构造课表
                    DownloadCategoryBean categoryBean = new DownloadCategoryBean();
                    categoryBean.setName(info.getName());
                    categoryBean.setCategory(info.getScheduleId());
                    categoryBean.setCustomName(info.getAlias());
                    categoryBean.setState(2);
                    categoryBean.scheduleId = info.getScheduleId();
                    categoryBean.categoryName = info.getCategoryName();
                    categorys.add(categoryBean);
                }
                DownloadSelectActivity.Companion.start(
                        CourseScheduleStudyGoodsDetailActivity.this, good, DownloadConstants.TYPE_COURSE_SCHEDULE, categorys, 0
                );
            }

            @Override
            public void onUpgradeClick() {
                // The same related-goods screen serves both entries; true opens it for upgrade and
                // false, in onRecommendClick, for recommendations.
                GoodsCardRelatedActivity.start(CourseScheduleStudyGoodsDetailActivity.this, goodsId, buyOrderId, true);

            }

            @Override
            public void onRecommendClick() {
                GoodsCardRelatedActivity.start(CourseScheduleStudyGoodsDetailActivity.this, goodsId, buyOrderId, false);

            }

            @Override
            public void onDoubtClick() {
                // 答疑
                requestFaqPermission();
            }

            @Override
            public void onStudyReportClick() {
                StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_clickStudentReport");
                // The statistics event is sent even when no record is present; only the navigation
                // needs userGoods.
                if (userGoods == null) return;
                StudyReportActivity.start(CourseScheduleStudyGoodsDetailActivity.this, userGoods);
            }

            @Override
            public void onEbookClick() {
                openEbook();
            }

            @Override
            public void onHomeworkClick() {
            }

            @Override
            public void onMockExamClick() {
            }
        });
        // Horizontal list in which each adapter item is one page of up to five shortcut entries.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        topRecyclerView.setLayoutManager(layoutManager);
        topRecyclerView.setAdapter(topAdapter);
    }

    /**
     * Used when the schedule list is empty; showQuestionBank can later replace the empty text and
     * make the view clickable.
     */
    private void showEmptyState() {
        loadingStatusView.showErrorView();
        loadingStatusView.setVisibility(View.VISIBLE);
        loadingStatusView.showErrorView();
        loadingStatusView.showEmptyView("");
    }

    /**
     * The labels produced here match the onItemClick cases, so these beans route to onUpgradeClick
     * and onRecommendClick.
     */
    private SCCourseCenterTopModel.CenterTopBean createRecommendBean(boolean isUpgrateCourse) {
        if (isUpgrateCourse) {
            return new SCCourseCenterTopModel.CenterTopBean("升级课程", R.mipmap.sc_ic_upgrade_course);
        } else {
            return new SCCourseCenterTopModel.CenterTopBean("课程推荐", R.mipmap.sc_ic_recommend_course);
        }
    }

    /**
     * Shows the consult dialog at most once per goods id, using a flag kept in PrefStore and
     * written right after showing.
     */
    private void showOfficialAccountSale() {
        boolean start = PrefStore.getInstance().isNeedShowTeacherConsultDialog(goodsId);
        if (start) {
            showTeacherConsult();
            PrefStore.getInstance().setTeacherConsultDialogShown(goodsId);
        }
    }

    /**
     * Only sale beans of the WechatSaleBean type are shown; the dialog is created on first use and
     * reused afterwards.
     */
    private void showTeacherConsult() {
        if (!(saleBean instanceof WechatSaleBean)) return;
        WechatSaleBean wechatSaleBean = (WechatSaleBean) saleBean;
        if (teacherConsultDialog == null) {
            teacherConsultDialog = new TeacherConsultDialog(this);
            teacherConsultDialog.setOnConsultClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saleBean == null) return;
                    // Fills the goods id and, when a record exists, its category and title into
                    // the bean before the click is tracked and the mini program is launched with a
                    // path built from the bean and the current token.
                    wechatSaleBean.setGoodsID("" + goodsId);
                    if (userGoods != null) {
                        wechatSaleBean.setGoodsCategory("" + userGoods.getGoodCategory());
                        wechatSaleBean.setGoodsTitle(userGoods.getGoodsName());
                    }
                    WechatSaleLauncher.trackClick(CourseScheduleStudyGoodsDetailActivity.this, "",
                            wechatSaleBean.getName(), wechatSaleBean.getId(),
                            wechatSaleBean.getQRCodeType(),
                            "", wechatSaleBean.getSecondCategoryName(), wechatSaleBean.getCourseID(),
                            wechatSaleBean.getCourseCategory(), wechatSaleBean.getCourseName(),
                            wechatSaleBean.getGoodsID(),
                            wechatSaleBean.getGoodsCategory(), wechatSaleBean.getGoodsTitle()
                    );
                    MiniProgramLauncher.launch(
                            CourseScheduleStudyGoodsDetailActivity.this,
                            GlobalConfig.WX_APP_ID,
                            GlobalConfig.OfficialAccountIds.MINI_PROGRAM_ID,
                            wechatSaleBean.getPllUpMiniPramaPath(0L, true, AccountHelper.getToken()));
                }
            });
        }
        teacherConsultDialog.showDialog(wechatSaleBean, false, true);
    }

    /**
     * Builds a six-step guide: each position inflates the same layout with one image, taps advance
     * to the next step, and any other position yields null; failures while building are only
     * logged.
     */
    private void showGuide() {
        try {
            GuideDialog clickDialog = new GuideDialog(
                    this,
                    (dialog, position) -> {
                            if (position == 0) {
                                View view = LayoutInflater.from(this).inflate(R.layout.sc_home_guide_1, null, false);
                                ImageView ivGuide = view.findViewById(R.id.iv_guide);
                                ivGuide.setImageResource(R.mipmap.sc_goods_guide_1);
                                GuideImageUtils.setGuideImage(this, ivGuide, BitmapFactory.decodeResource(this.getResources(), R.mipmap.sc_goods_guide_1));
                                ivGuide.setOnClickListener(v -> dialog.next());
                                return view;
                            } else if (position == 1) {

                                View view = LayoutInflater.from(this).inflate(R.layout.sc_home_guide_1, null, false);
                                ImageView ivGuide = view.findViewById(R.id.iv_guide);
                                ivGuide.setImageResource(R.mipmap.sc_goods_guide_2);
                                GuideImageUtils.setGuideImage(this, ivGuide, BitmapFactory.decodeResource(this.getResources(), R.mipmap.sc_goods_guide_2));
                                ivGuide.setOnClickListener(v -> dialog.next());
                                return view;
                            } else if (position == 2) {

                                View view = LayoutInflater.from(this).inflate(R.layout.sc_home_guide_1, null, false);
                                ImageView ivGuide = view.findViewById(R.id.iv_guide);
                                ivGuide.setImageResource(R.mipmap.sc_goods_guide_3);
                                GuideImageUtils.setGuideImage(this, ivGuide, BitmapFactory.decodeResource(this.getResources(), R.mipmap.sc_goods_guide_3));
                                ivGuide.setOnClickListener(v -> dialog.next());
                                return view;
                            } else if (position == 3) {

                                View view = LayoutInflater.from(this).inflate(R.layout.sc_home_guide_1, null, false);
                                ImageView ivGuide = view.findViewById(R.id.iv_guide);
                                ivGuide.setImageResource(R.mipmap.sc_goods_guide_4);
                                GuideImageUtils.setGuideImage(this, ivGuide, BitmapFactory.decodeResource(this.getResources(), R.mipmap.sc_goods_guide_4));
                                ivGuide.setOnClickListener(v -> dialog.next());
                                return view;
                            } else if (position == 4) {

                                View view = LayoutInflater.from(this).inflate(R.layout.sc_home_guide_1, null, false);
                                ImageView ivGuide = view.findViewById(R.id.iv_guide);
                                ivGuide.setImageResource(R.mipmap.sc_goods_guide_4);
                                GuideImageUtils.setGuideImage(this, ivGuide, BitmapFactory.decodeResource(this.getResources(), R.mipmap.sc_goods_guide_5));
                                ivGuide.setOnClickListener(v -> dialog.next());
                                return view;
                            } else if (position == 5) {

                                View view = LayoutInflater.from(this).inflate(R.layout.sc_home_guide_1, null, false);
                                ImageView ivGuide = view.findViewById(R.id.iv_guide);
                                ivGuide.setImageResource(R.mipmap.sc_goods_guide_4);
                                GuideImageUtils.setGuideImage(this, ivGuide, BitmapFactory.decodeResource(this.getResources(), R.mipmap.sc_goods_guide_6));
                                // The last step completes the dialog instead of advancing.
                                ivGuide.setOnClickListener(v -> dialog.onComplete());
                                return view;
                            }

                            return null;
                        });
            clickDialog.show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.error(this, " CSProHomeFragment showGuide ", e);
        }
    }

    private void showMoreMenu() {
        StudyCenterRightMenuWindow menu = new StudyCenterRightMenuWindow(this);
        // The menu's rows from the top: category management, exam service, e-books.
        menu.setListener(new StudyCenterRightMenuWindow.OnMenuClickListener() {
            @Override
            public void onOptionOneClick() {

            }

            @Override
            public void onOptionTwoClick() {
                StatAgent2.onEvent(getApplicationContext(), "CourseList_clickCommodityService");
                if (userGoods == null) return;
                NewExamServiceActivity.start(CourseScheduleStudyGoodsDetailActivity.this, goodsId, userGoods.getSafeBuyOrderId(),
                        userGoods.getSafeBuyType(), userGoods.getSafeSecondCategoryId(), userGoods.isGoodsOutOfDate());
            }

            @Override
            public void onOptionThreeClick() {
                EbookRouter.INSTANCE.openEbookList(CourseScheduleStudyGoodsDetailActivity.this,
                        goodsId, 2, userGoods.getGoodsName());
            }
        });
        // The visible state of the menu item is driven by the e-book permission flag at the moment
        // the menu opens.
        menu.setItemVisible(hasEbookPermission);
        menu.show(moreView);
    }

    /**
     * Swiping was disabled in onCreate; it is enabled only once the tabs are attached to the
     * pager.
     */
    private void showSecondCategoryTabs() {
        if (tabLayout != null) {
            viewPager.setSwipeDisable(false);
            tabLayout.setupWithViewPager(viewPager);
            tabLayoutContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the sale page with the bean's JSON and the record's order id; called from the
     * add-teacher view and from the automatic CRM display in onSaleBeanLoaded.
     */
    private void openWechatSaleCode() {
        if (saleBean != null) {
            RouterNavigator.openWechatSaleWithOrder(CourseScheduleStudyGoodsDetailActivity.this,
                    saleBean.getJsonString(),
                    "",
                    userGoods.getBuyOrderId());
        }
    }

    /**
     * 绑定viewPager data
     */
    private void setupFragments() {
        // Needs pagerAdapter and fragmentItems from an earlier showScheduleTabs with schedules;
        // the old pages are cleared and notified before a new adapter replaces them.
        pagerAdapter.clear();
        fragmentItems.clear();
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter = null;
        for (CourseScheduleInfo item : scheduleInfos) {
            IntentCourseSchedule intentSchedule = new IntentCourseSchedule();
            intentSchedule.setScheduleId(item.getScheduleId());
            intentSchedule.setName(item.getName());
            intentSchedule.setAlias(item.getAlias());
            intentSchedule.setCategoryId(item.getCategoryId());
            intentSchedule.setCategoryName(item.getCategoryName());
            intentSchedule.setDisplayState(item.getDisplayState());
            intentSchedule.setFreeStudyFlag(item.getFreeStudyFlag());
            // Unlike showScheduleTabs, this rebuild also passes the goods id to each schedule
            // fragment.
            intentSchedule.setGoodsId(goodsId);
            CourseScheduleFragment f = CourseScheduleFragment.newInstance(userGoods, intentSchedule);
            FragmentTab fragmentTab = new FragmentTab(f, item.getAlias(), item.getScheduleId());
            fragmentItems.add(fragmentTab);
        }
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentItems);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the number of schedules, so with 4 schedules all 4 pages stay
        // created instead of being rebuilt on swipe.
        int offscreen = fragmentItems.size();
        viewPager.setOffscreenPageLimit(offscreen);
    }

    /**
     * Wires the add-teacher, notice bar, tabs and update-list controls; onCreate calls it after
     * initView.
     */
    private void initListener() {
        addTeacherView.setOnClickListener(v -> openWechatSaleCode());

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notices without a body are not clickable.
                if (studyMessage == null || !studyMessage.haveBody) {
                    return;
                }
                // Body type 1 opens the notice detail by id, types 2 and 3 open the body as a URL,
                // and other types open nothing but are still marked read below.
                switch (studyMessage.bodyType) {
                    case 1:
                        RouteNavigator.startMessageDetail(v.getContext(), studyMessage.id);
                        break;

                    case 2:
                    case 3:
                        ServiceLocator.getAppService().openUrl(v.getContext(), studyMessage.body, "", "", null);
                        break;
                }
                // The read state is set locally first, so the sync service is started once per
                // notice.
                if (!studyMessage.isReaded()) {
                    studyMessage.setReaded();
                    MyIntentService.startUpdateMsgReadState(v.getContext(), String.valueOf(studyMessage.id));
                }
            }
        });

        initTabSelectListener();

        updateDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideUpdateLayout();
            }
        });

        openUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUpdateList();
            }
        });
    }

    private void initView() {
        // The title bar's right side holds a share entry and a more button; shareGiftTipsView
        // comes from the activity layout instead.
        View titleRightView = LayoutInflater.from(this).inflate(R.layout.study_center_titlebar_rigiht_view, null);
        shareFreeView = titleRightView.findViewById(R.id.iv_share_free_course);
        shareGiftTipsView = findViewById(R.id.tv_share_gift_tips);
        shareFreeView.setOnClickListener(view -> {
            if (userGoods != null) {
                RouteNavigator.startShareFreeCourse(
                        CourseScheduleStudyGoodsDetailActivity.this, userGoods.getGoodsId(),
                        userGoods.getGoodsName(), userGoods.getSecondCategory(),
                        userGoods.getSecondCategoryName(), "");
            }
        });
        moreView = titleRightView.findViewById(R.id.more_view);
        moreView.setOnClickListener(v -> showMoreMenu());
        titleBar.setRightCustomView(titleRightView);
        titleBar.setOnRightClickListener(null);

        // studyPro and userGoods are only set here when the record was resolved synchronously
        // during loadIntentArgs; after a network load the pro entry stays hidden.
        if (studyPro && userGoods != null) {
            studyProView.setVisibility(View.VISIBLE);
            studyProView.setOnClickListener(l -> {

                if (userGoods != null) {

                    // Brand name and images are stored in AppInfoUtil before navigating, and a
                    // record without brand information clears what was stored.
                    BrandBean brandBean = userGoods.getBrandBean();
                    if (brandBean != null) {
                        AppInfoUtil.INSTANCE.saveBrandName(this, brandBean.getName());
                        AppInfoUtil.INSTANCE.saveBrandMonoImgUrl(this, brandBean.getMonoImgUrl());
                        AppInfoUtil.INSTANCE.saveBrandColorImgUrl(this, brandBean.getColorImgUrl());
                    } else {
                        AppInfoUtil.INSTANCE.clearBrandInfo(this);
                    }
                    CSProNewHomeActivity.Companion.start(CourseScheduleStudyGoodsDetailActivity.this,
                            userGoods.getGoodsId(), userGoods.getGoodsName(),
                            userGoods.getSecondCategory(), userGoods.getSafeEndTime(),
                            userGoods.getSafeBuyOrderId(), userGoods.getSafeBuyType(),
                            userGoods.getSafeGoodsType(), userGoods.getSecondCategoryName(), 2);

                }
            });
        } else {
            studyProView.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection runs the Q&A permission check for the newly shown schedule's
                // category.
                addAnswerPermissionObserver();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Leaves the header unchanged while the tab layout is visible, and does nothing when no header
     * view was found.
     */
    private void setHeaderMinHeight(final int minHeight) {
        Log.e("TAG", "StudyGoodsDetailActivity setHeaderViewMinHeight minHeight:" + minHeight);
        if (headerLayout != null) {
            if (tabLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            headerLayout.setMinimumHeight(minHeight);
        }
    }

    private void setUpdateIcon(int resId) {
        openUpView.setCompoundDrawablesWithIntrinsicBounds(0,0,resId, 0);
    }

    /**
     * 设置更新课程view的高度
     *
     * @param height
     */
    private void setUpdateListHeight(int height) {
        // Casts to ConstraintLayout parameters, so the update list must stay a direct child of a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParamsUpdateRecyclerView = (ConstraintLayout.LayoutParams) updateRecyclerView.getLayoutParams();
        layoutParamsUpdateRecyclerView.height = height;
        updateRecyclerView.setLayoutParams(layoutParamsUpdateRecyclerView);

    }

    @Override
    public void setRefreshing(boolean loading) {
    }

    /**
     * On success the schedule pages are rebuilt through setupFragments.
     */
    public void onGoodsSaved(boolean success) {
        Logger.info(this, "save goods success : " + success);
        if (success) {
            setupFragments();
        }
    }

    @Override
    public void onTokenInvalid() {
        Logger.info(this, "keepon CourseScheduleStudyGoodsDetailActivity onTokenInvalid  ");
        if (tokenInvalidListener != null) {
            tokenInvalidListener.onTokenInvalid();
        }
    }

    /**
     * Reports active until the activity starts finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    protected void selectFirstTab() {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All later view lookups depend on this layout.
        setContentView(R.layout.activity_study_goods_detail_new);

        bindViews();
        loadingStatusView = findViewById(R.id.status_view);

        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        headerLayout =findViewById(R.id.header);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                }
            });
        }
        // The loading view stays until showScheduleTabs hides it or shows the empty state.
        showLoadingView();
        viewPager.setSwipeDisable(true);
        // Presenters must exist before loadIntentArgs, because a synchronous record lookup
        // continues into loadAllData, which calls them.
        createPresenters();

        loadIntentArgs(savedInstanceState);

        // These run after loadIntentArgs, so initView can see studyPro and userGoods when the
        // record came from extras, saved state or the database.
        initView();
        initListener();
        initUpdateList();
        // Registers onEvent with the greenrobot EventBus; onDestroy unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Registered after loadIntentArgs so the check uses the goods id read from the intent or
        // record.
        addEbookObserver();
    }

    @Override
    protected void onDestroy() {
        // Every presenter attached in createPresenters is detached, and the trial delegate
        // destroyed, before the base class tears down.
        BasePresenter goodsPresenter = this.goodsPresenter;
        if (goodsPresenter != null) {
            goodsPresenter.onDetach();
        }
        BasePresenter studyCenterPresenter = this.studyCenterPresenter;
        if (studyCenterPresenter != null) {
            studyCenterPresenter.onDetach();
        }
        BasePresenter schedulePresenter = this.schedulePresenter;
        if (schedulePresenter != null) {
            schedulePresenter.onDetach();
        }
        CheckTrialActiveDelegate trialActiveDelegate = this.trialActiveDelegate;
        if (trialActiveDelegate != null) {
            trialActiveDelegate.destroy();
        }
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the goods id is saved; loadIntentArgs uses it to find the record again in the local
        // database.
        outState.putInt("extra_goods_id", goodsId);
    }

    /**
     * Q&A needs loaded schedules; the presenter is created once and reports back through loading,
     * permission and no-permission callbacks.
     */
    protected void requestFaqPermission() {
        if (scheduleInfos == null || scheduleInfos.size() <= 0
                || viewPager.getCurrentItem() > scheduleInfos.size()) {
            return;
        }
        if (faqPresenter == null) {
            faqPresenter = new FaqCategoryPresenter();
            faqPresenter.setPermissionCallback(new FaqCategoryPresenter.FaqPermissionCallback() {
                @Override
                public void dismissLoadingDialog() {
                    LoadingDialogUtils.dismiss();
                }

                @Override
                public void onGetPermission() {
                    openQuestionAnswer();
                }

                @Override
                public void onNoPermission() {
                    ToastUtil.showSimpleMessage(getApplicationContext(), "");
                }

                @Override
                public void showLoadingDialog() {
                    LoadingDialogUtils.show(CourseScheduleStudyGoodsDetailActivity.this);
                }
            });
        }
        CourseScheduleInfo currentSchedule = scheduleInfos.get(viewPager.getCurrentItem());
        if (currentSchedule != null) {
            // The check uses the current page's schedule category, and its request joins the
            // screen's composite subscription.
            faqPresenter.checkPermission(getCompositeSubscription(), goodsId, currentSchedule.getCategoryId());
        }
    }

    /**
     * Attaches this activity as the view of all three presenters; their results return through the
     * interface methods below.
     */
    protected void createPresenters() {
        goodsPresenter = new ExamChannelPresenter();
        goodsPresenter.onAttach(this);
        studyCenterPresenter = new StudyCategoryPresenter();
        studyCenterPresenter.onAttach(this);

        schedulePresenter = new CourseScheduleListPresenter();
        schedulePresenter.onAttach(this);
    }

    /**
     * Loads the schedule list for the goods; the answer arrives in showScheduleList, and trial
     * activation calls this again.
     */
    public void loadTrialStatus() {
        if (schedulePresenter != null) {
            schedulePresenter.loadScheduleList(goodsId);
        }
    }

    public void loadStudyProgress() {
        if (studyCenterPresenter != null) {
            studyCenterPresenter.onCategoryClick(goodsId);
        }
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
    }

    /**
     * Order is always batch download, Q&A when permitted, study report, then e-book when
     * permitted; with both flags set the list is [批量下载, 答疑, 学习报告, 电子书], with neither only the
     * first and third.
     */
    protected ArrayList<SCCourseCenterTopModel.CenterTopBean> buildTopBeans() {
        ArrayList<SCCourseCenterTopModel.CenterTopBean> topList = new ArrayList<>();

        SCCourseCenterTopModel.CenterTopBean downBean = new SCCourseCenterTopModel.CenterTopBean("批量下载", R.mipmap.sc_download);
        SCCourseCenterTopModel.CenterTopBean xxbgBean = new SCCourseCenterTopModel.CenterTopBean("学习报告", R.mipmap.sc_xxbg);
        SCCourseCenterTopModel.CenterTopBean fqaBean = new SCCourseCenterTopModel.CenterTopBean("答疑", R.mipmap.sc_fqa);
        SCCourseCenterTopModel.CenterTopBean ebookBean = new SCCourseCenterTopModel.CenterTopBean("电子书", R.mipmap.sc_ebook_ic);
        // 批量下载
        topList.add(downBean);
        // 答疑权限, 来自 课表 index
        if (hasAnswerPermission) {
            topList.add(fqaBean);
        }
        // 学习报告
        topList.add(xxbgBean);
        if (hasEbookPermission) {
            topList.add(ebookBean);
        }
        return topList;
    }

    /**
     * Empty schedules hide the tabs and show the empty state; otherwise one fragment per schedule
     * is created, the first page selected and the tabs shown.
     */
    protected void showScheduleTabs() {
        studyCenterPresenter.setCategoryFlag(goodsId, buyType);
        if (scheduleInfos == null || scheduleInfos.size() == 0) {
            tabLayoutContainer.setVisibility(View.GONE);
            hideLoadingView();
            showEmptyState();
            return;
        }
        loadingStatusView.setVisibility(View.GONE);

        // fragmentItems is replaced by a new list here, whereas setupFragments clears and refills
        // the existing one.
        fragmentItems = new ArrayList<>();
        for (CourseScheduleInfo item : scheduleInfos) {
            IntentCourseSchedule intentSchedule = new IntentCourseSchedule();
            intentSchedule.setScheduleId(item.getScheduleId());
            intentSchedule.setName(item.getName());
            intentSchedule.setAlias(item.getAlias());
            intentSchedule.setCategoryId(item.getCategoryId());
            intentSchedule.setCategoryName(item.getCategoryName());
            intentSchedule.setDisplayState(item.getDisplayState());
            intentSchedule.setFreeStudyFlag(item.getFreeStudyFlag());
            CourseScheduleFragment f = CourseScheduleFragment.newInstance(userGoods, intentSchedule);
            FragmentTab fragmentTab = new FragmentTab(f, item.getAlias(), item.getScheduleId());
            fragmentItems.add(fragmentTab);
        }
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentItems);
        viewPager.setAdapter(pagerAdapter);
        int offscreen = fragmentItems.size();
        viewPager.setOffscreenPageLimit(offscreen);
        selectFirstTab();
        // show tab_layout
        showSecondCategoryTabs();
    }

    /**
     * True only when more than one page exists and the tabs are visible.
     */
    public boolean hasMultipleTabs() {
        return pagerAdapter != null && pagerAdapter.getCount() > 1 && tabLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Trial goods go through activation checking, other goods start the sale observer; the five
     * loads that follow run for both kinds.
     */
    protected void loadAllData() {
        if (isTrialGoods()) {
            checkTrialActive();
        } else {
            addWechatSaleObserver();
        }
        loadStudyProgress();
        loadTrialStatus();
        loadCourseExtras();
        loadCategoryData();
        loadCourseStatus();
    }

    /**
     * Returns early when finishing; otherwise inflates the guide layout and places the image 30dp
     * above the passed offset, e.g. 300 px − 90 px (30dp at density 3) = 210 px.
     */
    private void showRefundGuide(int offsetY) {
        if (isFinishing()) {
            return;
        }
        View guideContentView = LayoutInflater.from(this).inflate(R.layout.guide_refund_restudy_layout,
                null);

        View restudy_root_view = guideContentView.findViewById(R.id.guide_refund_restudy_root_view);

        ImageView imgView = guideContentView.findViewById(
                R.id.guide_refund_restudy_service_img_view);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) imgView.getLayoutParams();
        params2.topMargin = offsetY - DensityUtils.dip2px(getApplicationContext(), 30f);

        // On API level 21 and below the status bar height is added as well; params and params2 are
        // the same LayoutParams object, so the addition builds on the margin set above.
        if (Build.VERSION.SDK_INT <= 21) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imgView.getLayoutParams();
            int statusBarHeight = DensityUtils.getStatusBarHeight(getApplicationContext());
            params.topMargin += statusBarHeight;
            imgView.setLayoutParams(params);
        }
    }

    /**
     * Returns null when there are no notices; otherwise joins the lesson ids of every notice for
     * the product, so two notices for product 7 with lessons [1,2] and [5] give [1,2,5], and no
     * match gives an empty list.
     */
    public ArrayList<Integer> getUpdateLessonIds(int productId) {
        if (updateBeans == null || updateBeans.size() <= 0) {
            return null;
        }
        ArrayList<Integer> lessonIds = new ArrayList<>();
        for (SCCourseUpdateRes.UpdateBean updateBean : updateBeans) {
            if (updateBean.getProductId() == productId) {
                lessonIds.addAll(updateBean.getLessonIds());
            }
        }
        return lessonIds;
    }

    /**
     * Passes the record as a serializable extra; loadIntentArgs only reads it when goods id, order
     * id and buy type extras are not all positive.
     */
    public static void start(Context context, DBUserGoods userGoods) {
        Intent intent = new Intent(context, CourseScheduleStudyGoodsDetailActivity.class);
        intent.putExtra("extra_user_goods", userGoods);
        context.startActivity(intent);
    }

    public void onEvent(EventData eventData) {

    }

    /**
     * The share entry follows the flag; the tip is shown once per user, keyed by user id plus a
     * fixed suffix in PrefStore, marked immediately, and hidden on tap.
     */
    @Override
    public void setEmptyState(boolean show) {
        shareFreeView.setVisibility(show ? View.VISIBLE : View.GONE);

        if (shareGiftTipsView != null) {
            if (show) {
                // 根据用户新手标志来显示引导提示
                boolean isShowedNewbieTip = PrefStore.getInstance().getBoolean(
                        AccountHelper.getUserId() + "_share_gift_guide");
                if (!isShowedNewbieTip) {
                    shareGiftTipsView.setVisibility(View.VISIBLE);
                    PrefStore.getInstance().markTrue(AccountHelper.getUserId() + "_share_gift_guide");

                    shareGiftTipsView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareGiftTipsView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    /**
     * Three sources in priority order: positive goods, order and buy-type extras load via database
     * or network; otherwise a serialized record extra; otherwise the goods id from saved state,
     * looked up in the database.
     */
    private void loadIntentArgs(Bundle savedInstanceState) {
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        buyOrderId = getIntent().getLongExtra("extra_order_id", 0);
        buyType = getIntent().getIntExtra("extra_buy_type", 0);
        secondCategoryId = getIntent().getIntExtra("extra_second_category_id", 0);
        // All three ids must be positive; if any is 0 or missing, this path is skipped.
        if (goodsId > 0 && buyOrderId > 0 && buyType > 0) {
            loadGoodsDetail();
            return;
        }
        userGoods = (DBUserGoods) getIntent().getSerializableExtra("extra_user_goods");
        if (userGoods != null) {
            applyUserGoods();
            return;
        }
        if (savedInstanceState != null) {
            goodsId = savedInstanceState.getInt("extra_goods_id");
            // This key is not written by onSaveInstanceState, so getInt yields 0 here;
            // applyUserGoods replaces it from the record when one is found.
            secondCategoryId = savedInstanceState.getInt("extra_second_category_id");
            if (goodsId > 0) {
                List<DBUserGoods> query = DBManager.getInstance().userGoodsDao().queryBuilder().where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId), DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId())).list();
                if (query != null && query.size() > 0) {
                    userGoods = query.get(0);
                    applyUserGoods();
                }
            }
        }
    }

    /**
     * Assumes all four sub-reports are non-null; the gap between progress labels is 8% of the
     * screen width, or 4% when all four percentages are present, e.g. 86 px or 43 px on a 1080 px
     * wide screen.
     */
    private void renderStudyReport(SCStudyReportBean report) {
        int devideWidth;
        int screenWidth = DensityUtils.getScreenWidth(this);
        devideWidth = (int) (screenWidth * 0.08);
        videoProgressView.setVisibility(View.VISIBLE);
        liveProgressView.setVisibility(View.VISIBLE);
        paperProgressView.setVisibility(View.VISIBLE);
        homeworkProgressView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoProgressView.getLayoutParams();
        LinearLayout.LayoutParams liveParams = (LinearLayout.LayoutParams) liveProgressView.getLayoutParams();
        LinearLayout.LayoutParams paperParams = (LinearLayout.LayoutParams) paperProgressView.getLayoutParams();
        String videoPercent = report.video_study_report.finish_percent;
        String livePercent = report.live_study_report.finish_percent;
        String paperPercent = report.paper_study_report.finish_percent;
        String homeworkPercent = report.home_work_study_report.finish_percent;
        if (!TextUtils.isEmpty(videoPercent) && !TextUtils.isEmpty(livePercent) && !TextUtils.isEmpty(paperPercent) && !TextUtils.isEmpty(homeworkPercent)) {
            screenWidth = DensityUtils.getScreenWidth(this);
            devideWidth = (int) (screenWidth * 0.04);
        }
        // Each label shows its percentage, or is removed from the layout when the percentage is
        // empty.
        if (!TextUtils.isEmpty(homeworkPercent)) {
            homeworkProgressView.setText("" + homeworkPercent);
        } else {
            homeworkProgressView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(paperPercent)) {
            paperProgressView.setText("" + paperPercent);
        } else {
            paperProgressView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(livePercent)) {
            liveProgressView.setText("" + livePercent);
        } else {
            liveProgressView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoPercent)) {
            videoProgressView.setText("" + videoPercent);
        } else {
            videoProgressView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(homeworkPercent)) {
            if (!TextUtils.isEmpty(paperPercent)) {
                paperParams.rightMargin = 0;
            } else if (!TextUtils.isEmpty(livePercent)) {
                liveParams.rightMargin = 0;
            } else if (!TextUtils.isEmpty(videoPercent)) {
                videoParams.rightMargin = 0;
            }
        }
        // The video, live and paper labels all receive the gap as right margin; the homework label
        // keeps the margin from its layout.
        videoParams.rightMargin = devideWidth;
        liveParams.rightMargin = devideWidth;
        paperParams.rightMargin = devideWidth;
        videoProgressView.setLayoutParams(videoParams);
        liveProgressView.setLayoutParams(liveParams);
        paperProgressView.setLayoutParams(paperParams);
    }

    /**
     * Fewer than six entries make one page; otherwise the first five form one page and the rest a
     * second, so seven entries become pages of 5 and 2; subList ranges are copied into new lists.
     */
    private ArrayList<SCCourseCenterTopModel> buildTopModels(ArrayList<SCCourseCenterTopModel.CenterTopBean> originTopBeans) {
        ArrayList<SCCourseCenterTopModel> topModels = new ArrayList<>();
        if (originTopBeans.size() < 6) {
            SCCourseCenterTopModel topModel = new SCCourseCenterTopModel();
            topModel.setDatas(originTopBeans);
            topModels.add(topModel);
        } else {
            SCCourseCenterTopModel topModel = new SCCourseCenterTopModel();
            topModel.setDatas(new ArrayList<>(originTopBeans.subList(0, 5)));
            topModels.add(topModel);
            SCCourseCenterTopModel tModel = new SCCourseCenterTopModel();
            tModel.setDatas(new ArrayList<>(originTopBeans.subList(5, originTopBeans.size())));
            topModels.add(tModel);
        }

        return topModels;
    }

    @Override
    public void onSaleBeanError(boolean isLoadMore, Throwable e) {
        // Sale loading errors are only shown to the user for trial goods.
        if (isTrialGoods()) {
            ToastUtil.showSimpleMessage(
                    this, "");
        }
    }

    @Override
    public void showLastVideoLog(SCLastUserVideoLogBean lastUserVideoLog) {
        // Pushes the last watched video to every schedule fragment; before showScheduleTabs has
        // run there are none.
        if (fragmentItems != null) {
            for (FragmentTab item : fragmentItems) {
                CourseScheduleFragment f = (CourseScheduleFragment) item.getFragment();
                if (f != null) {
                    f.setLastVideoLog(lastUserVideoLog);
                }
            }
        }
    }

    @Override
    public void showStudyReport(SCStudyReportBean report) {
        // A null report hides the whole progress area.
        if (report != null) {
            progressLayout.setVisibility(View.VISIBLE);
            renderStudyReport(report);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(HQMessage message) {
        // Notices with no title are ignored, and the bar stays hidden until the first valid one
        // arrives.
        if (message != null && !TextUtils.isEmpty(message.title)) {
            studyMessage = message;
            messageLayout.setVisibility(View.VISIBLE);
            messageTextView.setText(message.title);
        }
    }

    @Override
    public void onCountDownLoaded(CountDownRes.CountDownDataBean countDownBean) {
        if (countDownBean != null) {
            countDownUrl = countDownBean.getUrl();
            if (countDownBean.getCountDown() != null) {
                showCountDown(countDownBean.getCountDown());
            } else {
                // -1 is passed when there is no bean or no count-down value.
                showCountDown(-1);
            }
        } else {
            showCountDown(-1);
        }
    }

    @Override
    public void showScheduleList(CourseScheduleInfoList schedules) {
        // Stored first, because both the permission check and the tab setup below read
        // scheduleInfos.
        scheduleInfos = schedules.getInfos();
        addAnswerPermissionObserver();
        showScheduleTabs();
        studyCenterPresenter.updateCategoryProgress(goodsId, StudyCategoryPresenter.TYPE_SCHEDULE);
    }

    @Override
    public void onSaleBeanLoaded(boolean isLoadMore, ISaleBean saleBean) {
        // Trial goods ignore the loaded sale bean, so saleBean stays unset for them.
        if (isTrialGoods()) {
            Log.e("TAG", "  onGetWechatSaleSuccess ------------");
        } else {
            this.saleBean = saleBean;
            if (saleBean instanceof WechatSaleBean) {
                // A WechatSaleBean shows the entry only when it is an official account, and may
                // then show the consult dialog once per goods.
                if (saleBean.isOfficialAccount()) {
                    addTeacherView.setText("");
                    addTeacherView.setVisibility(View.VISIBLE);
                    showOfficialAccountSale();
                }
            } else if (saleBean instanceof CrmSaleCodeBean) {
                CrmSaleCodeBean crmSale = (CrmSaleCodeBean) saleBean;
                String description = crmSale.getEntranceDescription();
                addTeacherView.setText(description);
                addTeacherView.setVisibility(View.VISIBLE);
                // For a CRM code the sale page opens automatically once per positive goods id,
                // tracked in PrefStore.
                if (goodsId > 0) {
                    boolean start = PrefStore.getInstance().isNeedAutoShowCrmSale(goodsId);
                    if (start) {
                        PrefStore.getInstance().setCrmSaleAutoShown(goodsId);
                        openWechatSaleCode();
                    }
                }
            }
        }
    }

    @Override
    public void showCourseUpdate(SCCourseUpdateRes updateRes, boolean isAutoShowList) {
        // Cleared first, so a failed or empty response leaves no notices and the area is hidden
        // below.
        updateBeans.clear();
        if (updateRes.isSuccessful() && updateRes.getData() != null && updateRes.getData().size() > 0) {
            updateLayout.setVisibility(View.VISIBLE);
            updateBeans.addAll(updateRes.getData());
            List<SCCourseUpdateRes.UpdateBean> datas = new ArrayList<>();
            // Keeps the current expanded or collapsed state when new data arrives: collapsed shows
            // only the first notice.
            if (expanded) {
                datas.addAll(updateBeans);
            } else {
                datas.add(updateBeans.get(0));
            }
            // When the list is shown automatically with a single notice, it is forced to the
            // one-row collapsed state.
            if (isAutoShowList && updateBeans.size() == 1) {
                collapseUpdateList();
            }
            updateAdapter.setData(datas);
            updateAdapter.notifyDataSetChanged();
        }
        if (updateBeans.size() > 0) {
            updateLayout.setVisibility(View.VISIBLE);
        } else {
            updateLayout.setVisibility(View.GONE);
        }
        // The expand toggle only makes sense with more than one notice.
        if (updateBeans.size() > 1) {
            openUpView.setVisibility(View.VISIBLE);
        } else {
            openUpView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQuestionBank(SCQuestionBankRes questionBankRes) {
        // Needs a non-empty list of purchased question banks; otherwise the shortcut row is left
        // as is.
        if (questionBankRes.getData() == null || questionBankRes.getData().getUserBuyList() == null
                || questionBankRes.getData().getUserBuyList().size() <= 0) {
            return;
        }
        SCCourseCenterTopModel.CenterTopBean tikuBean = new SCCourseCenterTopModel.CenterTopBean("题库", R.mipmap.sc_icon_question_bank);
        ArrayList<SCCourseCenterTopModel.CenterTopBean> tempTops = new ArrayList<>();
        tempTops.add(tikuBean);
        // The question bank entry goes in front of the current topBeans, and the field is replaced
        // by the longer list.
        tempTops.addAll(topBeans);
        topBeans = tempTops;
        ArrayList<SCCourseCenterTopModel> topModels = buildTopModels(topBeans);
        // The header height and indicator change here only when the entries spill onto a second
        // page, i.e. six or more.
        if (topModels.size() > 1) {
            setHeaderMinHeight(DensityUtils.dp2px(85f));
            indicator.setVisibility(View.VISIBLE);
        }
        topAdapter.setData(topModels);
        topAdapter.notifyDataSetChanged();
        // If the empty state is showing, its text and tap action switch to opening the question
        // bank app list.
        if (loadingStatusView.getVisibility() == View.VISIBLE) {
            loadingStatusView.showEmptyView("课程中包含题库服务,\n下载快题库APP去做题~");
            loadingStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterNavigator.openTikuAppList(CourseScheduleStudyGoodsDetailActivity.this);
                }
            });
        }
    }

    private void showCountDown(int countDown){

    }

    @Override
    public void onGetExamTimeCountDownFailed(Throwable throwable) {

    }

    @Override
    public void showProductCategories(List<SCGoodsProductCategory> categoryBeans) {
    }

    @Override
    public void showError(Throwable throwable) {

    }

    public void onFlagUpdated(boolean expand) {

    }

    @Override
    public void showTabCount(int count) {

    }

    @Override
    public void showExamArea(UserExamAreaRes.UserExamArea examArea) {

    }

    @Override
    public void showLiveCourse(SCCourseLiveBean liveBean) {

    }

    @Override
    public void setLoadingState(boolean loadingState) {

    }

    @Override
    public void showExamAreas(List<UserExamAreaListRes.ExamAreaData> examAreas) {

    }

    public void refreshView() {

    }

    public void resetView() {

    }


    /**
     * Holds one page of up to five shortcut slots; each visible slot's tag carries its bean, and
     * clicks go through onItemClick.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        private TopAdapter.TopItemClickListener clickListener;

        TextView firstTextView;
        TextView secondTextView;
        TextView thirdTextView;
        TextView fourthTextView;
        TextView fifthTextView;

        public TopViewHolder(@NonNull View itemView, TopAdapter.TopItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            firstTextView = itemView.findViewById(R.id.tv1);
            secondTextView = itemView.findViewById(R.id.tv2);
            thirdTextView = itemView.findViewById(R.id.tv3);
            fourthTextView = itemView.findViewById(R.id.tv4);
            fifthTextView = itemView.findViewById(R.id.tv5);

            firstTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });

            secondTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });

            thirdTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });

            fourthTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });

            fifthTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        /**
         * Views without a bean tag are ignored; otherwise the bean's label text selects the
         * handler, so labels created elsewhere must match these cases exactly, and unknown labels
         * do nothing.
         */
        private void onItemClick(View view) {
            if (view == null || view.getTag() == null || !(view.getTag() instanceof SCCourseCenterTopModel.CenterTopBean)) {
                return;
            }
            SCCourseCenterTopModel.CenterTopBean bean = (SCCourseCenterTopModel.CenterTopBean) view.getTag();
            String name = bean.getName();
            switch (name) {
                case "作业":
                    if (clickListener != null) {
                        clickListener.onHomeworkClick();
                    }
                    break;
                case "模考试卷":
                    if (clickListener != null) {
                        clickListener.onMockExamClick();
                    }
                    break;
                case "题库":
                    if (clickListener != null) {
                        clickListener.onQuestionBankClick();
                    }
                    break;
                case "批量下载":
                    if (clickListener != null) {
                        clickListener.onBatchDownloadClick();
                    }
                    break;
                case "升级课程":
                    if (clickListener != null) {
                        clickListener.onUpgradeClick();
                    }
                    break;
                case "电子书":
                    if (clickListener != null) {
                        clickListener.onEbookClick();
                    }
                    break;
                case "课程推荐":
                    if (clickListener != null) {
                        clickListener.onRecommendClick();
                    }
                    break;
                case "学习报告":
                    if (clickListener != null) {
                        clickListener.onStudyReportClick();
                    }
                    break;
                case "答疑":
                    if (clickListener != null) {
                        clickListener.onDoubtClick();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Empty or null pages are skipped; with 4 entries the fifth slot is GONE, with 2 or 3 the
         * unused slots are INVISIBLE and keep their space, and any other size binds only the first
         * entry.
         */
        public void bindTopModel(SCCourseCenterTopModel topModel) {
            if (topModel == null || topModel.getDatas() == null || topModel.getDatas().size() <= 0) return;
            List<SCCourseCenterTopModel.CenterTopBean> topList = topModel.getDatas();
            if (topList.size() == 5) {
                firstTextView.setVisibility(View.VISIBLE);
                secondTextView.setVisibility(View.VISIBLE);
                thirdTextView.setVisibility(View.VISIBLE);
                fourthTextView.setVisibility(View.VISIBLE);
                fifthTextView.setVisibility(View.VISIBLE);
                bindTopBean(itemView.getContext(), topList.get(0), firstTextView);
                bindTopBean(itemView.getContext(), topList.get(1), secondTextView);
                bindTopBean(itemView.getContext(), topList.get(2), thirdTextView);
                bindTopBean(itemView.getContext(), topList.get(3), fourthTextView);
                bindTopBean(itemView.getContext(), topList.get(4), fifthTextView);
            } else if (topList.size() == 4) {
                firstTextView.setVisibility(View.VISIBLE);
                secondTextView.setVisibility(View.VISIBLE);
                thirdTextView.setVisibility(View.VISIBLE);
                fourthTextView.setVisibility(View.VISIBLE);
                fifthTextView.setVisibility(View.GONE);
                bindTopBean(itemView.getContext(), topList.get(0), firstTextView);
                bindTopBean(itemView.getContext(), topList.get(1), secondTextView);
                bindTopBean(itemView.getContext(), topList.get(2), thirdTextView);
                bindTopBean(itemView.getContext(), topList.get(3), fourthTextView);
            } else if (topList.size() == 3) {
                firstTextView.setVisibility(View.VISIBLE);
                secondTextView.setVisibility(View.VISIBLE);
                thirdTextView.setVisibility(View.VISIBLE);
                fourthTextView.setVisibility(View.INVISIBLE);
                fifthTextView.setVisibility(View.INVISIBLE);
                bindTopBean(itemView.getContext(), topList.get(0), firstTextView);
                bindTopBean(itemView.getContext(), topList.get(1), secondTextView);
                bindTopBean(itemView.getContext(), topList.get(2), thirdTextView);
            } else if (topList.size() == 2) {
                firstTextView.setVisibility(View.VISIBLE);
                secondTextView.setVisibility(View.VISIBLE);
                thirdTextView.setVisibility(View.INVISIBLE);
                fourthTextView.setVisibility(View.INVISIBLE);
                fifthTextView.setVisibility(View.INVISIBLE);
                bindTopBean(itemView.getContext(), topList.get(0), firstTextView);
                bindTopBean(itemView.getContext(), topList.get(1), secondTextView);
            } else {
                bindTopBean(itemView.getContext(), topList.get(0), firstTextView);
                firstTextView.setVisibility(View.VISIBLE);
                secondTextView.setVisibility(View.INVISIBLE);
                thirdTextView.setVisibility(View.INVISIBLE);
                fourthTextView.setVisibility(View.INVISIBLE);
                fifthTextView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Stores the bean as the view tag for click routing, then sets the label and the icon
         * above it with a 6dp gap.
         */
        private void bindTopBean(Context context, SCCourseCenterTopModel.CenterTopBean bean, TextView textView) {
            if (bean == null) return;
            textView.setTag(bean);
            textView.setText(bean.getName());
            textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(bean.getResId()), null, null);
            textView.setCompoundDrawablePadding(DensityUtils.dp2px(6f));
        }


    }

    /**
     * Adapter whose items are shortcut pages built by buildTopModels; each page binds into one
     * TopViewHolder.
     */
    static class TopAdapter extends AbstractBaseRecycleViewAdapter<SCCourseCenterTopModel> {

        /**
         * Passed to each holder when it is created, so it must be set before the first holder
         * exists; initTopAdapter sets it before attaching the adapter.
         */
        TopItemClickListener clickListener;

        public TopAdapter(Context context) {
            super(context);
        }

        private View createItemView(ViewGroup parent, int layoutId) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Holders of any other type are left unbound.
            if (holder == null || !(holder instanceof TopViewHolder)) {
                return;
            }
            TopViewHolder topHolder = (TopViewHolder) holder;
            SCCourseCenterTopModel topModel = getDatas().get(position);
            topHolder.bindTopModel(topModel);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TopViewHolder(createItemView(parent, R.layout.sc_item_course_center_top), clickListener);
        }

        /**
         * One callback per shortcut label routed by TopViewHolder.onItemClick.
         */
        public interface TopItemClickListener {
            void onQuestionBankClick();

            void onBatchDownloadClick();

            void onHomeworkClick();

            void onUpgradeClick();

            void onMockExamClick();

            void onRecommendClick();

            void onDoubtClick();

            void onStudyReportClick();

            void onEbookClick();
        }

        public void setClickListener(TopItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

}
