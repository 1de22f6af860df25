/*
 * Drives a study home screen for one category and product, built from fragment arguments that are
 * read in onCreate. Three presenters created in onCreate load the teacher plan, the daily overview
 * (target progress, growth chart and review list) and the daily study settings. Results come back
 * through the View callbacks, which cache data in fields and fill the bound panels. refreshData
 * reuses those caches unless clearCachedData has emptied them; it runs on first resume, on swipe
 * refresh and on a matching EventBus category event. First-run guides and plan-adjust dialogs
 * share the guideShowing flag and a DialogQueue, so dialogs queued while a guide is up wait until
 * the guide completes.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.CSProHistoryBean;
import com.velrono.data.server.cspro.entity.CSProReviewListBean;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.entity.CSProUnCompleteDay;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3Bean;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProCategoryTips;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.velrono.data.server.response.CSProKnowledgeMasterRes;
import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.zaltenex.newclass.cspro.activity.CSProAdmissionAssessmentActivity;
import com.zaltenex.newclass.cspro.activity.CSProEvaluateCenterActivity;
import com.zaltenex.newclass.cspro.activity.CSProHomeActivity;
import com.zaltenex.newclass.cspro.activity.CSProKnowledgeReviewActivity;
import com.zaltenex.newclass.cspro.activity.CSProReviewListActivity;
import com.zaltenex.newclass.cspro.activity.CSProReviewPaperAndReportActivity;
import com.zaltenex.newclass.cspro.activity.CSProStudyPlanActivity;
import com.zaltenex.newclass.cspro.activity.CSProTodayStudyActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateStatus;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.model.StudyOverviewModel;
import com.zaltenex.newclass.cspro.presenter.CSProKnowledgeMasterContract;
import com.zaltenex.newclass.cspro.presenter.CSProStudyPresenter;
import com.zaltenex.newclass.cspro.presenter.TeacherPlanContract;
import com.zaltenex.newclass.cspro.presenter.TeacherPlanPresenterImpl;
import com.zaltenex.newclass.cspro.selftask.CSProSelfPathActivity;
import com.zaltenex.newclass.cspro.studylog.CSProStudyLogActivity;
import com.zaltenex.newclass.cspro.widget.CSProCalendarDialog;
import com.zaltenex.newclass.cspro.widget.CSProScheduleLoadingDialog;
import com.zaltenex.newclass.cspro.widget.CSProDialog;
import com.zaltenex.newclass.cspro.widget.CSProHomeStudyLogItemLayout;
import com.zaltenex.newclass.cspro.widget.CSProHomeStudyPlanView;
import com.zaltenex.newclass.cspro.widget.CSProLineChart;
import com.zaltenex.newclass.cspro.widget.CSProMarkerImage;
import com.zaltenex.newclass.cspro.widget.CSProMarkerView;
import com.zaltenex.newclass.faq.detail.model.FaqCategoryBean;
import com.zaltenex.newclass.message.BusMessage;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.appinfo.AppInfoUtil;
import com.zaltenex.newclass.studycenter.callback.DailyStudySettingCallback;
import com.zaltenex.newclass.studycenter.callback.StudyPlanLiveData;
import com.zaltenex.newclass.studycenter.callback.StudyPlanPresenter;
import com.zaltenex.newclass.studycenter2.data.entity.SCStudyItem;
import com.zaltenex.newclass.cspro.listener.StudyPlanContract;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.NetworkUtil;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DialogQueue;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.TextSpanUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CSProHomeBinding;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideLayer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view for three presenter contracts and as a click listener. The presenters live from
 * onCreate to onDestroy, while the binding, the EventBus registration and the download receiver
 * live only from onCreateView to onDestroyView.
 */
@Deprecated
public class CSProHomeFragment extends BaseFragment
        implements CSProHomeContract.View2,
        View.OnClickListener,
        CSProKnowledgeMasterContract.View2,
        TeacherPlanContract.TeacherPlanView {

    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * strings, including the product id key, which both sides spell as a literal.
     */
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_CATEGORY_NAME = "category_name";
    private static final String KEY_SECOND_CATEGORY_ID = "second_category_id";
    private static final String KEY_SECOND_CATEGORY_NAME = "second_category_name";
    //商品信息
    private static final String KEY_GOODS_ID = "goods_id";
    private static final String KEY_GOODS_NAME = "goods_name";
    private static final String KEY_SHOW_GUIDE = "show_guide"; // intent extra
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_BUY_TYPE = "buy_type";

    /**
     * Used two ways: minus one, they are page indexes in the first-launch GuideLayer (STATE_4
     * itself is the fifth page); as plain values, they are the priorities passed to enqueueDialog.
     */
    private static final int STATE_1 = 1;
    private static final int STATE_2 = 2;
    private static final int STATE_3 = 3;
    private static final int STATE_4 = 4;
    /**
     * Starts from the show_guide argument and is set to false once a guide is shown, so later
     * calls to checkNotices and checkNewVersionGuide in the same fragment instance skip the
     * guides.
     */
    public boolean showGuide = true;
    /**
     * While true, enqueueDialog adds dialogs without showing them; the new-version guide and the
     * review-report guide reset it on completion and then call dismissCurrentDialog.
     */
    public boolean guideShowing = false;

    /**
     * Cached teacher plan detail; refreshTeacherPlan reapplies it instead of reloading until
     * clearCachedData sets it back to null.
     */
    private CSProTeacherPlanDetailBean teacherPlanDetail;

    /**
     * When non-null, showKnowledgeError passes it to handleUnCompleteDay, so a failed plan
     * adjustment brings back the pending-task prompts.
     */
    private CSProUnCompleteDay unCompleteDay;
    /**
     * Created lazily in requestDelayPlan and reused; the upload callbacks mark it complete, failed
     * or dismissed, and each of them checks it for null first.
     */
    CSProScheduleLoadingDialog loadingDialog;

    /**
     * Set in onAttach only when the host activity implements TargetUpdateListener; otherwise it
     * stays null and target updates are not forwarded.
     */
    private TargetUpdateListener targetListener;
    private CSProTargetRes.TargetBean target;

    private CSProHomeContract.Presenter homePresenter;
    /**
     * Despite its name, this presenter fetches the daily study setting (loadKnowledgeMaster) and
     * uploads it (uploadDailySetting); the results arrive in showSettingUpload, showDailyTaskId or
     * showKnowledgeError.
     */
    private CSProKnowledgeMasterContract.Presenter teacherPlanPresenter;
    /**
     * Loads the teacher plan detail, reported back through showTeacherPlanDetail or
     * showTeacherPlanError.
     */
    private TeacherPlanContract.TeacherPlanPresenter studyLogPresenter;

    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private String goodsName;
    /**
     * Date of the study log panel, in DateFormatUtils.DATE_FORMAT; set by the calendar dialog and
     * by updateStudyLog, and sent with openTopicSet.
     */
    private String selectedDate;
    private CSProEvaluateStatus homeStatus;
    private NestedScrollView scrollView;

    /**
     * Cached overview from showCategoryData; while non-null, requestDailyStudyData redraws from it
     * without a network call.
     */
    private StudyOverviewModel homeModel;
    private long orderId;
    private int buyType;

    /**
     * Owns the study plan list inside binding.studyPlan and opens the plan setting and teacher
     * detail screens; it is built in onCreate from the same ids the fragment holds.
     */
    private StudyPlanPresenter studyPlanManager;

    private CSProHomeBinding binding;

    /**
     * True when at least one service in the last showExamServices list reports isDayiService; it
     * controls whether the Q&A toolbar entry is shown.
     */
    private boolean hasDayiService = false;
    /**
     * Null means the services have not been loaded since the last clearCachedData, and refreshData
     * then asks the home presenter for data again.
     */
    private List<ExamServiceBean> examServices;

    /**
     * Lets the host activity receive each non-null target that updateTargetProgress applies.
     */
    public interface TargetUpdateListener {
        void onTargetUpdated(CSProTargetRes.TargetBean target);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public CSProTargetRes.TargetBean getTarget() {
        return target;
    }

    private long productId;

    /**
     * The listener is taken from the context only when it is an Activity that also implements the
     * interface.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context instanceof TargetUpdateListener) {
                targetListener = (TargetUpdateListener) context;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave the ids at zero and the names and selectedDate at null; the
        // presenters are still created below.
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getInt(KEY_CATEGORY_ID);
            categoryName = arguments.getString(KEY_CATEGORY_NAME);
            secondCategoryId = arguments.getInt(KEY_SECOND_CATEGORY_ID);
            secondCategoryName = arguments.getString(KEY_SECOND_CATEGORY_NAME);
            goodsId = arguments.getInt(KEY_GOODS_ID);
            goodsName = arguments.getString(KEY_GOODS_NAME);
            showGuide = arguments.getBoolean(KEY_SHOW_GUIDE);
            orderId = arguments.getLong(KEY_ORDER_ID);
            buyType = arguments.getInt(KEY_BUY_TYPE);
            // This key is a literal rather than a constant, and it must match the one newInstance
            // writes.
            productId = arguments.getLong("intent_product_id");
        }
        // Home presenter for the overview, history records, study log and exam services; it is
        // attached here and detached in onDestroy, so it outlives view recreation.
        homePresenter = new CSProPresenterImpl(DataApiFactory.getInstance().getProductApi(), DataApiFactory.getInstance().getServerApi());
        homePresenter.onAttach(this);

        teacherPlanPresenter = new CSProStudyPresenter();
        teacherPlanPresenter.onAttach(this);
        studyLogPresenter = new TeacherPlanPresenterImpl<>();
        studyLogPresenter.onAttach(this);

        // Built after the arguments are read so it gets the real ids; getActivity() is available
        // because onAttach has already run.
        studyPlanManager = new StudyPlanPresenter(getActivity(), secondCategoryId, secondCategoryName, categoryId, categoryName, productId, goodsId, goodsName, orderId);
    }

    private void bindListeners() {
        scrollView = binding.nestedScrollView;
        // Each radio button reloads the growth-curve records for a date window ending today, and
        // the result arrives in showHistoryList.
        binding.growCurvePanel.rgGrowCurve.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Calendar calendar = Calendar.getInstance();
                if (checkedId == R.id.rb_seven_day) {
                    String later = DateFormatUtils.DATE_FORMAT.format(calendar.getTime());
                    // Going back 6 days makes a 7-day window that includes today; the 30-day
                    // button goes back 29 days in the same way.
                    calendar.add(Calendar.DAY_OF_YEAR, -6);
                    String earlier = DateFormatUtils.DATE_FORMAT.format(calendar.getTime());
                    homePresenter.loadRecordList(AccountHelper.getToken(), categoryId, earlier, later, productId);
                } else if (checkedId == R.id.rb_thirty_days) {
                    String later = DateFormatUtils.DATE_FORMAT.format(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_YEAR, -29);
                    String earlier = DateFormatUtils.DATE_FORMAT.format(calendar.getTime());
                    homePresenter.loadRecordList(AccountHelper.getToken(), categoryId, earlier, later, productId);
                } else if (checkedId == R.id.rb_all_days) {
                    // Null bounds ask for the full history with no date range.
                    homePresenter.loadRecordList(AccountHelper.getToken(), categoryId, null, null, productId);
                }
            }
        });
        // Buttons in the study plan panel open the plan setup or self-study screens; the error
        // view retries the teacher plan load that showTeacherPlanError reported as failed.
        binding.studyPlan.setEventListener(new CSProHomeStudyPlanView.EventListener() {
            @Override
            public void onCompleteStudyPlanClick() {
                CSProStudyPlanActivity.start(getActivity(), categoryId, categoryName, secondCategoryId, secondCategoryName, goodsId, goodsName, productId, orderId, null);
            }

            @Override
            public void onStudySelfClick() {
                CSProSelfPathActivity.start(getActivity(), goodsId, goodsName, categoryId, categoryName, secondCategoryId, secondCategoryName, productId, orderId);
            }

            @Override
            public void onErrorViewClick() {
                studyLogPresenter.loadTeacherPlanDetail(categoryId, productId);
            }
        });
        // Gives the manager the inner plan view it fills, and the listener below through which it
        // reports back.
        studyPlanManager.setPlanView(binding.studyPlan.getStudyPlanView());
        studyPlanManager.setPlanListener(new StudyPlanPresenter.StudyPlanListener() {

            // The pending notices and guides are checked only after plans have loaded or come back
            // empty, so they appear over a settled plan panel.
            @Override
            public void onPlansLoaded() {
                binding.studyPlan.showAdjustStudyPlanView();
                checkNotices();
            }

            @Override
            public void onPlansEmpty() {
                // Only the empty case stops the swipe indicator here; in the other case the
                // indicator is stopped by applyHomeModel.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.studyPlan.hideAdjustStudyPlanView();
                checkNotices();
            }

            @Override
            public boolean onStudyEventIntercept(CSProStudyPlanRes.StudyPlan plan, CSProStudyPlanDetailRes.StudyPlanDetail detail) {
                // Returning true consumes the study event after starting the admission assessment,
                // when the host activity reports an unfinished basic subject for this goods id.
                if (isAdmissionOpen(goodsId)) {
                    CSProAdmissionAssessmentActivity.start(getActivity(), goodsId, CSProEvaluateType.TYPE_BASIC_SUBJCET, true);
                    return true;
                }
                return false;
            }

            @Override
            public void onRefreshRequested() {

            }

            @Override
            public void onDateChanged(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onPlansChanged(List<CSProStudyPlanDetailRes.StudyPlanDetail> plans) {

            }
        });

        // The plan view asks for the review-report guide through this hook, and the guide then
        // holds queued dialogs while it is visible.
        binding.studyPlan.getStudyPlanView().setOnShowReviewReportGuideListener(new StudyPlanContract.OnGuideShowListener() {
            @Override
            public void onShow() {
                showReviewReportGuide();
            }
        });
        // 头部
        binding.topToolbar.clStudyToolbarReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CSProReviewListActivity.launch(v.getContext(), goodsId, goodsName, categoryId, categoryName, secondCategoryId, secondCategoryName, productId);
                StatAgent2.onClickStudyEntry(v.getContext(), goodsId, goodsName, secondCategoryId, secondCategoryName, categoryId, categoryName, "复习");
            }
        });
        binding.topToolbar.clStudyToolbarQa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the Q&A screen is not opened and a toast is shown; no
                // statistics event is sent either.
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    StatAgent2.onEvent(getContext(), "MyLearning_clickQA");
                    RouteNavigator.startFaq(getActivity(), secondCategoryId, categoryId, categoryName, orderId, goodsId);
                    StatAgent2.onClickStudyEntry(v.getContext(), goodsId, goodsName, secondCategoryId, secondCategoryName, categoryId, categoryName, "答疑");
                } else {
                    ToastUtil.showMessage(getContext(), "无网络情况下 答疑服务不可用！");
                }
            }
        });
        binding.topToolbar.clStudyToolbarStudyLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CSProParams csProParams = new CSProParams(goodsId, goodsName, categoryId, categoryName, secondCategoryId, secondCategoryName, productId);
                csProParams.setOrderId(orderId);
                // The study log screen gets an empty category list together with the current ids.
                ArrayList<CSProCategoryRes.CSProCategory> categoryList = new ArrayList<>();
                CSProStudyLogActivity.start(v.getContext(), csProParams, categoryList);
                StatAgent2.onClickStudyEntry(v.getContext(), goodsId, goodsName, secondCategoryId, secondCategoryName, categoryId, categoryName, "学习记录");
            }
        });
    }

    /**
     * Shows the plan content view, then has the manager show its cached plans or load them.
     */
    private void showStudyPlanContent() {
        binding.studyPlan.showContentView();
        studyPlanManager.showPlansOrLoad();
    }

    /**
     * Uses the cached detail when present; otherwise a load is started and the result comes back
     * through showTeacherPlanDetail.
     */
    private void refreshTeacherPlan() {
        if (teacherPlanDetail != null) {
            applyTeacherPlan(teacherPlanDetail);
        } else {
            studyLogPresenter.loadTeacherPlanDetail(categoryId, productId);
        }
    }

    /**
     * 请求每日学习的数据
     */
    private void requestDailyStudyData() {
        // With no cached model, the overview is requested for a 7-day window ending today,
        // together with selectedDate and today's date; the result arrives in showCategoryData.
        if (homeModel != null) {
            applyHomeModel(homeModel);
        } else {
            Calendar calendar = Calendar.getInstance();
            String later = DateFormatUtils.DATE_FORMAT.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            String earlier = DateFormatUtils.DATE_FORMAT.format(calendar.getTime());
            homePresenter.openTopicSet(AccountHelper.getToken(),
                    categoryId,
                    earlier,
                    later,
                    selectedDate, goodsId, orderId, buyType, productId, DateUtils2.formatDate(System.currentTimeMillis()));
        }
    }

    private ArrayList<FaqCategoryBean> buildFaqCategories() {
        ArrayList<FaqCategoryBean> list = new ArrayList<>();
        list.add(new FaqCategoryBean(categoryName, categoryId));
        return list;
    }

    @NotNull
    private String schoolOpenNoticeKey() {
        // Per-user keys, so each account gets its own once-only record for every notice.
        return "cspro_school_open_notice2_" + AccountHelper.getUserId();
    }

    private String newVersionNoticeKey() {
        return "cspro_new_version_notice_" + AccountHelper.getUserId();
    }

    private void checkNotices() {
        // The first-launch guide wins when the guide is allowed and checkAndMarkShown returns
        // false for this user's key; otherwise the new-version guide and the admission assessment
        // are checked.
        if (showGuide && !PrefStore.getInstance().checkAndMarkShown(schoolOpenNoticeKey())) {
            showGuide = false;
            guideShowing = true;
            showGuide();
            // The new-version key goes to checkAndMarkShown in this same branch, its result
            // discarded, while the first-launch guide is what is shown.
            PrefStore.getInstance().checkAndMarkShown(newVersionNoticeKey());
        } else {
            checkNewVersionGuide();
            // 考情测评引导
            long csProAdmissionTime = PrefStore.getInstance().getCsproAdmissionAssessment();
            // The evaluate center opens only when a stored admission time exists (greater than 0),
            // that time is not today, and checkAndMarkShown returns false for this user's key.
            if (csProAdmissionTime > 0 && !DateUtils2.isToday(csProAdmissionTime)) {
                if (!PrefStore.getInstance().checkAndMarkShown(admissionAssessmentKey())) {
                    CSProEvaluateCenterActivity.start(getActivity(), goodsId);
                }
            }
        }
    }

    /**
     * 检查新版引导
     */
    final void checkNewVersionGuide() {
        // Has no effect once showGuide is false, so it cannot show after another guide has been
        // shown from this fragment.
        if (showGuide && !PrefStore.getInstance().checkAndMarkShown(newVersionNoticeKey())) {
            showGuide = false;
            guideShowing = true;
            showNewVersionGuide();
        }
    }

    private String admissionAssessmentKey() {
        return "cspro_admission_assessment_" + AccountHelper.getUserId();
    }

    /**
     * 请求每日学习计划
     */
    private void loadStudySettings() {
        // Fetches the current daily setting and uploads it unchanged with a from value of 0; the
        // outcome comes through showDailyTaskId, showSettingUpload or showKnowledgeError.
        showLoading();
        teacherPlanPresenter.loadKnowledgeMaster(productId, AccountHelper.getToken(), new DailyStudySettingCallback() {
            @Override
            public void onDailyStudySetting(DailyStudySettingV3Bean dailyStudySetting) {
                teacherPlanPresenter.uploadDailySetting(dailyStudySetting,
                        goodsId, categoryId, productId, 0);
            }

            @Override
            public void onError(Throwable throwable) {
                // On a fetch failure the shared loading dialog, if it exists, is marked failed,
                // the base loading state is hidden and a toast is shown.
                if (loadingDialog != null)
                    loadingDialog.setLoadFailed();
                hideLoading();
                ToastUtil.showMessage(getContext(), "获取学习计划信息失败，请重试~");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CSProHomeBinding.inflate(inflater, container, false);
        final View view = binding.getRoot();
        bindListeners();
        setupChart();
        // A manual refresh turns the manager's loading on, drops every cache and reloads, so
        // nothing cached is reused.
        this.binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            studyPlanManager.setLoadingEnabled(true);
            clearCachedData();
            refreshData();
        });
        // Registered here and unregistered in onDestroyView, so EventBus events reach the fragment
        // only while its view exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
        //注册服务类广播消息
        IntentFilter filter = new IntentFilter();
        filter.addAction("download.intent.action.SUCCESS");
        // Local broadcast registration paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadReceiver, filter);
        return view;
    }

    private void setupChart() {
        // Double-tap zoom and scaling are turned off on the chart, and a text with its color is
        // set for the case when no data is present.
        final CSProLineChart chart = binding.growCurvePanel.chart;
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        chart.getDescription().a(false);
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(0xff9598a2);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.c(false);
        leftAxis.d(0xffededed);
        leftAxis.j(1f);
        leftAxis.a(12f);
        leftAxis.a(0xff9598a2);
        chart.getAxisRight().a(false);
        chart.getAxisRight().c(false);
        chart.getAxisRight().d(0xffededed);
        chart.getAxisRight().j(1f);
        chart.getAxisRight().e(false);
        chart.getLegend().a(false);

        final XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.a(12f);
        xAxis.a(0xff9598a2);
        xAxis.d(false);
        xAxis.d(1f);
        xAxis.c(0xffededed);
        // Axis labels come from the history beans that updateGrowCurve attaches to each entry; the
        // bean is cast back to CSProHistoryBean, and any exception produces an empty label instead
        // of failing the draw.
        xAxis.a((value, axis) -> {
            try {
                Entry entry = chart.getLineData().a(0).b((int) value);
                CSProHistoryBean bean = (CSProHistoryBean) entry.a();
                return bean.getDateForChart();
            } catch (Exception e) {
                // ignore
            }
            return "";
        });
        xAxis.i(1f);
        xAxis.a(4, true);

        // The marker is given to the chart and the chart to the marker, so each holds a reference
        // to the other.
        MarkerView markerView = new CSProMarkerView(getActivity());
        chart.setMarker(markerView);
        markerView.setChartView(chart);
        chart.setMarkerImage(new CSProMarkerImage(getActivity(), R.drawable.cspro_ic_chart_marker));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so later callbacks can test for it; several methods, such as the dialog
        // handlers, return early when it is null.
        binding = null;
        // Reset so that the next onResume after a new view runs refreshData again and fills the
        // new binding.
        firstResume = true;
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        //注销广播服务消息
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);
    }

    /**
     * Only CSPRO_UPDATE_STUDY_STATUS matters here, and only when its categoryId matches this
     * fragment's category.
     */
    public void onEvent(EventData event) {
        switch (event.key) {
            case CSPRO_UPDATE_STUDY_STATUS:
                boolean isCategory = false;
                // The category id can arrive as either Long or Integer, so both are compared
                // against the int field.
                if (event.get("categoryId") instanceof Long) {
                    if (((Long) event.get("categoryId")).longValue() == this.categoryId) {
                        isCategory = true;
                    }
                } else {
                    if (((Integer) event.get("categoryId")).intValue() == this.categoryId) {
                        isCategory = true;
                    }
                }
                if (isCategory) {
                    // Same reload as a swipe refresh, except that the manager's loading is set to
                    // false instead of true.
                    studyPlanManager.setLoadingEnabled(false);
                    clearCachedData();
                    refreshData();
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(BusMessage message) {
        switch (message.key) {
            case KEY_DOWNLOAD_ALREADY_DOWNLOAD_UPDATE:
                // A download update from the bus is passed to the manager with an id of 0L, while
                // the broadcast path below passes a positive task id.
                studyPlanManager.refreshAfterDownload(0L);
                break;
            default:
                break;
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the success action is registered in onCreateView, but the action is still
            // checked before the id is read.
            String action = intent.getAction();
            if (action.equals("download.intent.action.SUCCESS")) {
                int downloadtaskId = intent.getIntExtra("id", 0);
                // A missing id extra defaults to 0 and is ignored, so only positive task ids reach
                // the manager.
                if (downloadtaskId > 0) {
                    studyPlanManager.refreshAfterDownload(downloadtaskId);
                }

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every observer this fragment registered as owner on the shared plan LiveData,
        // then detaches the presenters and releases the dialog queue and the manager.
        StudyPlanLiveData.getInstance().getLiveData().removeObservers(this);
        homePresenter.onDetach();
        if (studyLogPresenter != null) {
            studyLogPresenter.onDetach();
        }
        if (dialogQueue != null) {
            dialogQueue.release();
        }

        teacherPlanPresenter.onDetach();
        studyPlanManager.release();
    }

    @Override
    public void showFirstPlanning(boolean isFirstStudy) {

    }

    @Override
    public void showStudyStatistics(SCStudyItem event) {

    }

    @Override
    public void showRefreshResult(Boolean refreshPlan) {

    }

    /**
     * The study log goes straight to updateStudyLog, which sets the date label and builds one row
     * per log item.
     */
    @Override
    public void showStudyLog(CSProStudyLogRes.StudyLogDataBean dataBean, String date) {
        updateStudyLog(dataBean, date);
    }

    @Override
    public void showKnowledgeMaster(CSProKnowledgeMasterRes data) {

    }

    @Override
    public void showKnowledgeMasterDetail(CSProKnowledgeMasterRes data) {

    }

    @Override
    public void showCategoryData(StudyOverviewModel model) {
        // Cached before being applied, so a later refreshData can redraw without a reload until
        // clearCachedData runs.
        homeModel = model;
        applyHomeModel(model);
    }

    @Override
    public void showUnCompleteDay(CSProUnCompleteDay unCompleteDay) {

    }

    /**
     * 弹窗队列
     */
    DialogQueue dialogQueue;

    /**
     * A non-null message means the server wants a decision: the loading dialog is dismissed and a
     * dialog chosen by the message type is queued. A null message means the upload finished and
     * the dialog is marked complete.
     */
    @Override
    public void showSettingUpload(DailyStudySettingV3UploadBean dailyStudySettingV3UploadBean, CSProCutTaskMsg cSProCutTaskMsg) {
        if (cSProCutTaskMsg != null) {
            if (loadingDialog != null) {
                loadingDialog.handleDismissDialog();
            }
            // Type 1 reuses the uploaded setting's type for the retry; types 3 and 4 differ only
            // in whether the dialog offers the teacher plan button. Other types dismiss the
            // loading dialog and queue nothing.
            if (cSProCutTaskMsg.getType() == 1) {
                showReselectDialog(dailyStudySettingV3UploadBean.getType(), cSProCutTaskMsg);
            } else if (cSProCutTaskMsg.getType() == 2) {
                // 弹出重新调整学习计划提示框
                showRestudyDialog(cSProCutTaskMsg);
            } else if (cSProCutTaskMsg.getType() == 3) {
                showConfirmDialog(true, cSProCutTaskMsg);
            } else if (cSProCutTaskMsg.getType() == 4) {
                showConfirmDialog(false, cSProCutTaskMsg);
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.setLoadComplete();
            }
        }
    }

    /**
     * A non-cancelable confirm dialog; confirming retries the upload as TYPE_CUSTOM with a from
     * value of 2.
     */
    private void showConfirmDialog(boolean isShowLeft, CSProCutTaskMsg msg) {
        CommonDialogV1 dialog = new CommonDialogV1.Builder(getActivity()).setTitle("温馨提示")
                .setMessage(msg.getMessage())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setRightButton("确认", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        requestDelayPlan(DailyStudySettingV3UploadBean.TYPE_CUSTOM, 2);
                    }
                })
                .create();
        if (!TextUtils.isEmpty(msg.getTips())) {
            dialog.setTipsText(msg.getTips());
        }
        // With isShowLeft set, the left button opens the teacher plan detail through the manager
        // instead of retrying.
        if (isShowLeft) {
            dialog.setLeftBtnText("选择老师计划");
            dialog.setLeftButtonClickListener(new CommonDialogV1.ButtonClickListener() {
                @Override
                public void onClick(CommonDialogV1 dialog, int which) {
                    studyPlanManager.openTeacherDetail();
                }
            });
        }

        enqueueDialog(STATE_4, dialog);
    }

    /**
     * Confirming retries the upload with the caller's type and a from value of 1; the dialog
     * cannot be cancelled by touch or back.
     */
    private void showReselectDialog(final int type, CSProCutTaskMsg msg) {
        CommonDialogV1 dialog = new CommonDialogV1.Builder(getActivity()).setTitle("温馨提示")
                .setMessage(msg.getMessage())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setRightButton("确认", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        requestDelayPlan(type, 1);
                    }
                })
                .create();
        if (!TextUtils.isEmpty(msg.getTips())) {
            dialog.setTipsText(msg.getTips());
        }
        enqueueDialog(STATE_4, dialog);
    }

    @Override
    public void showCategoryTips(CSProCategoryTips categoriyTips) {

    }

    /**
     * One loading dialog is created and reused across requests. The fetched setting has its type
     * overwritten before upload. The result arrives in showSettingUpload or
     * showKnowledgeError.
     */
    private void requestDelayPlan(int type, int from) {
        // The loading dialog is built on first use and then reused by each later request.
        if (loadingDialog == null) {
            loadingDialog = new CSProScheduleLoadingDialog(getActivity());
        }
        loadingDialog.show();
        teacherPlanPresenter.loadKnowledgeMaster(productId, AccountHelper.getToken(), new DailyStudySettingCallback() {
            @Override
            public void onDailyStudySetting(DailyStudySettingV3Bean dailyStudySetting) {
                dailyStudySetting.setType(type);
                teacherPlanPresenter.uploadDailySetting(dailyStudySetting,
                        goodsId, categoryId, productId, from);
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike loadStudySettings, this error path only marks the dialog failed and shows
                // a toast; hideLoading is not called.
                if (loadingDialog != null)
                    loadingDialog.setLoadFailed();
                ToastUtil.showMessage(getContext(), "获取学习计划信息失败，请重试~");
            }
        });
    }

    /**
     * Pauses the dialog queue, if one exists, so queued dialogs wait behind a guide that was just
     * shown.
     */
    private void dismissGuideDialogs() {
        if (dialogQueue != null) {
            dialogQueue.pause();
        }
    }

    /**
     * Builds the five-page first-launch guide over the activity's decor view; any exception is
     * logged and the guide is skipped.
     */
    private void showGuide() {
        try {
            if (getActivity() == null) {
                return;
            }
            // Pages are chosen by position: 0 is the intro layout, and 1 to 4 share one image
            // layout with a different drawable each; any other position returns null.
            new GuideLayer(getActivity(), (dialog, position) -> {
                if (position == STATE_1 - 1) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.cspro_layout_guide_1, null);
                    TextView textView1 = view.findViewById(R.id.tv_guide_text1);
                    TextView textView2 = view.findViewById(R.id.tv_guide_text2);
                    TextView textView4 = view.findViewById(R.id.tv_guide_text4);
                    TextView button = view.findViewById(R.id.btn_start);

                    // The brand logo is loaded only when a URL is returned, with the home icon as
                    // placeholder; otherwise the layout's own image stays.
                    String logoUrl = AppInfoUtil.getBrandLogoUrl(getActivity());
                    if (!TextUtils.isEmpty(logoUrl)) {
                        ImageView logoView = view.findViewById(R.id.iv_logo);
                        ((RequestBuilder) Glide.with(getActivity())
                                .load(logoUrl)
                                .placeholder(R.mipmap.cspro_ic_home_icon)).into(logoView);
                    }

                    // 替换按钮文案
                    String schoolName = AppInfoUtil.getAppName(getActivity());
                    // The start button text depends on whether the app name contains a specific
                    // string; an empty name takes the default text.
                    if (!TextUtils.isEmpty(schoolName) && schoolName.contains("云私塾")) {
                        button.setText("进入云私塾");
                    } else {
                        button.setText("开始学习");
                    }

                    // Each line colors a part given as (start, length); for example (12, 4) colors
                    // characters 12 to 15 of the first text.
                    textView1.setText(buildColoredText("支持自定义学习计划，AI智能推送学习任务", 12, 4));
                    textView2.setText(buildColoredText("算法计算知识点掌握程度，针对复习更高效", 4, 7));
                    textView4.setText(buildColoredText("支持跨商品数据同步，历史学习记录一目了然", 5, 4));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.next();
                        }
                    });
                    return view;
                } else if (position == STATE_2 - 1) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.cspro_layout_guide_2, null);
                    ImageView imageView1 = view.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(getActivity(), imageView1, BitmapFactory.decodeResource(getResources(), R.drawable.cspro_guide_2));
                    imageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moving to the next page is posted 100 ms later on the scroll view
                            // instead of being done inside the click.
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.next();
                                }
                            }, 100L);
                        }
                    });
                    return view;
                } else if (position == STATE_3 - 1) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.cspro_layout_guide_2, null);
                    ImageView imageView2 = view.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(getActivity(), imageView2, BitmapFactory.decodeResource(getResources(), R.drawable.cspro_guide_3));
                    imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.next();
                                }
                            }, 100L);
                        }
                    });
                    return view;
                } else if (position == STATE_4 - 1) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.cspro_layout_guide_2, null);
                    ImageView imageView3 = view.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(getActivity(), imageView3, BitmapFactory.decodeResource(getResources(), R.drawable.cspro_guide_4));
                    imageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.next();
                                }
                            }, 100L);
                        }
                    });
                    return view;
                } else if (position == STATE_4) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.cspro_layout_guide_2, null);
                    ImageView imageView4 = view.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(getActivity(), imageView4, BitmapFactory.decodeResource(getResources(), R.drawable.cspro_guide_5));
                    imageView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The last page hands the fragment and the guide to
                            // CSProHomeRefreshTask, which is posted after 100 ms.
                            scrollView.postDelayed(new CSProHomeRefreshTask(CSProHomeFragment.this, dialog), 100L);
                        }
                    });
                    return view;
                }
                return null;
            }).show(getActivity().getWindow().getDecorView());
            // The queue is paused after show, so dialogs already queued stay hidden while the
            // guide is up.
            dismissGuideDialogs();
        } catch (Exception e) {
            Logger.e(this, " CSProHomeFragment showGuide ", e);
        }
    }

    private void showNewVersionGuide() {
        try {
            if (getActivity() == null) {
                return;
            }
            // Three-page guide; the third page completes the guide, clears guideShowing and lets
            // the next queued dialog show.
            new GuideLayer(getActivity(), (dialog, position) -> {
                if (position == 0) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.cspro_layout_new_guide_1, null);
                    ImageView ivGuide1 = view.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(getActivity(), ivGuide1, BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_new_version_guide_1));

                    view.findViewById(R.id.tv_guide_1_next).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.next();
                        }
                    });
                    return view;
                } else if (position == 1) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.cspro_layout_new_guide_2, null);
                    ImageView ivGuide2 = view.findViewById(R.id.iv_guide2);
                    GuideImageUtils.setGuideImage(getActivity(), ivGuide2, BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_new_version_guide_2));

                    view.findViewById(R.id.tv_guide_2_next).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.next();
                        }
                    });
                    return view;
                } else if (position == 2) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.cspro_layout_new_guide_3, null);
                    ImageView ivGuide3 = view.findViewById(R.id.iv_guide3);
                    GuideImageUtils.setGuideImage(getActivity(), ivGuide3, BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_new_version_guide_3));

                    view.findViewById(R.id.tv_guide_3_next).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Completing the guide before dismissCurrentDialog means the queue
                            // resumes only after the guide has gone away.
                            dialog.onComplete();
                            guideShowing = false;
                            dismissCurrentDialog();
                        }
                    });
                    return view;
                }
                return null;
            }).show(getActivity().getWindow().getDecorView());
            dismissGuideDialogs();
        } catch (Exception e) {
            Logger.e(this, " CSProHomeFragment showGuide ", e);
        }
    }

    /**
     * Shows the next queued dialog, and does nothing when there is no queue or it is empty.
     */
    final void dismissCurrentDialog() {
        if (dialogQueue != null && dialogQueue.size() > 0) {
            dialogQueue.showNext();
        }
    }

    @Override
    public void showExamServices(List<ExamServiceBean> examServiceBeen) {
        // The list is kept so refreshData can skip reloading it; a null or empty list clears the
        // flag and hides the Q&A entry.
        this.examServices = examServiceBeen;
        hasDayiService = false;
        if (examServiceBeen != null && examServiceBeen.size() > 0) {
            for (ExamServiceBean examServiceBean : examServiceBeen) {
                if (examServiceBean.isDayiService()) {
                    hasDayiService = true;
                }
            }
        }
        updateExamEntryVisibility();
    }

    /**
     * Toggles the Q&A toolbar entry between VISIBLE and GONE from the flag that showExamServices
     * set.
     */
    private void updateExamEntryVisibility() {
        if (hasDayiService) {
            binding.topToolbar.clStudyToolbarQa.setVisibility(View.VISIBLE);
        } else {
            binding.topToolbar.clStudyToolbarQa.setVisibility(View.GONE);
        }
    }

    /**
     * Packs every id and flag into the arguments that onCreate reads, so the values survive
     * fragment recreation.
     */
    public static CSProHomeFragment newInstance(int categoryId, String categoryName, int secondCategoryId, String secondCategoryName, int goodsId, String goodsName, boolean showGuide, long orderId, int buyType, long productId) {
        CSProHomeFragment fragment = new CSProHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CATEGORY_ID, categoryId);
        bundle.putString(KEY_CATEGORY_NAME, categoryName);
        bundle.putInt(KEY_SECOND_CATEGORY_ID, secondCategoryId);
        bundle.putString(KEY_SECOND_CATEGORY_NAME, secondCategoryName);
        bundle.putInt(KEY_GOODS_ID, goodsId);
        bundle.putString(KEY_GOODS_NAME, goodsName);
        bundle.putBoolean(KEY_SHOW_GUIDE, showGuide);
        bundle.putLong(KEY_ORDER_ID, orderId);
        bundle.putInt(KEY_BUY_TYPE, buyType);
        bundle.putLong("intent_product_id", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Colors the range from start to start + length in the theme blue; the range must stay inside
     * the text.
     */
    private SpannableString buildColoredText(String text, int start, int length) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cspro_theme_primary_blue_color));
        // With INCLUSIVE_EXCLUSIVE, text inserted at the range start takes the color and text
        // inserted at its end does not.
        spannableString.setSpan(foregroundColorSpan, start, start + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Appends text with a fixed dark color through TextSpanUtils; bold and size come from the
     * caller.
     */
    private void appendStyledText(String text, SpannableStringBuilder builder, boolean bold, int textSize) {
        TextSpanUtils.appendStyled(text, builder, bold, textSize, true, 0xff2a2c34);
    }

    @Override
    public boolean isActive() {
        // Presenters can check this so that results are not applied after the fragment has left
        // its activity.
        return isAdded();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The more button opens the study log with an empty goods list.
        if (id == R.id.more) {
            CSProParams params = new CSProParams(goodsId, goodsName, categoryId, categoryName, secondCategoryId, secondCategoryName, productId);
            ArrayList<CSProCategoryRes.CSProCategory> goodsList = new ArrayList<>();
            CSProStudyLogActivity.start(v.getContext(), params, goodsList);
        } else if (id == R.id.study_log_icon || id == R.id.tv_today ||
                id == R.id.tv_study_log_date) {
            CSProCalendarDialog dialog = new CSProCalendarDialog(getActivity());
            try {
                // The picker starts on the date currently shown in the label; if parsing fails,
                // the dialog still shows but with no date and no select listener set.
                final String dateString = binding.studyLogPanel.studyLogDateText.getText().toString();
                final Date date = new Date();
                date.setTime(DateFormatUtils.DATE_FORMAT.parse(dateString).getTime());
                dialog.setDate(date);
                dialog.setOnDateSelectListener(dateSelectListener);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Shown at the bottom whether or not the date could be parsed.
            dialog.showAtBottom();
        }
    }

    public void scrollToStudyPlan() {
        if (isAdded()) {
            // Scrolls to the top of the study log panel and reloads exam services with a null
            // date.
            binding.nestedScrollView.scrollTo(0, binding.studyLogPanel.getRoot().getTop());
            homePresenter.loadExamServices(AccountHelper.getToken(), categoryId, null, productId);
        }
    }

    public void scrollToPlanDelayed() {
        if (!isAdded()) {
            return;
        }
        // Returns early when the fragment is not added or its view is gone; the scroll to the plan
        // panel is posted 200 ms later.
        NestedScrollView scrollContainer = binding != null ? binding.nestedScrollView : null;
        if (scrollContainer == null) {
            return;
        }
        scrollContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.nestedScrollView.scrollTo(0, binding.studyPlan.getTop());
            }
        }, 200);
    }

    /**
     * Reads the evaluate status from a CSProHomeActivity host; any other host, or none, gives
     * STATUS_EVALUATE_EMPTY.
     */
    private CSProEvaluateStatus getHomeStatus() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof CSProHomeActivity) {
            return ((CSProHomeActivity) fragmentActivity).getEvaluateStatus();
        }
        return CSProEvaluateStatus.STATUS_EVALUATE_EMPTY;
    }

    private CSProCalendarDialog.OnDateSelectListener dateSelectListener = new CSProCalendarDialog.OnDateSelectListener() {
        @Override
        public void onDateSelected(int year, int month, int day) {
            Logger.i(this, "onDateSelected: " + year);
            final Calendar c = Calendar.getInstance();
            // The dialog gives a 1-based month and Calendar wants a 0-based one, so a month of 3
            // becomes index 2.
            c.set(year, month - 1, day);
            selectedDate = DateFormatUtils.DATE_FORMAT.format(c.getTime());
            setStudyLogDate(selectedDate, DateUtils2.isToday(c.getTimeInMillis()));
            // After the label and selectedDate are updated, exam services are reloaded for the
            // chosen date.
            homePresenter.loadExamServices(AccountHelper.getToken(), categoryId, DateFormatUtils.DATE_FORMAT.format(c.getTime()), productId);
        }
    };

    private void updateReviewEntry(CSProReviewListBean reviewListBean) {
        // The review entry shows only for a non-null list with at least one item; a null bean or
        // an empty list hides it.
        boolean isVisible = reviewListBean != null && reviewListBean.getList() != null && reviewListBean.getList().size() > 0;
        if (isVisible) {
            binding.topToolbar.clStudyToolbarReview.setVisibility(View.VISIBLE);
        } else {
            binding.topToolbar.clStudyToolbarReview.setVisibility(View.GONE);
        }
    }

    /**
     * 弹窗入队，引导显示中时入队的弹窗不立即显示
     *
     * @param dialog
     */
    private void enqueueDialog(int priority, @NonNull Dialog dialog) {
        // The queue is created on first use and kept until onDestroy releases it.
        if (dialogQueue == null) {
            dialogQueue = new DialogQueue(2);
        }
        if (guideShowing) {
            dialogQueue.add(priority, dialog, false);
        } else {
            dialogQueue.add(priority, dialog, true);
        }
    }

    @Override
    public void showUnCompleteError(Throwable throwable) {
        Logger.e("", throwable);
    }

    @Override
    public void onStudyPlanFailure(Throwable throwable) {
        Logger.e(this, "onGetStudyLogFailure: ", throwable);
    }

    /**
     * The plan panel switches to its failure state, whose error view retries the load through
     * onErrorViewClick.
     */
    @Override
    public void showTeacherPlanError(Throwable throwable) {
        Logger.w((Object) "", "onGetTeacherPlanDetailInfoFailure \n" + throwable);
        binding.studyPlan.onGetTeacherPlanDetailInfoFailure();
    }

    /**
     * An ApiException's own message is shown, any other error gets a generic text; the loading
     * state is then cleared.
     */
    @Override
    public void showKnowledgeError(Throwable throwable) {
        Logger.e("", throwable);
        if (throwable instanceof ApiException) {
            ToastUtil.showMessage(getContext(), throwable.getMessage());
        } else {
            ToastUtil.showMessage(getContext(), "调整计划失败~");
        }
        if (loadingDialog != null) {
            loadingDialog.setLoadFailed();
        }
        hideLoading();
        // When a pending unCompleteDay is held, its prompts are queued again so the user can
        // choose once more.
        if (unCompleteDay != null) {
            handleUnCompleteDay(unCompleteDay);
        }
    }

    @Override
    public void onExamServiceFailure(Throwable throwable) {
        Logger.e(this, "onGetCSProHomeModelFailure: ", throwable);
    }

    @Override
    public void onTipsFailure(Throwable throwable) {
        binding.swipeRefreshLayout.setRefreshing(false);
        Logger.e(this, "onGetKnowledgeHistoryFailure: ", throwable);
    }

    /**
     * Called after a successful plan upload: the plan data is dropped and reloaded, and the
     * loading states are cleared.
     */
    @Override
    public void showDailyTaskId(long studyPlanId) {
        ToastUtil.showMessage(getContext(), "重新调整计划成功~");
        studyPlanManager.clearPlanData();
        studyPlanManager.showPlansOrLoad();
        if (loadingDialog != null) {
            loadingDialog.setLoadComplete();
        }
        hideLoading();
    }

    @Override
    public void showTeacherPlanDetail(CSProTeacherPlanDetailBean detailBean) {
        teacherPlanDetail = detailBean;
        applyTeacherPlan(detailBean);
    }

    /**
     * History from a growth-curve radio button is drawn the same way as the history in the
     * overview model.
     */
    @Override
    public void showHistoryList(List<CSProHistoryBean> historyBeans) {
        updateGrowCurve(historyBeans);
    }

    @Override
    public void showStudyPlans(List<CSProStudyPlanRes.StudyPlan> list) {
        // 不使用
    }

    @Override
    public void showHistoryState(Boolean isHistoryPlan) {
        // 不使用
    }

    /**
     * Dropping these caches makes the next refreshData reload the teacher plan, the overview, the
     * plans and the exam services.
     */
    public void clearCachedData() {
        homeModel = null;
        teacherPlanDetail = null;
        studyPlanManager.clearPlanData();
        examServices = null;
    }

    /**
     * Starts the three loads, each reusing its cached result when present, and shows the swipe
     * indicator until a result stops it.
     */
    public void refreshData() {
        if (binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        refreshTeacherPlan();
        requestDailyStudyData();
        // With no cached services, the home presenter's loadStudyPlans is called; with cached
        // services, only the Q&A entry's visibility is reapplied.
        if (examServices == null) {
            homePresenter.loadStudyPlans(AccountHelper.getToken(), goodsId, orderId, buyType);
        } else {
            updateExamEntryVisibility();
        }
    }

    public void openTodayStudy() {
        CSProTodayStudyActivity.start(getActivity(), categoryId, categoryName, secondCategoryId, secondCategoryName, goodsId, goodsName, productId);
    }

    /**
     * True until the first onResume of each view, and reset in onDestroyView.
     */
    private boolean firstResume = true;
    /**
     * Row click handler: the row's default tag holds its log item and the R.id.tag_id tag holds
     * the log date, both set in updateStudyLog.
     */
    private View.OnClickListener knowledgeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean knowledgeBean = (CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean) view.getTag();
            String date = (String) view.getTag(R.id.tag_id);
            // Type 2 rows are papers or questions and go to a paper screen; every other type opens
            // the knowledge review screen.
            if (knowledgeBean.getObjType() == 2) {
                // 试卷、试题类型
                if (knowledgeBean.getResourceType() == 7) {
                    // Resource type 7 opens the paper report; other paper resources open the
                    // question answer screen with the same ids and date.
                    CSProReviewPaperAndReportActivity.launch(view.getContext(), knowledgeBean.getObjId(), categoryId, secondCategoryId, productId, knowledgeBean.getObjId(), knowledgeBean.getObjName(), goodsId, knowledgeBean.getUserAnswerId(), knowledgeBean.getChapter(), 4, date, knowledgeBean.getPathId());
                } else {
                    CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(view.getContext(), knowledgeBean.getObjId(), categoryId, secondCategoryId, productId, knowledgeBean.getObjId(), knowledgeBean.getObjName(), goodsId, knowledgeBean.getUserAnswerId(), null, 4, date, knowledgeBean.getPathId());
                }
            } else {
                // 知识点类型,进入复习页面
                CSProKnowledgeReviewActivity.start(view.getContext(), knowledgeBean.getPathId(), knowledgeBean.getObjId(), knowledgeBean.getObjName(), knowledgeBean.getMasteryRateStr(), knowledgeBean.getStudyLength(), goodsId, goodsName, categoryId, categoryName, secondCategoryId, secondCategoryName, productId, true, 4, date);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Loads everything only on the first resume of a view; later resumes keep what is shown.
        if (firstResume) {
            studyPlanManager.setLoadingEnabled(true);
            refreshData();
        }
        firstResume = false;

        if (NetworkUtils.isConnected(getContext())) {
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        }
    }

    /**
     * Does nothing once the view is gone; the left button postpones tasks, the right one scrolls
     * the plan to the unfinished date.
     */
    private void showDelayTaskDialog(final String date) {
        if (binding == null) {
            return;
        }
        CommonDialogV1 dialog = new CommonDialogV1(getActivity());
        dialog.setTitle("温馨提示");
        dialog.setMessage("你有未完成的学习任务，紧跟上自己规划的步伐哦！你可以选择将上周没有学习的任务顺延至本周，量力而行~");
        dialog.setLeftBtnText("顺延任务至本周");
        dialog.setLeftButtonClickListener(new CommonDialogV1.ButtonClickListener() {
            @Override
            public void onClick(CommonDialogV1 dialog, int which) {
                // Postponing uses TYPE_DELAY with a from value of 0, going through the same
                // fetch-and-upload path as the other retries.
                requestDelayPlan(DailyStudySettingV3UploadBean.TYPE_DELAY, 0);
            }
        });
        dialog.setRightBtnText("完成历史任务");
        dialog.setRightButtonClickListener(new CommonDialogV1.ButtonClickListener() {
            @Override
            public void onClick(CommonDialogV1 dialog, int which) {
                // Checked again inside the click, because the dialog can outlive the view it
                // scrolls.
                if (binding == null) {
                    return;
                }
                binding.studyPlan.scrollToSomeday(date);
            }
        });
        // Queued with priority STATE_2, below the STATE_4 used by the server-driven dialogs.
        enqueueDialog(STATE_2, dialog);
    }

    /**
     * Offers to continue today's tasks or go to the unfinished date; queued with priority STATE_3.
     */
    private void showContinueTaskDialog(final String date) {
        if (binding == null) {
            return;
        }
        CommonDialogV1 dialog = new CommonDialogV1(getActivity());
        dialog.setTitle("温馨提示");
        dialog.setMessage("你有未完成的学习任务，紧\n跟上老师设定的计划哦！");
        dialog.setLeftBtnText("继续今日任务");
        dialog.setLeftButtonClickListener(new CommonDialogV1.ButtonClickListener() {
            @Override
            public void onClick(CommonDialogV1 dialog, int which) {
                if (binding == null) {
                    return;
                }
                binding.studyPlan.scrollToTodayDay();
            }
        });
        dialog.setRightBtnText("完成历史任务");
        dialog.setRightButtonClickListener(new CommonDialogV1.ButtonClickListener() {
            @Override
            public void onClick(CommonDialogV1 dialog, int which) {
                if (binding == null) {
                    return;
                }
                binding.studyPlan.scrollToSomeday(date);
            }
        });
        enqueueDialog(STATE_3, dialog);
    }

    /**
     * With a date present, a plan check state of type 1 to 4 takes precedence and returns early;
     * otherwise the day's own type picks the delay or continue prompt. Without a date, only a
     * needUpdate of 1 leads to the update notice.
     */
    private void handleUnCompleteDay(CSProUnCompleteDay unCompleteDay) {
        if (unCompleteDay != null) {
            if (!TextUtils.isEmpty(unCompleteDay.getDate())) {
                // Types 1 to 4 here match those in showSettingUpload, except that type 1 gives the
                // postpone-or-adjust dialog instead of the reselect one.
                if (unCompleteDay.getPlanCheckState() != null) {
                    if (unCompleteDay.getPlanCheckState().getType() == 1) {
                        // 弹出延迟任务
                        showDelayDialog(unCompleteDay.getPlanCheckState());
                        return;
                    }
                    if (unCompleteDay.getPlanCheckState().getType() == 2) {
                        // 弹出重新调整学习计划提示框
                        showRestudyDialog(unCompleteDay.getPlanCheckState());
                        return;
                    }
                    if (unCompleteDay.getPlanCheckState().getType() == 3) {
                        showConfirmDialog(true, unCompleteDay.getPlanCheckState());
                        return;
                    }
                    if (unCompleteDay.getPlanCheckState().getType() == 4) {
                        showConfirmDialog(false, unCompleteDay.getPlanCheckState());
                        return;
                    }
                }
                // Reached when there is no plan check state or its type is outside 1 to 4; day
                // types other than 1 and 2 show nothing.
                if (unCompleteDay.getType() == 1) {
                    showDelayTaskDialog(unCompleteDay.getDate());
                } else if (unCompleteDay.getType() == 2) {
                    showContinueTaskDialog(unCompleteDay.getDate());
                }
            } else if (unCompleteDay.getNeedUpdate() == 1) {
                // 需要重新更新
                showDelayNotice();
            }
        }
    }

    /**
     * The left button retries as TYPE_CUSTOM with a from value of 1; the right button opens the
     * study setting screen.
     */
    private void showDelayDialog(CSProCutTaskMsg msg) {
        CommonDialogV1 dialog = new CommonDialogV1.Builder(getActivity()).setTitle("温馨提示")
                .setMessage(msg.getMessage())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setLeftButton("顺延任务至本周", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        requestDelayPlan(DailyStudySettingV3UploadBean.TYPE_CUSTOM, 1);
                    }
                })
                .setRightButton("调整学习计划", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        studyPlanManager.openStudySetting(null);
                    }
                })
                .create();
        if (!TextUtils.isEmpty(msg.getTips())) {
            dialog.setTipsText(msg.getTips());
        }
        enqueueDialog(STATE_4, dialog);
    }

    /**
     * The only action opens the study setting screen; the dialog cannot be cancelled.
     */
    private void showRestudyDialog(CSProCutTaskMsg msg) {
        CommonDialogV1 dialog = new CommonDialogV1.Builder(getActivity()).setTitle("温馨提示")
                .setMessage(msg.getMessage())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setRightButton("重新调整", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        studyPlanManager.openStudySetting(null);
                    }
                })
                .create();
        if (!TextUtils.isEmpty(msg.getTips())) {
            dialog.setTipsText(msg.getTips());
        }
        enqueueDialog(STATE_4, dialog);
    }

    /**
     * 课程内容更新提醒
     */
    private void showDelayNotice() {
        // Shown directly rather than through the dialog queue; confirming dismisses it and reruns
        // loadStudySettings.
        new CSProDialog.Builder(getActivity()).setTitle("小过老师提醒")
                .setMessage("同学你好，又来学习啦。\n" +
                        "小过老师有消息跟你说：课程内容已经更新啦，原来的计划小过需要帮你做一些调整哦。点击确认可以获取最近更新的内容哦！")
                .setMiddleButton("确定", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        dialog.dismiss();
                        loadStudySettings();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Stops the swipe indicator, shows the chart and toolbar panels, then fills target progress,
     * the growth curve and the review entry from the model.
     */
    private void applyHomeModel(StudyOverviewModel model) {
        binding.swipeRefreshLayout.setRefreshing(false);
        showContentViews();
        updateTargetProgress(model.getTarget());
        updateGrowCurve(model.getHistoryList());
        updateReviewEntry(model.getReviewList());
    }

    /**
     * A null target leaves the progress views as they are; the category check below still runs.
     */
    private void updateTargetProgress(CSProTargetRes.TargetBean targetBean) {
        if (targetBean != null) {
            // Kept for getTarget and forwarded to the host listener before the views are filled.
            target = targetBean;
            if (targetListener != null) {
                targetListener.onTargetUpdated(targetBean);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            binding.studyData.rateProgress.setProgress(targetBean.getPassRate());
            appendStyledText(targetBean.getPassRate() + "%", builder, true, 18);
            binding.studyData.tvPassRate.setText(builder);
            binding.studyData.tvData.setVisibility(View.VISIBLE);
            int knowledgeRate;
            // Integer percentage, truncated: 30 finished of 120 gives 3000 / 120 = 25; a total of
            // zero gives 0 instead of dividing.
            if (targetBean.getTotalKnowledgeCount() > 0) {
                knowledgeRate = targetBean.getTotalFinishKnowledgeCount() * 100 / targetBean.getTotalKnowledgeCount();
            } else {
                knowledgeRate = 0;
            }
            binding.studyData.knowledgeRateProgress.setProgress(knowledgeRate);
            builder = new SpannableStringBuilder();
            appendStyledText(knowledgeRate + "%", builder, true, 18);
            binding.studyData.tvKnowledgePassRate.setText(builder);
            // Only the finished count is drawn in the light gray color: for 30/120 the span covers
            // the first two characters.
            SpannableString knowledgeCount = new SpannableString(targetBean.getTotalFinishKnowledgeCount() + "/"
                    + targetBean.getTotalKnowledgeCount() + "(个)");
            knowledgeCount.setSpan(new ForegroundColorSpan(Color.parseColor("#C9C9C9")), 0,
                    String.valueOf(targetBean.getTotalFinishKnowledgeCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.studyData.tvKnowledgeData.setText(knowledgeCount);
            int studyLengthRate;
            // Same truncated percentage for study time, compared against the target length, with a
            // zero target giving 0.
            if (targetBean.getTotalTargetStudyLength() > 0) {
                studyLengthRate = targetBean.getTotalStudyLength() * 100 / targetBean.getTotalTargetStudyLength();
            } else {
                studyLengthRate = 0;
            }
            binding.studyData.lengthRateProgress.setProgress(studyLengthRate);
            builder = new SpannableStringBuilder();
            appendStyledText(studyLengthRate + "%", builder, true, 18);
            binding.studyData.tvLengthPassRate.setText(builder);
            SpannableStringBuilder studyLength = new SpannableStringBuilder();
            // The span end is taken before the slash is appended, so only the studied hours are
            // gray: 90 of 600 minutes shows 1.50/10 with 1.50 colored.
            studyLength.append(formatHours(targetBean.getTotalStudyLength()));
            int length = studyLength.length();
            studyLength.append("/" + formatHours(targetBean.getTotalTargetStudyLength()) + "(小时)");
            studyLength.setSpan(new ForegroundColorSpan(Color.parseColor("#C9C9C9")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.studyData.tvLengthData.setText(studyLength);
        }
        // 该科目无法计算通过率和知识点进度
        if (categoryId == 5677) {
            // For category 5677 the pass rate and knowledge rows are overwritten with placeholder
            // text after any target values were set; the study-time row keeps its values.
            binding.studyData.rateProgress.setProgress(0.0F);
            binding.studyData.tvTitle.setText("由于科目特殊\n无法计算该值");
            binding.studyData.tvData.setVisibility(View.GONE);
            binding.studyData.tvPassRate.setText("暂无");
            binding.studyData.knowledgeRateProgress.setProgress(0.0F);
            binding.studyData.tvKnowledgeTitle.setText("由于科目特殊\n无法计算该值");
            binding.studyData.tvKnowledgeData.setVisibility(View.GONE);
            binding.studyData.tvKnowledgePassRate.setText("暂无");
        }
    }

    /**
     * The manager always receives the plan; content and plans are shown only when studyOpen is 1,
     * otherwise the not-started view with the start time.
     */
    private void applyTeacherPlan(CSProTeacherPlanDetailBean detailBean) {
        studyPlanManager.setTeacherPlan(detailBean);

        if (detailBean.getStudyOpen() == 1) {
            showStudyPlanContent();
        } else {
            binding.studyPlan.showBaseStepNotStart(detailBean.getStartTimeStr());
        }
    }

    private void showContentViews() {
        binding.growCurvePanel.getRoot().setVisibility(View.VISIBLE);
        binding.topToolbar.getRoot().setVisibility(View.VISIBLE);
    }

    private void hideContentViews() {
        binding.growCurvePanel.getRoot().setVisibility(View.GONE);
        binding.topToolbar.getRoot().setVisibility(View.GONE);
    }

    /**
     * Guide with a single page whose button completes it, clears guideShowing and shows the next
     * queued dialog; any exception is logged.
     */
    private void showReviewReportGuide() {
        try {
            GuideLayer guideLayer = new GuideLayer(getActivity(), (dialog, position) -> {
                if (position == 0) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.cspro_layout_review_report_guide, null);
                    ImageView imageView = view.findViewById(R.id.iv_guide1);
                    GuideImageUtils.setGuideImage(getContext(), imageView, BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_report_guide));

                    view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.onComplete();
                            guideShowing = false;
                            dismissCurrentDialog();
                        }
                    });
                    return view;
                }
                return null;
            });
            // Set before the guide is shown, so dialogs enqueued from here on wait behind it.
            guideShowing = true;
            // The preference is set before the guide appears, so it counts as shown even if show
            // fails afterwards.
            PrefStore.getInstance().markEverShowReviewReportGuide(true);
            guideLayer.show(getActivity().getWindow().getDecorView());
            dismissGuideDialogs();
        } catch (Exception e) {
            Logger.e(this, " CSProHomeFragment showGuide ", e);
        }
    }

    /**
     * Only a CSProHomeActivity host can report an unfinished basic subject; any other host, or
     * none, gives false.
     */
    private boolean isAdmissionOpen(int goodsId) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof CSProHomeActivity) {
            CSProHomeActivity hostActivity = (CSProHomeActivity) activity;
            return hostActivity.hasUnfinishedBasicSubject(goodsId);
        }
        return false;
    }

    /**
     * Turns minutes into an hour string: whole hours print bare (120 gives 2), otherwise two
     * decimals (90 gives 1 + 30/60 = 1.50).
     */
    private String formatHours(int minutes) {
        int remain = minutes % 60;
        int hours = minutes / 60;
        if (remain == 0) {
            return String.valueOf(hours);
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            // The float division by 60f keeps the fraction; integer division there would lose it.
            return df.format((hours + minutes % 60 / 60f));
        }
    }

    /**
     * The today marker is shown only when the caller says the date is today; the date text is
     * always set.
     */
    private void setStudyLogDate(String date, boolean isToday) {
        if (isToday) {
            binding.studyLogPanel.todayText.setVisibility(View.VISIBLE);
        } else {
            binding.studyLogPanel.todayText.setVisibility(View.GONE);
        }
        binding.studyLogPanel.studyLogDateText.setText(date);
    }

    /**
     * Only the first day in the list is shown, and only when it has at least one item; every other
     * case, null included, shows the empty layout.
     */
    private void updateStudyLog(CSProStudyLogRes.StudyLogDataBean dataBean, String date) {
        if (dataBean != null && dataBean.getList() != null && !dataBean.getList().isEmpty()
                && dataBean.getList().get(0).getKnowledgeList() != null
                && !dataBean.getList().get(0).getKnowledgeList().isEmpty()) {
            CSProStudyLogRes.StudyLogDataBean.StudyLogBean studyLog = dataBean.getList().get(0);
            try {
                // selectedDate follows the log's own date; if parsing fails, the raw string is
                // still shown, but without the today check.
                selectedDate = studyLog.getDate();
                Date logDate = DateFormatUtils.DATE_FORMAT.parse(studyLog.getDate());
                setStudyLogDate(selectedDate, DateUtils2.isToday(logDate.getTime()));
            } catch (ParseException e) {
                Logger.e(this, "updateStudyLog: ", e);
                binding.studyLogPanel.studyLogDateText.setText(studyLog.getDate());
            }
            binding.studyLogPanel.studyLogContainer.removeAllViews();
            if (studyLog.getKnowledgeList() != null && studyLog.getKnowledgeList().size() > 0) {
                for (int i = 0; i < studyLog.getKnowledgeList().size(); i++) {
                    CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean knowledgeBean = studyLog.getKnowledgeList().get(i);
                    CSProHomeStudyLogItemLayout itemLayout = new CSProHomeStudyLogItemLayout(getActivity());
                    itemLayout.setTitleText(knowledgeBean.getObjName());
                    // Only type 1 rows show a mastery rate; others get an empty rate text.
                    if (knowledgeBean.getObjType() == 1) {
                        itemLayout.setRateText(knowledgeBean.getMasteryRateStr());
                    } else {
                        itemLayout.setRateText("");
                    }
                    itemLayout.setOnClickListener(knowledgeClickListener);
                    // Both tags are read back by knowledgeClickListener, so a row without them
                    // would fail in that click.
                    itemLayout.setTag(knowledgeBean);
                    itemLayout.setTag(R.id.tag_id, date);
                    binding.studyLogPanel.studyLogContainer.addView(itemLayout,
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // The divider is hidden on the last row only.
                    if (i == studyLog.getKnowledgeList().size() - 1) {
                        itemLayout.showDivider(false);
                    }
                }
                binding.studyLogPanel.studyLogContainer.getParent().requestLayout();
            }
            return;
        }
        // Previous rows are cleared and one centered empty-state view is added.
        binding.studyLogPanel.studyLogContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout container = binding.studyLogPanel.studyLogContainer;
        container.addView(LayoutInflater.from(container.getContext()).inflate(R.layout.cspro_layout_study_log_empty, null), params);
        // The date label is updated only when the caller gave a non-empty date that parses.
        if (!TextUtils.isEmpty(date)) {
            try {
                setStudyLogDate(date, DateUtils2.isToday(DateFormatUtils.DATE_FORMAT.parse(date).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the largest divisor of max from 6 down to 2, else 6: 10 gives 5, 14 gives 2, and 13
     * gives the default 6.
     */
    private int calcGridStep(int max) {
        int defaultCount = 6;
        for (int i = defaultCount; i > 1; i--) {
            if (max % i == 0) {
                return i;
            }
        }
        return defaultCount;
    }

    /**
     * Null or empty history returns early and leaves the chart's current data.
     */
    private void updateGrowCurve(List<CSProHistoryBean> historyBeans) {
        if (historyBeans == null || historyBeans.isEmpty()) {
            return;
        }

        List<Entry> values = new ArrayList<>(historyBeans.size());
        // The axis top never drops below 8 + 2 = 10, even when every count is small.
        int max = 8;
        for (int i = 0; i < historyBeans.size(); i++) {
            max = Math.max(max, historyBeans.get(i).getCount());
            values.add(new Entry(i, historyBeans.get(i).getCount(), historyBeans.get(i)));
        }
        Logger.i(this, "updateGrowCurve: max: " + max);
        // Two units of headroom are added above the highest count: counts 3, 12 and 5 give 14, and
        // calcGridStep(14) gives 2.
        max += 2;
        final CSProLineChart chart = binding.growCurvePanel.chart;
        final YAxis leftAxis = chart.getAxisLeft();
        leftAxis.f(max);
        int rem = calcGridStep(max);
        leftAxis.a(rem, true);
        leftAxis.h(0f);
        leftAxis.b(5f);
        leftAxis.c(-4f);
        chart.getXAxis().c(3f);

        // The data set is rebuilt and the chart invalidated, so each call replaces the previous
        // curve.
        LineDataSet dataSet = createLineDataSet(values);
        LineData data = new LineData(dataSet);
        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Builds a cubic Bezier line data set with no label from the given entries, with fixed colors
     * and sizes.
     */
    private LineDataSet createLineDataSet(List<Entry> values) {
        //设置数据
        LineDataSet lineDataSet = new LineDataSet(values, null);
        lineDataSet.a(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.c(false);
        lineDataSet.j(false);
        lineDataSet.d(true);
        lineDataSet.h(1.5f);
        lineDataSet.j(0xff3a9bf2);
        lineDataSet.g(false);
        lineDataSet.g(1.0f);
        lineDataSet.a(10f, 5f, 0f);
        lineDataSet.i(0xff6491f9);

        // On API 18 and later a drawable is passed for the area under the line; earlier versions
        // get a plain color value instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lineDataSet.a(ContextCompat.getDrawable(getContext(), R.drawable.cspro_chart_fill));
        } else {
            lineDataSet.l(0xff8ecbfc);
        }
        lineDataSet.k(100);
        return lineDataSet;
    }

}
