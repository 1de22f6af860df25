/*
 * Lists FAQ categories for a goods id and opens the searchable question-submission page for the
 * tapped one. onCreate reads the launch extras, builds the list and click handlers, then asks
 * QuestionMaterialPresenter for the categories. They arrive through viewCallback and fill the
 * adapter. The screen stays registered with EventBus until onDestroy and finishes itself when a
 * commit-success event is posted.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQCategory;
import com.velrono.data.server.material.entity.Material;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.faq.adapter.FAQSelectCategoryListAdapter;
import com.zaltenex.newclass.faq.c.FaqQuestionRequest;
import com.zaltenex.newclass.faq.c.FaqRequestParams;
import com.zaltenex.newclass.faq.presenter.QuestionMaterialPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FAQOnlySelectCategoryActivity extends AppBaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private FAQSelectCategoryListAdapter adapter;
    private TextView otherQuestionText;

    private int secondCategoryId;
    private String faqSource;
    private FAQCategory selectedCategory;
    private List<FAQCategory> categories;
    private QuestionMaterialPresenter presenter;
    /**
     * 0 when launched through start; passed on as endTime of the request.
     */
    private long orderId;
    /**
     * Key for the category request; 0 when launched through start.
     */
    private int goodsId;

    /**
     * Only the category, error, no-material and loading callbacks act; the two material callbacks
     * are empty.
     */
    private QuestionMaterialPresenter.MaterialCategoryView viewCallback = new QuestionMaterialPresenter.MaterialCategoryView() {

        @Override
        public void onGetMaterialList(List<Material> listData) {

        }

        @Override
        public void onGetCategoryList(List<FAQCategory> categories) {
            FAQOnlySelectCategoryActivity.this.categories = categories;
            adapter.setData(FAQOnlySelectCategoryActivity.this.categories);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void showErrorMessage(String message) {
            ToastUtil.showMessage(FAQOnlySelectCategoryActivity.this, message);
        }

        @Override
        public void onGetMaterialFailed(String message) {

        }

        @Override
        public void showLoadingDialog() {
            LoadingDialogUtils.show(FAQOnlySelectCategoryActivity.this);
        }

        @Override
        public void dismissLoadingDialog() {
            LoadingDialogUtils.dismiss();
        }

        @Override
        public void onNoMaterial() {
            ToastUtil.showMessage(FAQOnlySelectCategoryActivity.this, "没有相应的教材");
        }
    };

    private void initListener() {
        // Each tap builds a fresh FaqQuestionRequest from the category in the clicked view's tag.
        // Example: a category with id 12 and parent_id 3, with orderId 0, gives pageSize 3,
        // pageIndex 12 and endTime 0.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FAQCategory category = (FAQCategory) v.getTag();
                selectedCategory = category;
                FaqRequestParams params = new FaqQuestionRequest();
                params.source = faqSource;
                params.pageSize = selectedCategory.parent_id;
                params.pageIndex = selectedCategory.id;
                params.endTime = orderId;
                FAQCommitQuestionWithSearchActivity.start(FAQOnlySelectCategoryActivity.this, params);
            }
        });
        otherQuestionText.setOnClickListener(this);
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FAQSelectCategoryListAdapter(this);
        recyclerView.setAdapter(adapter);

        otherQuestionText = findViewById(R.id.text_other_question);
    }

    @Override
    public void onClick(View v) {
        // Logs a stat event, then opens the submission guide URL from the string resources through
        // RouteNavigator.startBrowse.
        if (v.getId() == R.id.text_other_question) {
            StatAgent2.onEvent(getApplicationContext(), "QA_Asking_Textbook_clickQuestionGuide");
            RouteNavigator.startBrowse(this, getString(R.string.submit_question_guide_url), false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq_select_category);

        faqSource = getIntent().getStringExtra("faqSource");
        secondCategoryId = getIntent().getIntExtra("secondCategoryId", -1);
        // Defaults to 0 when the extra is absent, as it is with start.
        orderId = getIntent().getLongExtra("orderId", 0);
        goodsId = getIntent().getIntExtra("goodsId", 0);

        initViews();

        initListener();

        // Created after initViews, because the category callback writes into adapter.
        presenter = new QuestionMaterialPresenter();
        presenter.attachView(viewCallback);
        presenter.getCategoryList(mCompositeSubscription, goodsId);

        // Registered here and unregistered in onDestroy, so commit events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, so a successful commit from a page opened here also
     * closes this picker.
     */
    public void onEventMainThread(EventData event){
        if (event.key == EventType.ON_FAQ_COMMIT_SUCCESS) {
            //提交成功
            finish();
        }
    }

    /**
     * Sends no orderId or goodsId, so both fall back to 0 in onCreate.
     */
    public static void start(Context context, String faqSource, int secondCategoryId) {
        Intent intent = new Intent(context, FAQOnlySelectCategoryActivity.class);
        intent.putExtra("faqSource", faqSource);
        intent.putExtra("secondCategoryId", secondCategoryId);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus the order and goods ids used for the category request and the submission
     * params.
     */
    public static void startWithOrder(Context context, String faqSource, int secondCategoryId, long orderId, int goodsId) {
        Intent intent = new Intent(context, FAQOnlySelectCategoryActivity.class);
        intent.putExtra("faqSource", faqSource);
        intent.putExtra("secondCategoryId", secondCategoryId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }
}
