/*
 * Entry point for the review-and-report flow that shows a one-time guide screen before the review
 * paper. Its static launch checks a stored preference. On the first call it marks the flag and
 * opens this guide; later calls go straight to CSProReviewPaperAndReportActivity. The guide reads
 * the same extras back in onCreate, greets the user with the account mobile number and highlights
 * a phrase in the tips text. Its button forwards every extra to the review paper's launch and then
 * closes the guide.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.studycenter.R;

/**
 * 回顾与报告-引导页
 */
public class CSProReviewAndReportGuideActivity extends AppBaseActivity {
    private FrameLayout titleBar;
    private TextView tvName;
    private TextView tvUserName;
    private TextView tvTips;
    private TextView btnReviewTest;

    private long chapterId;

    protected int goodsId;
    protected long productId;
    /**
     * -1 marks an absent category. onCreate uses the same -1 default for category, second category
     * and knowledge id, while goodsId also falls back to -1 and the chapter, product, paper,
     * answer and path ids fall back to 0.
     */
    protected int categoryId = -1;
    protected int secondCategoryId = -1;

    protected int paperId;
    protected String knowledgeName;
    protected int knowledgeId = -1;
    // 答题记录ID
    protected long userAnswerId;

    protected int pathSource;
    protected long pathId;
    protected String planDate;

    public static void launch(
            Context context,
            int paperId, int categoryId, int secondCategoryId,
            long productId, int knowledgeId, String knowledgeName, int goodsId,
            long userAnswerId,
            long chapterId, int pathSource, String planDate, long pathId) {
        Intent intent = new Intent();
        // NEW_TASK lets launch be called with a non-Activity context, and the flag is set
        // whichever activity is chosen below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("paperId", paperId);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("second_category_id", secondCategoryId);
        intent.putExtra("productId", productId);
        intent.putExtra("knowledgeId", knowledgeId);
        intent.putExtra("knowledgeName", knowledgeName);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("userAnswerId", userAnswerId);
        intent.putExtra("path_source", pathSource);
        // plan_date is only written when non-empty, so the receiver reads null for both an absent
        // and an empty date.
        if (!TextUtils.isEmpty(planDate)) {
            intent.putExtra("plan_date", planDate);
        }

        intent.putExtra("intent_chapter_id", chapterId);
        intent.putExtra("intent_path_id", pathId);

        ComponentName componentName;
        // The flag is marked before the guide is shown, so the guide appears once per stored
        // preference. For example, the first call opens the guide, and a second call opens the
        // paper directly even if the guide was left early.
        if (PrefStore.getInstance().isCsproReviewAndPaperReportGuide()) {
            componentName = new ComponentName(context, CSProReviewPaperAndReportActivity.class);
        } else {
            PrefStore.getInstance().markCsproReviewAndPaperReportGuide();
            componentName = new ComponentName(context, CSProReviewAndReportGuideActivity.class);
        }
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    private void initViews(){
        titleBar = findViewById(R.id.title_bar);
        tvName = findViewById(R.id.tv_name);
        tvUserName = findViewById(R.id.tv_user_name);
        tvTips = findViewById(R.id.tv2);
        btnReviewTest = findViewById(R.id.btn_review_test);

        btnReviewTest.setOnClickListener(view -> {
            startReviewPaper();
        });
    }

    /**
     * Passes on the values read in onCreate unchanged and finishes the guide, so pressing Back
     * from the paper does not return to it.
     */
    private void startReviewPaper(){
        CSProReviewPaperAndReportActivity.launch(this, paperId, categoryId,
                secondCategoryId, productId, knowledgeId,
                knowledgeName, goodsId, userAnswerId,
                chapterId, pathSource, planDate, pathId
        );
        finish();
    }

    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setStatusBarLightMode(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_review_and_report);

        initViews();
        initStatusBar();

        // Keys must match the ones written by launch; the defaults here mirror the field
        // initialisers for category, second category and knowledge id.
        chapterId = getIntent().getLongExtra("intent_chapter_id", 0);
        categoryId = getIntent().getIntExtra("category_id", -1);
        secondCategoryId = getIntent().getIntExtra("second_category_id", -1);
        knowledgeId = getIntent().getIntExtra("knowledgeId", -1);
        knowledgeName = getIntent().getStringExtra("knowledgeName");
        productId = getIntent().getLongExtra("productId", 0);
        goodsId = getIntent().getIntExtra("goodsId", -1);
        paperId = getIntent().getIntExtra("paperId", 0);
        userAnswerId = getIntent().getLongExtra("userAnswerId", 0);
        pathSource = getIntent().getIntExtra("path_source", 0);
        planDate = getIntent().getStringExtra("plan_date");
        pathId = getIntent().getLongExtra("intent_path_id", 0);

        String username = AccountHelper.getMobile();
        tvUserName.setText("Hi~" + username);

        // The phrase must occur inside the tips string resource, because highlightText colors the
        // range that indexOf finds.
        String highlight = "薄弱点、易错点进行的突破练习";
        String tips = getResources().getString(R.string.cspro_review_and_report_tips2);
        tvTips.setText(highlightText(tips, highlight));
    }

    /**
     * Returns null when either string is empty. Otherwise it colors the first occurrence of
     * textToHighlight with primary_blue. For example, a 4-character phrase found at index 10 is
     * colored from 10 to 14, with the end exclusive.
     */
    public SpannableString highlightText(String text, String textToHighlight) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(textToHighlight)) {
            return null;
        }
        int start = text.indexOf(textToHighlight);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_blue)), start, start + textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
