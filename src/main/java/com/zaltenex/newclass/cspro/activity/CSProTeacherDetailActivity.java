/*
 * Shows a teacher's study plan as one or two swipeable fragment tabs and lets the user go on to
 * the study settings screen. The plan arrives either serialized in the launching intent or, when
 * that is missing or has no daily settings, from CSProTeacherPlanPresenter. In both cases
 * showTeacherPlan passes it to bindPlanDetail, which either forwards straight to settings or
 * builds the tabs and switches between the single-tab and two-tab layouts. onClick and a page
 * listener keep tab headers and pages in step. An EventBus plan-change event reloads the plan, and
 * a failed load shows an error view that reloads when tapped.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.base.FragmentPageAdapter;
import com.zaltenex.newclass.base.FragmentTab;
import com.zaltenex.newclass.cspro.fragment.CSProStudyPlanPreFragment;
import com.zaltenex.newclass.cspro.fragment.CSProTeacherDetailFragment;
import com.zaltenex.newclass.cspro.presenter.CSProTeacherPlanContract;
import com.zaltenex.newclass.cspro.presenter.CSProTeacherPlanPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CsproTeacherDetailBinding;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;

public class CSProTeacherDetailActivity extends AppBaseActivity implements CSProTeacherPlanContract.View2, View.OnClickListener {
    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private String goodsName;
    private long productId;

    FragmentPageAdapter pagerAdapter;

    private LinearLayout planContainer;
    private TextView tab1View;
    private TextView tab2View;

    private CSProTeacherPlanPresenter presenter;
    private CSProTeacherPlanDetailBean teacherPlan;

    private String planName;
    HackyViewPager viewPager;
    /**
     * Read from the intent and passed unchanged to every CSProStudySettingActivity.launch call.
     */
    private boolean isFirstSetting;
    TextView studyPlanButton;
    TextView customPlanButton;
    private CsproTeacherDetailBinding binding;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * EventBus registration happens before the presenter is created in onCreate, so this check
     * skips a reload requested in that window.
     */
    private void loadPlanDetail() {
        if (presenter != null) {
            presenter.loadTeacherPlan(AccountHelper.getToken(), categoryId, productId);
        }
    }

    /**
     * Single-button dialog that only informs; it takes no further action when dismissed.
     */
    private void showCannotModifyDialog(String cannotModifyReason) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("提示");
        commonDialog.setMessage(cannotModifyReason);
        commonDialog.setButtonText((CharSequence) "知道了");
        commonDialog.show();
    }

    @Override
    public void showTeacherPlanError(Throwable e) {
        Logger.error(this, " CSProTeacherDetailActivity onGetTeacherPlanDetailInfoFailure ", e);
        showErrorState();
    }

    protected void setupPageListener() {
        // Each bind starts on the first page and drops the previous listener, so repeated binds
        // after a plan-change reload do not stack listeners.
        viewPager.setCurrentItem(0);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With a single page the tab row is hidden, so there is nothing to restyle;
                // otherwise the swipe is mirrored into a tab click.
                if (pagerAdapter.getCount() > 1) {
                    if (position == 0) {
                        // performClick routes through onClick, which restyles the tabs and sets
                        // the same page that is already current.
                        binding.tab1View.performClick();
                    } else {
                        binding.tab2View.performClick();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tab1 || v.getId() == R.id.tv_tab2) {
            // Tab taps are ignored until bindPlanDetail has created an adapter.
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) tab1View.getLayoutParams();
                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) tab2View.getLayoutParams();

                if (v.getId() == R.id.tv_tab1) {
                    viewPager.setCurrentItem(0);
                    // The selected tab gets weight 4 against 3, so it takes 4/7 of the row width.
                    param1.weight = 4;
                    param2.weight = 3;
                    tab1View.setBackgroundResource(R.mipmap.cspro_teacher_detail_tab1_selected_ic);
                    tab2View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    tab1View.setTextColor(getResources().getColor(R.color.primary_black));
                    tab2View.setTextColor(getResources().getColor(R.color.common_white));
                } else {
                    viewPager.setCurrentItem(1);
                    param1.weight = 3;
                    param2.weight = 4;
                    tab2View.setBackgroundResource(R.mipmap.cspro_teacher_detail_tab2_selected_ic);
                    tab1View.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    tab2View.setTextColor(getResources().getColor(R.color.primary_black));
                    tab1View.setTextColor(getResources().getColor(R.color.common_white));
                }
            }

        } else if (v.getId() == R.id.tv_teacher_study_plan) {
            // Both plan buttons do nothing until a plan has been bound.
            if (teacherPlan == null) {
                return;
            }
            if (!teacherPlan.isCanModify()) {
                // The reason text comes from the plan, with a fallback built from the
                // cspro_not_change_plan_tips string and the plan's count.
                showCannotModifyDialog(teacherPlan.getCannotModifyReason(getResources().getString(R.string.cspro_not_change_plan_tips, teacherPlan.getCount() + "")));
                return;
            }
            // The teacher-plan path passes the plan's own type; the custom path below passes
            // TYPE_PEER_SUGGEST. Both pass true where the skip path in bindPlanDetail passes
            // false.
            CSProStudySettingActivity.launch(this,
                    categoryId,
                    categoryName,
                    secondCategoryId,
                    secondCategoryName,
                    goodsId,
                    goodsName,
                    productId,
                    teacherPlan.getType(),
                    planName,
                    teacherPlan.getDailyStudySettingV3Bean(),
                    isFirstSetting,
                    true,
                    teacherPlan.getDayNumPerWeek());

        } else if (v.getId() == R.id.tv_custom_study_plan || v.getId() == R.id.tv_custom_study_plan2) {
            if (teacherPlan == null) {
                return;
            }
            if (!teacherPlan.isCanModify()) {
                showCannotModifyDialog(teacherPlan.getCannotModifyReason(getResources().getString(R.string.cspro_not_change_plan_tips, teacherPlan.getCount() + "")));
                return;
            }
            CSProStudySettingActivity.launch(this,
                    categoryId,
                    categoryName,
                    secondCategoryId,
                    secondCategoryName,
                    goodsId,
                    goodsName,
                    productId,
                    CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST,
                    planName,
                    teacherPlan.getDailyStudySettingV3Bean(),
                    isFirstSetting,
                    true,
                    teacherPlan.getDayNumPerWeek());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            teacherPlan = (CSProTeacherPlanDetailBean) intent.getSerializableExtra(CSSTUDY_TEACHER_DETAIL);
        }

        binding = CsproTeacherDetailBinding.inflate(getLayoutInflater());
        viewPager = binding.viewPager;
        // studyPlanButton holds customStudyPlanView and customPlanButton holds
        // teacherStudyPlanView; onClick dispatches by view id, so these field names do not decide
        // which path runs.
        studyPlanButton = binding.customStudyPlanView;
        customPlanButton = binding.teacherStudyPlanView;

        binding.iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.iconBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.loadingStatusView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("TAG", "CSProTeacherDetailActivity onClick loadingStatusView:");
                // The status view is hidden and the reload starts with no spinner; a new failure
                // shows it again through showErrorState.
                binding.loadingStatusView.setVisibility(View.GONE);
                loadPlanDetail();
            }
        });

        de.greenrobot.event.EventBus.getDefault().register(this);

        planContainer = binding.tabLinearLayout;
        tab1View = binding.tab1View;
        tab2View = binding.tab2View;

        tab1View.setOnClickListener(this);
        tab2View.setOnClickListener(this);
        studyPlanButton.setOnClickListener(this);
        customPlanButton.setOnClickListener(this);
        binding.customStudyPlanView2.setOnClickListener(this);


        StatusBarUtil.setColor(this, getResources().getColor(R.color.cspro_theme_primary_blue_color));
        StatusBarUtil.setLightMode(this, false);

        // Listeners were set on the binding's views before this; those views already exist once
        // the binding is inflated.
        setContentView(binding.getRoot());

        presenter = new CSProTeacherPlanPresenter();
        presenter.onAttach(this);

        // The plan from the intent is used only when it carries daily settings; otherwise it is
        // fetched from the server.
        if (teacherPlan != null && teacherPlan.getDailyStudySettingV3Bean() != null) {
            showTeacherPlan(teacherPlan);
        } else {
            loadPlanDetail();
        }
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(EventData event) {
        switch (event.key) {
            // Only ON_CHANGE_CSPRO_PLAN triggers a reload; other keys are ignored.
            case ON_CHANGE_CSPRO_PLAN:
                loadPlanDetail();
                break;
        }
    }

    public void showErrorState() {
        binding.dataLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.loadingStatusView.showErrorView();
    }

    public void showContent() {
        binding.dataLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
    }

    /**
     * Extra key shared by start, which writes the serialized plan, and onCreate, which reads it
     * back.
     */
    private static final String CSSTUDY_TEACHER_DETAIL = "extra_cspro_teacher_detail";

    /**
     * Packs every extra that onCreate reads; planBean may be null, in which case onCreate loads
     * the plan itself.
     */
    public static void start(Context context, int categoryId, String categoryName, int secondCategoryId, String secondCategoryName, int goodsId, String goodsName, long productId, boolean isFirstSetting, CSProTeacherPlanDetailBean planBean) {
        Intent intent = new Intent(context, CSProTeacherDetailActivity.class);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_category_name", categoryName);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_product_id", productId);
        intent.putExtra("isFirstSetting", isFirstSetting);
        intent.putExtra(CSSTUDY_TEACHER_DETAIL, planBean);
        context.startActivity(intent);

    }

    protected void bindPlanDetail(CSProTeacherPlanDetailBean planDetailBean) {
        teacherPlan = planDetailBean;
        // teacherPlan is replaced on every bind, so later button taps use the newest plan.
        planName = planDetailBean.getName();

        // 需要跳过时直接进入学习设置页面
        if (planDetailBean.isShouldSkip()) {
            // On the skip path no tabs are built: settings is launched with TYPE_PEER_SUGGEST and
            // false, and this screen finishes.
            CSProStudySettingActivity.launch(this,
                    categoryId,
                    categoryName,
                    secondCategoryId,
                    secondCategoryName,
                    goodsId,
                    goodsName,
                    productId,
                    teacherPlan.TYPE_PEER_SUGGEST,
                    planName,
                    teacherPlan.getDailyStudySettingV3Bean(),
                    isFirstSetting,
                    false,
                    teacherPlan.getDayNumPerWeek());

            finish();
            return;
        }


        // Tab order puts the preview first when it exists. A suggest-type plan gives [detail],
        // size 1; any other gives [preview, detail], size 2.
        ArrayList<FragmentTab> tabs = new ArrayList<>();

        CSProTeacherDetailFragment fragment = CSProTeacherDetailFragment.newInstance(planDetailBean.getDetail());
        FragmentTab tab2 = new FragmentTab(fragment, "计划详情");


        // 非推荐类型的计划才展示计划预览
        if (!planDetailBean.isSubggestType()) {
            CSProStudyPlanPreFragment fragment2 = CSProStudyPlanPreFragment.newInstance(
                    categoryId,
                    categoryName,
                    secondCategoryId,
                    secondCategoryName,
                    goodsId,
                    goodsName,
                    productId);

            FragmentTab tab1 = new FragmentTab(fragment2, "计划预览");

            tabs.add(tab1);
        }
        tabs.add(tab2);

        // A new adapter is created on every bind, replacing the fragments from earlier plans.
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        setupPageListener();


        // Tab 处理：没有预览计划时显示单个的 Tab
        if (tabs.size() == 2) {
            binding.tabLinearLayout.setVisibility(View.VISIBLE);
            binding.singleTabNameView.setVisibility(View.GONE);
            binding.singleLayout.setVisibility(View.GONE);

            binding.customStudyPlanView.setVisibility(View.VISIBLE);
            binding.teacherStudyPlanView.setVisibility(View.VISIBLE);
        } else {
            binding.tabLinearLayout.setVisibility(View.GONE);
            binding.singleTabNameView.setVisibility(View.VISIBLE);
            binding.singleLayout.setVisibility(View.VISIBLE);

            binding.customStudyPlanView.setVisibility(View.GONE);
            binding.teacherStudyPlanView.setVisibility(View.GONE);
        }

        // The count is turned into a string before it is formatted into the tips template.
        binding.countTipsView.setText(getString(R.string.cspro_change_study_plan_tips, teacherPlan.getCount() + ""));
        binding.studyPlanNameView.setText(planName);
    }

    @Override
    public void showTeacherPlan(CSProTeacherPlanDetailBean planDetailBean) {
        // The content is shown before binding, even when the skip path then finishes the screen.
        showContent();
        bindPlanDetail(planDetailBean);
    }
}
