/*
 * Builds the report rows as label/value pairs from whichever parts a StudyReportBean holds,
 * skipping null ones, and adds one clickable share row after them when sharing is on and at least
 * one section exists. Rows are typed by position, with every position past the sections being the
 * share row.
 */
package com.zaltenex.newclass.studycenter.studyreport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.StudyReportBean;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The course study report as a list: one row per section the report holds (video, live, homework,
 * paper, in that order) and, when sharing is on, a share row at the end.
 */
public class ReportAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ReportAdapterListener {
        void onReportClick();
    }

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_SHARE = 1;

    /**
     * Each entry is {label, value}, in the order setReportBean adds them.
     */
    private final List<String[]> sections = new ArrayList<>();
    private ReportAdapterListener listener;
    private boolean showShareEntry;

    public void setListener(ReportAdapterListener listener) {
        this.listener = listener;
    }

    public void setShowShareEntry(boolean showShareEntry) {
        this.showShareEntry = showShareEntry;
    }

    /**
     * The list has no header row, so a page that asks for none gets the same rows.
     */
    public void setHasHeader(boolean hasHeader) {
    }

    public void setReportBean(StudyReportBean bean) {
        // Cleared first, so a null bean or a second call never keeps old rows.
        sections.clear();
        if (bean == null) {
            return;
        }
        if (bean.videoStudyReportBean != null) {
            sections.add(new String[]{"视频学习时长", bean.videoStudyReportBean.totalStudyLength});
        }
        if (bean.liveStudyReportBean != null) {
            sections.add(new String[]{"直播完成课次", String.valueOf(bean.liveStudyReportBean.finishLessonCount)});
        }
        if (bean.homeworkStudyReportBean != null) {
            sections.add(new String[]{"作业完成题数", String.valueOf(bean.homeworkStudyReportBean.finishQuestionCount)});
        }
        if (bean.paperStudyReportBean != null) {
            // The paper value gets a percent sign appended; the other values are shown as given.
            sections.add(new String[]{"试卷完成率", bean.paperStudyReportBean.finishPercentCount + "%"});
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 sections and sharing on, positions 0 and 1 are sections and position 2 is the
        // share row.
        return position < sections.size() ? TYPE_SECTION : TYPE_SHARE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SECTION ? R.layout.study_report_item_section : R.layout.study_report_item_share;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SECTION) {
            String[] section = sections.get(position);
            ((TextView) holder.itemView.findViewById(R.id.study_report_section_name)).setText(section[0]);
            ((TextView) holder.itemView.findViewById(R.id.study_report_section_value)).setText(section[1]);
        } else {
            // Only the share row is clickable; it reports to the listener if one is set.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReportClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The share row is never shown over an empty report: 0 sections give 0 rows even with
        // sharing on.
        return sections.size() + (showShareEntry && !sections.isEmpty() ? 1 : 0);
    }
}
