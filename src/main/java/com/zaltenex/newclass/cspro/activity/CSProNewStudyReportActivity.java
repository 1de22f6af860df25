/*
 * Shows a study report with one pager tab per category, a weekly summary header and image sharing.
 * onCreate binds the views, creates and attaches the presenter, reads the intent in initData, and
 * builds the pager when the intent carried categories. Otherwise loadReportData asks the presenter
 * for them, and the presenter's onCategoriesLoaded and onReportLoaded callbacks rebuild the pager
 * and fill the header. Sharing runs share, then prepareShare and createShareView, whose bitmap
 * callback opens the share popup. A successful share then reports credit through a lazily created
 * second presenter.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.server.cspro.entity.CSProStudyReportWeekBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.cspro.fragment.CSProNewStudyReportFragment;
import com.zaltenex.newclass.cspro.presenter.StudyReportStatisticsPresenter;
import com.zaltenex.newclass.cspro.widget.CSProNewShareStudyReportContentView;
import com.zaltenex.newclass.studycenter.category.model.CategoryTab;
import com.zaltenex.newclass.studycenter.studyreport.adapter.BaseReportPagerAdapter;
import com.zaltenex.newclass.studycenter.studyreport.weekreport.contract.ReportView;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlanex.android.platform.image.ShareBitmapCallback;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.StatusBarHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.config.BuildConfigHelper;
import com.lorlanex.android.studycenter.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class CSProNewStudyReportActivity extends AppBasePermissionActivity implements ReportView<CSProStudyReportWeekBean>, NotifyShareCreditContract.INotifyShareCreditMvpView {

    /**
     * Defaults to true but is overwritten from the intent extra. It gates both presenter calls in
     * loadReportData.
     */
    protected boolean isCspro = true;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected View categoryMgrView;
    protected BaseReportPagerAdapter reportAdapter;

    protected long goodsId = 0;
    protected String goodsName;
    protected CircleImageView userHeaderIcon;
    protected TextView userNameText;
    protected TextView goodsNameText;
    protected TextView titleText;
    protected ImageView shareButton;
    private TextView shareText;
    private ImageView backView;
    protected TextView studyText;
    protected View userInfoLayout;
    private AppBarLayout appBarLayout;
    protected View lineView;
    /**
     * Index i is both pager page i and tab i, because the adapter and tabs are built from this
     * list in order. The intent can set it to null when the extra is absent.
     */
    protected ArrayList<CSProCategoryRes.CSProCategory> categories = new ArrayList<>();
    /**
     * A value of 1 selects the weekly report: week title, collapsing header and the deletePlan
     * call. The intent default is 0.
     */
    protected int reportType;
    protected TextView studyLengthText;
    protected TextView studyLengthHintText;
    protected TextView studyCountText;
    protected TextView studyCountHintText;
    protected TextView weekDayText;

    private StudyReportStatisticsPresenter reportPresenter;

    public static final int TYPE_SHARE_ONE = 0;
    public static final int TYPE_SHARE_TWO = 1;
    private Bitmap shareBitmap;

    protected ShareBitmapCallback shareImageListener;
    protected CSProNewShareStudyReportContentView shareContentView;
    private View headBgView;
    private CardView headCardView;
    protected SharePopWindowV2 sharePopWindow;
    /**
     * Holds the trigger of the latest share call, read later when the popup's share click is
     * tracked.
     */
    private boolean shareFromTopRight;

    protected int secondCategoryId;

    protected String secondCategoryName;

    /**
     * When above zero, onCreate hides the top-right share button.
     */
    protected long endTime;

    private ImageView emptyImage;
    private TextView emptyMsgText, emptyDescText;
    private View knowledgeEmptyView;
    private LoadingDataStatusView loadingStatusView;
    private View studyButton;
    /**
     * Holds the latest report from showReport. It feeds the share image data and getCreateTime,
     * and stays null until a report arrives.
     */
    private CSProStudyReportWeekBean weekBean;
    protected ImageView titleImage;

    /**
     * Created on the first successful share and reused afterwards; onDestroy detaches it only if
     * it exists.
     */
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter notifyCreditPresenter;

    private void initViews() {
        knowledgeEmptyView = findViewById(R.id.cl_knowledge_empty);
        appBarLayout = findViewById(R.id.appbar);
        headBgView = findViewById(R.id.head_bg);
        headCardView = findViewById(R.id.card_view_head);
        loadingStatusView = findViewById(R.id.loading_status_view);
        backView = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);

        titleText = findViewById(R.id.tv_title);
        goodsNameText = findViewById(R.id.tv_goods_name);
        userNameText = findViewById(R.id.tv_user_name);
        studyText = findViewById(R.id.tv_study);
        userHeaderIcon = findViewById(R.id.user_header_icon);
        categoryMgrView = findViewById(R.id.view_category_mgr);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        userInfoLayout = findViewById(R.id.user_info_layout);
        lineView = findViewById(R.id.line_view);
        studyLengthText = findViewById(R.id.tv_user_study_length);
        studyLengthHintText = findViewById(R.id.tv_user_study_length1);
        studyCountText = findViewById(R.id.tv_user_study_count);
        studyCountHintText = findViewById(R.id.tv_user_study_count1);
        weekDayText = findViewById(R.id.tv_user_week_day);
        emptyImage = findViewById(R.id.iv_knowledge_empty_image);
        emptyMsgText = findViewById(R.id.iv_knowledge_empty_msg);
        emptyDescText = findViewById(R.id.iv_knowledge_empty_desc);
        titleImage = findViewById(R.id.iv_sc_title_image);
        shareText = findViewById(R.id.tv_share);
        studyButton = findViewById(R.id.tv_study);
        // Hides both share entries when the build config turns sharing off. Both setters check the
        // same flag, so later calls with true cannot show them again.
        if (BuildConfigHelper.INSTANCE.isShareHidden()) {
            setShareTextVisible(false);
            setShareButtonVisible(false);
        }
        shareButton.setOnClickListener(this::onViewClicked);
        backView.setOnClickListener(this::onViewClicked);
        studyButton.setOnClickListener(this::onViewClicked);
    }

    //通知积分
    private void notifyShareCredit() {
        // Lazily creates and attaches the presenter so repeated shares reuse one instance.
        if (notifyCreditPresenter == null) {
            notifyCreditPresenter = new NotifyShareCreditPresenter();
            notifyCreditPresenter.onAttach(this);
        }
        // Sends the account token and the current goodsId along with fixed share type constants.
        notifyCreditPresenter.notifyShareCredit(ServiceLocator.getAccountService().getToken(), ShareCrediteRes.TYPE_SHARE, ShareCrediteRes.CONTENT_TYPE_OTHER, ShareCrediteRes.TASK_OTHER_SAHRE, goodsId);
    }

    public void showErrorState() {
        resetState();
        loadingStatusView.showErrorView();

    }

    /**
     * With SCROLL plus EXIT_UNTIL_COLLAPSED, the first app bar child scrolls away until it reaches
     * its collapsed height. Clearing the flags to 0 freezes it.
     */
    private void setAppBarScrollable(boolean scrollable) {
        View appbarChild = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appbarChild.getLayoutParams();
        if (scrollable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            appbarChild.setLayoutParams(params);
        } else {
            params.setScrollFlags(0);
        }
    }

    private void setShareTextVisible(boolean visible) {
        // Visibility needs both the request and the build config to allow sharing; otherwise the
        // view is GONE.
        if (visible && !BuildConfigHelper.INSTANCE.isShareHidden()) {
            shareText.setVisibility(View.VISIBLE);
        } else shareText.setVisibility(View.GONE);
    }

    private void setShareButtonVisible(boolean visible) {
        if (visible && !BuildConfigHelper.INSTANCE.isShareHidden()) {
            shareButton.setVisibility(View.VISIBLE);
        } else shareButton.setVisibility(View.GONE);
    }

    protected void showShareEntry() {
        setShareTextVisible(true);
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(false);
            }
        });
        // Reserves 52dp below the pager for the bottom share text; resetBottomMargin sets it back
        // to 0.
        if (viewPager != null && viewPager.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).bottomMargin = com.lorlanex.android.platform.utils.DensityUtils.dp2px(52.0F);
        }
    }

    protected void showShareButton() {
        setShareButtonVisible(true);
    }

    /**
     * Tabs, pager and divider are made INVISIBLE rather than GONE, so they keep their layout
     * space. The header background moves to the collapsed 40dp margin and the app bar stops
     * scrolling. The offset listener in initData returns early while the empty view is visible, so
     * it cannot undo that margin.
     */
    protected void showEmptyState() {
        loadingStatusView.hide();
        resetState();
        knowledgeEmptyView.setVisibility(View.VISIBLE);
        userInfoLayout.setVisibility(View.GONE);
        weekDayText.setVisibility(View.GONE);
        tabLayout.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        lineView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headBgView.getLayoutParams();
        layoutParams.topMargin = com.lorlanex.android.platform.utils.DensityUtils.dp2px(this, 40.0F);
        headBgView.setLayoutParams(layoutParams);
        setAppBarScrollable(false);
    }

    /**
     * Reuses the empty layout but swaps in the chart image and the "report generating" message,
     * and hides the description line.
     */
    protected void showGeneratingState() {
        showEmptyState();
        emptyImage.setImageResource(R.mipmap.cspro_study_report_chart_empty);
        emptyMsgText.setText("报告生成中");
        emptyDescText.setVisibility(View.GONE);
    }

    protected void updateShareData() {
        // Refreshes the existing share view with the current page's data, so switching tabs shares
        // the selected category. It does nothing while that page's fragment has not been created.
        CSProNewStudyReportFragment fragment = (CSProNewStudyReportFragment) reportAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        shareContentView.setStudyReportShareData(categories.get(viewPager.getCurrentItem()).getIsExcludedCategory(),
                weekBean,
                fragment.getStudyLengthList(), fragment.getDailyReport(),
                fragment.getTipsText());
    }

    /**
     * On the first call the share view is built with a callback that is created once and reused.
     * The bitmap then arrives asynchronously in onSuccess, which hides the loading view and
     * opens the popup. createShareView returns null while the current page's fragment is
     * unavailable, so the next call tries to build it again. Any exception is only printed.
     */
    protected void prepareShare(boolean fromTopRight) {
        // Stored first so the popup's share click reads the trigger of this call.
        shareFromTopRight = fromTopRight;
        try {
            showLoading();
            if (shareContentView == null) {
                if (shareImageListener == null) {
                    // This callback is built only once, so the fromTopRight it passes to
                    // showSharePopWindow is the value from the call that created it. Channel
                    // tracking reads the shareFromTopRight field instead, which every call
                    // updates.
                    shareImageListener = new ShareBitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            hideLoading();
                            shareBitmap = bitmap;
                            showSharePopWindow(shareBitmap, fromTopRight);
                        }

                        @Override
                        public void onFailed() {
                            hideLoading();
                            ToastUtil.showMessage(CSProNewStudyReportActivity.this,
                                    getResources().getString(R.string.share_failed_tips));
                        }
                    };
                }

                // The listener must exist before this call, because createShareView hands it to
                // the new view.
                shareContentView = createShareView();
            } else {
                updateShareData();
                if (shareContentView == null) {
                    return;
                }
                shareBitmap = shareContentView.getShareBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The click is tracked right after prepareShare starts, whether or not a bitmap is ready yet.
     * With no categories, the tracked category id is 0 and its name is null.
     */
    protected void share(boolean fromTopRight) {
        prepareShare(fromTopRight);
        CSProCategoryRes.CSProCategory category = getCurrentCategory();
        int categoryId = category != null ? category.getCategoryId() : 0;
        String categoryName = category != null ? category.getCategoryName() : null;
        StatAgent2.trackShareClick(this, isCspro, goodsId, goodsName, secondCategoryId, secondCategoryName,
                categoryId, categoryName, getBelongSeat(), "分享",false);
    }

    @Override
    public String getBelongSeat() {
        // Reads the selected tab text from the current page's fragment. It returns null until that
        // fragment exists.
        CSProNewStudyReportFragment fragment = (CSProNewStudyReportFragment) reportAdapter.getFragment(viewPager.getCurrentItem());
        return fragment != null ? fragment.getSelectedTabText() : null;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showMessage(this, e.getMessage());
    }

    @Override
    public void onCategoriesLoaded(List<CSProCategoryRes.CSProCategory> categoryList) {
        // Replaces the list and rebuilds the pager. The incoming list must be an ArrayList for the
        // cast to succeed. An empty result leaves any earlier adapter in place, because
        // setupAdapter returns early.
        categories = (ArrayList<CSProCategoryRes.CSProCategory>) categoryList;
        setupAdapter();
    }

    /**
     * Called once in onCreate before attach; subclasses can override it to supply another
     * presenter instance.
     */
    protected StudyReportStatisticsPresenter createPresenter() {
        return new StudyReportStatisticsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cspro_include_new_study_report_data_layout);
        initViews();
        // Tapping the error view hides it and repeats the same load as onCreate.
        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingStatusView.hide();
                loadReportData();
            }
        });
        // Starts with the bottom share text hidden and no bottom margin; showShareEntry can add
        // both later.
        resetBottomMargin();
        // The presenter is attached before initData and loadReportData, because loadReportData
        // calls it straight away.
        reportPresenter = createPresenter();
        reportPresenter.onAttach(this);

        initData();
        loadReportData();
        //状态栏
        StatusBarHelper.StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarHelper.StatusBarUtil.setStatusBarLightMode(this, false);
        // Runs after initData, which sets endTime and may already have shown the button through
        // setupAdapter; this hides it again.
        if (endTime > 0) {
            //有截止时间时不展示分享
            setShareButtonVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter is detached only if it was created.
        if (reportPresenter != null) {
            reportPresenter.onDetach();
        }
        if (notifyCreditPresenter != null) {
            notifyCreditPresenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Builds one tab per category, in list order, titled with the alias or name. Each fragment
     * also receives the full category list and endTime. A null list yields no tabs.
     */
    protected List<CategoryTab> buildFragmentItems() {
        List<CategoryTab> items = new ArrayList<>();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                CSProCategoryRes.CSProCategory category = categories.get(i);
                int categoryId = categories.get(i).getCategoryId();
                String categoryName = categories.get(i).getCategoryName();
                int isExcludedCategory = categories.get(i).getIsExcludedCategory();
                long productId = categories.get(i).getProductId();

                items.add(new CategoryTab(CSProNewStudyReportFragment.newInstance(reportType, goodsId, goodsName,
                        categoryId, categoryName,
                        secondCategoryId,
                        secondCategoryName,
                        isExcludedCategory, productId, isCspro, categories, endTime), category.getCategoryAliasOrName(), categoryId));
            }
        }
        return items;
    }

    protected CSProCategoryRes.CSProCategory getCurrentCategory() {
        // The pager position doubles as the category index, because both come from the same list.
        return categories.size() > 0 ? categories.get(viewPager.getCurrentItem()) : null;
    }

    /**
     * 开始生成分享图
     */
    protected CSProNewShareStudyReportContentView createShareView() {
        // Returns null while the current page's fragment is missing, which makes prepareShare try
        // again on the next call.
        CSProNewStudyReportFragment fragment = (CSProNewStudyReportFragment) reportAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment == null) {
            return null;
        }
        CSProNewShareStudyReportContentView shareView = new CSProNewShareStudyReportContentView(this);
        int categoryId = categories.get(viewPager.getCurrentItem()).getCategoryId();
        String categoryName = categories.get(viewPager.getCurrentItem()).getCategoryName();
        shareView.setParams(reportType, goodsId, goodsName,
                categoryId, categoryName,
                secondCategoryId, secondCategoryName);

        // The listener is attached before the data is set, so the bitmap result from the data step
        // can reach prepareShare's callback.
        shareView.setOnLoadImageListener(shareImageListener);
        shareView.setStudyReportShareData(categories.get(viewPager.getCurrentItem()).getIsExcludedCategory(),
                weekBean,
                fragment.getStudyLengthList(), fragment.getDailyReport(),
                fragment.getTipsText());
        return shareView;
    }

    /**
     * Categories are requested only in cspro mode and only when the intent brought none; the
     * answer arrives through onCategoriesLoaded. goodsId is narrowed to int for this call, so
     * values beyond the int range would wrap.
     */
    protected void loadReportData() {
        if (isCspro && CollectionUtils.isEmpty(categories)) {
            //获取分类信息
            reportPresenter.updatePlanStatus((int) goodsId, secondCategoryId);
        }
        // In cspro mode the weekly report also calls deletePlan with the full long goodsId.
        if (reportType == 1 && isCspro) {
            reportPresenter.deletePlan(goodsId);
        }
    }


    @Override
    public void onReportLoaded(CSProStudyReportWeekBean weekBean) {
        showReport(weekBean);
    }

    public String getCreateTime() {
        // Returns an empty string until a report has arrived.
        return weekBean != null ? weekBean.getCreateTime() : "";
    }

    protected void resetBottomMargin() {
        setShareTextVisible(false);
        if (viewPager != null && viewPager.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).bottomMargin = com.lorlanex.android.platform.utils.DensityUtils.dp2px(0.0F);
        }
    }
    
    /**
     * Hides both share entries and removes the bottom margin; the error and empty states both
     * start from this.
     */
    protected void resetState() {
        setShareButtonVisible(false);
        resetBottomMargin();
    }

    protected void initData() {
        // Intent data must be read first, because the name text, the adapter and the weekly branch
        // all depend on it.
        getIntentData();
        com.bumptech.glide.Glide.with(this).load(AccountHelper.getAvatar()).placeholder(R.mipmap.default_ic_avatar).into(userHeaderIcon);
        userNameText.setText(AccountHelper.getMobile());
        goodsNameText.setText(goodsName);
        // Builds the pager only when the intent carried categories; otherwise it waits for
        // onCategoriesLoaded.
        setupAdapter();
        if (reportType == 1) {
            titleText.setText("学习周报(" + DateUtils2.getWeekRangeText() + ")");
            userInfoLayout.setVisibility(View.VISIBLE);
            weekDayText.setVisibility(View.VISIBLE);
            // The header background sits 120dp down while expanded and 40dp down once scrolled.
            int maxheight = com.lorlanex.android.platform.utils.DensityUtils.dp2px(this, 120.0F);
            int minHeight = com.lorlanex.android.platform.utils.DensityUtils.dp2px(this, 40.0F);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headBgView.getLayoutParams();
            layoutParams.topMargin = maxheight;
            headBgView.setLayoutParams(layoutParams);
            // An offset of 0 means fully expanded and restores 120dp. Any scroll moves it to 40dp,
            // and mid-scroll offsets write the params only when the margin differs, so steady
            // scrolling does not relayout on every step. Example: with a 300px scroll range,
            // offset -150 sets 40dp once, and later offsets between -1 and -299 change nothing.
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                if (knowledgeEmptyView.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (verticalOffset == 0) {
                    layoutParams.topMargin = maxheight;
                    headBgView.setLayoutParams(layoutParams);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    layoutParams.topMargin = minHeight;
                    headBgView.setLayoutParams(layoutParams);
                } else if (layoutParams.topMargin != minHeight) {
                    layoutParams.topMargin = minHeight;
                    headBgView.setLayoutParams(layoutParams);
                }
            });
        }
    }

    protected void setupAdapter() {
        // Leaves the pager without an adapter when there are no categories.
        if (CollectionUtils.isEmpty(categories)) {
            return;
        }
        reportAdapter = new BaseReportPagerAdapter(
                getSupportFragmentManager(),
                buildFragmentItems(), categories);
        viewPager.setAdapter(reportAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps every category page alive, so getFragment can return the current page's fragment
        // after tab switches.
        viewPager.setOffscreenPageLimit(categories.size());
        showShareButton();
    }

    public boolean isStudyWeekReport() {
        return reportType == 1;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Keys must match those written by start. The defaults are type 0, goodsId 0, cspro true
        // and endTime 0; categories are null if the extra is absent.
        reportType = intent.getIntExtra("intent_type", 0);
        goodsId = intent.getLongExtra("intent_goods_id", 0L);
        goodsName = intent.getStringExtra("intent_goods_name");
        secondCategoryId = getIntent().getIntExtra("intent_second_category_id", 0);
        secondCategoryName = getIntent().getStringExtra("intent_second_category_name");
        isCspro = getIntent().getBooleanExtra("intent_cspro", true);
        categories = getIntent().getParcelableArrayListExtra("intent_categorys");
        endTime = getIntent().getLongExtra("intent_end_time", 0);
    }

    protected void showReport(CSProStudyReportWeekBean weekBean) {
        this.weekBean = weekBean;
        // Flag 1 shows the generating state with no study button. Flag 2 shows the empty state
        // with the study button, which opens the home screen. Any other flag fills the header.
        if (weekBean.getFlag() == 1) { //生成中 显示
            showGeneratingState();
            studyText.setVisibility(View.GONE);
            return;
        } else if (weekBean.getFlag() == 2) { //空数据显示
            showEmptyState();
            studyText.setVisibility(View.VISIBLE);
            return;
        }
        //时长
        String strMins = weekBean.getStudyLength() / 60.0F + "";
        strMins = (int)Math.ceil(Double.valueOf(strMins)) + "";
        SpannableString spanStrMins = new SpannableString(strMins + "分钟 (超" + weekBean.getStudyLengthRank() + "%学员)");
        //自定义字体大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(24, true);
        // Both spans cover only the leading number: 24dp (the true flag means dip units) and bold;
        // the rank text keeps the view's style.
        spanStrMins.setSpan(absoluteSizeSpan, 0, strMins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //自定义字体style
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spanStrMins.setSpan(styleSpan, 0, strMins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studyLengthText.setText(spanStrMins);
        //刷题数
        String strCrs = weekBean.getQuestionNum() + "";
        SpannableString spanStrCrs = new SpannableString(strCrs + "道 (超" + weekBean.getQuestionNumRank() + "%学员)");
        //自定义字体大小
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(24, true);
        spanStrCrs.setSpan(absoluteSizeSpan2, 0, strCrs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //自定义字体style
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        spanStrCrs.setSpan(styleSpan2, 0, strCrs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studyCountText.setText(spanStrCrs);

        // Each hint is replaced only when its date string is non-empty; otherwise the text from
        // the layout stays.
        if (!TextUtils.isEmpty(weekBean.getMaxStudyLengthDateStr())) {
            studyLengthHintText.setText("本" + weekBean.getMaxStudyLengthDateStr() + "你学的最久");
        }
        if (!TextUtils.isEmpty(weekBean.getMaxquestionNumDateStr())) {
            studyCountHintText.setText("本" + weekBean.getMaxquestionNumDateStr() + "你刷题最多");
        }
        weekDayText.setText("本周共学习" + weekBean.getStudyDayNum() + "天");
    }

    /**
     * Categories must be an ArrayList of Parcelables for the cast and the extra. NEW_TASK lets
     * callers start it from a non-activity context.
     */
    public static void start(Context context, int type, long goodsId, String goodsName,
                             List<CSProCategoryRes.CSProCategory> categories,
                             int secondCategoryId,
                             String secondCategoryName,
                             boolean isCSPro, Long endTime) {
        Intent intent = new Intent(context, CSProNewStudyReportActivity.class);
        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putParcelableArrayListExtra("intent_categorys", (ArrayList<? extends Parcelable>) categories);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_cspro", isCSPro);
        intent.putExtra("intent_end_time", endTime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showSharePopWindow(Bitmap image, boolean fromTopRight) {
        // The popup is built once and reused; each call only swaps in the new bitmap before
        // showing it at the bottom of the window.
        if (sharePopWindow == null) {
            sharePopWindow = new SharePopWindowV2(this) {
                @Override
                public ArrayList<ShareItem> getDefaultDatas() {
                    // Limits the popup to picture share targets.
                    return this.getPictureTypeDatas();
                }
            };

            sharePopWindow.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onPublishToCommunityClick(String studyImagePath) {
                    RouterNavigator.openStudyModule(CSProNewStudyReportActivity.this, studyImagePath);
                }

                @Override
                public void onShareClick(ShareItem platformItem) {
                    // Sends the popup's stored bitmap to the chosen platform, then tracks the
                    // channel with the trigger stored by prepareShare.
                    sharePopWindow.shareWeChatImg(CSProNewStudyReportActivity.this,
                            sharePopWindow.getShareBitmap(),
                            platformItem.getShareMedia());
                    shareImage(platformItem, shareFromTopRight);
                }

                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA type) {
                    // Credit is requested only after the share SDK reports success.
                    notifyShareCredit();//通知积分
                }
            });
            sharePopWindow.setFullScreen();
            sharePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        sharePopWindow.setShareBitmap(image);
        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    protected void shareImage(ShareItem platformItem, boolean fromTopRight) {
        // Each share click gets a fresh random id. The label records top-right versus bottom
        // share.
        String shareId = UUID.randomUUID().toString();
        StatAgent2.trackShareChannel(getApplicationContext(), getPageName(),
                platformItem.getShareChannel(), goodsId, goodsName,
                "图片", shareId, fromTopRight ? "右上角分享" : "底部分享");
    }

    /**
     * Page label passed to share-channel tracking; subclasses can override it.
     */
    protected String getPageName() {
        return "云私塾学习报告页";
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_study) {
            // Opens the home screen with the first category's id, or 0 when there are none.
            CSProNewHomeActivity.Companion.start(this,false,!CollectionUtils.isEmpty(categories) ? categories.get(0).getCategoryId() : 0);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_share) {
            // The top-right icon passes true, while the bottom share text set up in showShareEntry
            // passes false.
            share(true);
        }
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable error, long code) {
        // This callback follows a share that already succeeded, so the plain success message is
        // shown without credit.
        ToastUtil.showSuccessMessage(this, "分享成功");
    }

    @Override
    public void onNotifyShareCreditSuccess(int score, long code) {
        // Shows the same success message with the awarded score.
        ToastUtil.showMessageWithCredit(this, "分享成功", score);
    }
}
