/*
 * Shows a study plan screen: it reads category, goods, product and order ids from the launching
 * intent, puts a plan-list presenter on the plan view, and fetches progress targets through a
 * second presenter that calls back into showTarget or showTargetError. onCreate runs in a fixed
 * order: inflate the binding, read the intent, set the content, register on the EventBus, create
 * the target presenter, then initView, which needs both that presenter and the intent fields.
 * Plans load on the first resume and on pull-to-refresh. EventBus events and a local
 * download-success broadcast trigger partial reloads. onDestroy undoes both registrations and
 * releases both presenters.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.presenter.CSProTargetContract;
import com.zaltenex.newclass.cspro.presenter.TargetPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.callback.StudyPlanPresenter;
import com.zaltenex.newclass.cspro.listener.StudyPlanContract.OnGuideShowListener;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.DensityUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CsproActivityStudyPlanBinding;
import com.yy.android.educommon.log.Logger;
import com.yy.android.educommon.widget.GuideHelper;

import java.text.DecimalFormat;
import java.util.List;

public class CSProStudyPlanActivity extends AppBaseActivity implements CSProTargetContract.View2 {

    /**
     * Extra keys shared by start() and readIntentData(). If only one side changes, the field
     * silently falls back to 0 or null.
     */
    private static final String INTENT_CATEGORY_ID = "intent_category_id";
    private static final String INTENT_CATEGORY_NAME = "intent_category_name";
    private static final String INTENT_SECOND_CATEGORY_ID = "intent_second_category_id";
    private static final String INTENT_SECOND_CATEGORY_NAME = "intent_second_category_name";
    private static final String INTENT_GOODS_ID = "intent_goods_id";
    private static final String INTENT_GOODS_NAME = "intent_goods_name";
    private static final String INTENT_PRODUCT_ID = "intent_product_id";
    private static final String INTENT_BUY_ORDER_ID = "intent_buy_order_id";

    /**
     * Alias of binding.titleBar, assigned in onCreate before initView uses it.
     */
    TitleBar titleBar;
    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private String goodsName;
    private long productId;
    private long buyOrderId;

    private CsproActivityStudyPlanBinding binding;
    private StudyPlanPresenter studyPlanListPresenter;
    private TargetPresenter presenter;

    /**
     * Cleared after the first onResume, so coming back to the screen does not reload plans. Later
     * reloads come only from pull-to-refresh, events or broadcasts.
     */
    private boolean firstResume = true;

    /**
     * Must run before initView, which calls presenter.loadTarget. Results arrive through
     * showTarget or showTargetError.
     */
    private void initPresenter() {
        presenter = new TargetPresenter(DataApiFactory.getInstance().getProductApi());
        presenter.onAttach(this);
    }

    private void initAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when the bar is expanded and negative as it collapses,
                // hence the abs. Example at density 3, where 47dp is 141px: an offset of -150
                // shows the title and -100 clears it.
                if (Math.abs(verticalOffset) >= DensityUtil.dp2px(47.0F)) {
                    titleBar.setTitle("全部计划");
                } else {
                    titleBar.setTitle("");
                }
            }
        });
    }

    /**
     * Handed to the plan view in initView; its onShow body does nothing.
     */
    private OnGuideShowListener onGuideShowListener =
            new OnGuideShowListener() {
                @Override
                public void onShow() {
                }
            };

    /**
     * GuideHelper asks for a view per position; only position 0 gets one and every other position
     * gets null. The next button completes the guide. The preference flag is written before show,
     * so it stays set even if show then throws; any exception is only logged.
     */
    private void showGuide() {
        try {
            GuideHelper guide = new GuideHelper(this, (view, position) -> {
                if (position != 0) {
                    return null;
                }
                //填充引导View
                View guideView;
                guideView = LayoutInflater.from(this).inflate(R.layout.cspro_layout_review_report_guide, null);

                GuideImageUtils.setGuideImage(this, guideView.findViewById(R.id.iv_guide1), BitmapFactory.decodeResource(getResources(), R.mipmap.cspro_report_guide));
                guideView.findViewById(R.id.btn_next)
                        .setOnClickListener(v -> view.onComplete());
                return guideView;
            });
            PrefStore.getInstance().markEverShowReviewReportGuide(true);
            guide.show(getWindow().getDecorView());
        } catch (Exception e) {
            Logger.e(this, " CSProHomeFragment showGuide ", e);
        }
    }

    /**
     * Passes the intent-derived ids to the settings screen; buyOrderId is not among them.
     */
    private void openStudySetting() {
        CSProNewStudySettingActivity.launch(CSProStudyPlanActivity.this, categoryId, categoryName, secondCategoryId
                , secondCategoryName, goodsId, goodsName, productId);
    }

    @Override
    public void showTargetError(Throwable throwable) {
        // Only a toast is shown; the statistics views keep whatever text they had.
        ToastUtil.showSimpleMessage(this, throwable.getMessage());
    }

    /**
     * Runs from onCreate after readIntentData, so the plan presenter is built with the ids from
     * the intent.
     */
    protected void initView() {
        titleBar.setLeftTextBackground(R.mipmap.cspro_icon_common_back);
        titleBar.setLeftText("返回");
        titleBar.setTitle("");
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                openStudySetting();
            }
        });
        titleBar.getMiddleTextView().setTextColor(getResources().getColor(R.color.common_white));
        titleBar.getRigTextView().setTextColor(getResources().getColor(R.color.common_white));

        // The presenter is created once. Its listener stops the spinner that refreshData starts,
        // in both onPlansLoaded and onPlansEmpty.
        if (studyPlanListPresenter == null) {
            studyPlanListPresenter = new StudyPlanPresenter(this, secondCategoryId,
                    secondCategoryName, categoryId, categoryName, productId,goodsId, goodsName, buyOrderId);
            studyPlanListPresenter.setPlanView(binding.studyPlanView);
            studyPlanListPresenter.setPlanListener(new StudyPlanPresenter.StudyPlanListener() {
                @Override
                public void onPlansChanged(List<CSProStudyPlanDetailRes.StudyPlanDetail> plans) {

                }

                @Override
                public void onDateChanged(com.haibin.calendarview.Calendar selectedDate) {

                }

                @Override
                public void onPlansLoaded() {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onPlansEmpty() {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onRefreshRequested() {
                    openStudySetting();
                }

                @Override
                public boolean onStudyEventIntercept(CSProStudyPlanRes.StudyPlan plan, CSProStudyPlanDetailRes.StudyPlanDetail planDetail) {
                    if (planDetail.getIsStarted() == 0) {
                        // 任务没开始
                        CSProTaskNoStartActivity.Companion.start(CSProStudyPlanActivity.this, planDetail.getTaskTypeName(), DateUtils2.formatDateTime(planDetail.getStartTime()));
                        return true;
                    }
                    return false;
                }
            });
        }

        binding.studyPlanView.setOnShowReviewReportGuideListener(onGuideShowListener);

        binding.tvSettingPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStudySetting();
            }
        });

        // The target fetch starts at creation, while plans wait for the first onResume.
        presenter.loadTarget(AccountHelper.getToken(), categoryId, productId);
    }

    /**
     * Missing extras default to 0 for ids and null for names. With a null intent, every field
     * keeps its default.
     */
    protected void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra(INTENT_CATEGORY_ID, 0);
            categoryName = intent.getStringExtra(INTENT_CATEGORY_NAME);
            secondCategoryId = intent.getIntExtra(INTENT_SECOND_CATEGORY_ID, 0);
            secondCategoryName = intent.getStringExtra(INTENT_SECOND_CATEGORY_NAME);
            goodsId = intent.getIntExtra(INTENT_GOODS_ID, 0);
            goodsName = intent.getStringExtra(INTENT_GOODS_NAME);
            productId = intent.getLongExtra(INTENT_PRODUCT_ID, 0L);
            buyOrderId = intent.getLongExtra(INTENT_BUY_ORDER_ID, 0L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists only from KITKAT, so older versions keep the normal
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The binding and titleBar must exist before initView and initAppBarListener touch their
        // views.
        binding = CsproActivityStudyPlanBinding.inflate(getLayoutInflater());
        titleBar = binding.titleBar;
        readIntentData();
        setContentView(binding.getRoot());
        // greenrobot EventBus delivers posted events to this object's public onEvent method. The
        // matching unregister is in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
        initPresenter();
        initView();
        initAppBarListener();

        // Plan data is cleared first, so showPlansOrLoad in refreshData runs with no plans held.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            studyPlanListPresenter.clearPlanData();
            refreshData();
        });

        // LocalBroadcastManager delivers only broadcasts sent through it inside this app process.
        IntentFilter filter = new IntentFilter();
        filter.addAction("download.intent.action.SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
    }

    /**
     * Created as a field initializer, so it exists before onCreate registers it. A missing id
     * extra reads as 0 and is ignored, like any non-positive id.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("download.intent.action.SUCCESS")) {
                int dbId = intent.getIntExtra("id", 0);
                if (dbId > 0) {
                    studyPlanListPresenter.refreshAfterDownload(dbId);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the EventBus and broadcast registrations made in onCreate. Both presenters are
        // null-checked before release.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (studyPlanListPresenter != null) {
            studyPlanListPresenter.release();
        }
        if (presenter != null) {
            presenter.onDetach();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * Dispatches on the event key; any key other than these two cases is ignored.
     */
    public void onEvent(EventData eventData) {
        switch (eventData.key) {
            case ON_CHANGE_CSPRO_PLAN:
                if (studyPlanListPresenter != null) {
                    // The explicit cast picks the setTeacherPlan overload that takes a
                    // CSProTeacherPlanDetailBean.
                    studyPlanListPresenter.setTeacherPlan((CSProTeacherPlanDetailBean) null);
                }
                break;
            case CSPRO_UPDATE_STUDY_STATUS:
                // The categoryId value may arrive boxed as a Long or an Integer, and each is
                // unboxed before comparing with the int field. Example: Long 12 with categoryId 12
                // sets refresh, while Integer 7 does not.
                boolean refresh = false;
                if (eventData.get("categoryId") instanceof Long) {
                    if (((Long) eventData.get("categoryId")) != categoryId) {
                        refresh = false;
                    } else {
                        refresh = true;
                    }
                } else {
                    if (((Integer) eventData.get("categoryId")) != categoryId) {
                        refresh = false;
                    } else {
                        refresh = true;
                    }
                }
                if (refresh) {
                    // Plan data is cleared before refreshData so the reload starts from empty.
                    studyPlanListPresenter.setLoadingEnabled(false);
                    reloadPlan();
                    refreshData();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Task collapse is turned off and plans are loaded only on the first resume.
        if (firstResume) {
            binding.studyPlanView.setEnableCollapseTask(false);
            refreshData();
        }
        firstResume = false;
    }

    /**
     * The spinner starts here and stops in the plan listener's onPlansLoaded or onPlansEmpty
     * callback.
     */
    public void refreshData() {
        if (binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        studyPlanListPresenter.showPlansOrLoad();
    }


    /**
     * Packs the arguments under the same keys that readIntentData reads back.
     */
    public static void start(Context context, int categoryId, String categoryName, int secondCategoryId,
                             String secondCategoryName, int goodsId, String goodsName, long productId,
                             long buyOrderId, CSProTargetRes.TargetBean targetBean) {
        Intent intent = new Intent(context, CSProStudyPlanActivity.class);
        intent.putExtra(INTENT_CATEGORY_ID, categoryId);
        intent.putExtra(INTENT_CATEGORY_NAME, categoryName);
        intent.putExtra(INTENT_SECOND_CATEGORY_ID, secondCategoryId);
        intent.putExtra(INTENT_SECOND_CATEGORY_NAME, secondCategoryName);
        intent.putExtra(INTENT_GOODS_ID, goodsId);
        intent.putExtra(INTENT_GOODS_NAME, goodsName);
        intent.putExtra(INTENT_PRODUCT_ID, productId);
        intent.putExtra(INTENT_BUY_ORDER_ID, buyOrderId);
        context.startActivity(intent);
    }

    @Override
    public void showTarget(CSProTargetRes.TargetBean targetBean) {
        updateStatistics(targetBean);
    }

    /**
     * Builds "done/total" strings; a null bean shows "0/0个" and "0/0分钟". The done part gets a dark
     * colour and 26dp size, while the "/total unit" tail keeps the TextView's own style.
     */
    private void updateStatistics(CSProTargetRes.TargetBean targetBean) {
        String finishTaskBefore = "0";
        String targetBefore = "/0个";
        String finishTimeBefore = "0";
        String targetTimeBefore = "/0分钟";
        if (targetBean != null) {
            finishTaskBefore = targetBean.getFinishTaskCount() + "";
            targetBefore = "/" + targetBean.getTotalTaskCount() + "个";
            int origin = targetBean.getTotalStudyLength();
            int target = targetBean.getTotalTargetStudyLength();
            // If either value exceeds 60, both switch to hours with one decimal so they share a
            // unit. Example: origin 90 and target 120 give "1.5" and "/2.0小时". Origin 45 and
            // target 60 stay as "45" and "/60分钟".
            if (origin > 60 || target > 60) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                finishTimeBefore = decimalFormat.format(origin / 60.f);
                targetTimeBefore = "/" + decimalFormat.format(target / 60.f) + "小时";
            } else {
                finishTimeBefore = targetBean.getTotalStudyLength() + "";
                targetTimeBefore = "/" + targetBean.getTotalTargetStudyLength() + "分钟";
            }
        }
        SpannableStringBuilder taskBuilder = new SpannableStringBuilder(finishTaskBefore + targetBefore);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#171920"));
        taskBuilder.setSpan(span, 0, finishTaskBefore.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan featureSize = new AbsoluteSizeSpan(26, true);
        taskBuilder.setSpan(featureSize, 0, finishTaskBefore.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvProgressCount.setText(taskBuilder);
        SpannableStringBuilder timeBuilder = new SpannableStringBuilder(finishTimeBefore + targetTimeBefore);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#171920"));
        timeBuilder.setSpan(span2, 0, finishTimeBefore.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan featureSize2 = new AbsoluteSizeSpan(26, true);
        timeBuilder.setSpan(featureSize2, 0, finishTimeBefore.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvStudyLengthCount.setText(timeBuilder);
    }

    /**
     * Only clears plan data; the caller triggers the reload with refreshData.
     */
    private void reloadPlan() {
        studyPlanListPresenter.clearPlanData();
    }
}
