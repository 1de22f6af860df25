/*
 * Opens the question-and-answer home screen through the router path "/faq" and hosts the category
 * content once categories load. onCreate binds the title and input views and then reads the
 * extras; reading them triggers a category request for the goods id. A successful response becomes
 * FaqCategoryBean objects and a FAQContentFragment placed in the content container. Taps on the
 * title and input area, and onBackgroundClick from the fragment host callback, open the search,
 * my-list and ask-question screens using the stored ids.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.faq.entity.FAQCategory;
import com.velrono.data.server.faq.response.FAQCategoryListRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.faq.detail.model.FaqCategoryBean;
import com.zaltenex.newclass.faq.fragment.BaseFaqFragment;
import com.zaltenex.newclass.faq.fragment.FAQContentFragment;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The router resolves "/faq", the path both start helpers request, to this activity and runs
 * LoginInterceptor before it opens.
 */
@RouterUri(path = {"/faq"}, interceptors = {LoginInterceptor.class})
public class FaqGroupListActivity extends AppBaseActivity implements View.OnClickListener, BaseFaqFragment.FaqHostCallback {
    private TextView videoGroupListTitleRight;

    // Stays null until the first non-null category response; the title-right click checks it
    // before use.
    private ArrayList<FaqCategoryBean> categoryBeans;
    private int defaultCategoryId;
    private int secondCategoryId;
    private String defaultCategoryName;
    private long orderId;
    private int goodsId;
    private ConstraintLayout inputLayout;

    // Creates a new presenter for each call. Loading states map to the base class's showLoading
    // and hideLoading, both permission callbacks do nothing, and a list goes to showCategories.
    // goodsId must already be read, which readIntentExtras ensures by calling this last.
    private void loadCategories() {
        FaqCategoryPresenter presenter = new FaqCategoryPresenter();
        presenter.setCategoryListener(new FaqCategoryPresenter.CategoryListener() {
            @Override
            public void showLoadingDialog() {
                showLoading();
            }

            @Override
            public void dismissLoadingDialog() {
                hideLoading();
            }

            @Override
            public void onGetPermission() {
                
            }

            @Override
            public void onNoPermission() {
                
            }

            @Override
            public void onGetCategoryList(FAQCategoryListRes res) {
                showCategories(res);
            }
        });
        presenter.getCategoryList(getCompositeSubscription(), goodsId);
    }

    private void initViews() {
        final TextView videoGroupListTitleLeft = findViewById(R.id.faq_group_list_title_left);
        videoGroupListTitleRight = findViewById(R.id.faq_group_list_title_right);
        inputLayout = findViewById(R.id.cl_faq_ack_input);
        inputLayout.setOnClickListener(this);
        videoGroupListTitleRight.setOnClickListener(this);
        videoGroupListTitleLeft.setOnClickListener(this);
    }

    // Missing extras fall back to 0, or null for the name, so launching through start() requests
    // categories for goods id 0. With no intent, nothing is loaded at all.
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            defaultCategoryId = intent.getIntExtra("extra_default_category_id", 0);
            secondCategoryId = intent.getIntExtra("extra_second_category_id", 0);
            defaultCategoryName = intent.getStringExtra("extra_default_category_name");
            orderId = intent.getLongExtra("extra_order_id", 0);
            goodsId = intent.getIntExtra("extra_goods_id", 0);

            loadCategories();
        }
    }

    @Override
    public void onClick(View v) {
        final int vid = v.getId();
        if (vid == R.id.faq_group_list_title_left) {
            finish();
        } else if (vid == R.id.cl_faq_ack_input) {
            // 通过搜索问题,提问
            StatAgent2.onEvent(getApplicationContext(), "MyLearning_QA_clickSearch");
            FaqSearchActivity.start(this, secondCategoryId);
            // A page event is recorded for the search tap as well, after the search screen starts.
            StatAgent2.onPageEvent(this, "答疑");
        } else if (v.getId() == R.id.faq_group_list_title_right) {
            // The my-list screen opens only when a positive default category exists and at least
            // one category has loaded. For example, after start() with no extras,
            // defaultCategoryId is 0 and this tap does nothing.
            if(defaultCategoryId > 0 && categoryBeans != null && categoryBeans.size() > 0) {
                FaqMyListActivity.Companion.start(this, secondCategoryId, categoryBeans, defaultCategoryId, defaultCategoryName, 0);
            }
        }
    }

    // Called by the hosted fragment through FaqHostCallback. It starts the ask-question flow with
    // the "ucenter" source, the second category, the order and the goods id.
    @Override
    public void onBackgroundClick() {
        StatAgent2.onEvent(getApplicationContext(), "MyLearning_QA_clickAsking");
        FAQAskQuestionSelectMaterialActivity.startWithOrder(this, "ucenter", secondCategoryId, orderId, goodsId);
    }

    // initViews runs before readIntentExtras so the views exist before the category request can
    // report back.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_group_list);
        initViews();
        readIntentExtras();
    }

    // Adds no extras, so every id read by readIntentExtras falls back to its default.
    public static void start(Context context) {
        new DefaultUriRequest(context, "/faq").setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    // These extra keys must match those read in readIntentExtras.
    public static void startWithCategory(Context context, int secondCategoryId, int defaultCategoryId, String defaultCategoryName, long orderId, int goodsId) {
        new DefaultUriRequest(context, "/faq")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra_second_category_id", secondCategoryId)
                .putExtra("extra_default_category_id", defaultCategoryId)
                .putExtra("extra_default_category_name", defaultCategoryName)
                .putExtra("extra_order_id", orderId)
                .putExtra("extra_goods_id", goodsId)
                .start();
    }

    // A null response is ignored and leaves categoryBeans unchanged. Any other response replaces
    // categoryBeans with a fresh list, even when its data is empty. In that case no fragment is
    // shown and the size check blocks the title-right tap. For example, data [A (id 5), B (id 7)]
    // yields beans [(A, 5), (B, 7)].
    private void showCategories(FAQCategoryListRes res) {
        if (res == null) {
            return;
        }

        List<FAQCategory> faqCategories = res.data;
        categoryBeans = new ArrayList<>();
        if (faqCategories != null && faqCategories.size() > 0) {
            for (FAQCategory faqCategory : faqCategories) {
                categoryBeans.add(new FaqCategoryBean(faqCategory.getName(), faqCategory.id));
            }

            // This uses replace, so each successful load swaps out any fragment already in the
            // container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_faq_activity_content, FAQContentFragment.Companion.newInstance(secondCategoryId, categoryBeans, defaultCategoryId, defaultCategoryName, 1, 0)).commit();
        }
    }
}
