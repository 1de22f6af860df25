/*
 * Fragment showing one list of mock exams through an inner adapter that reuses
 * ProductExamListAdapter's row holder and record check. The list and the saved question record
 * arrive from outside through setMoKaoList and setQuestionRecord. refreshData redraws the rows and
 * toggles the empty view, and does nothing until the views exist. A row tap and the analysis link
 * both go through openMoKao. It turns the exam's start and end times into an open type for
 * PaperQuestionAnswerActivity, or shows a toast when the exam has not begun.
 */
package com.zaltenex.newclass.studycenter.mokao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.entity.StageMoKao;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 模考列表 (one page of the mock exam tab: the running or the closed ones). A running exam opens
 * for answering, or goes on from its saved record; a closed one opens with its analysis; one not
 * yet started only says so.
 */
public class ProductMoKaoFragment extends AppBaseFragment {

    private int goodsId;
    private int categoryId;
    private List<StageMoKao> moKaoList = new ArrayList<>();
    private DBQuestionRecord questionRecord;
    private RecyclerView recyclerView;
    private LoadingDataStatusView statusView;
    /**
     * Times show as month-day hour:minute in the device's default time zone, with no year.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public static ProductMoKaoFragment newInstance(int goodsId, int categoryId) {
        ProductMoKaoFragment fragment = new ProductMoKaoFragment();
        Bundle args = new Bundle();
        args.putInt("goods_id", goodsId);
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only set by newInstance; creating the fragment any other way leaves them
        // null, and this line then throws.
        goodsId = getArguments().getInt("goods_id");
        categoryId = getArguments().getInt("category_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_product_mokao_layout, container, false);
        recyclerView = view.findViewById(R.id.product_mokao_recycler_view);
        statusView = view.findViewById(R.id.product_mokao_loading_status_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new MoKaoAdapter());
        // Shows a list that was set before the view existed, since refreshData skipped it at that
        // time.
        refreshData();
        return view;
    }

    public void setQuestionRecord(DBQuestionRecord record) {
        // Does not redraw. openMoKao reads the record on the next tap, but the 继续 tags change only
        // after the next refreshData.
        questionRecord = record;
    }

    /** A null list shows the empty state. */
    public void setMoKaoList(List<StageMoKao> list) {
        moKaoList = list == null ? new ArrayList<StageMoKao>() : list;
        refreshData();
    }

    public void refreshData() {
        // Null before onCreateView, so early setMoKaoList calls only store the list in the field.
        if (recyclerView == null) {
            return;
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        if (moKaoList.isEmpty()) {
            statusView.showEmptyView("暂无内容");
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    private void openMoKao(StageMoKao mokao, boolean analysis) {
        // Compared directly with start_time and end_time, so those fields are epoch milliseconds,
        // which is also how dateFormat formats them.
        long now = System.currentTimeMillis();
        int openType;
        // Example with start 1000 and end 2000: now 500 shows the toast and returns, and now 2000
        // or later gives 2. Now 1500 gives 4 if the saved record is this paper, otherwise 1. The
        // analysis link always gives 2, whatever the time.
        if (analysis) {
            openType = 2;
        } else if (now < mokao.start_time) {
            ToastUtil.showSimpleMessage(getContext(), "当前模考未开始，请等待...");
            return;
        } else if (mokao.end_time <= now) {
            openType = 2;
        } else {
            openType = ProductExamListAdapter.isRecordOf(questionRecord, mokao.paper_id) ? 4 : 1;
        }
        // Only the paper id, exam id, goods id, open type, name and category change between calls;
        // every other argument is fixed for all mock exams.
        PaperQuestionAnswerActivity.startPaperWithRelation(getActivity(), 0, 0, mokao.paper_id, mokao.id,
                goodsId, openType, 5, mokao.name, categoryId, 0, 0, 0, "", 0);
    }

    private class MoKaoAdapter extends RecyclerView.Adapter<ProductExamListAdapter.PaperViewHolder> {

        @Override
        public ProductExamListAdapter.PaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductExamListAdapter.PaperViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_live_or_mokao_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ProductExamListAdapter.PaperViewHolder holder, int position) {
            final StageMoKao mokao = moKaoList.get(position);
            holder.nameView.setText(mokao.name);
            holder.dateView.setText(dateFormat.format(mokao.start_time) + " - " + dateFormat.format(mokao.end_time));
            holder.tagView.setText(ProductExamListAdapter.isRecordOf(questionRecord, mokao.paper_id) ? "继续" : "");
            // Visible if the exam is finished or its end time had passed when the row was bound.
            // It does not appear by itself if the end passes while the list stays on screen.
            holder.analysisView.setVisibility(mokao.is_finished == 2 || mokao.end_time <= System.currentTimeMillis()
                    ? View.VISIBLE : View.INVISIBLE);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap lets openMoKao decide from the times, while the link forces the
                    // analysis type.
                    openMoKao(mokao, false);
                }
            });
            holder.analysisView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMoKao(mokao, true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return moKaoList.size();
        }
    }
}
