/*
 * Runs a study-plan wizard in one of two modes, a welcome screen or a four-page step pager. From
 * the welcome screen the student can skip, which records a timestamp, or start, which relaunches
 * this activity in first-setting mode. In setting mode the presenter loads the teacher plans, the
 * recommended settings and, when adjusting, the current settings; its callbacks feed the step
 * fragments and the shared uploadBean that the pages fill in. Pressing next on step 2 submits the
 * setting and shows the schedule loading view, whose listeners then finish the save or route a
 * cut-task message to the current page or a queued dialog. A successful save moves to the last
 * step, may add calendar reminders, and posts plan-change events.
 */
package com.zaltenex.newclass.cspro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.velrono.data.server.response.CommonRes;
import com.zaltenex.newclass.appstat.LearningStat;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.appinfo.AppInfoUtil;
import com.zaltenex.newclass.cspro.fragment.CSProNewStudySettingBaseFragment;
import com.zaltenex.newclass.cspro.fragment.CSProNewStudySettingStep1Fragment;
import com.zaltenex.newclass.cspro.fragment.CSProNewStudySettingStep2Fragment;
import com.zaltenex.newclass.cspro.fragment.CSProNewStudySettingStep3Fragment;
import com.zaltenex.newclass.cspro.fragment.CSProNewStudySettingStep4Fragment;
import com.zaltenex.newclass.cspro.presenter.CSProContract;
import com.zaltenex.newclass.cspro.presenter.PlanInfoPresenter;
import com.zaltenex.newclass.cspro.widget.CSProScheduleLoadingDialog;
import com.zaltenex.newclass.cspro.widget.delete.CSProDeleteBaseDialog;
import com.zaltenex.newclass.cspro.widget.delete.CutTipsHolder;
import com.zaltenex.newclass.cspro.widget.delete.DelayTaskHolder;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.DialogQueue;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.CalendarEventHelper;
import com.lorlanex.android.platform.utils.CalendarPermissionUtil;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.StudyPlanSettingBinding;
import com.yy.android.educommon.log.Logger;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * description：学习计划设置
 */
public class CSProNewStudySettingActivity extends AppBaseActivity implements CSProContract.View2 {

    /**
     * Preference key under which the skip button stores the current time in milliseconds.
     */
    public static String KEY_CLICK_SKIP_PLAN = "key_click_skip_plan";

    /**
     * View binding inflated in onCreate; every view access below goes through it, so nothing may
     * run before setContentView.
     */
    private StudyPlanSettingBinding binding;
    /**
     * Public and reassigned when a first-setting student picks a plan, so later requests, the save
     * and the posted event use the picked plan's category.
     */
    public int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private String goodsName;
    private long productId;
    /**
     * Read from the "isReset" extra and copied into uploadBean.isReset in onCreate; 0 when the
     * activity is launched without it.
     */
    private int resetType;

    /**
     * True when the wizard starts at step 0 with plan choice; false means adjusting an existing
     * plan from step 1.
     */
    private boolean isFirstSetting;
    private boolean isWelcomeView;
    /**
     * Created lazily in loadPlanData and detached in onDestroy, so its callbacks end when the
     * activity goes.
     */
    private CSProContract.Presenter<CSProContract.View2> presenter;
    //推荐设置
    private List<CSProTeacherPlanDetailBean> planList;
    /**
     * Set by showTeacherPlan; a positive reason with text on it blocks submitStudySetting and
     * shows that text instead.
     */
    private CSProTeacherPlanDetailBean selectedPlan;
    /**
     * Last recommended setting from showCommonResult; the trace in submitStudySetting reads its
     * days and hours as the originals.
     */
    private CommonRes.CommonDataBean commonData;

    /**
     * Index 0 is empty so a day digit maps straight to its name: digit 1 is Monday and 7 is
     * Sunday, so the day string "135" becomes Monday, Wednesday, Friday.
     */
    private String[] weekNames = new String[]{"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private StudySettingPagerAdapter pagerAdapter;
    /**
     * Number of pages in the pager and of indicator children; the indicator layout must have at
     * least this many children.
     */
    private int stepCount = 4;

    /**
     * Zero-based page now shown; step 2 is the submit step and step 3 the last, result page.
     */
    private int currentStep = 0;
    //基准步骤，首次默认是绑定课程之后，设置每天小时数 每天，后续 点击 调整计划 设置 每天完成
    private int baseStep = 0;
    /**
     * Shared with the step fragments through getUploadBean; they write days, hours and calendar
     * choices into it, and submitStudySetting sends it as the request body.
     */
    DailyStudySettingV3UploadBean uploadBean = new DailyStudySettingV3UploadBean();
    /**
     * Index into planList; stays 0 until a plan is matched or picked, so getSelectedPlan returns
     * the first plan by default.
     */
    private int selectedPlanIndex;
    /**
     * Created only once, on the first successful save outside first setting, and cleared in
     * onDestroy after the pending finish is removed.
     */
    private Handler handler;
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed finish may fire after the activity has already gone away, so it checks
            // isActive first.
            if (isActive()) {
                finish();
            }
        }
    };

    /**
     * Opens the wizard in adjustment mode: not the welcome screen and not first setting, with no
     * reset extra, so resetType reads as 0.
     */
    public static void launch(Context context, int categoryId, String categoryName, int secondCategoryId, String secondCategoryName, int goodsId, String goodsName, long productId) {
        launch(context, categoryId, categoryName, secondCategoryId, secondCategoryName, goodsId, goodsName, productId, false, false);
    }

    /**
     * Adjustment mode like the first overload, but also passes resetType under the "isReset" key
     * that onCreate reads.
     */
    public static void launch(Context context, int categoryId, String categoryName, int secondCategoryId, String secondCategoryName, int goodsId, String goodsName, long productId, int resetType) {
        Intent intent = new Intent(context, CSProNewStudySettingActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_category_name", categoryName);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("isFirstSetting", false);
        intent.putExtra("isWelcomeView", false);
        intent.putExtra("isReset", resetType);
        context.startActivity(intent);
    }

    /**
     * Lets the caller choose the welcome screen or first setting; the welcome screen's start
     * button uses this with isFirstSetting true.
     */
    public static void launch(Context context, int categoryId, String categoryName, int secondCategoryId, String secondCategoryName, int goodsId, String goodsName, long productId, boolean isWelcomeView, boolean isFirstSetting) {
        Intent intent = new Intent(context, CSProNewStudySettingActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_category_name", categoryName);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("isFirstSetting", isFirstSetting);
        intent.putExtra("isWelcomeView", isWelcomeView);
        context.startActivity(intent);
    }

    /**
     * Extras that are absent read as 0, null or false, so a bare intent opens adjustment mode for
     * category 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the extras are read; initView needs the binding as well as
        // isWelcomeView.
        binding = StudyPlanSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("intent_category_id", 0);
            categoryName = intent.getStringExtra("intent_category_name");
            secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
            secondCategoryName = intent.getStringExtra("intent_second_category_name");
            goodsId = intent.getIntExtra("intent_goods_id", 0);
            goodsName = intent.getStringExtra("intent_goods_name");
            productId = intent.getLongExtra("intent_product_id", 0);
            isFirstSetting = intent.getBooleanExtra("isFirstSetting", false);
            isWelcomeView = intent.getBooleanExtra("isWelcomeView", false);
            resetType = intent.getIntExtra("isReset", 0);
            // Seeds the reset flag that the upload carries; setControlsVisibility later overwrites
            // it with 1.
            uploadBean.setIsReset(
                    resetType);
        }
        initView();
        //修改状态栏为全透明
        StatusBarUtil.setColor(this, 0);
        StatusBarUtil.setDarkMode(this, false);
    }

    /**
     * Detaches the presenter, drops the pending delayed finish and releases queued dialogs, so no
     * callback touches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
        if (handler != null) {
            handler.removeCallbacks(finishRunnable);
            handler = null;
        }
        if (dialogQueue != null) {
            dialogQueue.release();
        }

    }

    /**
     * Chooses between the welcome layout and the wizard layout; only the wizard branch creates
     * pagerAdapter and loads data, so methods that use the adapter must run only in wizard mode.
     */
    private void initView() {
        if (isWelcomeView) {
            //首次进入界面
            binding.firstLayout.setVisibility(View.VISIBLE);
            binding.settingLayout.setVisibility(View.GONE);
            String schoolName = AppInfoUtil.getAppName(this);
            // An empty app name falls back to a fixed school name in the greeting.
            if (TextUtils.isEmpty(schoolName)) {
                //默认为云私塾
                schoolName = "云私塾";
            }
            binding.tvDesc.setText(
                    String.format("欢迎来到%s，为自己制定一个\n学习目标并努力完成吧！", schoolName));
            SpannableString spannableString =
                    new SpannableString(binding.tvBottomDesc.getText());
            // Colors the three characters at offsets 17 to 19 of the layout's bottom text; the
            // offset depends on that text staying as it is.
            int startIndex = 17;
            spannableString.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.cspro_theme_primary_blue_color)), startIndex,
                    startIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvBottomDesc.setText(spannableString);
            binding.tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The skip time is saved before closing so other screens can read when the
                    // welcome screen was dismissed.
                    PrefStore.getInstance()
                            .putLong(CSProNewStudySettingActivity.this,
                                    KEY_CLICK_SKIP_PLAN, System.currentTimeMillis());
                    finish();
                }
            });
            binding.btnStart.setOnClickListener(v -> {
                // Relaunches this activity with the welcome screen off and first setting on, then
                // closes the welcome instance.
                CSProNewStudySettingActivity.launch(this,
                        categoryId, categoryName,
                        secondCategoryId,
                        secondCategoryName, goodsId,
                        goodsName, productId, false, true);
                finish();
            });
            // The greeting uses the mobile number when present, otherwise the account name.
            String name = TextUtils.isEmpty(AccountHelper.getMobile()) ?
                    AccountHelper.getName() : AccountHelper.getMobile();
            binding.tvName.setText("Hi～爱学习的" + name);
        } else {
            binding.firstLayout.setVisibility(View.GONE);
            binding.settingLayout.setVisibility(View.VISIBLE);
            pagerAdapter = new StudySettingPagerAdapter(getSupportFragmentManager());
            binding.viewPager.setAdapter(pagerAdapter);
            // A limit of 3 keeps all four pages alive, so getStepFragment can find pages 1 and 2
            // while step 0 or 1 is shown.
            binding.viewPager.setOffscreenPageLimit(3);

            binding.ivBack.setOnClickListener(v -> finish());
            // On step 2 the button submits with isOccupy 0; on other steps it only advances.
            binding.tvNext.setOnClickListener(v -> {
                if (isPlanStep()) {
                    submitStudySetting(0);
                } else {
                    goNextStep();
                }
            });
            binding.tvPre.setOnClickListener(v -> {
                goPrevStep();
            });
            loadPlanData();
        }

    }

    @Nullable
    private CSProNewStudySettingBaseFragment getStepFragment(int position) {
        return (CSProNewStudySettingBaseFragment) pagerAdapter.getFragment(position);
    }

    /**
     * Both modes request the plan list and the recommended settings; adjustment mode also starts
     * at step 1 and requests the current settings.
     */
    private void loadPlanData() {
        if (presenter == null) {
            presenter = new PlanInfoPresenter<>();
            presenter.onAttach(this);
        }
        if (!isFirstSetting) {
            // In adjustment mode the first indicator is hidden because step 0 is never shown.
            binding.indicatorLayout.getChildAt(0).setVisibility(View.GONE);
            baseStep =
                    1;//不是首次进入设置页面时，设置步骤从第二步开始（0开始代表第一步），需要调用requestUpdateSetting接口加载当前的设置数据
            setCurrentStep(1);
            presenter.requestUpdateSettings(goodsId, categoryId
                    , productId, secondCategoryId, isFirstSetting, resetType);
            binding.tvTitle.setText("调整计划");
        }

        // Marks the base step's indicator at once, before any page change calls
        // updateStepIndicator.
        binding.indicatorLayout.getChildAt(baseStep).setSelected(true);
        presenter.requestPlanDetail(goodsId);
        presenter.requestSettings(categoryId, productId);
    }


    @Override
    public void showQueryError(Throwable throwable) {
        Logger.error(this, "onGetPlanInfoListByGoodsIdFail: ", throwable);

    }

    @Override
    public void showTaskId(long taskId) {
        // A returned task id means the setting was saved.
        onSettingSaved();
    }

    @Override
    public void showFetchError(Throwable e) {
        Logger.error(this, "onGetRecommendPlanSettingFail: ", e);
    }

    @Override
    public void showLoadFailure(Throwable throwable) {
        Logger.error(this, " CSProStudySettingActivity onSaveStudySettingFailure ", throwable);
        // Shows the failure message in the loading view, whose failed listener then calls
        // handleSaveResult(false, message).
        binding.scheduleLoadingView.setLoadFailed(throwable.getMessage());
    }

    /**
     * Tells the loading view the save is done, adds goodsId to the stored ignore set as a string,
     * creating the set if none is stored, and then posts the plan-change events.
     */
    private void onSettingSaved() {
        binding.scheduleLoadingView.setLoadComplete();
        Set<String> ids =
                PrefStore.getInstance().getIgnoreGoodsIds();
        if (ids == null) {
            ids = new HashSet<>();
        }
        ids.add("" + goodsId);
        PrefStore.getInstance().setIgnoreGoodsIds(ids);
        postStudyStatusEvent();

    }

    @Override
    public void showTeacherPlans(List<CSProTeacherPlanDetailBean> list) {
        if (list != null) {
            planList = list;
            // Only the page now shown gets the list; other pages read it when they become current.
            CSProNewStudySettingBaseFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.setPlanList(planList);
            }
            if (!isFirstSetting) {
                //选中之前的
                if (planList != null) {
                    int size = planList.size();
                    // Matches the plan whose category is the current one; with no match
                    // selectedPlanIndex keeps its value, 0 at first.
                    for (int i = 0; i < size; i++) {
                        if (planList.get(i).getCategoryId() == categoryId) {
                            selectedPlanIndex = i;
                            break;
                        }
                    }
                    CSProTeacherPlanDetailBean cSProTeacherPlanDetailBean =
                            getSelectedPlan();
                    if (fragment != null) {
                        fragment.setPlanDetail(cSProTeacherPlanDetailBean);
                    }
                    // Passing null positions only re-checks the next button against the current
                    // page's validity.
                    onSelectionChanged(null, false);
                }
            }
        } else {
            ToastUtil.showSimpleMessage(this, "推荐设置数据为空");
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Advances one page, gives the new page the selected plan and re-checks the next button; on
     * reaching step 3 both buttons are hidden.
     */
    private void goNextStep() {
        if (currentStep < stepCount - 1) {
            setCurrentStep(++currentStep);
            binding.tvPre.setVisibility(View.VISIBLE);
            CSProTeacherPlanDetailBean cSProTeacherPlanDetailBean =
                    getSelectedPlan();
            // Assumes the new page is instantiated, which the offscreen limit set in initView
            // ensures.
            getCurrentFragment().setPlanDetail(cSProTeacherPlanDetailBean);
            onSelectionChanged(null, false);
        }
        if (isLastStep()) {
            setControlsVisibility(View.GONE);
        }
    }

    /**
     * Never goes below baseStep, so adjustment mode cannot return to step 0.
     */
    private void goPrevStep() {
        if (currentStep > baseStep) {//不为基准步骤时，步骤减1
            setCurrentStep(--currentStep);
            binding.tvNext.setVisibility(View.VISIBLE);
            onSelectionChanged(null, false);
        }
        if (isBaseStep()) {
            binding.tvPre.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the step, moves the pager, refreshes the indicators and next text, and shows back only
     * away from the base step.
     */
    private void setCurrentStep(int step) {
        currentStep = step;
        binding.viewPager.setCurrentItem(currentStep);
        updateStepIndicator(currentStep);
        if (isBaseStep()) {//为基准步骤时，“上一步”按钮不可见
            binding.tvPre.setVisibility(View.GONE);
        } else {
            binding.tvPre.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Also sets the reset flag to 1 whenever called, so any request sent after the loading view or
     * the last step carries isReset 1.
     */
    public void setControlsVisibility(int visible) {
        binding.tvPre.setVisibility(visible);
        binding.tvNext.setVisibility(visible);
        uploadBean.setIsReset(1);
    }

    /**
     * Selects every indicator up to and including step; for step 2 children 0, 1 and 2 are
     * selected and child 3 is not. The next button reads as the plan-generating label only on step
     * 2.
     */
    private void updateStepIndicator(int step) {
        for (int i = 0; i < stepCount; i++) {
            if (i <= step) {
                binding.indicatorLayout.getChildAt(i).setSelected(true);
            } else {
                binding.indicatorLayout.getChildAt(i).setSelected(false);
            }
        }
        if (isPlanStep()) {
            binding.tvNext.setText("生成学习计划");
        } else {
            binding.tvNext.setText("下一步");
        }
    }

    /**
     * Maps pages 0 to 3 to the four step fragments; any position from 3 up gets the step 4
     * fragment.
     */
    protected Fragment createStepFragment(int position) {
        switch (position) {
            case 0:
                return CSProNewStudySettingStep1Fragment.newInstance();
            case 1:
                return CSProNewStudySettingStep2Fragment.newInstance(categoryId, categoryName,
                        secondCategoryId, secondCategoryName, goodsId, goodsName, isFirstSetting);
            case 2:
                return CSProNewStudySettingStep3Fragment.newInstance();
            default:
                return CSProNewStudySettingStep4Fragment.newInstance(isFirstSetting);
        }
    }

    /**
     * Keeps each page's fragment tag as it is instantiated so the activity can look up a live page
     * later.
     */
    public class StudySettingPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<String> fragmentTags;
        private FragmentManager fragmentManager;

        public StudySettingPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            this.fragmentTags = new SparseArray<>();
        }

        @Override
        public int getCount() {
            return stepCount;
        }

        @Nullable
        public Fragment getFragment(int position) {
            // A position whose page was never instantiated has no tag and yields null.
            String tag = fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            } else {
                return (CSProNewStudySettingActivity.this.getSupportFragmentManager()).findFragmentByTag(tag);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return createStepFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return an existing fragment rather than a new one from getItem,
            // so the tag is recorded on every call.
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                fragmentTags.put(position, ((Fragment) item).getTag());
            }
            return item;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    private boolean isBaseStep() {
        return currentStep == baseStep;
    }

    private boolean isLastStep() {
        return currentStep == stepCount - 1;
    }

    private boolean isSecondStep() {
        return currentStep == 1;
    }

    /**
     * Step 2 is where the next button submits instead of advancing.
     */
    private boolean isPlanStep() {
        return currentStep == 2;
    }

    @Nullable
    private CSProNewStudySettingBaseFragment getCurrentFragment() {
        // Uses the pager's current item rather than currentStep, so it follows what is actually on
        // screen.
        return (CSProNewStudySettingBaseFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
    }

    /**
     * Called by pages when a choice changes. Repeat choices become the day string; in first
     * setting a plan choice switches the plan and reloads its settings.
     */
    public void onSelectionChanged(Set<Integer> selectedPositions, boolean isRepeat) {
        // Returns early if the current page is not instantiated yet.
        if (getCurrentFragment() == null) {
            return;
        }
        binding.tvNext.setEnabled(getCurrentFragment().isSelectionValid());
        if (selectedPositions != null && selectedPositions.size() > 0) {
            if (isRepeat) {
                // Positions are 0-based and become digits 1 to 7, so {0, 2, 4} gives "135" in the
                // set's iteration order.
                StringBuilder builder = new StringBuilder();
                for (Integer selectedPosition : selectedPositions) {
                    builder.append(selectedPosition + 1);
                }
                uploadBean.setDay(builder.toString());
            } else if (isFirstSetting) {
                // Only the first element of the set is used, so this expects a single chosen plan
                // position.
                selectedPlanIndex =
                        Integer.parseInt((selectedPositions.toArray())[0].toString());
                CSProTeacherPlanDetailBean cSProTeacherPlanDetailBean =
                        getSelectedPlan();
                // The plan is made for the picked subject: its settings, its save and its events.
                categoryId = cSProTeacherPlanDetailBean.getCategoryId();
                categoryName = cSProTeacherPlanDetailBean.getCategoryAlias();
                productId = cSProTeacherPlanDetailBean.getProductId();
                presenter.requestUpdateSettings(goodsId, cSProTeacherPlanDetailBean.getCategoryId(),
                        cSProTeacherPlanDetailBean.getProductId(), secondCategoryId, isFirstSetting,
                        resetType);

            }
        }
    }

    @Override
    public void showCommonResult(CommonRes.CommonDataBean dataBean) {
        // Days and hours are copied only when both are present; otherwise what the pages already
        // wrote stays.
        if (dataBean != null) {
            commonData = dataBean;
            if (commonData.dailyStudyLength > 0 && !TextUtils.isEmpty(commonData.day)) {
                // The recommended days and hours stand until the student picks others.
                uploadBean.setDay(commonData.day);
                uploadBean.setDailyStudyLength(commonData.dailyStudyLength);
            }
            getStepFragment(1).setCommonData(commonData);
            getStepFragment(2).setCommonData(commonData);
            // 下一步 follows the days now shown, whether the plan's fewest days came before or after.
            onSelectionChanged(null, false);

        } else {
            ToastUtil.showSimpleMessage(this, "科目数据为空");
        }

    }

    public CSProTeacherPlanDetailBean getSelectedPlan() {
        // Returns null when no list has loaded or the index is beyond its end.
        if (planList != null && planList.size() > selectedPlanIndex) {
            return planList.get(selectedPlanIndex);
        } else {
            return null;
        }
    }

    @Override
    public void showTeacherPlan(CSProTeacherPlanDetailBean bean) {
        selectedPlan = bean;
    }

    /**
     * 提交设置
     */
    private void submitStudySetting(int isOccupy) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
        } else {
            // A selected plan with a positive reason and message blocks the save and shows that
            // message instead.
            if (selectedPlan != null && selectedPlan.getReason() > 0
                    && !TextUtils.isEmpty(selectedPlan.getReasonSting())) {
                ToastUtil.showSimpleMessage(getApplicationContext(), selectedPlan.getReasonSting());
            } else {
                // Type and effect type are both set to 1 on every submit, overwriting earlier
                // values.
                uploadBean.setType(1);

                uploadBean.setEffectType(1);

                presenter.uploadDailySetting(uploadBean, goodsId, categoryId, productId,
                        AccountHelper.getToken(), isOccupy);

                //trace
                try {
                    //用户学习安排
                    String originCalendar = null;
                    if (commonData != null && !TextUtils.isEmpty(commonData.day)) {
                        StringBuilder builderOriginCalendar = new StringBuilder();
                        String day = commonData.day;
                        int length = day.length();
                        // Each character of the recommended day string is a weekday digit, mapped
                        // through weekNames; for "246" this gives Tuesday, Thursday, Saturday.
                        for (int i = 0; i < length; i++) {
                            String substring = day.substring(i, i + 1);
                            builderOriginCalendar.append(weekNames[Integer.parseInt(substring)]);
                        }
                        originCalendar = builderOriginCalendar.toString();
                    }
                    //推荐的每天学习小时数
                    float originHours;
                    // With no recommendation loaded the original hours are traced as 0.5.
                    if (commonData == null) {
                        originHours = 0.5f;
                    } else {
                        originHours = commonData.dailyStudyLength;
                    }

                    StringBuilder builder = new StringBuilder();
                    String day = uploadBean.getDay();
                    // An empty chosen day string is traced as null rather than as an empty name
                    // list.
                    if (TextUtils.isEmpty(day)) {
                        day = null;
                    } else {
                        int length = day.length();
                        for (int i = 0; i < length; i++) {
                            String substring = day.substring(i, i + 1);
                            builder.append(weekNames[Integer.parseInt(substring)]);
                        }
                        day = builder.toString();
                    }
                    String planFrom = isFirstSetting ? "新建计划" : "调整计划";
                    LearningStat.trackGenerateLearningPlan(this,
                            goodsId,
                            goodsName,
                            secondCategoryId,
                            secondCategoryName,
                            categoryId,
                            categoryName,
                            planFrom,
                            originCalendar,
                            day,
                            originHours,
                            uploadBean.getDailyStudyLength(),
                            uploadBean.isCalendar);
                } catch (Exception e) {
                    Logger.log(this, e.getMessage());
                }
            }
        }
    }

    /**
     * Returns true here, so showLoading always takes the schedule loading branch unless a subclass
     * overrides this.
     */
    protected boolean shouldShowScheduleLoading() {
        return true;
    }


    /**
     * Wires the loading view's listeners to handleSaveResult and handleCutTask, then swaps the
     * pager for the loading view and hides the buttons.
     */
    @Override
    public void showLoading() {
        if (shouldShowScheduleLoading()) {
            completionListener = new CSProScheduleLoadingDialog.OnLoadCompletionListener() {
                @Override
                public void onComplete() {
                    handleSaveResult(true, null);
                }

                @Override
                public void onTriggerDeleteTask(CSProCutTaskMsg cSProTaskMsg) {
                    handleCutTask(cSProTaskMsg);
                }
            };
            failedListener = message -> handleSaveResult(false, message);
            binding.scheduleLoadingView.setOnLoadCompletionListener(completionListener);
            binding.scheduleLoadingView.setOnLoadFailedListener(failedListener);
            binding.scheduleLoadingView.show();
            binding.scheduleLoadingView.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.GONE);
            setControlsVisibility(View.GONE);
        } else {
            super.showLoading();
        }
    }

    /**
     * Kept as fields so the listeners outlive the showLoading call that set them on the loading
     * view.
     */
    private CSProScheduleLoadingDialog.OnLoadCompletionListener completionListener;
    private CSProScheduleLoadingDialog.OnLoadFailedListener failedListener;

    /**
     * Returns to the pager and routes by type: 1 and 2 show the message on the current page, 3 and
     * 4 queue a delay dialog; other types show nothing. A null message counts as a successful
     * save.
     */
    public void handleCutTask(CSProCutTaskMsg cSProCutTaskMsg) {
        if (cSProCutTaskMsg != null) {
            binding.scheduleLoadingView.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
            if (cSProCutTaskMsg.getType() == 1) {
                showCutTaskMsg(cSProCutTaskMsg);
            } else if (cSProCutTaskMsg.getType() == 2) {
                showCutTaskMsg(cSProCutTaskMsg);
            } else if (cSProCutTaskMsg.getType() == 3) {
                showDelayTaskDialog(false, cSProCutTaskMsg);
            } else if (cSProCutTaskMsg.getType() == 4) {
                showDelayTaskDialog(false, cSProCutTaskMsg);
            }
        } else {
            handleSaveResult(true, null);
        }
    }

    /**
     * On success, advances to the last step, then may add calendar reminders and schedule finish;
     * on failure, returns to the pager and shows the message on the current page.
     */
    private void handleSaveResult(boolean isSuccess, String message) {
        binding.scheduleLoadingView.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.VISIBLE);
        if (isSuccess) {
            goNextStep();
            //提交设置成功加入日历事件提醒
            if (uploadBean.isCalendar &&
                    CalendarPermissionUtil.hasPermission(this)) {
                String title = "云私塾" + secondCategoryName + "今日学习任务提醒";
                String day = uploadBean.getDay();
                int length = day.length();
                // calendarTime is split on ':' into hour and minute, so "20:30" sets the reminder
                // to 20:30:00 today before the day loop moves the date.
                String[] time = uploadBean.calendarTime.split(":");
                //取出所选周几的数组，取出时分的数组
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                instance.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                instance.set(Calendar.SECOND, 0);
                // The same title is passed to deleteEvent before one event per chosen day is added
                // with it.
                CalendarEventHelper.deleteEvent(this, title);
                for (int i = 0; i < length; i++) {
                    String substring = day.substring(i, i + 1);
                    Integer weekDay = org.apache.commons.lang3.math.NumberUtils.createInteger(substring);
                    // The offset is measured from the date the calendar now holds, reaching
                    // firstDayOfWeek plus weekDay; with Sunday first, from Wednesday (4) digit 1
                    // adds 1-4+1 = -2 and lands on Monday.
                    instance.add(Calendar.DATE, instance.getFirstDayOfWeek() - instance.get(Calendar.DAY_OF_WEEK) + weekDay);
                    long startMillis = instance.getTimeInMillis();
                    // 1,800,000 ms is 30 minutes.
                    long endMillis = startMillis + 1800000;
                    //添加 30分钟的事件
                    CalendarEventHelper.addCalendarEvent(this, title,
                            "嗨～你制定的今日学习计划开始啦～", startMillis, endMillis, "1", "5");
                }
            }
            // Adjustment mode closes itself 2 seconds after a successful save; first setting stays
            // on the result page. The null check keeps a second save from scheduling another
            // finish.
            if (handler == null && !isFirstSetting) {
                handler = new Handler();
                handler.postDelayed(finishRunnable, 2000);
            }
        } else {
            CSProNewStudySettingBaseFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.showErrorMessage(message);
            }
        }
    }

    @Override
    public void showCutTask(CSProCutTaskMsg cSProTaskMsg) {
        if (cSProTaskMsg != null) {
            if (cSProTaskMsg.getType() >= 1 && cSProTaskMsg.getType() <= 4) {
                binding.scheduleLoadingView.setLoadTriggerDeleteTask(cSProTaskMsg);
            } else {
                binding.scheduleLoadingView.setLoadComplete();
            }
        }
    }


    /**
     * Lets the step fragments read and fill the shared upload data.
     */
    public DailyStudySettingV3UploadBean getUploadBean() {
        return uploadBean;
    }

    private void showCutTaskMsg(CSProCutTaskMsg msg) {
        CSProNewStudySettingBaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.showCutTaskMsg(msg);
        }
    }

    public static final int DIALOG_TYPE_CUT_TASK = 1;
    public static final int DIALOG_TYPE_PACKAGE_TIP = 2;

    /**
     * Its action resubmits with isOccupy 1; the dialog is queued under the package-tip type.
     */
    public void showCutTaskDialog(CSProCutTaskMsg msg) {

        CSProDeleteBaseDialog fullDialog =
                new CSProDeleteBaseDialog(this);
        CutTipsHolder cutTipsHolder = new CutTipsHolder();
        cutTipsHolder.setCsProCutTaskMsg(msg);
        cutTipsHolder.setSettingPlan(true);
        cutTipsHolder.setChangeStudyTime(
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onDialogAction(DailyStudySettingV3UploadBean.TYPE_CUSTOM, 1);
                        return null;
                    }
                }
        );

        fullDialog.setContentHolder(() -> cutTipsHolder);
        enqueueDialog(DIALOG_TYPE_PACKAGE_TIP, fullDialog);
    }

    /**
     * The single confirm button resubmits with isOccupy 2; the message and tips come from msg,
     * which must not be null here.
     */
    private void showDelayTaskDialog(boolean isCancelOrder, CSProCutTaskMsg cSProTaskMsg) {
        CSProDeleteBaseDialog fullDialog =
                new CSProDeleteBaseDialog(this);
        DelayTaskHolder delayTaskHolder = new DelayTaskHolder();
        DelayTaskHolder.DelayTaskButtonStatus btStatus =
                new DelayTaskHolder.DelayTaskButtonStatus(1, "确认", null, null);
        delayTaskHolder.setBtStatus(btStatus);
        delayTaskHolder.setMessage(cSProTaskMsg.getMessage());
        delayTaskHolder.setTipMsg(cSProTaskMsg.getTips());
        delayTaskHolder.setCenterBtClick(
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onDialogAction(DailyStudySettingV3UploadBean.TYPE_CUSTOM, 2);
                        return null;
                    }
                }
        );
        CSProDeleteBaseDialog.ContentHolder holderF =
                delayTaskHolder;
        fullDialog.setContentHolder(
                new Function0<CSProDeleteBaseDialog.ContentHolder>() {
                    @Override
                    public CSProDeleteBaseDialog.ContentHolder invoke() {
                        return holderF;
                    }
                }
        );
        enqueueDialog(DIALOG_TYPE_CUT_TASK, fullDialog);
    }

    /**
     * The type argument is not used; only isOccupy reaches the submit.
     */
    private void onDialogAction(int type, int isOccupy) {
        submitStudySetting(isOccupy);
    }

    //加入到弹窗队列，有序弹出
    private DialogQueue dialogQueue;

    /**
     * The queue is created on first use and released in onDestroy; each dialog is added under its
     * type.
     */
    private void enqueueDialog(int type, @NonNull Dialog dialog) {
        if (dialogQueue == null) {
            dialogQueue = new DialogQueue(DIALOG_TYPE_PACKAGE_TIP);
        }
        dialogQueue.add(type, dialog, true);
    }


    /**
     * Returns to the base step with back hidden and next shown. In first setting the current
     * page's plan list is cleared and the plans are requested again; the recommended settings are
     * always requested again for the current category and product.
     */
    public void resetToBaseStep() {
        currentStep = baseStep;
        binding.viewPager.setCurrentItem(currentStep);
        updateStepIndicator(currentStep);
        binding.tvPre.setVisibility(View.GONE);
        binding.tvNext.setVisibility(View.VISIBLE);
        if (isFirstSetting) {
            getCurrentFragment().setPlanList(null);
            presenter.requestPlanDetail(goodsId);
            onSelectionChanged(null, false);
        }
        presenter.requestSettings(categoryId, productId);
    }


    /**
     * Posts a plan-change event, then a study-status event that carries the current categoryId,
     * which in first setting is the picked plan's category.
     */
    public void postStudyStatusEvent() {
        de.greenrobot.event.EventBus.getDefault().post(EventData.create(EventType.ON_CHANGE_CSPRO_PLAN));
        EventData eventData = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
        eventData.put("categoryId", categoryId);
        de.greenrobot.event.EventBus.getDefault().post(eventData);
    }

}
