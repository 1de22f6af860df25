/*
 * Review paper screen that loads its questions from the review-paper endpoint and then shows a
 * report built from the user's answers. It specializes CSProBasePaperActivity through overrides.
 * loadHomeworkList picks between a custom study-review loading dialog and the base loading
 * indicator, fetchAnswerDetail routes through PaperAnswerDetailPresenter, and showAnswerInfo fills
 * the report layout and wires its clicks. Tapping a report item hides the report and moves the
 * pager to that question, while redo restarts this activity with the redo flag set and a zero
 * answer id.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProAnswerSummary;
import com.velrono.data.server.entity.PaperQuestionAnswerDetailList;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.zaltenex.newclass.cspro.activity.question.CSProBasePaperActivity;
import com.zaltenex.newclass.cspro.chapterknowledgedetail.CSProChapterKnowledgeDetailActivity;
import com.zaltenex.newclass.cspro.presenter.CSProSubmitPaperPresenter;
import com.zaltenex.newclass.cspro.presenter.PaperAnswerDetailPresenter;
import com.zaltenex.newclass.cspro.widget.CSProNewBaseReportLayout;
import com.zaltenex.newclass.cspro.widget.CSProReviewPaperAndReportLayout;
import com.zaltenex.newclass.cspro.widget.CSProStudyReviewLoadingDialog;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.studycenter.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

/**
 * 回顾与报告
 */
public class CSProReviewPaperAndReportActivity extends CSProBasePaperActivity {
    private CSProReviewPaperAndReportLayout reportLayout;

    private View emptyView;
    private TextView downloadedEmptyMsg;
    private TextView downloadedEmptyContent;
    private ImageView ivImage;

    private View titleBarView;

    CSProStudyReviewLoadingDialog loadingDialog;

    /**
     * Read from intent_is_redo in readIntentExtras. When true, loadHomeworkList avoids the custom
     * dialog unless a submit is in progress.
     */
    private boolean isRedo = false;

    /**
     * Sets a white status bar and offsets the title bar by the status bar height so it is not
     * drawn under the bar. The cast requires the title view's layout params to be RelativeLayout
     * params, otherwise a ClassCastException is thrown. hideReport calls this again to restore the
     * question view's look after the report recolored the bar.
     */
    private void initCountDown() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarView.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
    }

    /**
     * Decides whether showLoading uses the custom dialog, checking in order: submitting wins, then
     * redo, then loading, except when paperType is 2. For example, isSubmitting false, isRedo true
     * and isLoading true gives false, so the base loading is shown. With isRedo false and
     * paperType 1, the same state gives true.
     */
    protected boolean loadHomeworkList() {
        if (isSubmitting) {
            // 提交试题
            return true;
        } else if (isRedo) {
            // 重做试题
            return false;
        } else if (isLoading) {
            if (paperType == 2) {
                return false;
            } else {
                // 加载试题
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isRedo = getIntent().getBooleanExtra("intent_is_redo", false);

    }

    @Override
    protected void initViews() {
        super.initViews();
        emptyView = findViewById(R.id.include_new_empty_view);
        downloadedEmptyMsg = findViewById(R.id.tv_downloaded_empty_msg);
        downloadedEmptyContent = findViewById(R.id.tv_downloaded_empty_content);
        downloadedEmptyMsg.setText("暂未找到待加强题目");
        downloadedEmptyContent.setText("请继续努力哦");
        // The empty view starts visible with its texts already set, and the countdown, stop icon
        // and right text are hidden on this screen.
        emptyView.setVisibility(View.VISIBLE);

        titleBarView = findViewById(R.id.title_view);
        countTimeView.setVisibility(View.GONE);
        stopIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);

        initCountDown();
    }

    @Override
    public void hideLoading() {
        // While the dialog is in its submit-loading state, hide requests are ignored so the dialog
        // stays up. Otherwise the dialog is marked complete before the base dismiss runs.
        if (loadingDialog != null) {
            if (loadingDialog.isSubmitLoading) {
                return;
            }
            loadingDialog.setLoadComplete();
            super.dismissLoadingDialog();
        } else {
            super.dismissLoadingDialog();
        }
    }

    @Override
    protected Observable<PaperContentRes> getPaperContent() {
        // Review content is requested with the token plus the category, product and paper ids.
        return DataApiFactory.getInstance().getProductApi().getReviewPaperContent(
                AccountHelper.getToken(),
                categoryId,
                productId,
                paperId
        );
    }

    @NotNull
    @Override
    protected CSProSubmitPaperPresenter createPresenter() {
        return new PaperAnswerDetailPresenter();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. Its submit flag is refreshed on every show so
        // hideLoading can tell a submit from a load.
        if (loadHomeworkList()) {
            if (loadingDialog == null) {
                loadingDialog = new CSProStudyReviewLoadingDialog(this);
            }
            loadingDialog.setSubmitLoading(isSubmitting);
            loadingDialog.show();
        } else {
            super.showLoading();
        }
    }


    @Override
    protected View createReportView() {
        reportLayout = new CSProReviewPaperAndReportLayout(this);
        return reportLayout;
    }

    @Override
    protected Integer getOptionalCount() {
        return 204;
    }


    @Override
    protected void showReport() {
        // Marks the dialog complete before dismissing it, then lets reportLayout set the status
        // bar once the report is visible.
        if (loadingDialog != null) {
            loadingDialog.setLoadComplete();
        }
        super.dismissLoadingDialog();
        super.showReport();
        reportLayout.setStatusBarColor(this);
    }

    @Override
    protected Observable<PaperQuestionAnswerDetailListRes> fetchAnswerDetail(String requestAnswerInfoUrl) {
        // Falls back to the base fetch when presenter2 is missing or is not a
        // PaperAnswerDetailPresenter. Otherwise it queries by answer id, product, category, goods
        // and chapter, passing the URL through.
        if (presenter2 == null
                || !(presenter2 instanceof PaperAnswerDetailPresenter)) {
            return super.fetchAnswerDetail(requestAnswerInfoUrl);
        }

        return ((PaperAnswerDetailPresenter) presenter2)
                .loadAnswerDetail(
                        AccountHelper.getToken(),
                        userAnswerId,
                        productId,
                        0,
                        requestAnswerInfoUrl,
                        categoryId,
                        goodsId,
                        chapterId
                );
    }

    @Override
    protected void hideReport() {
        super.hideReport();
        initCountDown();
    }

    public static void launch(Context context,
                              int paperId, int categoryId, int secondCategoryId,
                              long productId, int knowledgeId, String knowledgeName, int goodsId,
                              long userAnswerId,
                              long chapterId,int pathSource, String planDate, long pathId) {
        // A plain launch is the non-redo case of launchWithRedo.
        launchWithRedo(context, paperId, categoryId, secondCategoryId, productId, knowledgeId,
                knowledgeName, goodsId, userAnswerId, chapterId, false, pathSource, planDate, pathId);
    }

    @Override
    protected void onAnswerDetailLoaded(PaperQuestionAnswerDetailListRes res) {
        // Nothing happens without a chapter report. The knowledge-detail link is wired only when
        // reportLayout already exists, that is, after createReportView has run.
        if (res == null || res.getReportByChapterBean() == null) {
            return;
        }
        if (reportLayout != null) {
            reportLayout.setKnowledgeData(res.getReportByChapterBean());
            reportLayout.getTvKnowledgeDtail().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CSProChapterKnowledgeDetailActivity.start(CSProReviewPaperAndReportActivity.this, categoryId,
                            secondCategoryId, productId, goodsId, chapterId, pathSource, planDate, pathId);
                }
            });
        }
    }

    @Override
    public void onLoadError(Throwable error) {
        super.onLoadError(error);
        // Lets the dialog show a failure state after the base error handling.
        if (loadingDialog != null) {
            loadingDialog.setLoadFailed();
        }
    }

    public static void launchWithRedo(Context context,
                                      int paperId, int categoryId, int secondCategoryId,
                                      long productId, int knowledgeId, String knowledgeName, int goodsId,
                                      long userAnswerId, long chapterId, boolean isRedo, int pathSource,
                                      String planDate, long pathId) {
        // userAnswerId is passed to newIntent as a string, so the redo's 0L becomes "0". pathId is
        // handed to newIntent and also written again under intent_path_id, next to the chapter id
        // and the redo flag that readIntentExtras reads. setClass makes this activity the target.
        Intent intent = newIntent(context, paperId, categoryId, secondCategoryId, productId,
                knowledgeId, knowledgeName, goodsId, "" + userAnswerId, null, pathSource,
                planDate, pathId);
        intent.putExtra("intent_chapter_id", chapterId);
        intent.putExtra("intent_is_redo", isRedo);
        intent.putExtra("intent_path_id", pathId);
        intent.setClass(context, CSProReviewPaperAndReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onHomeworkLoaded(HomeworkListRes data) {
        super.onHomeworkLoaded(data);
        // The title is shown with its fixed text only when paperType is 1.
        if (paperType == 1) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("回顾与报告");
        }
    }

    @Override
    protected void showAnswerInfo(PaperQuestionAnswerDetailList data, int examType) {
        // Screen-view tracking is sent each time answer info arrives, before the report is shown
        // and filled with the current questions.
        String report_text = data.answerInfo.report_text;
        SensorsDataAPI.sharedInstance().trackViewScreen(this);

        showReport();
        reportLayout.setData(questions, report_text);
        // A missing summary is replaced with a fresh CSProAnswerSummary, so setReportTip can read
        // its fields without a null check.
        if (data.answerSummary == null) {
            data.answerSummary = new CSProAnswerSummary();
        }
        reportLayout.setReportTip(data.answerSummary.totalRightNum, data.answerSummary.rightRate);

        reportLayout.setOnItemClickListener(new CSProNewBaseReportLayout.OnReportClickListener() {
            @Override
            public void onItemClick(int position) {
                // hideReport restores the white status bar and title offset, then the pager jumps
                // to the tapped question's index.
                hideReport();
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onRedo() {
                // Redo restarts this screen with answer id 0 and isRedo true, then finishes the
                // current instance so Back does not return to the old report.
                launchWithRedo(CSProReviewPaperAndReportActivity.this, paperId, categoryId, secondCategoryId, productId, knowledgeId,
                        knowledgeName, goodsId, 0L, chapterId, true, pathSource, planDate, pathId);
                finish();
            }
        });

        reportLayout.setOnAnswerCardItemClickListener(new CSProNewBaseReportLayout.OnAnswerCardItemClickListener() {
            @Override
            public void onItemClick(int position) {
                hideReport();
                viewPager.setCurrentItem(position);
            }
        });
    }

    @NotNull
    @Override
    protected String getAnalysisTitle() {
        return "回顾测试解析";
    }

    @NotNull
    @Override
    protected String postCollectEvent() {
        return "返回回顾报告";
    }
}
