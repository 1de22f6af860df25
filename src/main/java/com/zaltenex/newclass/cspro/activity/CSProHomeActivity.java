/*
 * Drives a study home screen for one purchased goods item. onCreate reads the goods fields from
 * intent extras, falling back to a NoticeSettingBean in the extras when no goods id arrives. It
 * then creates three presenters and starts the first loads through loadFeedbackList. Presenter
 * callbacks fill shared fields: categories, teacherRes, status, evaluateRecords, evaluateFlag and
 * countDownMap. Click handlers and the right-side dialogs read those fields later, so each checks
 * for null or empty data first. Categories become ViewPager tabs of CSProHomeFragment through
 * CategoryPagerAdapter, and a page change updates the product id, the exam countdown and the study
 * summary figures.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProEvaluateRecordBean;
import com.velrono.data.server.cspro.entity.NoticeSettingBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProFeedbackInfoRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.velrono.data.server.cspro.response.CSProTeacherRes;
import com.velrono.data.server.response.CountDownRes;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateStatus;
import com.zaltenex.newclass.cspro.entity.CSProEvaluateType;
import com.zaltenex.newclass.cspro.fragment.CSProHomeFragment;
import com.zaltenex.newclass.cspro.presenter.CSProEvaluateRecordContract;
import com.zaltenex.newclass.cspro.presenter.EvaluateRecordPresenter;
import com.zaltenex.newclass.cspro.widget.CSProHomeMenuWindow;
import com.zaltenex.newclass.cspro.widget.RightMoreDialog;
import com.zaltenex.newclass.download.DownloadSelectActivity;
import com.zaltenex.newclass.download.bean.DownloadCategoryBean;
import com.zaltenex.newclass.download.bean.DownloadConstants;
import com.zaltenex.newclass.download.bean.DownloadGood;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelContract;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDataStatusView;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.ebook.EbookRouter;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.wechatsale.WechatSaleDialogView;
import com.lorlanex.android.wechatsale.WechatSaleQrView;
import com.lorlanex.android.wechatsale.util.WechatSaleLauncher;
import com.yy.android.educommon.log.Logger;
import com.zaltenex.newclass.studycenter.callback.StudyCallbackManager;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The class is the view for the study-setting, evaluate-record and exam-channel contracts, and the
 * target listener for its tab fragments, so presenter results and fragment target updates all come
 * back through the overridden methods below.
 */
@Deprecated
public class CSProHomeActivity extends AppBaseActivity implements CSProStudySettingContract.CSProStudySettingView,
        CSProEvaluateRecordContract.View2, ExamChannelContract.View2,
        CSProHomeFragment.TargetUpdateListener {

    ///////////////////////////////////////////////////////////////////////////
    // data
    ///////////////////////////////////////////////////////////////////////////
    private CSProStudySettingContract.CSProStudySettingPresenter presenter;
    /**
     * Despite its name, this presenter loads evaluation records (loadEvaluateRecords), and its
     * results arrive in showEvaluateRecords and showEvaluateError.
     */
    private EvaluateRecordPresenter studyPlanPresenter;
    /**
     * Despite its name, in this class this presenter is used only for exam countdown requests:
     * loadExamCountDown at start-up and loadCategoryCountDown per tab.
     */
    private ExamChannelPresenter evaluatePresenter;

    /**
     * Set to -1 when the extra is absent, and onCreate treats -1 as the signal to read the goods
     * fields from the pushed NoticeSettingBean instead.
     */
    private int goodsId;
    private String goodsName;
    /**
     * Passed on to the download detail screen, and carried in the size field of the DownloadGood
     * built by the download entry.
     */
    private long endTime;

    /**
     * Defaults to -1 when the extra is missing, and the push fallback in onCreate does not set it.
     */
    private int secondCategoryId;
    private long buyOrderId;
    private int buyType;
    private int goodsType;
    private String secondCategoryName;

    /**
     * Null until showCategories runs. Index i matches ViewPager page i, which is why the handlers
     * look up categories.get(viewPager.getCurrentItem()) after a size check.
     */
    private List<CSProCategoryRes.CSProCategory> categories;

    /**
     * Caches countdowns keyed by category id. onCountDownLoaded fills it, and requestCountDown
     * reads it before asking the presenter again.
     */
    private Map<Integer, Integer> countDownMap;
    /**
     * Built lazily from teacherRes the first time the WeChat dialog opens. A later showTeacher
     * does not rebuild it.
     */
    private WechatSaleBean wechatSaleBean;
    /**
     * Created once with its WeChat QR content view and reused by each later
     * showTeacherWeChatDialog call.
     */
    private CommonDialog commonDialog;
    /**
     * Set only by showTeacher, possibly to null. The WeChat dialog and the add-teacher click both
     * need its data to be non-null.
     */
    private CSProTeacherRes teacherRes;
    /**
     * Set by showEvaluateRecords. Read by getEvaluateStatus, hasUnfinishedBasicSubject and the
     * right-side dialog.
     */
    private List<CSProEvaluateRecordBean> evaluateRecords;
    /**
     * Set by showAssessment. It is combined with a non-empty evaluateRecords list to tell
     * RightMoreDialog whether the evaluation is complete.
     */
    private boolean evaluateFlag = false;
    // 班主任状态, 0：已添加 1:未添加 2：获取失败
    private int status = 0;
    // 隐藏的 ids
    private int[] hiddenIds = {};
    // 是否有新的反馈消息
    private boolean hasFeedback = false;

    ///////////////////////////////////////////////////////////////////////////
    // view
    ///////////////////////////////////////////////////////////////////////////

    private View titleBar;
    /**
     * The back icon finishes the activity. The title view is looked up but not written to in this
     * class.
     */
    private ImageView iconBack;
    private TextView titleView;
    private ImageView iconMore;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    /**
     * Gets goodsName once in onCreate and is never refreshed.
     */
    private TextView goodsNameView;
    /**
     * Shows the display name, followed by the exam countdown when one is known; see showCountDown.
     */
    private TextView examTimeView;
    private TextView courseMaterialView;
    private TextView studyReportView;
    private TextView downloadMgrView;
    /**
     * Becomes visible only once showEvaluateRecords receives a non-empty list.
     */
    private TextView admissionAssessmentView;

    /**
     * Shows a retry error view. Each error callback installs its own click listener to decide what
     * the retry reloads.
     */
    private CommonDataStatusView statusView;
    /**
     * Made visible when showScheduleUpdated reports that the schedule is not done.
     */
    private View noOpenView;

    /**
     * The "1" views hold the main number, such as the finished knowledge count. The plain views
     * hold the "/total" suffix or a replacement message. refreshStudyData resets both.
     */
    private TextView studyDataCount1View;
    private TextView studyDataCountView;
    private TextView studyDataCountMsgView;


    /**
     * Studied hours and, in the suffix view, target hours. Both are formatted through
     * minutesToHours and formatHours.
     */
    private TextView studyDataTime1View;
    private TextView studyDataTimeView;

    /**
     * The pass-rate number goes in the "1" view. The plain view gets the message text when the
     * category is excluded.
     */
    private TextView studyPassCountView;
    private TextView studyPassCount1View;
    // 更多
    private ConstraintLayout rightMoreLayout;
    // 下载
    private ConstraintLayout rightDownloadLayout;
    // 添加班主任微信
    private ConstraintLayout addTeacherWeChatLayout;
    // 学习日志
    private ConstraintLayout studyLogLayout;

    ///////////////////////////////////////////////////////////////////////////
    // 班主任微信 弹窗
    ///////////////////////////////////////////////////////////////////////////
    private void showTeacherWeChatDialog() {
        // Returns without showing anything until showTeacher has stored a response with data.
        if (teacherRes == null) {
            return;
        }
        if (teacherRes.getData() == null) {
            return;
        }

        CSProTeacherRes.CSProTeacherBean bean = teacherRes.getData();
        // The bean is copied from the teacher data only once. Fields the teacher response does not
        // carry, such as goods id, are set at click time.
        if (wechatSaleBean == null) {
            wechatSaleBean = new WechatSaleBean();
            wechatSaleBean.setAvatar(bean.getPic());
            wechatSaleBean.setId(bean.getId());
            wechatSaleBean.setQrCodeUrl(bean.getWebchatQrcodeUrl());
            wechatSaleBean.setName(bean.getName());
            // The headline depends on whether the teacher has already been added.
            if (bean.isAlreadyAdd()) {
                wechatSaleBean.setTitle("有问题可以联系班主任解决哦～");
            } else
                wechatSaleBean.setTitle("请及时添加专属班主任");

            wechatSaleBean.setRemark(bean.getRemark());
            wechatSaleBean.setWeChatNo(bean.getWebchatNo());
            wechatSaleBean.setSecondCategory(bean.getSecondCategory());
            wechatSaleBean.setSecondCategoryName(bean.getSecondCategoryName());
            wechatSaleBean.setCodeType(bean.getCodeType());
            wechatSaleBean.setAddTeacherPathType(bean.getAddTeacherPathType());
            wechatSaleBean.setAddTeacherPathUrl(bean.getAddTeacherPathUrl());
            wechatSaleBean.setSaleIcon(bean.getSaleIcon());
            wechatSaleBean.setSaleIconDescription(bean.getSaleIconDescription());
            wechatSaleBean.setBindCount(bean.getBindCount());
            wechatSaleBean.setDescription(bean.getDescription());
            wechatSaleBean.setOriginCodeType(bean.getOriginCodeType());
            wechatSaleBean.setOriginType(bean.getOriginType());
        }

        // The dialog and its QR view are built and bound to the bean only on the first call. Later
        // calls just show the same dialog again.
        if (commonDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            commonDialog = builder.setCancelable(true).create();
            WechatSaleQrView factory = new WechatSaleQrView();
            View contentView = factory.createView(this);

            commonDialog.setContentView(contentView);
            commonDialog.setBackgroundColor(Color.TRANSPARENT);
            factory.bindView(wechatSaleBean, this);
            factory.setListener(new WechatSaleDialogView.DialogListener() {

                @Override
                public void onConfirm() {
                    if (wechatSaleBean == null) {
                        return;
                    }
                    // The goods id is stamped as a string just before use, so the tracking call
                    // below reports it.
                    wechatSaleBean.setGoodsID("" + goodsId);
                    // A QQ-type code opens QQ with the stored number. Any exception from that call
                    // becomes a toast instead of a crash.
                    if (wechatSaleBean.isQQCodeType()) {
                        try {
                            ServiceLocator.getAppService().openQQ(CSProHomeActivity.this, wechatSaleBean.getWeChatNo());
                        } catch (Exception e) {
                            ToastUtil.showSimpleMessage(getApplication(),
                                    getString(com.zaltenex.newclass.mall.R.string.open_qq_service_error));
                        }
                    } else {
                        // For a non-QQ code, the click is tracked first and then the mini program
                        // is launched with the path built below.
                        WechatSaleLauncher.trackClick(CSProHomeActivity.this, "",
                                wechatSaleBean.getName(),
                                wechatSaleBean.getId(),
                                wechatSaleBean.getQRCodeType(),
                                wechatSaleBean.getAddTeacherPathString(),
                                wechatSaleBean.getSecondCategoryName(),
                                wechatSaleBean.getCourseID(),
                                wechatSaleBean.getCourseCategory(),
                                wechatSaleBean.getCourseName(),
                                wechatSaleBean.getGoodsID(),
                                wechatSaleBean.getGoodsCategory(),
                                wechatSaleBean.getGoodsTitle());
                        // When wechatFromBeikao() is true, the path builder is also given the
                        // literal 3 and buyOrderId. Otherwise the three-argument form is used with
                        // the same first three values.
                        String compatibleMiniPath = wechatSaleBean.wechatFromBeikao() ? wechatSaleBean.getPllUpMiniPramaPath(0, wechatSaleBean.isOfficialAccount(), ServiceLocator.getAccountService().getUid(), 3, buyOrderId)
                                                                                      : wechatSaleBean.getPllUpMiniPramaPath(0, wechatSaleBean.isOfficialAccount(), ServiceLocator.getAccountService().getUid());
                        MiniProgramLauncher.launch(CSProHomeActivity.this,
                                ServiceLocator.getAppService().getMiniProgramAppId(CSProHomeActivity.this),
                                ServiceLocator.getAppService().getMiniProgramUserName(CSProHomeActivity.this), compatibleMiniPath);
                    }
                }

                @Override
                public void onCancel() {
                    // Only cancel dismisses the dialog. Confirm launches QQ or the mini program
                    // and leaves the dialog as it is.
                    commonDialog.dismiss();
                }
            });
        }
        commonDialog.show();
    }

    /**
     * A fresh explanation dialog is built on each tap of the study-count message. It explains how
     * the mastery level is computed.
     */
    private void showKnowledgeTipsDialog() {
        CommonDialogV1.Builder builder = new CommonDialogV1.Builder(this);
        CommonDialogV1 mCommonDialog = builder.setTitle("知识点掌握程度如何得出？")
                .setMessage("掌握程度是依据考试内容和您的学习行为，通过科学的算法模型计算所得，并且它会时时刻刻根据您的行为和遗忘曲线进行调整。" +
                        "希望您能认真的完成每一个任务且不断复习哦！（考试内容因素包括：知识点教学目标、难易度、历年分值、知识属性、关联性知识点等；" +
                        "学习行为包括：云私塾内视频和资料完成度、观看状态、做题正确率、完成次数和时长、遗忘曲线等）").setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setRightButton("", new CommonDialogV1.ButtonClickListener() {
                    // The right button's listener does nothing beyond what the dialog's own button
                    // handling does.
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                    }
                }).create();
        mCommonDialog.show();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 右侧弹窗，是否要显示入学评估
    ///////////////////////////////////////////////////////////////////////////
    private void showRightMoreDialog() {
        // The evaluation counts as complete only when the assessment flag from showAssessment is
        // true and at least one evaluation record has loaded.
        boolean evaluateComplete = evaluateFlag && evaluateRecords != null && evaluateRecords.size() > 0;
        // A new dialog is made on each click. It receives the teacher status (0, 1 or 2) set by
        // showTeacher and showTeacherError.
        RightMoreDialog dialog = new RightMoreDialog(this, status, evaluateComplete);
        dialog.setOnSelectDaysListener(new RightMoreDialog.OnRightMoreListener() {
            @Override
            public void clickAddClass(int complete) {
                // The dialog reports a completion code, and handleRightMoreAction maps 0 to adding
                // the teacher and 1 to the study report.
                handleRightMoreAction(complete);
            }

            @Override
            public void clickCourseService() {
                RouteNavigator.startExamService(CSProHomeActivity.this, goodsId, buyOrderId, buyType, secondCategoryId, false);
            }

            @Override
            public void clickAdmissionsEvaluation() {
                // Opens the evaluation center through its startWithButton entry with the value 1.
                // The tab view's click uses the plain start instead.
                CSProEvaluateCenterActivity.startWithButton(CSProHomeActivity.this, goodsId, 1);
            }

            @Override
            public void clickEBook() {
                EbookRouter.INSTANCE.openEbookList(CSProHomeActivity.this, goodsId, 1, goodsName);
            }

            @Override
            public void clickFeedback() {
                openFeedback();
            }
        });
        dialog.show();
    }

    /**
     * Scans the records in order, and the first non-null TYPE_BASIC record that still needs doing
     * decides the result: complete or not complete. If records exist but none match, the result is
     * STATUS_EVALUATE_NO_EMPTY. A null or empty list gives STATUS_EVALUATE_EMPTY. For example,
     * records [subject, basic(needToDo, incomplete)] give STATUS_BASIC_NO_COMPLETE.
     */
    public CSProEvaluateStatus getEvaluateStatus() {
        if (evaluateRecords != null && evaluateRecords.size() > 0) {
            for (CSProEvaluateRecordBean evaluateRecordBean : evaluateRecords) {
                if(evaluateRecordBean != null && evaluateRecordBean.getType() == CSProEvaluateType.TYPE_BASIC.getType() && evaluateRecordBean.isNeedToDo()){
                    return evaluateRecordBean.isEvalateComplete() ? CSProEvaluateStatus.STATUS_BASIC_COMPLETE : CSProEvaluateStatus.STATUS_BASIC_NO_COMPLETE;
                }
            }
            return CSProEvaluateStatus.STATUS_EVALUATE_NO_EMPTY;
        }
        return CSProEvaluateStatus.STATUS_EVALUATE_EMPTY;
    }

    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and initViews must run before any field view is touched, because
        // every listener set below dereferences those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_home);

        initViews();

        // The extras are read with defaults: -1 for the two ids, 0 for the time, order and types,
        // and null for the strings.
        secondCategoryId = getIntent().getIntExtra("extra_second_category_id", -1);
        goodsId = getIntent().getIntExtra("extra_goods_id", -1);
        goodsName = getIntent().getStringExtra("extra_goods_name");
        endTime = getIntent().getLongExtra("extra_end_time", 0L);
        buyOrderId = getIntent().getLongExtra("extra_buy_order_id", 0L);
        buyType = getIntent().getIntExtra("extra_buy_type", 0);
        goodsType = getIntent().getIntExtra("extra_goods_type", 0);
        secondCategoryName = getIntent().getStringExtra("extra_second_category_name");
        // When the launch came without a goods id, the fields come from a NoticeSettingBean passed
        // as a serializable extra. Other serializable types are ignored, and goodsId stays -1.
        if (goodsId == -1) {
            Serializable pushInfo = getIntent().getSerializableExtra("extra_private_infos");
            Log.e("TAG","CSProHomeActivity onCreate serializableExtra:" + pushInfo);
            if (pushInfo instanceof NoticeSettingBean) {
                NoticeSettingBean noticeSetting = (NoticeSettingBean) pushInfo;
                Log.e("TAG","CSProHomeActivity onCreate noticeSettingBean:" + noticeSetting);
                if (noticeSetting != null) {
                    goodsId = noticeSetting.getGoodsId();
                    goodsName = noticeSetting.getGoodsName();
                    endTime = noticeSetting.getEndTime();
                    buyOrderId = noticeSetting.getBuyOrderId();
                    buyType = noticeSetting.getBuyType();
                    goodsType = noticeSetting.getGoodsType();
                }
            }
        }

        // The study-setting presenter gets this activity as its view plus the product API. The
        // other two presenters are attached with onAttach, and onDestroy detaches them.
        presenter = new CSProStudySettingPresenterImpl(this, DataApiFactory.getInstance().getProductApi());
        evaluatePresenter = new ExamChannelPresenter();
        evaluatePresenter.onAttach(this);
        studyPlanPresenter = new EvaluateRecordPresenter();
        studyPlanPresenter.onAttach(this);
        // Must exist before any tab selection or countdown callback, because requestCountDown and
        // onCountDownLoaded use it without a null check.
        countDownMap = new HashMap<>();

        // Registration lets the greenrobot EventBus deliver EventData to onEvent. onDestroy
        // unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this);

        initAppBarListener();
        initListener();

        goodsNameView.setText(goodsName);


        courseMaterialView.setOnClickListener(v -> RouteNavigator.startCourseMaterial(CSProHomeActivity.this, goodsId));

        downloadMgrView.setOnClickListener(v -> CSProGoodsDownloadDetailActivity.start(v.getContext(), goodsId, goodsName, endTime));
        studyReportView.setOnClickListener(v -> openStudyReport(""));
        admissionAssessmentView.setOnClickListener(v -> CSProEvaluateCenterActivity.start(CSProHomeActivity.this, goodsId));

        // Selecting a tab updates the shared product id and the countdown for that category, then
        // redraws the summary from the newly current fragment.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Before the categories load there is nothing to look up, but the summary is still
                // reset below.
                if (categories != null) {
                    StudyCallbackManager.getInstance().setProductId(categories.get(position).getProductId());
                    requestCountDown(position);
                }
                refreshStudyData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A new menu window is built per tap. Its feedback red point reflects hasFeedback at that
        // moment.
        iconMore.setOnClickListener(v -> {
            CSProHomeMenuWindow menuWindow = new CSProHomeMenuWindow(CSProHomeActivity.this);
            menuWindow.setMenuItemClickListener(new CSProHomeMenuWindow.MenuItemClickListener() {
                @Override
                public void onClickCourseServer() {
                    RouteNavigator.startExamService(CSProHomeActivity.this, goodsId, buyOrderId, buyType, secondCategoryId, false);
                }

                @Override
                public void onClickFeedback() {
                    openFeedback();
                }
            });
            menuWindow.showFeedbackRedPoint(hasFeedback);
            menuWindow.show(iconMore);
        });
        iconBack.setOnClickListener(v -> finish());
        studyDataCountMsgView.setOnClickListener(v -> {
            showKnowledgeTipsDialog();
        });
        // The screen is full screen (isUIFullScreen returns true), so the title bar and app bar
        // are pushed down by the status bar height to keep them below the status bar.
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        ((ConstraintLayout.LayoutParams) titleBar.getLayoutParams()).topMargin = statusBarHeight;
        appBarLayout.setPadding(0, statusBarHeight, 0, 0);

        // Starts every first load: schedule, teacher, exam countdown, assessment and feedback
        // list.
        loadFeedbackList();
    }

    @Override
    protected boolean isUIFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (studyPlanPresenter != null) {
            studyPlanPresenter.onDetach();
        }

        // Detached without a null check because onCreate always creates this presenter.
        evaluatePresenter.onDetach();
        // Balances the register call in onCreate, so no events reach a destroyed activity.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus finds this handler by its onEvent name. Keys other than the three
     * handled here are ignored.
     */
    public void onEvent(EventData eventData) {
        if (eventData.key == EventType.ON_SHOW_CHANGE_STUDY_SCHEDULE_TIPS) {
            // Expands the collapsing app bar so the schedule-change tips are in view.
            scrollAppBarToTop();
        } else if (eventData.key == EventType.ON_JUMP_TO_CSPRO_TODAY_STUDY) {
            CSProHomeFragment fragment = getCurrentFragment();
            if (fragment == null) {
                return;
            }
            // Does nothing when the current page's fragment has not been created yet.
            fragment.openTodayStudy();
        }else if(eventData.key == EventType.ON_REFRESH_FEEDBACK_RED_POINT){
            // The menu's feedback red point is cleared on the next menu open.
            hasFeedback = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only these two flags are read. The goods fields from onCreate are not re-read from the
        // new intent.
        boolean refreshStudyLog = intent.getBooleanExtra("refresh_study_log", false);
        boolean scrollToStudyPlan = intent.getBooleanExtra("scroll_to_study_plan", false);
        Log.e("TAG","CSProHomeActivity onNewIntent:" + scrollToStudyPlan + " refreshStudyLog=" + refreshStudyLog);
        // The refresh flag calls scrollToStudyPlan on the current fragment, while the scroll flag
        // below calls the delayed variant. Both run if both flags are set.
        if (refreshStudyLog) {
            CSProHomeFragment fragment = getCurrentFragment();
            if (fragment != null){
                fragment.scrollToStudyPlan();
            }
        }
        if (scrollToStudyPlan) {
            CSProHomeFragment fragment = getCurrentFragment();
            if (fragment != null){
                fragment.scrollToPlanDelayed();
            }
        }
    }

    /**
     * Setting the behavior's top-and-bottom offset to 0 puts the app bar back in its fully
     * expanded position. Nothing happens unless the layout uses AppBarLayout.Behavior.
     */
    public void scrollAppBarToTop() {
        ViewGroup.LayoutParams appBarLayoutLP = appBarLayout.getLayoutParams();
        if (appBarLayoutLP != null && appBarLayoutLP instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayoutLP;
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior != null && behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appbarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appbarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appbarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // biz
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void showCheckError(Throwable e) {
        // On a check error, the study-log entry is shown instead of the add-teacher entry.
        showAddTeacherLayout();

    }

    @Override
    public void showTeacherChecked(boolean complete) {
        // true leads to the study-log entry, and false to the add-teacher entry.
        if (complete) {
            showAddTeacherLayout();
        } else {
            hideAddTeacherLayout();
        }
    }

    @Override
    public void showTeacherError(Throwable e) {
        showAddTeacherLayout();

        // Status 2 marks that the teacher lookup failed, and RightMoreDialog receives it.
        status = 2;
    }

    @Override
    public void showTeacher(CSProTeacherRes teacherRes) {
        // Stored even when null, which keeps the WeChat dialog from opening later.
        this.teacherRes = teacherRes;
        if (teacherRes != null && teacherRes.getData() != null) {
            // If the teacher is already added, the study-log entry is shown with status 0. If not,
            // the add-teacher entry is shown with status 1. A missing response or missing data
            // gives status 2.
            if (teacherRes.getData().isAlreadyAdd()) {
                showAddTeacherLayout();
                status = 0;
            } else {
                hideAddTeacherLayout();
                status = 1;
            }
        } else {
            showAddTeacherLayout();

            status = 2;
        }
    }

    @Override
    public void showAssessment(boolean complete) {
        // Only stored. It affects the next right-side dialog, not any view that is already open.
        evaluateFlag = complete;
    }

    // 右侧弹窗添加班主任和完善学情数据逻辑处理
    private void handleRightMoreAction(int complete) {
        // Codes other than 0 and 1 do nothing.
        if (complete == 0) {
            onAddTeacherClick();
        }
        if (complete == 1) {
            openStudyReport("");
        }
    }

    @Override
    public void showScheduleUpdated(boolean done) {
        // Only a done schedule leads on to loading the categories and evaluation records (with 0
        // as the last argument). Otherwise the not-open view replaces the content and the entry
        // tabs are disabled.
        if (done) {
            presenter.loadCategories(AccountHelper.getToken(), goodsId);
            studyPlanPresenter.loadEvaluateRecords(AccountHelper.getToken(), goodsId,0);
            noOpenView.setVisibility(View.GONE);

        } else {
            noOpenView.setVisibility(View.VISIBLE);
            statusView.hide();
            disableTabs();
        }
    }

    @Override
    public void showUpdateError(Throwable e) {
        // Retry reruns loadFeedbackList, which reissues all the first loads, not only the schedule
        // update.
        statusView.showErrorView();
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.hide();
                loadFeedbackList();
            }
        });
        disableTabs();
    }

    @Override
    public void showCategories(List<CSProCategoryRes.CSProCategory> categories) {
        // The list is kept for later lookups by page index. The adapter's secondCategoryId and
        // secondCategoryName parameters receive goodsId and goodsName here, and getItem forwards
        // them to the fragments.
        this.categories = categories;
        FragmentManager fm = getSupportFragmentManager();

        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(
                fm, categories, goodsId, goodsName, buyOrderId, buyType);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The current item can be past the end of the new list, so the product id is only set when
        // that index exists.
        if (this.categories.size() > viewPager.getCurrentItem()) {
            StudyCallbackManager.getInstance().setProductId(this.categories.get(viewPager.getCurrentItem()).getProductId());
        }

        // Requests the countdown for the first category, whatever page is current.
        requestCountDown(0);
    }

    @Override
    public void showEvaluateRecords(List<CSProEvaluateRecordBean> evaluateRecords) {
        // The admission view is shown for a non-empty list but never hidden again here.
        this.evaluateRecords = evaluateRecords;
        if (evaluateRecords != null && evaluateRecords.size() > 0) {
            admissionAssessmentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Evaluation errors are ignored. evaluateRecords keeps its previous value.
     */
    @Override
    public void showEvaluateError(Throwable e) {
    }

    /**
     * Besides the feedback list, this method starts the schedule, teacher, exam-countdown and
     * assessment loads. That is why the update-error retry calls it.
     */
    private void loadFeedbackList() {
        presenter.updateSchedule(AccountHelper.getToken(), goodsId);
        presenter.loadTeacher(buyOrderId);
        evaluatePresenter.loadExamCountDown(secondCategoryId);
        presenter.loadUserAssessment(goodsId);
        // The feedback list is fetched on the io scheduler and observed on the main thread. Its
        // only use is setting hasFeedback for the menu red point.
        mCompositeSubscription.add(DataApiFactory.getInstance().getProductApi().getFeedbackList(ServiceLocator.getAccountService().getToken(), Integer.valueOf(0), null, 0, 1, 10, Integer.valueOf(2)).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CSProFeedbackInfoRes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the red point stays off.
                Logger.error(this, "getFeedbackList failed", e);
                hasFeedback = false;
            }

            @Override
            public void onNext(CSProFeedbackInfoRes feedbackInfoListHolder) {
                // A result arriving after the activity began finishing is dropped.
                if (!isActive()) {
                    return;
                }
                // Any non-empty list counts as new feedback.
                if (feedbackInfoListHolder.getData() != null && feedbackInfoListHolder.getData().getList() != null && feedbackInfoListHolder.getData().getList().size() > 0) {
                    hasFeedback = true;
                }else {
                    hasFeedback = false;
                }
            }
        }));
    }

    ///////////////////////////////////////////////////////////////////////////

    private CSProHomeFragment getCurrentFragment() {
        // FragmentPagerAdapter tags each page fragment as "android:switcher:<viewId>:<itemId>",
        // and the item id defaults to the position. The result is null until the fragment for the
        // current page is added.
        if (viewPager != null) {
            int item = viewPager.getCurrentItem();
            return (CSProHomeFragment) getSupportFragmentManager().
                    findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + item);
        }
        return null;
    }

    /**
     * Without categories, both ids fall back to 0. Otherwise they are the current page's category
     * id and product id.
     */
    private void openFeedback() {
        int currentItem = viewPager.getCurrentItem();
        long topCateGoryId = 0;
        int subCategoryId = 0;
        if (categories != null && categories.size() > currentItem) {
            subCategoryId = categories.get(currentItem).getCategoryId();
            topCateGoryId = categories.get(currentItem).getProductId();
        }
        CSProFeedbackActivity.start(this, goodsId, subCategoryId, topCateGoryId, secondCategoryId);
    }

    /**
     * Passes the whole category list and the current index. If no categories have loaded, it shows
     * a toast instead.
     */
    private void openTopicSet() {
        if (categories != null && categories.size() > 0) {
            CSProTopicSetActivity.start(this,
                    this.goodsId, viewPager.getCurrentItem(), this.goodsName, this.categories);
        } else {
            ToastUtil.showSimpleMessage(this, "");
        }
    }

    /**
     * Hides the add-teacher WeChat entry and shows the study-log entry. hideAddTeacherLayout does
     * the reverse.
     */
    private void showAddTeacherLayout() {
        addTeacherWeChatLayout.setVisibility(View.GONE);
        studyLogLayout.setVisibility(View.VISIBLE);
    }

    private void hideAddTeacherLayout() {
        addTeacherWeChatLayout.setVisibility(View.VISIBLE);
        studyLogLayout.setVisibility(View.GONE);
    }

    /**
     * A linear scan of hiddenIds, so the result is true only for an id listed in that array.
     */
    private boolean isHiddenId(int tabId) {
        for (int hiddenId : hiddenIds) {
            if (hiddenId == tabId) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a cache hit the countdown is shown at once. On a miss the presenter is asked, and
     * onCountDownLoaded both shows the value and caches it under the returned category id.
     */
    private void requestCountDown(int position) {
        if (categories != null && categories.size() > 0 && categories.size() >= position) {
            CSProCategoryRes.CSProCategory category = categories.get(position);
            int subCId = category.getCategoryId();
            if (countDownMap.containsKey(subCId)) {
                showCountDown(countDownMap.get(subCId));
            } else {
                evaluatePresenter.loadCategoryCountDown(secondCategoryId, category.getProductId(), category.getCategoryId());
            }
        }
    }

    /**
     * Wires the four side entries: more, download, add teacher and study log.
     */
    private void initListener() {
        rightMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightMoreDialog();
            }
        });
        rightDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DownloadGood's fields are reused to carry values: size gets endTime, goodsType
                // gets secondCategoryId and cover gets secondCategoryName.
                DownloadGood downloadGood = new DownloadGood();
                downloadGood.size = endTime;
                downloadGood.goodsId = goodsId;
                downloadGood.goodsName = goodsName;
                downloadGood.goodsType = secondCategoryId;
                downloadGood.cover = secondCategoryName;
                // With no categories loaded, the tap does nothing, even though the goods object is
                // already built.
                if (categories == null || categories.size() <= 0) {
                    return;
                }

                ArrayList<DownloadCategoryBean> categoryList = new ArrayList<>();
                for (CSProCategoryRes.CSProCategory category : categories) {
                    DownloadCategoryBean downloadCategoryBean = new DownloadCategoryBean();
                    downloadCategoryBean.setCategory(category.getCategoryId());
                    downloadCategoryBean.setCategoryName(category.getCategoryName());
                    downloadCategoryBean.setCustomName(category.getCategoryAlias());
                    // Each category entry also carries goodsId in priority, goodsName in code and
                    // the product id in updateTime.
                    downloadCategoryBean.setPriority(goodsId);
                    downloadCategoryBean.setCode(goodsName);
                    downloadCategoryBean.setUpdateTime(category.getProductId());
                    categoryList.add(downloadCategoryBean);
                }
                // Opens download selection for the TYPE_CSPRO kind with every category, passing 0
                // as the last argument.
                DownloadSelectActivity.Companion.start(v.getContext(), downloadGood, DownloadConstants.TYPE_CSPRO, categoryList, 0);
            }
        });
        addTeacherWeChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddTeacherClick();
            }
        });
        studyLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStudyReport("");
            }
        });
    }

    /**
     * The figures are reset to placeholders first, so a page without a fragment or target never
     * shows the previous page's numbers.
     */
    private void refreshStudyData() {
        CSProHomeFragment fragment = getCurrentFragment();
        studyDataCount1View.setText("0");
        studyDataCountView.setText("");
        studyDataTime1View.setText("0");
        studyDataTimeView.setText("");
        studyPassCount1View.setText("0");
        if (fragment == null) {
            return;
        }
        CSProTargetRes.TargetBean targetBean = fragment.getTarget();
        if (targetBean == null) {
            return;
        }
        studyDataCount1View.setVisibility(View.VISIBLE);
        // Finished knowledge count over total, for example 12 and "/40".
        studyDataCount1View.setText(String.valueOf(targetBean.getTotalFinishKnowledgeCount()));
        studyDataCountView.setText("/" + targetBean.getTotalKnowledgeCount() + "");


        // Minutes are turned into hours and then formatted. For example, 90 minutes becomes 1.5
        // hours and is shown as "1.5".
        studyDataTime1View.setText(formatHours(minutesToHours(targetBean.getTotalStudyLength())));
        studyDataTimeView.setText("/" + formatHours(minutesToHours(targetBean.getTotalTargetStudyLength())) + "");



        studyPassCount1View.setVisibility(View.VISIBLE);
        studyPassCount1View.setText(String.valueOf(targetBean.getPassRate()));
        // For an excluded category, the count and pass-rate numbers are hidden and their labels
        // show the message instead. The next refresh makes the count and pass-rate numbers visible
        // again.
        if(targetBean.getIsExcludedCategory() == 1){//科目特殊  不计算
            studyDataCountView.setText("由于科目特殊\n无法计算该值");
            studyDataCount1View.setVisibility(View.GONE);

            studyPassCountView.setText("由于科目特殊\n无法计算该值");
            studyPassCount1View.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        iconBack = findViewById(R.id.icon_back);
        titleView = findViewById(R.id.title);
        iconMore = findViewById(R.id.icon_more);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        appBarLayout = findViewById(R.id.appbar);
        goodsNameView = findViewById(R.id.tv_goods_name);
        examTimeView = findViewById(R.id.tv_exam_time);
        courseMaterialView = findViewById(R.id.tv_course_material);
        studyReportView = findViewById(R.id.tv_study_report);
        downloadMgrView = findViewById(R.id.tv_download_mgr);
        admissionAssessmentView = findViewById(R.id.tv_admission_assessment);
        statusView = findViewById(R.id.status_view);
        noOpenView = findViewById(R.id.no_open_view);
        studyDataCount1View = findViewById(R.id.tv_study_data_count_1);
        studyDataCountView = findViewById(R.id.tv_study_data_count);
        studyDataCountMsgView = findViewById(R.id.tv_study_data_count_msg);
        studyDataTime1View = findViewById(R.id.tv_study_data_time_1);
        studyDataTimeView = findViewById(R.id.tv_study_data_time);
        studyPassCountView = findViewById(R.id.tv_study_pass_count);
        studyPassCount1View = findViewById(R.id.tv_study_pass_count_1);
        rightMoreLayout = findViewById(R.id.cl_right_more);
        rightDownloadLayout = findViewById(R.id.cl_right_download);
        addTeacherWeChatLayout = findViewById(R.id.cl_add_teacher_WeChat);
        studyLogLayout = findViewById(R.id.cl_study_log);
    }

    // 分钟数转换为小时数
    private float minutesToHours(int minutes) {
        // For example, 135 minutes is 2 whole hours with 15 minutes left, giving 2 + 15/60 = 2.25.
        int myhour = minutes / 60;//得到的小时
        int myminute = minutes % 60;//得到是分钟
        float result = myhour;
        if (myminute != 0) {
            DecimalFormat df = new DecimalFormat("##0.00");
            result = myhour + (myminute / 60f);
            df.format(result);
        }
        return result;
    }

    /**
     * A negative value means no countdown is known, and only the display name is shown.
     * onCountDownLoaded passes -1 when the data is missing.
     */
    private void showCountDown(int countDown) {
        if (countDown >= 0) {
            examTimeView.setText("" + AccountHelper.getDisplayName() + "，"
                    + "距离考试还有" + countDown + "");
        } else {
            examTimeView.setText("" + AccountHelper.getDisplayName());
        }
    }

    /**
     * The four entry views are disabled. The course-material, study-report and download views are
     * dimmed to 0.4 alpha, and the admission view is not dimmed.
     */
    private void disableTabs() {
        studyReportView.setEnabled(false);
        courseMaterialView.setEnabled(false);
        downloadMgrView.setEnabled(false);
        admissionAssessmentView.setEnabled(false);
        courseMaterialView.setAlpha(0.4f);
        courseMaterialView.setAlpha(0.4f);
        studyReportView.setAlpha(0.4f);
        downloadMgrView.setAlpha(0.4f);
    }

    /**
     * Opens the WeChat dialog only after the teacher data has loaded. Otherwise the tap does
     * nothing.
     */
    private void onAddTeacherClick() {
        if (teacherRes != null) {
            if (teacherRes.getData() != null) {
                showTeacherWeChatDialog();
            }
        }
    }

    /**
     * name is used only by the tracking call. The report screen gets the full category list, while
     * the current page's category id and name go only to tracking.
     */
    private void openStudyReport(String name) {
        if (categories != null && categories.size() > 0) {
            int currentItem = viewPager.getCurrentItem();
            int subId = 0;
            String subCName = null;
            if (categories.size() > currentItem) {
                subId = categories.get(currentItem).getCategoryId();
                subCName = categories.get(currentItem).getCategoryName();
            }

            CSProNewStudyReportActivity.start(this, 0, this.goodsId,
                    this.goodsName, this.categories, this.secondCategoryId, this.secondCategoryName, true,null);
            StatAgent2.trackStudyReport(this, true, goodsId, goodsName, secondCategoryId, secondCategoryName,
                    subId, subCName, false, false, name);
        } else {
            ToastUtil.showSimpleMessage(this, "");
        }
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showCategoryError(Throwable e) {
        // Retry reloads only the categories, unlike the update error, which reruns every first
        // load.
        Logger.error(CSProHomeActivity.this, "onGetUserCategoryFailure: ", e);

        statusView.showErrorView();
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.hide();
                presenter.loadCategories(AccountHelper.getToken(), goodsId);
            }
        });
    }

    @Override
    public void onGetExamTimeCountDownFailed(Throwable e) {
        Logger.info((Object) "", "onGetExamTimeCountDownFailed ");
        Logger.error("", e);
        // On failure only the display name is shown, the same as a negative countdown.
        examTimeView.setText("" + AccountHelper.getDisplayName());
    }

    @Override
    public void onCountDownLoaded(CountDownRes.CountDownDataBean countDownDataBean) {
        // Values are cached under the category id the response returns, not the id that was
        // requested. A null bean or countdown shows as unknown and is not cached.
        if (countDownDataBean != null) {
            if (countDownDataBean.getCountDown() != null) {
                Integer countDown = countDownDataBean.getCountDown();
                int subCId = countDownDataBean.getCsCategoryId();
                countDownMap.put(subCId, countDown);

                showCountDown(countDown);
            } else {
                showCountDown(-1);
            }
        } else {
            showCountDown(-1);
        }
    }

    /**
     * Returns null when no adapter is set or when fragmentTags holds no tag for the current
     * position.
     */
    private CSProHomeFragment getPagerFragment() {
        if (viewPager.getAdapter() != null) {
            return (CSProHomeFragment) ((CategoryPagerAdapter) viewPager.getAdapter()).
                    getFragment(viewPager.getCurrentItem());
        }
        return null;
    }


    /**
     * Builds one CSProHomeFragment per category. Page order follows the categories list.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        private List<CSProCategoryRes.CSProCategory> categories;
        private SparseArray<String> fragmentTags;
        private int secondCategoryId;
        private String secondCategoryName;
        private long buyOrderId;
        private int buyType;

        public CategoryPagerAdapter(FragmentManager fm, List<CSProCategoryRes.CSProCategory> categories
                , int secondCategoryId, String secondCategoryName, long buyOrderId, int buyType) {
            // With this behavior, only the current page's fragment reaches the resumed state. The
            // other pages stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.categories = categories;
            // The list size is only the SparseArray's starting capacity.
            this.fragmentTags = new SparseArray<>(this.categories.size());

            this.secondCategoryId = secondCategoryId;
            this.secondCategoryName = secondCategoryName;
            this.buyOrderId = buyOrderId;
            this.buyType = buyType;
        }

        @Override
        public int getCount() {
            return categories == null ? 0 : categories.size();
        }

        public Fragment getFragment(int position) {
            String fragTag = fragmentTags.get(position);
            // A position with no recorded tag gives null, with no fragment manager lookup.
            if (TextUtils.isEmpty(fragTag)) {
                return null;
            }
            return getSupportFragmentManager().findFragmentByTag(fragTag);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its category's ids and names, the adapter's shared values,
            // whether it is the first page (position 0), the order and buy type, and the product
            // id.
            CSProCategoryRes.CSProCategory category = categories.get(position);
            return CSProHomeFragment.newInstance(
                    category.getCategoryId(), category.getCategoryName(),
                    category.getSecondCategoryId(), category.getSecondCategoryName(),
                    this.secondCategoryId, this.secondCategoryName, position == 0,
                    this.buyOrderId, this.buyType,category.getProductId());
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label prefers the category alias and falls back to the name, as
            // getCategoryAliasOrName decides.
            return categories.get(position).getCategoryAliasOrName();
        }
    }

    /**
     * Nothing is stored, because onCreate builds the presenter itself.
     */
    @Override
    public void setPresenter(CSProStudySettingContract.CSProStudySettingPresenter presenter) {

    }

    @Override
    public void showLoadingView() {
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoadingView() {
        LoadingDialogUtils.hideLoading();
    }

    /**
     * True until the activity starts finishing. The feedback subscriber checks it before writing
     * state.
     */
    @Override
    public boolean isActive() {
        return !this.isFinishing();
    }

    /**
     * Switches the status bar and title bar between a solid and a transparent background as the
     * app bar collapses.
     */
    private void initAppBarListener() {
        findViewById(R.id.tab_layout_parent);
        // 折叠超过标题栏高度时切换状态栏和标题栏背景
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Once the collapse distance, the absolute vertical offset, reaches the title bar
                // height dimension, both bars get the solid color. Below that they are
                // transparent.
                if (Math.abs(verticalOffset) >= getResources().getDimensionPixelSize(R.dimen.title_bar_height)) {
                    StatusBarUtil.setStatusBarColor(CSProHomeActivity.this, Color.parseColor(""));
                    titleBar.setBackgroundColor(Color.parseColor(""));
                } else {
                    StatusBarUtil.setStatusBarColor(CSProHomeActivity.this, Color.TRANSPARENT);
                    titleBar.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    // 是否有未完成的基础科目评估
    public boolean hasUnfinishedBasicSubject(int secondCategoryId) {
        // Returns false when there are no records or when PrefStore records a skip of the
        // admission assessment for this second category. Otherwise it returns true if any
        // TYPE_BASIC_SUBJCET record needs doing and is not complete.
        if (evaluateRecords != null && evaluateRecords.size() > 0) {
            boolean isJump = PrefStore.getInstance().isCsproJumpAdmissionAssessment(secondCategoryId);
            if(isJump){
                return false;
            }
            for (CSProEvaluateRecordBean evaluateRecordBean : evaluateRecords) {
                if(evaluateRecordBean.getType() == CSProEvaluateType.TYPE_BASIC_SUBJCET.getType()){
                    if(evaluateRecordBean.isNeedToDo() && !evaluateRecordBean.isEvalateComplete()){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onTargetUpdated(CSProTargetRes.TargetBean targetBean) {
        // The passed bean is not used. refreshStudyData reads the target from the current page's
        // fragment, so only that fragment's update shows.
        refreshStudyData();
    }

    // 时间格式化 hour 小时数
    private String formatHours(float hour) {
        // Values up to 1000 use one decimal place, so 1.5 shows as "1.5" and 0 as "0.0". Above
        // 1000, the value is divided by 1000, 10000 or 10000000 and formatNumber writes the
        // quotient with one digit. For example, 2500 becomes formatNumber(2, 500.0, ""), which
        // gives "2.5".
        String hour1 = "0";
        if (hour > 10000000) {
            hour1 = formatNumber((int) (hour / 10000000), (hour % 10000000), "");
        } else if (hour > 10000) {
            hour1 = formatNumber((int) (hour / 10000), (hour % 10000), "");
        } else if (hour > 1000) {
            hour1 = formatNumber((int) (hour / 1000), (hour % 1000), "");
        } else {
            hour1 = new DecimalFormat("#0.0").format(hour);
        }
        return hour1;
    }

    /**
     * The single decimal digit is the first character of the remainder's string form, taken only
     * when the remainder is positive. For example, 500.0 gives "5", so the result is count1 + ".5"
     * + name.
     */
    private String formatNumber(int count1, float count2, String name) {
        String xiaoshu = "";
        if (count2 > 0) {
            xiaoshu = ("" + count2).substring(0, 1);
            xiaoshu = "." + xiaoshu;

        }
        // A null name is replaced, so the text never ends with "null".
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        return count1 + "" + xiaoshu + name;
    }
}
