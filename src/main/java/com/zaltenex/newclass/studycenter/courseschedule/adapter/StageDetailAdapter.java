/*
 * Lists the stages of one stage group as clickable rows. Each row shows the stage name and its
 * learned-lesson count, and a tap reports the stage and its group to a shared listener. setData
 * keeps the group and a copy of the stages without null entries; the holder reads the adapter's
 * mode, listener and group when it binds and when it is clicked. In mode 3, a stage whose unlock
 * time is still ahead is drawn locked with its opening time, and tapping it shows a toast instead
 * of calling the listener. setData calls no notify method itself.
 */
package com.zaltenex.newclass.studycenter.courseschedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StageDetailAdapter extends RecyclerView.Adapter<StageDetailAdapter.StageDetailViewHolder> {
    private StageGroupInfo groupInfo;
    private List<StageDetailInfo> stages;
    /**
     * 功能模式，为3时未到解锁时间的阶段不可进入
     */
    private int mode;
    private StageGroupListAdapter.StageClickListener listener;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData has run, so binding never reads a null list.
        return stages == null ? 0 : stages.size();
    }

    private View inflateItem(ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public StageGroupListAdapter.StageClickListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public StageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StageDetailViewHolder(inflateItem(parent, R.layout.study_goods_detail_item));
    }

    /**
     * source is iterated directly, so it must not be null. Dropping null entries lets bind rely on
     * a non-null stage.
     */
    public void setData(StageGroupInfo groupInfo, List<StageDetailInfo> source) {
        this.groupInfo = groupInfo;
        List<StageDetailInfo> tempStages = new ArrayList<>();
        for (StageDetailInfo stageDetailInfo : source) {
            if (stageDetailInfo != null) {
                tempStages.add(stageDetailInfo);
            }
        }
        this.stages = tempStages;
    }

    @Override
    public void onBindViewHolder(@NonNull StageDetailViewHolder holder, int position) {
        StageDetailInfo stageDetailInfo = stages.get(position);
        holder.bind(stageDetailInfo);
    }

    public void setListener(StageGroupListAdapter.StageClickListener listener) {
        this.listener = listener;
    }

    /**
     * An inner, non-static class, so it reads the adapter's current mode, listener and group at
     * bind and click time.
     */
    public class StageDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView nameView;
        private TextView progressView;
        private ImageView arrowView;
        private ImageView lockIconView;
        private TextView lockTimeView;

        public StageDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.icon_view);
            this.nameView = (TextView) itemView.findViewById(R.id.name_view);
            this.progressView = (TextView) itemView.findViewById(R.id.progress_view);
            this.arrowView = (ImageView) itemView.findViewById(R.id.icon_arrow);
            this.lockIconView = (ImageView) itemView.findViewById(R.id.icon_lock);
            this.lockTimeView = (TextView) itemView.findViewById(R.id.lock_time);
            // The holder itself handles clicks on the whole row.
            itemView.setOnClickListener(this);
        }

        public void bind(@NonNull StageDetailInfo stageDetailInfo) {
            // Shows learned over total lessons, e.g. 3 of 10 gives "已完成3/10".
            progressView.setText("已完成" + stageDetailInfo.getLearnedLessonNum() + "/" + stageDetailInfo.getLessonNum());
            iconView.setVisibility(View.GONE);
            long currentTime = System.currentTimeMillis();
            // A stage is locked only when mode is 3 and its unlock time is positive and later than
            // now. A zero or negative time counts as unlocked.
            if (mode == 3 &&
                    stageDetailInfo.getSafeUnlockTime() > 0 &&
                    stageDetailInfo.getSafeUnlockTime() > currentTime) {
                progressView.setVisibility(View.INVISIBLE);
                arrowView.setVisibility(View.INVISIBLE);
                lockIconView.setVisibility(View.VISIBLE);
                lockTimeView.setVisibility(View.VISIBLE);
                String stringTime = DateFormatUtils.DATE_TIME_FORMAT.format(new Date(stageDetailInfo.getSafeUnlockTime()));
                // The unlock time is formatted with the shared date-time format and followed by
                // the word for "opens".
                lockTimeView.setText(stringTime + "开启");
            } else {
                progressView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);
                lockIconView.setVisibility(View.GONE);
                lockTimeView.setVisibility(View.GONE);
            }
            // The tag carries the bound stage, so onClick reads the current item from the view
            // instead of from a stored position.
            itemView.setTag(stageDetailInfo);
            nameView.setText(stageDetailInfo.getName());
        }

        @Override
        public void onClick(View v) {
            StageDetailInfo stageDetailInfo = (StageDetailInfo) v.getTag();
            long currentTime = System.currentTimeMillis();
            // Repeats the lock check with a fresh clock reading, so a stage that unlocked after it
            // was bound can still be entered.
            if (mode == 3 &&
                    stageDetailInfo.getSafeUnlockTime() > 0 &&
                    stageDetailInfo.getSafeUnlockTime() > currentTime) {
                ToastUtil.showSimpleMessage(v.getContext(), "该阶段将于" + DateFormatUtils.DATE_TIME_FORMAT.format(new Date(stageDetailInfo.getSafeUnlockTime())) + "开启");
                return;
            }
            // With no listener set, taps on unlocked stages do nothing.
            if (listener != null) {
                listener.onStageSelected(groupInfo, stageDetailInfo);
            }
        }
    }
}
