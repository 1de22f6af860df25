package com.zaltenex.newclass.cspro.listener;

import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.zaltenex.newclass.cspro.studyplan.StudyPlanItem;

/**
 * Holds only the listener interfaces shared by the study plan views and has no state of its own.
 */
public class StudyPlanContract {
    public interface OnItemEventListener {

        /**
         * The only callback here that returns a value, so the implementer can answer the click.
         */
        boolean onStudyEventClick(CSProStudyPlanRes.StudyPlan studyPlan, CSProStudyPlanDetailRes.StudyPlanDetail planDetail, int position);

        void onItemClick(StudyPlanItem item);

        void onItemLongClick(StudyPlanItem item);

        void onItemBind(String dateText, CSProStudyPlanDetailRes.StudyPlanDetail planDetail);

        /** The older plan view's live button: the same as onItemLongClick. */
        default void onLiveButtonClick(StudyPlanItem item) {
            onItemLongClick(item);
        }

        /** The older plan view's homework button: the same as onItemBind. */
        default void onEnterHomeworkClick(String dateText, CSProStudyPlanDetailRes.StudyPlanDetail planDetail) {
            onItemBind(dateText, planDetail);
        }

        /** The older plan view's material button: the same as onItemClick. */
        default void onDownloadMaterialClick(StudyPlanItem item) {
            onItemClick(item);
        }
    }

    public interface OnCalendarListener {

        void onCalendarSelected(com.haibin.calendarview.Calendar calendar);

        void onCalendarReset();

        /** The older plan view's "set a plan" button on the empty view: the same as onCalendarReset. */
        default void onSetStudyPlanClick() {
            onCalendarReset();
        }
    }

    public interface OnPositionChangedListener {

        void onPositionChanged(int position);
    }

    public interface OnReviewClickListener {

        void onReviewClick();
    }

    public interface OnEventListener {

        void onEvent();
    }

    public interface OnGuideShowListener {

        void onShow();
    }
}
