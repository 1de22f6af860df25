/*
 * Shows the course services for one purchased goods item: an exam countdown, QQ contact, exam
 * info, agreement, proxy sign-up, and refund and restudy entries, and routes taps on them to other
 * screens. onCreate reads the intent extras and, when no goods bean was passed, loads the
 * DBUserGoods row from the local database. loadData then fetches a CourseServiceModel, and its
 * onNext decides which rows are shown. The refund and restudy rows depend on a
 * RefundRestudyStatusBean supplied by the launcher; its serviceType is copied into a field that
 * drives updateServiceViews and both onClick branches. An EventBus subscription reloads the page
 * after a refund or restudy request succeeds.
 */
package com.zaltenex.newclass.studycenter.examservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.models.CourseServiceModel;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Agreement;
import com.velrono.data.server.entity.CourseServiceBean;
import com.velrono.data.server.order.entity.SignServicesEntranceInfoRes;
import com.velrono.data.server.refund.ReFundStatusBean;
import com.velrono.data.server.refund.ReStudyStatusBean;
import com.velrono.data.server.refund.RefundRestudyStatusBean;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.order.activity.ProxySignProgressActivity;
import com.zaltenex.newclass.studycenter.refund.RefundRequestActivity;
import com.zaltenex.newclass.studycenter.refund.RefundRequestReStudyStatusActivity;
import com.zaltenex.newclass.studycenter.refund.RestudyRequestActivity;
import com.zaltenex.newclass.studycenter.studyreport.StudyReportActivity;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.QQHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 考试服务
 */
public class ExamServiceActivity extends AppBasePermissionActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by the static start methods and read back in loadIntentExtras; a
     * key changed in one place must be changed in the other.
     */
    private static final String EXTRA_GOODS_ID = "extra_goods_id";
    private static final String EXTRA_SECONDCATEGORY_ID = "extra_secondcategory_id";
    private static final String EXTRA_GOODS_NAME = "extra_goods_name";
    private static final String EXTRA_GOODS_ORDER_ID = "extra_goods_order_id";
    private static final String EXTRA_GOODS_BUY_TYPE = "extra_goods_buyType";
    /**
     * Carries a DBUserGoods read with getSerializableExtra; when it is absent, onCreate falls back
     * to a database lookup by goodsId.
     */
    private static final String EXTRA_GOODS_BEAN = "extra_goods_bean";

    /**
     * Only startWithRefundStatus fills this extra; without it refundRestudyStatus stays null,
     * serviceType stays 0 and updateServiceViews is never called.
     */
    private static final String EXTRA_REFUND_RESTUDY_STATUS_BEAN
            = "extra_refund_restudy_status_bean";

    /**
     * Bundle key for goodsId across recreation; it is the only value saved, and everything else is
     * read again from the intent.
     */
    private static final String SAVE_GOODS_ID = "save_user_goods_id";
    private static final String EXTRA_GOODS_TYPE = "extra_goods_type";

    /**
     * Used for the database lookup, the server request and every screen launched from here; a
     * restored instance state overrides the intent value.
     */
    private int goodsId;
    private int secondCategoryId;
    private String goodsName;
    private long goodsOrderId;
    private int buyType;
    private int goodsType;

    private TextView examNameView;
    private TextView examDayView;
    private View qqLayout;
    private TextView qqNumberView;
    private View expressLayout;
    private TextView expressView;
    private View courseAgreementLayout;
    private LoadingDataStatusView loadingStatusView;
    private View learnStudyLayout;
    private View keeperLayout;

    /**
     * Either the bean passed in the intent or the first database row with a matching goods id; it
     * stays null when neither exists and is handed as is to StudyReportActivity.
     */
    private DBUserGoods userGoods;

    private View refundRequestLayout;
    private TextView refundStatusView;
    private View restudyRequestLayout;
    private TextView restudyStatusView;

    private TextView proxySignStatusView;
    private View proxySignLayout;

    /**
     * Refund and restudy state supplied by the launcher; the refund and restudy click branches
     * read its reFund and reStudy members without null checks, so they rely on it being set
     * whenever those rows can be tapped.
     */
    private RefundRestudyStatusBean refundRestudyStatus;

    /**
     * Copied from refundRestudyStatus.serviceType in onNext, and only when that value is positive.
     * 1 shows restudy only, 2 refund only, 3 both; 3 also switches onClick to the combined rules.
     */
    private int serviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_service);
        // bindView must run before loadIntentExtras, because that method writes the goods name
        // into examNameView.
        bindView();
        // Registered here and unregistered in onDestroy, so onEvent can trigger reloads while the
        // screen exists.
        de.greenrobot.event.EventBus.getDefault().register(ExamServiceActivity.this);
        loadIntentExtras();

        // After recreation the saved goodsId replaces the intent value before the database lookup
        // and the request below use it.
        if (savedInstanceState != null) {
            goodsId = savedInstanceState.getInt(SAVE_GOODS_ID);
        }

        // With no bean in the intent, the first stored row for this goods id is used; an empty or
        // null result leaves userGoods null.
        if (userGoods == null) {
            List<DBUserGoods> list = DBManager.getInstance().getDBUserGoodsDao()
                    .queryBuilder()
                    .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId))
                    .list();
            if (list != null && list.size() > 0) {
                userGoods = list.get(0);
            }
        }
        // The first load shows the blocking loading dialog and passes isReload as false.
        loadData(true, false);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(ExamServiceActivity.this);
    }

    /**
     * Any EventData other than the refund/restudy success key is ignored; on that key the page is
     * fetched again with the loading dialog and isReload set to true.
     */
    public void onEvent(EventData data) {
        if(data.key == EventType.ON_REQUEST_REFUND_RESTUDY_SUCCESS) {
            loadData(true, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_GOODS_ID, goodsId);
    }

    /**
     * Missing int and long extras become 0 and missing objects become null. Later code treats
     * these as no goods bean, no refund status and goods type 0.
     */
    private void loadIntentExtras() {
        goodsName = getIntent().getStringExtra(EXTRA_GOODS_NAME);
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
        secondCategoryId = getIntent().getIntExtra(EXTRA_SECONDCATEGORY_ID, 0);
        goodsOrderId = getIntent().getLongExtra(EXTRA_GOODS_ORDER_ID, 0);
        buyType = getIntent().getIntExtra(EXTRA_GOODS_BUY_TYPE, 0);
        userGoods = (DBUserGoods) getIntent().getSerializableExtra(EXTRA_GOODS_BEAN);
        goodsType = getIntent().getIntExtra(EXTRA_GOODS_TYPE, 0);

        // The title comes from the intent, not from the server response, so it is shown before the
        // request finishes.
        examNameView.setText(goodsName);
        refundRestudyStatus = (RefundRestudyStatusBean) getIntent()
                .getSerializableExtra(EXTRA_REFUND_RESTUDY_STATUS_BEAN);
    }

    /**
     * Every entry row routes to onClick. The status view gets its own listener, so tapping it
     * while it shows the network error or the empty message starts a fresh load with the dialog.
     */
    private void initListeners() {
        learnStudyLayout.setOnClickListener(this);
        courseAgreementLayout.setOnClickListener(this);
        proxySignLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        keeperLayout.setOnClickListener(this);
        refundRequestLayout.setOnClickListener(this);
        restudyRequestLayout.setOnClickListener(this);
        // The phone number view is looked up here rather than in bindView and has no field; its
        // click dials the after-sales number from resources.
        findViewById(R.id.tv_phone_number).setOnClickListener(this);

        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true, false);
            }
        });
    }

    /**
     * Requests the CourseServiceModel for the current goods, category, order and buy type with the
     * user's token and renders it on the main thread. showLoading controls the dialog; isReload is
     * read only inside doOnNext. The subscription is added to mCompositeSubscription.
     */
    private void loadData(boolean showLoading, boolean isReload) {
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        mCompositeSubscription.add(serverApi.getCourseServiceModel(goodsId, secondCategoryId,
                goodsOrderId,
                buyType, AccountHelper.getToken())
                .doOnNext(new Action1<CourseServiceModel>() {
                    @Override
                    public void call(CourseServiceModel data) {
                        if (refundRestudyStatus == null || isReload) {
                            DataApiFactory.getInstance().getRefundApi();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // This runs on the main thread because of the subscribeOn(mainThread) that
                    // follows it. The earlier subscribeOn(io) is nearest the source, so the
                    // network call itself still runs on the io scheduler.
                    @Override
                    public void call() {
                        if (showLoading) {
                            LoadingDialogUtils.showLoadingDialog(ExamServiceActivity.this);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseServiceModel>() {
                    // Only onCompleted and onError hide the dialog, so on success it disappears
                    // after onNext has rendered the page.
                    @Override
                    public void onCompleted() {
                        if (showLoading) {
                            LoadingDialogUtils.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        if (showLoading) {
                            LoadingDialogUtils.hideLoadingDialog();
                        }
                        // Shows the retry view, which calls loadData again when tapped; the entry
                        // rows keep whatever visibility they already had.
                        loadingStatusView.setVisibility(View.VISIBLE);
                        loadingStatusView.showNetErrorView();
                    }

                    @Override
                    public void onNext(CourseServiceModel data) {
                        // A null model leaves the page and the loading status view unchanged.
                        if (data == null) {
                            return;
                        }
                        loadingStatusView.setVisibility(View.GONE);
                        CourseServiceBean courseServiceBean = data.courseServiceBean;
                        List<Agreement> agreements = data.agreements;
                        SignServicesEntranceInfoRes.SignServicesEntranceInfo
                                signServicesEntranceInfo = data.signServicesEntranceInfo;
                        // Becomes false as soon as the QQ, exam-info, agreement or proxy sign row
                        // is made visible; the exam day label does not count toward it.
                        boolean isHiddenAll = true;
                        if (courseServiceBean != null) {
                            // examStartTime is in milliseconds, and both sides are truncated to
                            // whole seconds. For example, an exam 277200 s away (3 days 5 h) gives
                            // 277200 / 3600 = 77, then 77 / 24 = 3 days. The int cast applies to
                            // examLeftSeconds before the divisions. Integer division truncates
                            // toward zero, so a start time less than a day in the past still gives
                            // 0 and takes the countdown branch.
                            if (courseServiceBean.examStartTime > 0) {
                                long examLeftSeconds = (courseServiceBean.examStartTime / 1000)
                                        - (System.currentTimeMillis() / 1000);
                                int examLeftDays = (int) examLeftSeconds / 3600 / 24;
                                examDayView.setVisibility(View.VISIBLE);
                                if (examLeftDays >= 0) {
                                    showExamDaysLeft(examDayView, examLeftDays);
                                } else {
                                    // A negative day count replaces the countdown with the
                                    // exam-ended text, and the label stays visible.
                                    examDayView.setText("当前考试已结束");
                                }
                            } else {
                                // Without a start time the label is hidden entirely.
                                examDayView.setVisibility(View.GONE);
                            }

                            // The QQ row is only ever made visible here and never hidden, so until
                            // a non-empty number arrives its state comes from the layout.
                            if (!TextUtils.isEmpty(courseServiceBean.qq)) {
                                isHiddenAll = false;
                                qqNumberView.setText(courseServiceBean.qq);
                                qqLayout.setVisibility(View.VISIBLE);
                            }

                            // Only an examInfo of exactly 1 shows the exam info row; any other
                            // value hides it.
                            if (courseServiceBean.examInfo == 1) {
                                isHiddenAll = false;
                                keeperLayout.setVisibility(View.VISIBLE);
                            } else {
                                keeperLayout.setVisibility(View.GONE);
                            }
                        }

                        // Like the QQ row, the agreement row is only switched on here; an empty or
                        // null list leaves it as it was.
                        if (agreements != null && agreements.size() > 0) {
                            isHiddenAll = false;
                            courseAgreementLayout.setVisibility(View.VISIBLE);
                        }

                        // The proxy sign row is shown whenever entrance info exists;
                        // updateProxySignStatus stores that info as the row's tag for onClick.
                        if (signServicesEntranceInfo != null) {
                            isHiddenAll = false;
                            proxySignLayout.setVisibility(View.VISIBLE);
                            updateProxySignStatus(signServicesEntranceInfo);
                        }

                        // When no service row is shown, the refund and restudy rows are the only
                        // possible content. Without a positive serviceType, the empty message
                        // takes over the page.
                        if (isHiddenAll) {
                            if (refundRestudyStatus != null
                                    && refundRestudyStatus.serviceType > 0) {
                                serviceType = refundRestudyStatus.serviceType;
                                updateServiceViews();
                            } else {
                                loadingStatusView.setVisibility(View.VISIBLE);
                                loadingStatusView.showEmptyView("当前无相关课程服务哦~");
                            }
                        } else {
                            // Same update as above. With no status bean, or with serviceType 0,
                            // the refund and restudy rows keep their current visibility.
                            if (refundRestudyStatus != null
                                    && refundRestudyStatus.serviceType > 0) {
                                serviceType = refundRestudyStatus.serviceType;
                                updateServiceViews();
                            }
                        }
                    }
                })
        );
    }

    /**
     * Looks up every view once; onCreate calls it first so that all later methods can use the
     * fields.
     */
    private void bindView() {
        examNameView = (TextView) findViewById(R.id.exam_service_act_exam_name_view);
        examDayView = (TextView) findViewById(R.id.exam_service_act_exist_day_view);

        qqLayout = findViewById(R.id.exam_service_qq_layout);
        qqNumberView = (TextView) findViewById(R.id.exam_service_qq_number_view);

        expressLayout = findViewById(R.id.exam_service_express_layout);
        expressView = (TextView) findViewById(R.id.exam_service_express_view);
        courseAgreementLayout = findViewById(R.id.exam_service_course_agreement_layout);
        loadingStatusView = (LoadingDataStatusView) findViewById(R.id.exam_service_loading_status_view);
        learnStudyLayout = findViewById(R.id.exam_service_learn_study_layout);
        keeperLayout = findViewById(R.id.exam_service_keeper_layout);

        refundRequestLayout = findViewById(R.id.exam_service_refund_request_layout);
        refundStatusView = (TextView) findViewById(R.id.exam_service_refund_status_view);
        restudyRequestLayout = findViewById(R.id.exam_service_restudy_request_layout);
        restudyStatusView = (TextView) findViewById(R.id.exam_service_restudy_status_view);

        proxySignStatusView = findViewById(R.id.exam_service_proxy_sign_status_view);
        proxySignLayout = findViewById(R.id.exam_service_proxy_sign_layout);
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for the entry rows and the phone number. Every branch except the phone
        // number and proxy sign ones logs a StatAgent2 event before navigating.
        int viewId = v.getId();
        if (viewId == R.id.exam_service_course_agreement_layout) {
            StatAgent2.onEvent(getApplicationContext(), "CommodityService_Agreement");
            RouteNavigator.startGoodsProtocol(
                    ExamServiceActivity.this, goodsId, 0, 0, 0);
        } else if (viewId == R.id.exam_service_qq_layout) {
            StatAgent2.onEvent(getApplicationContext(), "CommodityService_QQ");
            // The QQ number is read back from the text that onNext set. Empty text does nothing,
            // and any exception while opening the chat is turned into a toast.
            String qqs = qqNumberView.getText().toString().trim();
            if (!TextUtils.isEmpty(qqs)) {
                try {
                    QQHelper.openQQChat(ExamServiceActivity.this, qqs);
                } catch (Exception e) {
                    ToastUtil.showSimpleMessage(ExamServiceActivity.this, getString(R.string.open_qq_service_error));
                }
            }
        } else if (viewId == R.id.tv_phone_number){
            callPhoneByCheckPermission(getResources().getString(R.string.service_number_shouhou));
        } else if (viewId == R.id.exam_service_learn_study_layout) {
            StatAgent2.onEvent(getApplicationContext(), "CommodityService_StudyReport");
            // userGoods may be null here when neither the intent nor the database supplied one.
            StudyReportActivity.start(ExamServiceActivity.this, userGoods);
        } else if (viewId == R.id.exam_service_keeper_layout) { //班级管家
            StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_CourseService_clickTestInformation");
            // The exam info screen receives only secondCategoryId, not the goods or order.
            ExamInfoSubscriptionActivity.start(ExamServiceActivity.this, secondCategoryId);
        } else if (viewId == R.id.exam_service_refund_request_layout) {
            //申请退费
            StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_CourseService_clickRefund");
            // Every path below dereferences refundRestudyStatus.reFund. For serviceType other than
            // 3, an existing refund application opens the status page; otherwise
            // handleRefundRequest checks eligibility.
            if (serviceType != 3) {
                if (refundRestudyStatus.reFund.reFundApply == null) {
                    handleRefundRequest();
                } else {
                    // The last argument is 1 on every refund path and 2 on every restudy path.
                    RefundRequestReStudyStatusActivity
                            .launchWithBean(ExamServiceActivity.this, goodsId, goodsOrderId, buyType,
                                    secondCategoryId, refundRestudyStatus, 1);
                }
            } else {
                // With both services offered and restudyApplyFlag set, the status page opens only
                // when the existing refund application has status -1, which updateRefundStatus
                // shows as review failed; anything else gets a cannot-apply toast.
                if (refundRestudyStatus.reFund.restudyApplyFlag) {
                    if (refundRestudyStatus.reFund.reFundApply != null &&
                            refundRestudyStatus.reFund.reFundApply.status == -1) {
                        RefundRequestReStudyStatusActivity
                                .launchWithBean(ExamServiceActivity.this, goodsId, goodsOrderId,
                                        buyType, secondCategoryId, refundRestudyStatus, 1);
                    } else {
                        ToastUtil.showSimpleMessage(getApplicationContext(), "无法申请");
                    }
                } else {
                    // Without an existing application the checks follow the same order as
                    // handleRefundRequest: other goods, then applyFlag. The difference is a
                    // confirmation dialog about choosing refund only, shown before
                    // RefundRequestActivity opens.
                    if (refundRestudyStatus.reFund.reFundApply == null) {
                        if (refundRestudyStatus.reFund.otherGoodsFlag) {
                            ToastUtil.showSimpleMessage(getApplicationContext(), "订单中含有其他商品，暂不支持退费，请联系客服！");
                        } else if (refundRestudyStatus.reFund.applyFlag) {
                            new CommonDialog.Builder(ExamServiceActivity.this)
                                    .setTitle(R.string.tips)
                                    .setMessage(getString(R.string.only_choose_refund_notice))
                                    .setLeftButton(R.string.cancel, null)
                                    .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog, int which) {
                                            // The refund screen receives buyType and serviceType
                                            // with a null last argument, whereas the restudy
                                            // screen receives goodsType and secondCategoryId.
                                            RefundRequestActivity.start(ExamServiceActivity.this,
                                                    goodsId, goodsOrderId, buyType, serviceType, null);
                                        }
                                    })
                                    .setCancelable(false)
                                    .create().show();
                        } else {
                            showRestudyNotStartDialog();
                        }
                    } else {
                        RefundRequestReStudyStatusActivity
                                .launchWithBean(ExamServiceActivity.this, goodsId, goodsOrderId, buyType,
                                        secondCategoryId, refundRestudyStatus, 1);
                    }
                }
            }
        } else if (viewId == R.id.exam_service_restudy_request_layout) {
            //申请重学
            StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_CourseService_clickRelearn");
            // Mirrors the refund side: for a single service, a missing restudy application goes to
            // handleRestudyRequest and an existing one opens the status page.
            if (serviceType != 3) {
                if (refundRestudyStatus.reStudy.restudyApply == null) {
                    handleRestudyRequest();
                } else {
                    RefundRequestReStudyStatusActivity
                            .launchWithBean(ExamServiceActivity.this, goodsId, goodsOrderId, buyType,
                                    secondCategoryId, refundRestudyStatus, 2);
                }
            } else {
                // Here the status that reopens the status page is 2, which updateRestudyStatus
                // shows as review failed; refund uses -1 for the same label.
                if (refundRestudyStatus.reStudy.refundApplyFlag) {
                    if (refundRestudyStatus.reStudy.restudyApply != null
                            && refundRestudyStatus.reStudy.restudyApply.status == 2) {
                        RefundRequestReStudyStatusActivity
                                .launchWithBean(ExamServiceActivity.this, goodsId, goodsOrderId, buyType,
                                        secondCategoryId, refundRestudyStatus, 2);
                    } else {
                        ToastUtil.showSimpleMessage(getApplicationContext(), "无法申请！");
                    }
                } else {
                    // Same checks as handleRestudyRequest, with a confirmation dialog about
                    // choosing restudy only before RestudyRequestActivity opens.
                    if (refundRestudyStatus.reStudy.restudyApply == null) {
                        if (refundRestudyStatus.reStudy.applyFlag) {
                            if (refundRestudyStatus.reStudy.limitedFlag) {
                                ToastUtil.showSimpleMessage(getApplicationContext(), "已达到重学次数限制，不可申请重学！");
                            } else {
                                //不支持同时退费
                                new CommonDialog.Builder(ExamServiceActivity.this)
                                        .setTitle(R.string.tips)
                                        .setMessage(getString(R.string.only_choose_restudy_notice))
                                        .setLeftButton(R.string.cancel, null)
                                        .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                                            @Override
                                            public void onClick(CommonDialog dialog, int which) {
                                                RestudyRequestActivity
                                                        .start(ExamServiceActivity.this, goodsId,
                                                                goodsOrderId, goodsType,
                                                                secondCategoryId);
                                            }
                                        })
                                        .setCancelable(false)
                                        .create().show();
                            }
                        } else {
                            showRestudyNotStartDialog();
                        }
                    } else {
                        RefundRequestReStudyStatusActivity
                                .launchWithBean(ExamServiceActivity.this, goodsId, goodsOrderId, buyType,
                                        secondCategoryId, refundRestudyStatus, 2);
                    }
                }
            }
        } else if (viewId == R.id.exam_service_proxy_sign_layout) {
            //代报名
            Object tagObj = proxySignLayout.getTag();
            // The tag is set only by updateProxySignStatus, so before the first successful load it
            // is null and the tap does nothing. isCanEntrance decides between opening the progress
            // page, passing isFormType, and showing the server's tip message.
            if(tagObj != null && tagObj instanceof SignServicesEntranceInfoRes.SignServicesEntranceInfo){
                SignServicesEntranceInfoRes.SignServicesEntranceInfo signServicesEntranceInfo
                        = (SignServicesEntranceInfoRes.SignServicesEntranceInfo) tagObj;
                if(signServicesEntranceInfo.isCanEntrance()){
                    ProxySignProgressActivity.start(ExamServiceActivity.this, goodsId, goodsOrderId,
                            signServicesEntranceInfo.isFormType());
                }else{
                    ToastUtil.showSimpleMessage(ExamServiceActivity.this,
                            signServicesEntranceInfo.getTipMessage());
                }
            }
        }
    }

    /**
     * Shared by the refund and restudy paths whenever applyFlag is false. It has a single confirm
     * button with no action and cannot be cancelled, so the user must press that button to close
     * it.
     */
    private void showRestudyNotStartDialog() {
        new CommonDialog.Builder(ExamServiceActivity.this)
                .setTitle(R.string.tips)
                .setMessage(getString(R.string.refund_restudy_no_start_notice))
                .setRightButton("确定", null)
                .setCancelable(false)
                .create().show();
    }

    /**
     * 处理申请退费
     */
    private void handleRefundRequest() {
        // Called only when serviceType is not 3 and no refund application exists. An order
        // containing other goods is rejected with a toast before applyFlag is checked; if
        // applyFlag is false, the not-started dialog is shown.
        if (refundRestudyStatus.reFund.otherGoodsFlag) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "订单中含有其他商品，暂不支持退费，请联系客服！");
        } else {
            if (refundRestudyStatus.reFund.applyFlag) {
                RefundRequestActivity
                        .start(ExamServiceActivity.this, goodsId, goodsOrderId, buyType,
                                serviceType, null);
            } else {
                showRestudyNotStartDialog();
            }
        }
    }

    /**
     * 处理申请重学
     */
    private void handleRestudyRequest() {
        // Called only when serviceType is not 3 and no restudy application exists. applyFlag is
        // checked before limitedFlag, so a restudy that has not opened shows the not-started
        // dialog even when the limit is reached.
        if (refundRestudyStatus.reStudy.applyFlag) {
            if (refundRestudyStatus.reStudy.limitedFlag) {
                ToastUtil.showSimpleMessage(getApplicationContext(), "已达到重学次数限制，不可申请重学！");
            } else {
                RestudyRequestActivity.start(ExamServiceActivity.this, goodsId, goodsOrderId,
                        goodsType, secondCategoryId);
            }
        } else {
            showRestudyNotStartDialog();
        }
    }

    /**
     * 根据serviceType显示退费、重学入口
     */
    private void updateServiceViews() {
        // Values other than 0 to 3 leave both rows unchanged. onNext calls this only with a
        // positive serviceType, so case 0 is never reached from there.
        switch (serviceType) {
            case 0:
                refundRequestLayout.setVisibility(View.GONE);
                restudyRequestLayout.setVisibility(View.GONE);
                break;
            case 3:
                refundRequestLayout.setVisibility(View.VISIBLE);
                restudyRequestLayout.setVisibility(View.VISIBLE);
                updateRefundStatus(refundRestudyStatus);
                updateRestudyStatus(refundRestudyStatus);
                break;
            case 2:
                refundRequestLayout.setVisibility(View.VISIBLE);
                restudyRequestLayout.setVisibility(View.GONE);
                updateRefundStatus(refundRestudyStatus);
                break;
            case 1:
                refundRequestLayout.setVisibility(View.GONE);
                restudyRequestLayout.setVisibility(View.VISIBLE);
                updateRestudyStatus(refundRestudyStatus);
                break;
        }
    }

    /**
     * 退费申请状态
     */
    private void updateRefundStatus(RefundRestudyStatusBean refundRestudyStatusBean) {
        // The null check reads the parameter while the switch reads the field; both call sites
        // pass the field, so they refer to the same object. Codes: 0 under review, 1 refunding, 2
        // succeeded, -1 review failed in red; any other code keeps the previous text.
        if (refundRestudyStatusBean.reFund != null
                && refundRestudyStatusBean.reFund.reFundApply != null) {
            switch (refundRestudyStatus.reFund.reFundApply.status) {
                case 1:
                    refundStatusView.setText("退费中");
                    refundStatusView.setTextColor(Color.parseColor("#999999"));
                    break;
                case 2:
                    refundStatusView.setText("已成功");
                    refundStatusView.setTextColor(Color.parseColor("#999999"));
                    break;
                case 0:
                    refundStatusView.setText("审核中");
                    refundStatusView.setTextColor(Color.parseColor("#999999"));
                    break;
                case -1:
                    refundStatusView.setText("审核失败");
                    refundStatusView.setTextColor(Color.parseColor("#f54030"));
                    break;
            }
        } else {
            refundStatusView.setText("");
        }
    }
    /**
     * 重学申请状态
     */
    private void updateRestudyStatus(RefundRestudyStatusBean refundRestudyStatusBean) {
        // Restudy codes differ from refund codes: 0 under review, 1 succeeded, 2 review failed in
        // red. With no restudy application the status text is cleared.
        if (refundRestudyStatusBean.reStudy != null
                && refundRestudyStatusBean.reStudy.restudyApply != null) {
            switch (refundRestudyStatus.reStudy.restudyApply.status) {
                case 2:
                    restudyStatusView.setText("审核失败");
                    restudyStatusView.setTextColor(Color.parseColor("#f54030"));
                    break;
                case 1:
                    restudyStatusView.setText("已成功");
                    restudyStatusView.setTextColor(Color.parseColor("#999999"));
                    break;
                case 0:
                    restudyStatusView.setText("审核中");
                    restudyStatusView.setTextColor(Color.parseColor("#999999"));
                    break;
            }
        } else {
            restudyStatusView.setText("");
        }
    }

    /**
     * 代报名服务状态
     */
    private void updateProxySignStatus(SignServicesEntranceInfoRes.SignServicesEntranceInfo
                                              signServicesEntranceInfo) {
        if(signServicesEntranceInfo == null){
            return;
        }
        // The tag is set before the form-type check, so the click handler gets the info for both
        // kinds, even though only form-type entries receive a status label.
        proxySignLayout.setTag(signServicesEntranceInfo);
        if(signServicesEntranceInfo.isFormType()){
            // States 25 and 60 display as under review, 30 as sign-up succeeded, 40 as sign-up
            // failed and 70 as review failed; other states keep the current label.
            switch (signServicesEntranceInfo.getSignState()){
                case 25:
                case 60:
                    proxySignStatusView.setText("审核中");
                    proxySignStatusView.setTextColor(Color.parseColor("#999999"));
                    break;
                case 40:
                    proxySignStatusView.setText("报名失败");
                    proxySignStatusView.setTextColor(Color.parseColor("#F54030"));
                    break;
                case 70:
                    proxySignStatusView.setText("审核失败");
                    proxySignStatusView.setTextColor(Color.parseColor("#F54030"));
                    break;
                case 30:
                    proxySignStatusView.setText("报名成功");
                    proxySignStatusView.setTextColor(Color.parseColor("#999999"));
                    break;
            }
        }
    }

    /**
     * Passes no goods bean, goods type or refund status. The screen then looks up userGoods in the
     * database, uses goodsType 0 and never updates the refund and restudy rows.
     */
    public static void start(Context context, int goodsId, int secondCategoryId, String goodsName,
                             long goodsOrderId, int buyType) {
        Intent intent = new Intent(context, ExamServiceActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_SECONDCATEGORY_ID, secondCategoryId);
        intent.putExtra(EXTRA_GOODS_NAME, goodsName);
        intent.putExtra(EXTRA_GOODS_ORDER_ID, goodsOrderId);
        intent.putExtra(EXTRA_GOODS_BUY_TYPE, buyType);
        context.startActivity(intent);
    }

    /**
     * Adds the goods bean and goods type but still no refund status, so the refund and restudy
     * rows are not updated either.
     */
    public static void startWithGoods(Context context, int goodsId, int secondCategoryId,
                                      String goodsName, long goodsOrderId, int buyType,
                                      DBUserGoods userGoods, int extraGoodsType) {
        Intent intent = new Intent(context, ExamServiceActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_SECONDCATEGORY_ID, secondCategoryId);
        intent.putExtra(EXTRA_GOODS_NAME, goodsName);
        intent.putExtra(EXTRA_GOODS_ORDER_ID, goodsOrderId);
        intent.putExtra(EXTRA_GOODS_BEAN, userGoods);
        intent.putExtra(EXTRA_GOODS_TYPE, extraGoodsType);
        intent.putExtra(EXTRA_GOODS_BUY_TYPE, buyType);
        context.startActivity(intent);
    }

    /**
     * The only launcher that passes refund and restudy state, so it is the only way the refund and
     * restudy click branches get a non-null status bean. Both beans travel as extras that
     * loadIntentExtras reads with getSerializableExtra.
     */
    public static void startWithRefundStatus(Context context, int goodsId, int secondCategoryId,
                                             String goodsName,
                                             long goodsOrderId, int buyType,
                                             DBUserGoods userGoods, int extraGoodsType,
                                             RefundRestudyStatusBean refundRestudyStatusBean) {
        Intent intent = new Intent(context, ExamServiceActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_SECONDCATEGORY_ID, secondCategoryId);
        intent.putExtra(EXTRA_GOODS_NAME, goodsName);
        intent.putExtra(EXTRA_GOODS_ORDER_ID, goodsOrderId);
        intent.putExtra(EXTRA_GOODS_BEAN, userGoods);
        intent.putExtra(EXTRA_GOODS_TYPE, extraGoodsType);
        intent.putExtra(EXTRA_GOODS_BUY_TYPE, buyType);
        intent.putExtra(EXTRA_REFUND_RESTUDY_STATUS_BEAN, refundRestudyStatusBean);

        context.startActivity(intent);
    }

    /**
     * Counts decimal digits by repeated division: 0 gives 1, 9 gives 1, 45 gives 2 (45, 4, 0) and
     * 123 gives 3. Any n below 10, including negative values, returns 1.
     */
    private int countDigits(int n) {
        int digits = 1;
        while ((n = n / 10) > 0) {
            digits++;
        }
        return digits;
    }

    /**
     * Formats the day count into the string resource, then recolours only the number. The span
     * starts at index 6, so the formatted text must have exactly six characters before the number;
     * for example, leftDay 45 colours the range [6, 8). The builder is created from toString(), so
     * it starts from plain text.
     */
    private void showExamDaysLeft(TextView textView, int leftDay) {
        textView.setText(getResources().getString(R.string.user_goods_service_exam_duration_days, leftDay));
        int dayStringLength = 6;
        int dayStartIndex = dayStringLength;
        int dayEndIndex = dayStartIndex + countDigits(leftDay);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_course_frg_last_exam_day_text_color)), dayStartIndex, dayEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }
}
