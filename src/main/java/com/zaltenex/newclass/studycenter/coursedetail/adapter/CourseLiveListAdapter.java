/*
 * Feeds an expandable list in which each group is built from a CourseLiveDetail (a live stage or a
 * homework entry) and each child is one of that stage's DBLesson records. setData copies the
 * caller's list into an internal list, and every getter and view builder reads that list by
 * position. setSelectedPosition and setSelectedLessonId only store highlight state, which is read
 * again on each bind. getGroupView sends homework groups to their own layout, while live groups
 * and child rows share one record layout, with first and last rows given card-end backgrounds and
 * 15dp gaps. Binding also writes study state back into the shared data: a finished live marks its
 * lessons studied, and a fully studied lesson set marks the live finished.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.CourseLiveDetail;
import com.velrono.data.server.entity.StageLive;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseRecordListAdapter.RecordViewHolder;
import com.zaltenex.newclass.utils.DurationFormatter;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseLiveListAdapter extends BaseExpandableListAdapter {
    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private Context context;

    private List<CourseLiveDetail> data = new ArrayList<>();

    /**
     * Both positions start at -1, so no row is highlighted until setSelectedPosition runs. They
     * are list indices, not ids, and setData does not reset them.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    private CourseLiveNewListAdapter.LiveItemListener listener;

    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dotDateTimeFormat;

    /**
     * Compared with stageLive.hqLessonId for live groups and with each child's lesson id, so
     * setTitle can flag the current lesson. It starts at 0 until set.
     */
    private int selectedLessonId;

    public CourseLiveListAdapter(Context context) {
        dateTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        timeFormat = new SimpleDateFormat("HH:mm");
        dotDateTimeFormat = new SimpleDateFormat("MM.dd HH:mm");

        this.context = context;
    }

    /**
     * Gives a one-based, zero-padded label for values under 9: 0 gives "01", 8 gives "09", 9 gives
     * "10", and 99 gives "100".
     */
    private String formatIndex(int groupPosition) {
        return groupPosition < 9 ? ("0" + ((groupPosition + 1))) : ("" + (groupPosition + 1));
    }

    public void setListener(CourseLiveNewListAdapter.LiveItemListener listener) {
        this.listener = listener;
    }

    public void setSelectedLessonId(int lessonId) {
        this.selectedLessonId = lessonId;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the lesson list is null or too short for childPosition; an
        // out-of-range groupPosition still throws from data.get.
        CourseLiveDetail detail = data.get(groupPosition);
        if (detail != null && detail.mChildDBLessons != null && detail.mChildDBLessons.size() > childPosition) {
            return detail.mChildDBLessons.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are lesson ids and group ids are stage ids, which hasStableIds relies on. Both
        // fall back to 0, so every row without a stage or lesson shares id 0.
        CourseLiveDetail detail = data.get(groupPosition);
        if (detail != null && detail.mChildDBLessons != null && detail.mChildDBLessons.size() > childPosition) {
            return detail.mChildDBLessons.get(childPosition).getSafeLesson_id();
        }
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return buildChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null detail or null lesson list counts as zero children. That zero is also what lets
        // buildLiveGroupView highlight a selected group.
        CourseLiveDetail detail = data.get(groupPosition);
        if (detail != null && detail.mChildDBLessons != null && detail.mChildDBLessons.size() > 0) {
            return detail.mChildDBLessons.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        CourseLiveDetail detail = data.get(groupPosition);
        if (detail != null && detail.mStageLive != null) {
            return detail.mStageLive.id;
        }
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Homework groups use a different layout and holder class. Both builders check the
        // recycled view's tag type, so a view inflated for one kind is re-inflated rather than
        // reused for the other.
        CourseLiveDetail detail = data.get(groupPosition);
        if (detail != null && detail.isHomework) {
            return buildHomeworkGroupView(groupPosition, isExpanded, convertView, parent);
        }
        return buildLiveGroupView(groupPosition, isExpanded, convertView, parent);
    }

    /**
     * Only stores the positions; the highlight changes on the next bind, after the list is
     * refreshed.
     */
    public void setSelectedPosition(int groupPosition, int childPosition){
        this.selectedGroup = groupPosition;
        this.selectedChild = childPosition;
    }

    public int getSelectedGroup() {
        return selectedGroup;
    }

    private View buildLiveGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RecordViewHolder holder = null;

        if (convertView == null || !(convertView.getTag() instanceof RecordViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_record_list_new_layout, parent, false);
            holder = new RecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        // Both dividers are hidden on every group bind, because a recycled view keeps whatever
        // visibility its previous bind left.
        holder.secondDividerView.setVisibility(View.GONE);
        holder.zeroDividerView.setVisibility(View.GONE);

        CourseLiveDetail courseLiveDetail = data.get(groupPosition);
        StageLive stageLive = courseLiveDetail.mStageLive;

        // Margins are zeroed first, so a recycled row that was once first or last does not keep
        // its 15dp gap.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        lp.topMargin = 0;
        lp.bottomMargin = 0;

        // The first group opens the card with a 15dp top gap. The last group closes it only when
        // it has no lessons; otherwise its last child closes it in buildChildView. With a single
        // group the first branch wins, so that group never gets the end background.
        if (groupPosition == 0) {
            holder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_start);
            lp.topMargin = DensityUtils.dip2px(context, 15.0F);
        } else if (groupPosition == getGroupCount() - 1) {
            if (courseLiveDetail != null && courseLiveDetail.mChildDBLessons != null && !courseLiveDetail.mChildDBLessons.isEmpty()) {
                holder.rootLayout.setBackgroundColor(Color.WHITE);
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
                lp.bottomMargin = DensityUtils.dip2px(context, 15.0F);
            }
        } else {
            holder.rootLayout.setBackgroundColor(Color.WHITE);
        }

        holder.rootLayout.setLayoutParams(lp);
        if (stageLive != null) {
            holder.setRecordType(2);
            // The number comes from the detail's own getIndex(), not groupPosition, so numbering
            // can differ from the row's place in the list.
            holder.setOrderNumber(formatIndex(courseLiveDetail.getIndex()));
            holder.setTitle(stageLive.name, stageLive.isUpdateLesson, stageLive.hqLessonId == selectedLessonId);
            // The start shows month, day and time but the end only hour and minute, so a stage
            // from 19:00 to 21:00 reads like "03月05日 19:00-21:00".
            String startTime = dateTimeFormat.format(new Date(stageLive.start_time));
            String endTime = timeFormat.format(new Date(stageLive.end_time));

            holder.timeLengthView.setText(startTime + "-" + endTime);

            // Status 1 passes empty text and status 0 passes the finish rate, so a rate of 40
            // gives " 已学40%" because %% yields a literal percent sign. Any other status passes
            // progress state -1.
            switch (stageLive.status) {
                case 1:
                    holder.setProgressIcon(1);
                    holder.setProgressClick(context, 1, "");
                    break;
                case 0:
                    holder.setProgressIcon(0);
                    holder.setProgressClick(context, 0, String.format(" 已学%s%%", stageLive.getFinish_rate()));
                    break;
                default:
                    holder.setProgressIcon(-1);
                    holder.setProgressClick(context, -1, "");
                    break;
            }

            // A finished live marks all of its lessons as studied
            if (stageLive.status == 1) {
                // The lessons are changed in place in the shared data, so child rows bound after
                // this group see them as studied.
                List<DBLesson> lessonList = courseLiveDetail.mChildDBLessons;
                if (lessonList != null) {
                    for (DBLesson lesson : lessonList) {
                        if (lesson.getSafeStudyProgress() != 1) {
                            lesson.setStudy_progress(1);
                        }
                    }
                }
            }

            // The window edges come from LiveTimeUtils rather than the raw start and end times.
            // Only inside that window does showLiveStatus(true) run; on either side the status
            // view is hidden.
            long currentTime = System.currentTimeMillis();
            if (currentTime < LiveTimeUtils.getPlaybackStartTime(stageLive.start_time)) {
                holder.playStatusView.setVisibility(View.GONE);
            } else if (currentTime > LiveTimeUtils.getPlaybackEndTime(stageLive.end_time)) {
                holder.playStatusView.setSelected(false);
                int[] lesson_ids = stageLive.lesson_id;
                if (lesson_ids == null || lesson_ids.length <= 0) {
                    holder.playStatusView.setVisibility(View.GONE);
                } else {
                    holder.playStatusView.setVisibility(View.GONE);
                }
            } else {
                holder.showLiveStatus(true);
            }
            // A live group is highlighted only when it is selected and has no lessons. A group
            // with lessons carries its highlight on the selected child instead.
            holder.setTitleHighlight(getChildrenCount(groupPosition) == 0 && selectedGroup == groupPosition);
        } else {
            holder.titleView.setText("");
            holder.timeLengthView.setText("");
            holder.setTitleHighlight(false);
        }

        return convertView;
    }

    public int getSelectedChild() {
        return selectedChild;
    }

    /**
     * Copies into the existing list, so later changes to the caller's list do not reach the
     * adapter, and a null argument empties it. The list still has to be refreshed through the
     * adapter's notify methods.
     */
    public void setData(List<CourseLiveDetail> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Homework content is drawn by holder.updateHomeworkStatus. Unlike live groups, no margins are
     * touched here, so the last homework group gets the end background without the 15dp gap.
     */
    private View buildHomeworkGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CourseLiveViewHolder holder = null;
        if (convertView == null || !(convertView.getTag() instanceof CourseLiveViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_item_homework, parent, false);
            holder = new CourseLiveViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CourseLiveViewHolder) convertView.getTag();
        }
        CourseLiveDetail courseLiveDetail = data.get(groupPosition);
        StageLive homework = courseLiveDetail.mStageLive;

        holder.updateHomeworkStatus(context, holder, homework);
        if (groupPosition == getGroupCount() - 1) {
            holder.homeworkContainer.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
        } else {
            holder.homeworkContainer.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    /**
     * The last child of the last group closes the card with the end background and a 15dp bottom
     * gap.
     */
    private View buildChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RecordViewHolder holder = null;
        // Child rows inflate the same record layout and holder class that live groups use.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_record_list_new_layout, parent, false);
            holder = new RecordViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        DBLesson child = (DBLesson) getChild(groupPosition, childPosition);
        CourseLiveDetail courseLiveDetail = data.get(groupPosition);
        // The download tip is set before the status-layout check at the end of this method, which
        // reads the visibility set here.
        updateDownloadStatus(holder, child.getSafeDownloadState());
        holder.secondDividerView.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        lp.topMargin = 0;
        lp.bottomMargin = 0;

        if (groupPosition == getGroupCount() - 1 && isLastChild) {
            holder.rootLayout.setBackgroundResource(R.drawable.cspro_bg_study_log_group_end);
            lp.bottomMargin = DensityUtils.dip2px(context, 15.0F);
        } else {
            holder.rootLayout.setBackgroundColor(Color.WHITE);
        }
        holder.rootLayout.setLayoutParams(lp);

        if (child != null) {
            holder.setRecordType(3);
            holder.setTitle(child.getTitle(), child.isUpdateLesson(), selectedLessonId == child.getSafeLesson_id());
            // Only lessons with status 1 get duration, progress icon and finish-rate text; other
            // lessons are bound as record type 5 instead.
            if (child.getSafeStatus() == 1) {
                holder.timeLengthView.setText(DurationFormatter.formatDuration(child.getSafeDuration()));
                holder.setProgressIcon(child.getSafeStudyProgress());
                holder.setProgressClick(context, child.getSafeStudyProgress(), String.format(" 已学%s%%", child.getFinish_rate()));
            } else {
                holder.setRecordType(5);
            }
            // Mark the live as finished once every lesson in it has been studied
            if (child.getSafeStudyProgress() == 1) {
                StageLive stageLive = null;
                if (courseLiveDetail != null) {
                    stageLive = courseLiveDetail.mStageLive;
                }
                if (stageLive != null && stageLive.status != 1) {
                    boolean fullStudy = true;
                    // An empty lesson list leaves fullStudy true, so the size check below is what
                    // stops an empty set from counting as fully studied.
                    for (DBLesson c : courseLiveDetail.mChildDBLessons) {
                        if (c.getSafeStudyProgress() != 1) {
                            fullStudy = false;
                        }
                    }
                    List<DBLesson> lessons = courseLiveDetail.mChildDBLessons;
                    if (fullStudy && lessons != null && lessons.size() > 0) {
                        // This writes into the shared StageLive, so the next bind of this group
                        // shows it as finished, and the loop in buildLiveGroupView then keeps all
                        // its lessons marked studied.
                        stageLive.status = 1;
                    }
                }
            }

            // Both positions must match, so a group-only selection (child -1) highlights no child.
            if (this.selectedGroup == groupPosition && this.selectedChild == childPosition) {
                holder.setTitleHighlight(true);
                holder.setPlayingIcon(true);
            } else {
                holder.setTitleHighlight(false);
                holder.setPlayingIcon(false);
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.topLineView.getLayoutParams();
            // Child rows indent the top line by 36dp, converted to pixels for the view's own
            // context.
            params.leftMargin = DensityUtils.dip2px(holder.itemView.getContext(), 36.0F);
            holder.topLineView.setLayoutParams(params);

            // The status strip stays visible only while the download tip or the homework marker is
            // visible, and it collapses when both are gone.
            if (holder.downloadStatusView.getVisibility() == View.VISIBLE
                    || holder.homeworkView.getVisibility() == View.VISIBLE) {
                holder.statusLayout.setVisibility(View.VISIBLE);
            } else {
                holder.statusLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    // Shows the download tip that matches the lesson's download state
    private void updateDownloadStatus(RecordViewHolder holder, int status) {
        String downloadTipText = null;
        // Codes 2 to 4 and 192 give the downloading text, and 5 and 200 give the downloaded text.
        // Any other code leaves the text null, which hides both the tip and its divider.
        switch (status) {
            case 2:
            case 3:
            case 4:
                downloadTipText = "下载中";
                break;
            case 5:
                downloadTipText = "已下载";
                break;
            case 192:
                downloadTipText = "下载中";
                break;
            case 200:
                downloadTipText = "已下载";
                break;
        }
        if(TextUtils.isEmpty(downloadTipText)){
            holder.zeroDividerView.setVisibility(View.GONE);
            holder.downloadStatusView.setVisibility(View.GONE);
        }else{
            holder.downloadStatusView.setText(downloadTipText);
            holder.zeroDividerView.setVisibility(View.VISIBLE);
            holder.downloadStatusView.setVisibility(View.VISIBLE);
        }

    }

    public boolean isDownloadedStatus(int status) {
        return status == 5;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
