/*
 * RecyclerView adapter for StageEPaper rows that sends each tap to one of three listener
 * callbacks. Every bind compares the paper id with the single saved DBQuestionRecord through
 * isRecordOf. That check decides both the 继续 tag and which callback a row tap fires. The analysis
 * link appears only when is_finished is 2 and always calls onAnswerCardClick. PaperViewHolder and
 * isRecordOf are package-visible, so ProductMoKaoFragment reuses the same row layout and record
 * check.
 */
package com.zaltenex.newclass.studycenter.mokao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.entity.StageEPaper;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟卷列表: one row per paper. A tap starts the paper, or continues it when the saved question
 * record is this paper's; the analysis link shows once the paper is finished (is_finished 2).
 */
public class ProductExamListAdapter extends RecyclerView.Adapter<ProductExamListAdapter.PaperViewHolder> {

    public interface OnPaperClickListener {
        /** Start the paper afresh. */
        void onPaperClick(StageEPaper epaper);

        /** Open the paper's answers with their analysis. */
        void onAnswerCardClick(StageEPaper epaper);

        /** Go on from the saved record of this paper. */
        void onAnalysisClick(StageEPaper epaper);
    }

    private final Context context;
    /**
     * setData replaces this with the caller's list, which may be null; getItemCount treats null as
     * empty.
     */
    private List<StageEPaper> papers = new ArrayList<>();
    /**
     * At most one record is held, so only the paper whose id matches it resumes.
     */
    private DBQuestionRecord questionRecord;
    private OnPaperClickListener listener;

    public ProductExamListAdapter(Context context) {
        this.context = context;
    }

    public void setOnPaperClickListener(OnPaperClickListener listener) {
        this.listener = listener;
    }

    /**
     * Neither this setter nor setData notifies the adapter, so the caller must refresh it before
     * the rows show the new record or list.
     */
    public void setQuestionRecord(DBQuestionRecord record) {
        questionRecord = record;
    }

    public void setData(List<StageEPaper> data) {
        papers = data;
    }

    /**
     * A null record never matches. Example: a record for paper 7 gives true for paper_id 7 and
     * false for paper_id 8.
     */
    static boolean isRecordOf(DBQuestionRecord record, int paperId) {
        return record != null && record.getPaperId() == paperId;
    }

    @Override
    public PaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaperViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_live_or_mokao_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PaperViewHolder holder, int position) {
        final StageEPaper epaper = papers.get(position);
        // Computed at bind time and captured by the click listener, so a record set later only
        // takes effect after a rebind.
        final boolean resume = isRecordOf(questionRecord, epaper.paper_id);
        holder.nameView.setText(epaper.name);
        holder.tagView.setText(resume ? "继续" : "");
        // INVISIBLE rather than GONE keeps the row's layout the same whether the link shows or
        // not.
        holder.analysisView.setVisibility(epaper.is_finished == 2 ? View.VISIBLE : View.INVISIBLE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // A matching record sends the tap to onAnalysisClick, and any other paper goes to
                // onPaperClick.
                if (resume) {
                    listener.onAnalysisClick(epaper);
                } else {
                    listener.onPaperClick(epaper);
                }
            }
        });
        // Calls onAnswerCardClick on every tap. An INVISIBLE view takes no clicks, so only
        // finished papers reach it.
        holder.analysisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAnswerCardClick(epaper);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return papers == null ? 0 : papers.size();
    }

    static class PaperViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final TextView nameView;
        /**
         * This adapter never sets it; ProductMoKaoFragment fills it with the exam's time range.
         */
        final TextView dateView;
        final TextView tagView;
        final TextView analysisView;

        PaperViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_product_live_or_mokao_item_root_view);
            nameView = itemView.findViewById(R.id.item_product_live_or_mokao_item_handout_name_view);
            dateView = itemView.findViewById(R.id.item_product_live_or_mokao_item_date_during_view);
            tagView = itemView.findViewById(R.id.item_product_live_or_mokao_study_tag_type_view);
            analysisView = itemView.findViewById(R.id.item_product_live_or_mokao_show_analysis_view);
        }
    }
}
