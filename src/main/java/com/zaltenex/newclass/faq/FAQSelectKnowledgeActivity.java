/*
 * Lets the user pick one knowledge point for a chapter id and posts it on the EventBus. onCreate
 * builds a FAQKnowledgeListAdapter and then asks FaqSelectPresenter for the list. The presenter
 * reports through callback, which fills the adapter or shows status, toast and close behaviour
 * like the chapter screen. The adapter keeps the current selection, and submitSelection reads it
 * when the confirm text is tapped.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.faq.entity.FAQKnowledge;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.faq.adapter.FAQKnowledgeListAdapter;
import com.zaltenex.newclass.faq.presenter.FaqSelectPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class FAQSelectKnowledgeActivity extends AppBaseActivity {
    /**
     * Read from the "chapter_id" extra, falling back to 0 when absent, and passed to the knowledge
     * request.
     */
    int chapterId;

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private LoadingDataStatusView statusView;
    private TextView confirmTextView;

    private FaqSelectPresenter presenter;
    private FAQKnowledgeListAdapter adapter;

    private FaqSelectPresenter.KnowledgeCallback callback = new FaqSelectPresenter.KnowledgeCallback() {
        @Override
        public void onGetKnowledgeList(List<FAQKnowledge> list) {
            // The adapter is created in onCreate before the request is made, so it already exists
            // when a list arrives. Each list replaces the previous data and triggers a full
            // refresh.
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onErrorMessage(String desc) {
            ToastUtil.showMessage(FAQSelectKnowledgeActivity.this, desc);
            statusView.showErrorView();
        }

        @Override
        public void onNoData() {
            ToastUtil.showMessage(FAQSelectKnowledgeActivity.this, "没有相应的知识点信息");
            // Finishing is delayed by 1000 ms so the no-data toast appears before the screen
            // closes.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

        @Override
        public void showLoadingDialog() {
            statusView.showLoadingProgressBarView();
        }

        @Override
        public void dismissLoadingDialog() {
            statusView.hide();
        }

        @Override
        public void onError(Throwable e) {
            statusView.showErrorView();
        }
    };

    /**
     * The selection lives in the adapter, so a null result means no item has been picked yet. In
     * that case the user gets a toast and stays on the screen.
     */
    private void submitSelection() {
        if (adapter.getSelectedKnowledge() == null) {
            ToastUtil.showMessage(this, "请先选择相应的知识点");
            return;
        }
        // The item is posted under "select_knowledge" with the ON_FAQ_SELECT_KNOWLEDGE type before
        // the activity finishes.
        EventData eventData = new EventData(EventType.ON_FAQ_SELECT_KNOWLEDGE);
        eventData.put("select_knowledge", adapter.getSelectedKnowledge());
        de.greenrobot.event.EventBus.getDefault().post(eventData);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the chapter screen's layout, so it looks up the same view ids.
        setContentView(R.layout.activity_select_chapter);
        chapterId = getIntent().getIntExtra("chapter_id", 0);
        recyclerView = findViewById(R.id.recycler_view);
        statusView = findViewById(R.id.status_view);
        confirmTextView = findViewById(R.id.tv_confirm);
        titleBar = findViewById(R.id.title_bar);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FAQKnowledgeListAdapter(this);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recyclerView.setAdapter(adapter);
        // The presenter is set up last because its callback writes into the adapter, which must
        // already exist.
        presenter = new FaqSelectPresenter();
        presenter.setKnowledgeCallback(callback);
        presenter.getKnowledgeList(mCompositeSubscription, chapterId);
    }

    /**
     * Puts the id under "chapter_id", the key onCreate reads.
     */
    public static void start(Context context, int chapterId) {
        Intent intent = new Intent(context, FAQSelectKnowledgeActivity.class);
        intent.putExtra("chapter_id", chapterId);
        context.startActivity(intent);
    }
}
