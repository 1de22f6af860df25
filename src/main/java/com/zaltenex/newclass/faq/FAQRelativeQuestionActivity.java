/*
 * Shows the question list for the second category in the launch params and lets the user ask a new
 * question from the title bar. onCreate reads the FaqLiveRequest extra before initViews, since the
 * fragment setup and the title-bar handler both read it. A right-button tap checks answer
 * permission through a lazily made FaqCategoryPresenter. When permission is granted it opens the
 * search-and-commit page with fields taken from the first listed question.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.velrono.data.server.faq.entity.FAQQuestion;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.faq.fragment.FAQQuestionListFragment;
import com.zaltenex.newclass.faq.c.FaqLiveRequest;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/FAQRelativeQuestion")
public class FAQRelativeQuestionActivity extends AppBaseActivity {

    /**
     * Read from the "params" extra and cast as FaqLiveRequest.
     */
    FaqLiveRequest params;
    private FAQQuestionListFragment questionListFragment;
    private TitleBar titleBar;
    private FaqCategoryPresenter presenter;

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view, TitleBar titleBar) {
                StatAgent2.onEvent(FAQRelativeQuestionActivity.this, "TestAnalysis_AllQuestion_clickAsking");

                // With an empty list the tap only logs the event, since the new request is built
                // from the first question.
                if (questionListFragment.getQuestionList().size() > 0) {
                    // Made once and reused; its callback reads the fragment's list only when
                    // permission is granted.
                    if (presenter == null) {
                        presenter = new FaqCategoryPresenter();
                        presenter.setPermissionCallback(new FaqCategoryPresenter.FaqPermissionCallback() {
                            @Override
                            public void showLoadingDialog() {

                            }

                            @Override
                            public void dismissLoadingDialog() {

                            }

                            @Override
                            public void onGetPermission() {
                                FAQQuestion question = questionListFragment.getQuestionList().get(0);
                                // New params come from the first question: second_category to
                                // pageSize, category_id to pageIndex, course_id to grade,
                                // lesson_id to subjectId. level, content and userId are copied
                                // from this page's params, and subjectId later serves as the
                                // lesson id on the commit page.
                                FaqLiveRequest params = new FaqLiveRequest();
                                params.source = "question";
                                params.courseId = -1;
                                params.pageSize = question.second_category;
                                params.pageIndex = question.category_id;
                                params.level = FAQRelativeQuestionActivity.this.params.level;
                                params.content = FAQRelativeQuestionActivity.this.params.content;
                                params.userId = FAQRelativeQuestionActivity.this.params.userId;
                                params.grade = question.course_id;
                                params.subjectId = question.lesson_id;
                                FAQCommitQuestionWithSearchActivity.start(FAQRelativeQuestionActivity.this, params);
                            }

                            @Override
                            public void onNoPermission() {
                                ToastUtil.showMessage(getApplicationContext(), "当前科目无答疑服务权限!");
                            }
                        });
                    }
                    // Permission is checked against this page's pageSize and pageIndex, not the
                    // first question's.
                    presenter.checkAnswerPermission(getCompositeSubscription(), params.pageSize, params.pageIndex);
                }
            }
        });

        // The fragment is filtered with pageSize as its second category id and with userId.
        questionListFragment = new FAQQuestionListFragment();
        questionListFragment.setSecondCategoryId(params.pageSize);
        questionListFragment.setUserId(params.userId);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.id_fragment_content, questionListFragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq_relative_question);

        params = (FaqLiveRequest) getIntent().getSerializableExtra("params");
        initViews();
    }

    /**
     * Puts params under the same "params" key that onCreate reads back.
     */
    public static void start(Context context, FaqLiveRequest params) {
        Intent intent = new Intent(context, FAQRelativeQuestionActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }
}
