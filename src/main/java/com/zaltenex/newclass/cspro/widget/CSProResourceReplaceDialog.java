/*
 * A bottom-sheet dialog that lists review knowledge resources and reports the first selected one
 * to the listener when OK is pressed. The list can be supplied before or after the dialog is
 * created. setResourceList stores it and adds it at once only if the adapter already exists;
 * otherwise onCreate adds it. Each added batch wraps every resource in a ReviewKnowledgeItem and
 * preselects position 0.
 */
package com.zaltenex.newclass.cspro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.cspro.entity.CSProReviewQuestionReport;
import com.zaltenex.newclass.cspro.adapter.CSProReviewQuestionReportAdapter;
import com.zaltenex.newclass.cspro.model.ReviewKnowledgeItem;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class CSProResourceReplaceDialog extends BaseBottomDialog {

    private ImageView mCloseBtn;
    private RecyclerView mRecyclerView;
    private CSProReviewQuestionReportAdapter mAdapter;
    private TextView mOKBtn;

    private EventListener mEventListener;
    public interface EventListener {
        void onSelectedReplaceResource(CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge resource);
    }

    private List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> mResourceList;
    public CSProResourceReplaceDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Null or empty input leaves the adapter unchanged. Items are appended, not replaced, and the
     * selection goes to position 0 of the whole adapter, which after a second batch is still the
     * first item of the first batch.
     */
    private void addData(List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> datas) {
        if (datas != null && datas.size() > 0) {

            for (CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge data: datas) {
                ReviewKnowledgeItem listItem = new ReviewKnowledgeItem(data);
                mAdapter.addData(listItem);
            }
            mAdapter.selectItemAt(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cspro_dialog_resource_replace);

        mCloseBtn = findViewById(R.id.icon_close);
        mCloseBtn.setOnClickListener(v -> dismiss());

        mRecyclerView = findViewById(R.id.recycle_view);
        mAdapter = new CSProReviewQuestionReportAdapter(getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mOKBtn = findViewById(R.id.text_ok);
        // The dialog is dismissed before the callback. With nothing selected, it closes without
        // calling the listener.
        mOKBtn.setOnClickListener(view -> {
            dismiss();
            if (mEventListener != null) {
                List list = mAdapter.getSelectedItems();
                if (list != null && !list.isEmpty()) {
                    mEventListener.onSelectedReplaceResource((CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge) list.get(0));
                }
            }
        });

        // Applied after setContentView so the sheet spans the screen width and is only as tall as
        // its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (mResourceList != null) {
            addData(mResourceList);
        }

    }


    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Before onCreate, mAdapter is null, so the list is only stored and gets added when the dialog
     * is created. A list set after creation is added immediately.
     */
    public void setResourceList(List<CSProReviewQuestionReport.ReviewKnowledgeList.ReviewKnowledge> list) {
        mResourceList = list;
        if (mAdapter != null) {
            addData(mResourceList);
        }
    }
}
