/*
 * Shows a course's live sessions in an expandable list, with a floating "now playing" bar that
 * returns the user to the lesson being played. Each group is a CourseLiveDetail and each child is
 * one of its DBLesson entries. Taps are forwarded to the host CourseLiveDetailActivity, and the
 * adapter records the selected group and child. setLiveDetails replaces the rows and
 * setPlayingPosition moves the highlight. On every scroll callback, the selected row's flat
 * position is compared with the visible range to show or hide the bar.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.server.entity.CourseLiveDetail;
import com.velrono.data.server.entity.StageLive;
import com.velrono.data.server.liveinfo.entity.LiveSubscriceCalendarInfo;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseLiveListAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseLiveNewListAdapter;
import com.zaltenex.newclass.utils.DensityUtil;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.studycenter.R;

import java.util.List;

/**
 *  功能：课程详情 直播列表 Fragment
 */
public class CourseLiveListFragment extends AppBaseFragment {
    /**
     * Created in onCreateView, so it is null before the view exists; most public helpers check for
     * that and return null or do nothing.
     */
    private CourseLiveListAdapter adapter;
    private ExpandableListView courseLiveListView;

    /**
     * Host activity, set in onAttach; every click on a group or child is forwarded to it.
     */
    private CourseLiveDetailActivity activity;
    private List<CourseLiveDetail> sourceDetails;
    /**
     * The list last passed to setLiveDetails; getLiveDetails returns it, and the position helpers
     * below walk it directly rather than going through the adapter.
     */
    private List<CourseLiveDetail> liveDetails;
    private RecyclerView recyclerView;

    /**
     * Floating "now playing" bar; updateFloatingVisibility shows it when the playing row is off
     * screen, and clicking it hides it.
     */
    private View playingStatusView;
    private ImageView playingIcon;
    private TextView backPlayText;
    /**
     * Clickable root of the bar; updatePlayingBar switches its width and background between a
     * compact form and an expanded form.
     */
    private ConstraintLayout playingBackground;

    public static CourseLiveListFragment newInstance() {
        return new CourseLiveListFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity type, so this
        // fragment can only be attached to CourseLiveDetailActivity.
        this.activity = (CourseLiveDetailActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means layout params declared on the layout's root element are
        // not applied.
        View view = inflater.inflate(R.layout.course_live_list_frg_layout, null);
        courseLiveListView = view.findViewById(R.id.course_live_list_expand_list_view);

        courseLiveListView.setGroupIndicator(null);//去掉指示器

        playingStatusView = view.findViewById(R.id.include_sc_playing_status);
        playingBackground= playingStatusView.findViewById(R.id.sc_cl_bg_root);
        playingIcon = playingStatusView.findViewById(R.id.sc_iv_playing);
        backPlayText = playingStatusView.findViewById(R.id.tv_back_play_text);

        Glide.with(playingIcon.getContext()).load(R.mipmap.sc_mp3_playing_ic_white).into(playingIcon);

        adapter = new CourseLiveListAdapter(getActivity());
        courseLiveListView.setAdapter(adapter);

        // Only remind taps are handled; item taps are left empty because the list's own child and
        // group listeners below deal with selection.
        adapter.setListener(new CourseLiveNewListAdapter.LiveItemListener() {
            @Override
            public void onRemindClick(int position) {
                if (adapter != null) {
                    StageLive stageLive = ((CourseLiveDetail)adapter.getGroup(position)).mStageLive;
                    if (stageLive == null) {
                        return;
                    }

                    // The key is built from the live and the current user id, so the reminder is
                    // recorded per user and per live.
                    if (PrefStore.getInstance().isBooleanKeySet(stageLive.getLocalLiveRemindKey(AccountHelper.getUserId()))) {
                        // 本地已经日历提醒过了
                        return;
                    }

                    // A calendar event is requested only when markFirstTimeKey returns false,
                    // using the live's name, cname, start and end times, plus the fixed arguments
                    // 5 and true.
                    if (!PrefStore.getInstance().markFirstTimeKey(stageLive.getLocalLiveRemindKey(AccountHelper.getUserId()))) {
                        // 日历没有事件，那么主动添加
                        LiveSubscribeHelper liveSubscribeHelper = new LiveSubscribeHelper(getActivity(),
                                getContext(), new SubscribeBean(), null);
                        liveSubscribeHelper.setCalendarListener(new LiveSubscribeHelper.CalendarListener() {
                            @Override
                            public void onCalendarAdded() {
                                // Redraws the rows once the calendar event exists, so the adapter
                                // can render the updated reminder state.
                                adapter.notifyDataSetChanged();
                            }
                        });
                        liveSubscribeHelper.requestCalendarPermission(new LiveSubscriceCalendarInfo(
                                stageLive.name, stageLive.cname, stageLive.start_time, stageLive.end_time, 5, true
                        ));
                    }

                }
            }

            @Override
            public void onItemClick(int position) {
            }
        });

        courseLiveListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Compares against the indices held by the activity, so tapping the lesson that is
                // already selected consumes the event and does not restart playback.
                if (activity != null) {
                    if(activity.getGroupIndex() == groupPosition && activity.getChildIndex() == childPosition){
                        //重复点击了，直接返回
                        return true;
                    }
                }

                if (adapter != null) {
                    StageLive stageLive = getStageLive(groupPosition);
                    DBLesson lesson = (DBLesson) adapter.getChild(groupPosition, childPosition);
                    // Status 1 goes through selectLessonAt with the lesson and resource ids. Any
                    // other status goes through playDownloadedLesson with the lesson object and
                    // the live's start time. In both cases lastLessonId is narrowed to int.
                    if (lesson.getSafeStatus() == 1) { //走点播观看逻辑
                        if (activity != null) {
                            activity.selectLessonAt(groupPosition, childPosition, lesson.getSafeLesson_id(),
                                    lesson.getResource_id(), stageLive.hqLessonId, (int) stageLive.lastLessonId, 0L);
                        }
                    } else {  //走直播观看逻辑
                        if (activity != null) {
                            activity.playDownloadedLesson(groupPosition, childPosition, stageLive.hqLessonId, (int)stageLive.lastLessonId, lesson, stageLive.start_time);
                        }
                    }
                    // Moves the highlight to the tapped child and redraws; returning true tells
                    // the list that the click has been handled.
                    adapter.setSelectedPosition(groupPosition, childPosition);
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        courseLiveListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (adapter != null) {
                    // Returning true below means a tap never expands or collapses a group;
                    // setLiveDetails has already expanded all of them.
                    CourseLiveDetail courseLiveDetail = (CourseLiveDetail) adapter.getGroup(groupPosition);
                    if (!courseLiveDetail.isHomework) {
                        // Ordinary live groups log the analytics event and go to onLiveSelected;
                        // the result of isLiveInProgress is not used here.
                        StatAgent2.onEvent(getContext(), "LiveCourse_clickVideoList");
                        isLiveInProgress(courseLiveDetail);
                        activity.onLiveSelected(groupPosition, courseLiveDetail);
                    } else {
                        // 做题讲评组被点击，跳转到做题讲评列表
                        activity.openHomework(courseLiveDetail.mStageLive);
                    }
                }
                return true;
            }
        });

        courseLiveListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // While the list is dragged or flung, the bar shrinks to its compact form; once
                // the list is idle, it expands again with the text shown.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        updatePlayingBar(false);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        updatePlayingBar(true);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        updatePlayingBar(true);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll frame, so the bar's visibility follows the playing row as
                // it moves in and out of view.
                updateFloatingVisibility(firstVisibleItem, visibleItemCount);
            }
        });

        playingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // The playing group and child are converted to a flat list position before
                    // smoothScrollToPosition.
                    int playingPosition = adapter.getSelectedGroup();
                    if (playingPosition >= 0) {
                        // The bar is hidden at once; the next onScroll decides again whether it
                        // should appear.
                        playingStatusView.setVisibility(View.GONE);
                        int playingChild = adapter.getSelectedChild();
                        long packed = playingChild >= 0
                                ? ExpandableListView.getPackedPositionForChild(playingPosition, playingChild)
                                : ExpandableListView.getPackedPositionForGroup(playingPosition);
                        courseLiveListView.smoothScrollToPosition(courseLiveListView.getFlatListPosition(packed));
                    }
                }
            }
        });


        return view;
    }

    private void onRecyclerAttached(final RecyclerView recyclerView) {

    }

    private void updatePlayingBar(boolean isScroll) {
        // A hidden bar is left alone, so scrolling cannot change the size of a bar the user cannot
        // see.
        if (playingStatusView.getVisibility() == View.GONE) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playingBackground.getLayoutParams();

        if (isScroll) {
            backPlayText.setVisibility(View.GONE);
            playingBackground.setBackgroundResource(R.drawable.shape_sc_live_sliding);
            // The compact form is 40dp wide with the label hidden; the idle form is 136dp wide
            // with the label shown.
            params.width = DensityUtil.dp2px(40.0F);
        } else {
            backPlayText.setVisibility(View.VISIBLE);
            params.width = DensityUtil.dp2px(136.0F);
            playingBackground.setBackgroundResource(R.drawable.shape_sc_live_playing);
        }
        // The width is written into the existing params object, and setting it back makes the new
        // width take effect.
        playingBackground.setLayoutParams(params);
    }

    /**
     * Does nothing unless the position is non-negative and the recycler uses a
     * LinearLayoutManager.
     */
    private void scrollRecyclerToPosition(RecyclerView recycler, int position) {
        if (position >= 0 && recycler != null) {
            LinearLayoutManager layoutManager;
            RecyclerView.LayoutManager old = recycler.getLayoutManager();
            if (old instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) old;
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Half the visible span is used as an overshoot. For example, with rows 10 to 16
                // visible the distance is 3: a target of 20 scrolls to 23, a target of 5 scrolls
                // to 2, and a target of 12 stays at 12. If a single row is visible and is the
                // target, both branches apply and cancel out.
                int distance = (lastPosition - firstPosition) / 2;
                int newPosition = position;
                if (position >= lastPosition) {
                    // 往下滑
                    newPosition = position + distance;
                }
                if (position <= firstPosition) {
                    // 往上滑
                    newPosition = newPosition - distance;
                }

                layoutManager.smoothScrollToPosition(recycler, new RecyclerView.State(), newPosition);
            }
        }
    }

    /**
     * Passes the group index to the adapter's setSelectedLessonId; nothing happens before
     * onCreateView has created the adapter.
     */
    public void selectGroup(int groupPosition) {
        if (adapter != null) {
            adapter.setSelectedLessonId(groupPosition);
        }
    }

    private void updateFloatingVisibility(int firstVisibleItem, int visibleItemCount) {

        if (adapter != null) {
            // The local names differ from what they hold: total is the selected group and position
            // is the selected child.
            int total = adapter.getSelectedGroup();
            int position = adapter.getSelectedChild();
            // A negative child hides the bar before the group is checked. A negative group with a
            // non-negative child leaves the bar as it is.
            if (position < 0) {
                // 没有在播放, 隐藏
                playingStatusView.setVisibility(View.GONE);
                return;
            }

            if (total >= 0) {
                // The flat row is taken from the list view, so it counts every visible group and
                // child row before the playing lesson. The row is then checked against the
                // visible range, and the upper bound is inclusive.
                int playPosition = courseLiveListView.getFlatListPosition(
                        ExpandableListView.getPackedPositionForChild(total, position));
                // For example, with firstVisibleItem 4 and visibleItemCount 6, a playing row at 10
                // counts as in view and hides the bar, while a row at 11 shows it.
                if (playPosition < firstVisibleItem || playPosition > (firstVisibleItem + visibleItemCount)) {
                    // 已播放 item 不在视野内
                    playingStatusView.setVisibility(View.VISIBLE);
                } else {
                    // 已播放 item 在视野内
                    playingStatusView.setVisibility(View.GONE);
                }
            }
        }
    }

    public StageLive getStageLive(int groupPosition) {
        StageLive stageLive = null;
        // The group index is checked only against the group count; an index at or past the end
        // returns null, and so does a group with no detail.
        if (adapter != null && adapter.getGroupCount() > groupPosition) {
            CourseLiveDetail courseLiveDetail = (CourseLiveDetail) adapter.getGroup(groupPosition);
            if (courseLiveDetail != null) {
                stageLive = courseLiveDetail.mStageLive;
            }
        }
        return stageLive;
    }

    public List<DBLesson> getGroupLessons(int groupPosition) {
        List<DBLesson> dbLessons = null;
        if (adapter != null && adapter.getGroupCount() > groupPosition) {
            CourseLiveDetail courseLiveDetail = (CourseLiveDetail) adapter.getGroup(groupPosition);
            if (courseLiveDetail != null) {
                // Returns the detail's own child list rather than a copy, so a caller that changes
                // it changes the data behind this group.
                dbLessons = courseLiveDetail.mChildDBLessons;
            }
        }
        return dbLessons;
    }

    // 更新直播列表数据
    public void setLiveDetails(List<CourseLiveDetail> details) {
        // The adapter is used without a null check, so this must not be called before
        // onCreateView.
        liveDetails = details;
        adapter.setData(liveDetails);
        adapter.notifyDataSetChanged();
        // Every group is expanded after the data is set, because group taps are consumed and
        // cannot expand them.
        if (liveDetails != null && liveDetails.size() > 0) {
            for (int i = 0; i < liveDetails.size(); i++) {
                courseLiveListView.expandGroup(i);
            }
        }
    }

    public CourseLiveDetail getGroupDetail(int groupPosition) {
        CourseLiveDetail courseLiveDetail = null;
        if (adapter != null && adapter.getGroupCount() > groupPosition) {
            courseLiveDetail = (CourseLiveDetail) adapter.getGroup(groupPosition);
        }
        return courseLiveDetail;
    }

    public DBLesson getLesson(int groupPosition, int child) {
        DBLesson lesson = null;
        // Reads from the group's mChildDBLessons instead of the adapter's children. A null or
        // too-short list returns null instead of throwing.
        if (adapter != null && adapter.getGroupCount() > groupPosition) {
            CourseLiveDetail courseLiveDetail = (CourseLiveDetail) adapter.getGroup(groupPosition);
            if (courseLiveDetail != null && courseLiveDetail.mChildDBLessons != null
                    && courseLiveDetail.mChildDBLessons.size() > child) {
                lesson = courseLiveDetail.mChildDBLessons.get(child);
            }
        }
        return lesson;
    }

    public List<CourseLiveDetail> getLiveDetails() {
        return liveDetails;
    }

    // 更新当前播放列表的 position
    public void setPlayingPosition(int groupPosition, int childPosition) {
        if (adapter != null) {
            // Only the highlight and the redraw happen here; the list does not scroll, and the
            // floating bar is updated on the next scroll callback.
            adapter.setSelectedPosition(groupPosition, childPosition);
            adapter.notifyDataSetChanged();
        }
    }

    private int getFlatPosition(int groupPosition, int child) {
        if (liveDetails != null) {
            int position = 0;
            // Adds the child count of each earlier group, counting a group with a null list as 1;
            // group header rows are not counted. For example, with groups of 3 children and null,
            // group 2 child 1 gives 3 + 1 + 1 = 5.
            for (int i = 0; i < groupPosition; i++) {
                List<DBLesson> dbLessonList = liveDetails.get(i).mChildDBLessons;
                if (dbLessonList != null) {
                    position += dbLessonList.size();
                } else {
                    position++;
                }
            }
            if (child >= 0) {
                position += child;
            }
            return position;
        }
        // With no data set, every position maps to 0.
        return 0;
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 找到根播放位置
    private int findGroupIndex(int playPosition) {
        // Maps an index in sourceDetails to the first group in liveDetails whose live has the same
        // name. Both a miss and missing lists return 0, which cannot be told apart from a real
        // match on group 0.
        if (sourceDetails != null && liveDetails != null && playPosition < sourceDetails.size()) {
            CourseLiveDetail detail = sourceDetails.get(playPosition);
            for (int index = 0; index < liveDetails.size(); index++) {
                CourseLiveDetail detailNoZero = liveDetails.get(index);
                if (detailNoZero.mStageLive.name.equals(detail.mStageLive.name)) {
                    return index;
                }
            }
        }
        return 0;
    }

    // 找到孩子组位置
    private int findChildIndex(int playPosition) {
        if (sourceDetails != null && liveDetails != null && playPosition < sourceDetails.size()) {
            CourseLiveDetail detail = sourceDetails.get(playPosition);
            for (int index = 0; index < liveDetails.size(); index++) {
                CourseLiveDetail detailNoZero = liveDetails.get(index);
                // Groups are matched by live name first, and then the child is found by comparing
                // lesson ids. If a same-named group lacks the lesson, the search moves on to later
                // groups, and 0 is returned when nothing matches.
                if (detailNoZero.mStageLive.name.equals(detail.mStageLive.name)
                        && detailNoZero.mChildDBLessons != null
                        && detail.mDbLesson != null) {
                    List<DBLesson> dbLessons = detailNoZero.mChildDBLessons;
                    for (int childIndex = 0; childIndex < dbLessons.size(); childIndex++) {
                        if (dbLessons.get(childIndex).getLesson_id().equals(
                                detail.mDbLesson.getLesson_id()
                        )) {
                            return childIndex;
                        }
                    }
                }
            }
        }
        return 0;
    }

    private boolean isLiveInProgress(CourseLiveDetail courseLiveDetail) {
        if (courseLiveDetail == null) {
            return false;
        }
        boolean isLive = false;
        StageLive stageLive = courseLiveDetail.mStageLive;
        if (stageLive != null) {
            long now = System.currentTimeMillis();
            // Both bounds are strict, so a time exactly equal to the start or end from
            // LiveTimeUtils counts as not live. A null detail or null live returns false.
            isLive = now > LiveTimeUtils.getLiveStartTime(stageLive.start_time)
                    && now < LiveTimeUtils.getLiveEndTime(stageLive.end_time);
        }
        return isLive;
    }

    private void toggleGroup(int groupPosition) {
        if (adapter != null) {
            // The loop only finds the index equal to groupPosition. An index outside the group
            // range toggles nothing, but the adapter is still redrawn.
            for (int index = 0; index < adapter.getGroupCount(); index++) {
                if (index == groupPosition) {
                    if (courseLiveListView.isGroupExpanded(index)) {
                        courseLiveListView.collapseGroup(index);
                    } else {
                        courseLiveListView.expandGroup(index);
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToGroup(final int groupPosition) {
        if (adapter != null && adapter.getGroupCount() > groupPosition) {
            // The range is checked at call time, and the selection runs 500 ms later on the list's
            // message queue using the group position captured here.
            courseLiveListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    courseLiveListView.setSelectedGroup(groupPosition);
                }
            }, 500);
        }
    }
}
