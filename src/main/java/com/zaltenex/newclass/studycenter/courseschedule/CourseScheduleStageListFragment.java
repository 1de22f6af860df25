/*
 * Shows one stage of a course schedule as an expandable lesson list and turns taps on its rows
 * into actions. It depends on being hosted by CourseScheduleStageDetailActivity, which it casts to
 * in onCreate and calls for playback, lesson and homework handling. The list view exists only
 * after onCreateView, so setStageData, refreshAdapter and scrollTo must come after it. Video, live
 * and paper lessons branch by relation type. Papers go through showPaperOptions, which either
 * starts the paper at once or shows a dialog of options chosen from mock status, progress and
 * saved records. The subscribe button adds a live lesson to the calendar, guarded by a per-user
 * preference key.
 */
package com.zaltenex.newclass.studycenter.courseschedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.velrono.data.courseschedule.entity.IntentCourseSchedule;
import com.velrono.data.db.entity.DBCourseScheduleStage;
import com.velrono.data.db.entity.DBScheduleLesson;
import com.velrono.data.server.liveinfo.entity.LiveSubscriceCalendarInfo;
import com.velrono.data.server.liveinfo.entity.SubscribeBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.CourseScheduleActionListener;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.courseschedule.adapter.CourseScheduleListView;
import com.zaltenex.newclass.studycenter.courseschedule.adapter.ExpandableLessonItem;
import com.zaltenex.newclass.studycenter.courseschedule.adapter.LessonItem;
import com.zaltenex.newclass.studycenter.homework.activity.BaseQuestionActivity;
import com.zaltenex.newclass.studycenter.homework.activity.PaperQuestionAnswerActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.service.locator.ServiceLocator;
import com.lorlanex.android.studycenter.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseScheduleStageListFragment extends AppBaseFragment {

    private CourseScheduleListView listView;
    /**
     * Cast in onCreate, so hosting this fragment in any other activity throws ClassCastException
     * there.
     */
    private CourseScheduleStageDetailActivity parentActivity;
    private DBCourseScheduleStage stage;
    private IntentCourseSchedule courseSchedule;

    public static CourseScheduleStageListFragment newInstance() {
        return new CourseScheduleStageListFragment();
    }

    public IntentCourseSchedule getCourseSchedule() {
        return courseSchedule;
    }

    /**
     * Both methods use listView directly and so need onCreateView to have run first.
     */
    public void refreshAdapter() {
        listView.getAdapter().notifyDataSetChanged();
    }
    public void scrollTo(int nodePosition) {
        listView.scrollToLesson(nodePosition);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentActivity = (CourseScheduleStageDetailActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_schedule_list_frg_layout, null);
        listView = (CourseScheduleListView) view.findViewById(R.id.course_record_list_recycler_view);
        return view;
    }

    /**
     * The stage and schedule are kept because showPaperOptions later reads the schedule id and
     * stage id from stage. The node list is built with all four listeners attached. A null result
     * leaves the current list data unchanged.
     */
    public void setStageData(final DBCourseScheduleStage stage, final IntentCourseSchedule courseSchedule) {
        this.stage = stage;
        this.courseSchedule = courseSchedule;
        List<BaseNode> data;
        data = CourseScheduleListView.buildStageNodes(stage, courseSchedule,
                itemClickListener,
                contentClickListener,
                detailClickListener,
                subscribeClickListener);
        if (data != null) listView.setData(data);
    }

    /**
     * Returns true when the relation type is video_ware, live_lesson or test_paper and the tap was
     * handled here. It returns false for a null or any other type. The item is cast to
     * ExpandableLessonItem, so it must be that node type.
     */
    public CourseScheduleActionListener itemClickListener = new CourseScheduleActionListener() {
        @Override
        public boolean onItemClick( @NotNull View view,  BaseNode item, int position) {
            DBScheduleLesson lesson = ((ExpandableLessonItem) item).getLesson();
            if (lesson.getRelationType() != null) {
                if (lesson.getRelationType().equals("video_ware")) {
                    parentActivity.onLessonClick(lesson);
                    return true;
                } else if (lesson.getRelationType().equals("live_lesson")) {
                    // A live lesson plays only when start time, end time and room id are all
                    // positive. Otherwise a toast is shown, and the tap still counts as handled.
                    if (lesson.getStartTime() > 0 && lesson.getEndTime() > 0 && lesson.getRoomId() > 0) {
                        parentActivity.playLesson(lesson);
                    } else {
                        ToastUtil.showSimpleMessage(getContext(), "直播数据异常~");
                    }
                    return true;
                } else if (lesson.getRelationType().equals("test_paper")) {
                    showPaperOptions(lesson);
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Always forwards to onLessonClick and returns false. The item must be a LessonItem.
     */
    public CourseScheduleActionListener contentClickListener = new CourseScheduleActionListener() {
        @Override
        public boolean onItemClick( @NotNull View view,  BaseNode item, int position) {
            DBScheduleLesson lesson = ((LessonItem) item).getLesson();
            parentActivity.onLessonClick(lesson);
            return false;
        }
    };

    private View.OnClickListener detailClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold the lesson. A missing tag, or an activity not yet
            // set, does nothing.
            DBScheduleLesson lesson = (DBScheduleLesson) v.getTag();
            if (parentActivity != null && lesson != null) {
                parentActivity.openHomework(lesson);
            }
        }
    };

    /**
     * Does nothing once the lesson's per-user remind key is already set.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DBScheduleLesson lesson = (DBScheduleLesson)v.getTag();
            if (PrefStore.getInstance().isBooleanKeySet(lesson.getLocalLiveRemindKey(AccountHelper.getUserId()))) {
                return;
            }
            // The calendar entry is added only when markFirstTimeKey returns false. After the
            // entry is added, the callback refreshes the list.
            boolean isAdd = PrefStore.getInstance().markFirstTimeKey(lesson.getLocalLiveRemindKey(AccountHelper.getUserId()));
            if (!isAdd) {
                LiveSubscribeHelper liveSubscribeHelper = new LiveSubscribeHelper(CourseScheduleStageListFragment.this.getActivity(),getContext(),new SubscribeBean(),null);
                liveSubscribeHelper.setCalendarListener(new LiveSubscribeHelper.CalendarListener() {
                    @Override
                    public void onCalendarAdded() {
                        listView.refresh();
                    }
                });
                // The entry uses the lesson name, an empty second string, the lesson's start and
                // end times, and the fixed values 5 and true.
                LiveSubscriceCalendarInfo liveSubscriceCalendarInfo = new LiveSubscriceCalendarInfo(lesson.getName(),"",lesson.getStartTime(),lesson.getEndTime(),5,true);
                liveSubscribeHelper.addToCalendar(liveSubscriceCalendarInfo);
            }
        }
    };

    /**
     * Chooses between starting the paper at once and showing an option dialog. For example, a mock
     * paper with the flag on, before its exam end time, with progress 0 and no saved record,
     * starts immediately with action 1 and paper mode 7, and no dialog is shown.
     */
    private void showPaperOptions(final DBScheduleLesson lesson) {
        String msg = "该试卷有保存做题记录，请选择你的操作";
        final BaseQuestionActivity.DialogOption[] optioins;
        final CommonDialog dialog;

        // The mock rules apply only when the lesson is a mock paper and the feature flag is on.
        // Any other combination falls to the ordinary rules in the else branch.
        if (lesson.isMockPaperType() && ServiceLocator.FeatureFlags.isMockExamEnabled()) {
            // After the exam end time only Analyze and Cancel are offered, with an empty message,
            // whatever the progress.
            if (System.currentTimeMillis() > lesson.getExamEndTime()) {
                optioins = new BaseQuestionActivity.DialogOption[] {BaseQuestionActivity.DialogOption.Analyze, BaseQuestionActivity.DialogOption.Cancel};
                msg = "";
            } else {
                if (lesson.getStudyProgress() != 1) {
                    if (lesson.isHasHomeworkRecord()) {
                        optioins = new BaseQuestionActivity.DialogOption[] {BaseQuestionActivity.DialogOption.Continue, BaseQuestionActivity.DialogOption.New, BaseQuestionActivity.DialogOption.Cancel};
                    } else {
                        // Inside this branch isMockPaperType is true, so getPaperMode gives 7.
                        // Action 1 is the same value the New option passes.
                        PaperQuestionAnswerActivity.startPaperWithRelation(getActivity(), 0, 0, lesson.getRelationId(), lesson.getHqProductId(), parentActivity.goodsId, 1, getPaperMode(lesson.isMockPaperType()), lesson.getName(), lesson.getCategoryId(), lesson.getLessonId(),(int) stage.getScheduleId(), stage.getStageId(),lesson.getRelationType(),0);
                        return;
                    }
                } else {
                    // A finished mock paper with a limited count offers only Analyze and Cancel.
                    // Without the limit it offers New and Analyze, plus Continue when a record
                    // exists.
                    if (lesson.isLimitCount()) {
                        optioins = new BaseQuestionActivity.DialogOption[] {BaseQuestionActivity.DialogOption.Analyze, BaseQuestionActivity.DialogOption.Cancel};
                        msg = "该试卷已全部完成，请选择你的操作";
                    } else {
                        if (lesson.isHasHomeworkRecord()) {
                            optioins = new BaseQuestionActivity.DialogOption[] {BaseQuestionActivity.DialogOption.Continue, BaseQuestionActivity.DialogOption.New, BaseQuestionActivity.DialogOption.Analyze, BaseQuestionActivity.DialogOption.Cancel};
                        } else {
                            optioins = new BaseQuestionActivity.DialogOption[] {BaseQuestionActivity.DialogOption.New, BaseQuestionActivity.DialogOption.Analyze, BaseQuestionActivity.DialogOption.Cancel};
                        }
                        msg = "该试卷已全部完成，请选择你的操作";
                    }
                }
            }
        } else {
            if (lesson.getStudyProgress() != 1) {
                if (lesson.isHasHomeworkRecord()) {
                    optioins = new BaseQuestionActivity.DialogOption[] {BaseQuestionActivity.DialogOption.Continue, BaseQuestionActivity.DialogOption.New, BaseQuestionActivity.DialogOption.Cancel};
                } else {
                    // Mode 5 is the same value getPaperMode(false) returns.
                    PaperQuestionAnswerActivity.startPaperWithRelation(getActivity(), 0, 0, lesson.getRelationId(), lesson.getHqProductId(), parentActivity.goodsId, 1, 5, lesson.getName(), lesson.getCategoryId(), lesson.getLessonId(),(int) stage.getScheduleId(), stage.getStageId(), lesson.getRelationType(),0);
                    return;
                }
            } else {
                if (lesson.isHasHomeworkRecord()) {
                    optioins = new BaseQuestionActivity.DialogOption[] {BaseQuestionActivity.DialogOption.Continue, BaseQuestionActivity.DialogOption.New, BaseQuestionActivity.DialogOption.Analyze, BaseQuestionActivity.DialogOption.Cancel};
                } else {
                    optioins = new BaseQuestionActivity.DialogOption[] {BaseQuestionActivity.DialogOption.New, BaseQuestionActivity.DialogOption.Analyze, BaseQuestionActivity.DialogOption.Cancel};
                }
                msg = "该试卷已全部完成，请选择你的操作";
            }
        }

        // The dialog is created before the listener so the listener can dismiss it before acting
        // on the chosen option.
        dialog = new CommonDialog.Builder(getActivity())
                .a();
        BaseQuestionActivity.showOptionDialog(dialog, getActivity(), msg, optioins, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                BaseQuestionActivity.DialogOption option = (BaseQuestionActivity.DialogOption) view.getTag();
                // Cancel only dismisses. New, Analyze and Continue start the paper with actions 1,
                // 2 and 4. Their mode comes from both mock status and the feature flag, so a mock
                // paper with the flag off uses mode 5.
                if (option != BaseQuestionActivity.DialogOption.Cancel) {
                    if (option == BaseQuestionActivity.DialogOption.New) {
                        PaperQuestionAnswerActivity.startPaperWithRelation(getActivity(), 0, 0, lesson.getRelationId(), lesson.getHqProductId(), parentActivity.goodsId, 1, getPaperMode(lesson.isMockPaperType() && ServiceLocator.FeatureFlags.isMockExamEnabled()), lesson.getName(), lesson.getCategoryId(), lesson.getLessonId(),(int) stage.getScheduleId(), stage.getStageId(),lesson.getRelationType(),0);
                    } else if (option == BaseQuestionActivity.DialogOption.Analyze) {
                        PaperQuestionAnswerActivity.startPaperWithRelation(getActivity(), 0, 0, lesson.getRelationId(), lesson.getHqProductId(), parentActivity.goodsId, 2, getPaperMode(lesson.isMockPaperType() && ServiceLocator.FeatureFlags.isMockExamEnabled()), lesson.getName(), lesson.getCategoryId(), lesson.getLessonId(),(int) stage.getScheduleId(), stage.getStageId(),lesson.getRelationType(),0);
                    } else if (option == BaseQuestionActivity.DialogOption.Continue) {
                        PaperQuestionAnswerActivity.startPaperWithRelation(getActivity(), 0, 0, lesson.getRelationId(), lesson.getHqProductId(), parentActivity.goodsId, 4, getPaperMode(lesson.isMockPaperType() && ServiceLocator.FeatureFlags.isMockExamEnabled()), lesson.getName(), lesson.getCategoryId(), lesson.getLessonId(),(int) stage.getScheduleId(), stage.getStageId(),lesson.getRelationType(),0);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns 7 for true and 5 for false.
     */
    private int getPaperMode(boolean isMockPaper) {
        return isMockPaper ? 7 : 5;
    }
}
