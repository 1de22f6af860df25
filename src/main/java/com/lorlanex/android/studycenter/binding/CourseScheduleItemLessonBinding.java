/*
 * Gives typed, non-null access to every view in one lesson row of a course schedule layout, so
 * callers never repeat the ID lookups. A caller either inflates the row through one of the inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up all twenty-four child views in a fixed order. Only when every one is found does it hand them,
 * with the root, to the private constructor; otherwise it throws, naming the first view that is
 * missing. An instance holds nothing but these final view references, so it stays tied to the one
 * hierarchy it was bound from.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Implements ViewBinding so that generic code can get the row's root through getRoot without
 * knowing this concrete class.
 */
public final class CourseScheduleItemLessonBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, kept private and exposed through getRoot. bind casts the view
     * it receives to ConstraintLayout, so a root of any other type fails there before this field
     * is ever set.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier draws nothing. It only supplies a position, taken from the views
     * it references, that other constraints in the layout can align to.
     */
    @NonNull
    public final Barrier barrierBottom;

    @NonNull
    public final Barrier barrierLeftBt;

    @NonNull
    public final ConstraintLayout clRecordRoot;

    /**
     * A ConstraintLayout Group passes a change of its visibility to every view it references, so
     * those views can be shown or hidden together through this one field.
     */
    @NonNull
    public final Group groupCourseHomework;

    @NonNull
    public final TextView itemCourseRecordDetailDownloadStatusView;

    @NonNull
    public final View itemCourseRecordDetailFirstDivideView;

    @NonNull
    public final TextView itemCourseRecordDetailHomeworkView;

    @NonNull
    public final TextView itemCourseRecordDetailLearnStatusView;

    @NonNull
    public final TextView itemCourseRecordDetailLessonTimeLength;

    @NonNull
    public final TextView itemCourseRecordDetailLessonTitle;

    @NonNull
    public final View itemCourseRecordDetailSecondDivideView;

    @NonNull
    public final LinearLayout itemCourseRecordDetailStatusLayout;

    @NonNull
    public final View itemCourseRecordDetailZeroDivideView;

    @NonNull
    public final ImageView ivCourseHomework;

    @NonNull
    public final ImageView ivCourseRecordPlayStatus;

    @NonNull
    public final ImageView ivRecordProgress;

    @NonNull
    public final ImageView ivRightEnterHomework;

    @NonNull
    public final TextView tvCourseHomework;

    @NonNull
    public final TextView tvCourseRecordPlayStatus;

    @NonNull
    public final TextView tvRecordOrderNumber;

    @NonNull
    public final TextView tvRecordType;

    @NonNull
    public final TextView tvRightHomeworkStatus;

    /**
     * Typed as a plain View, so callers can attach listeners or change its visibility but get no
     * widget-specific methods.
     */
    @NonNull
    public final View vCourseHomeworkClick;

    @NonNull
    public final View vRecordTopLine;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each stored field is a
     * non-null view from the same hierarchy as rootView. Parameters come in the same order as the
     * lookups in bind. Adding a view means extending the fields, this signature, the lookup
     * sequence and the final constructor call together.
     */
    private CourseScheduleItemLessonBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierBottom, @NonNull Barrier barrierLeftBt,
            @NonNull ConstraintLayout clRecordRoot, @NonNull Group groupCourseHomework,
            @NonNull TextView itemCourseRecordDetailDownloadStatusView,
            @NonNull View itemCourseRecordDetailFirstDivideView,
            @NonNull TextView itemCourseRecordDetailHomeworkView,
            @NonNull TextView itemCourseRecordDetailLearnStatusView,
            @NonNull TextView itemCourseRecordDetailLessonTimeLength,
            @NonNull TextView itemCourseRecordDetailLessonTitle,
            @NonNull View itemCourseRecordDetailSecondDivideView,
            @NonNull LinearLayout itemCourseRecordDetailStatusLayout,
            @NonNull View itemCourseRecordDetailZeroDivideView, @NonNull ImageView ivCourseHomework,
            @NonNull ImageView ivCourseRecordPlayStatus, @NonNull ImageView ivRecordProgress,
            @NonNull ImageView ivRightEnterHomework, @NonNull TextView tvCourseHomework,
            @NonNull TextView tvCourseRecordPlayStatus, @NonNull TextView tvRecordOrderNumber,
            @NonNull TextView tvRecordType, @NonNull TextView tvRightHomeworkStatus,
            @NonNull View vCourseHomeworkClick, @NonNull View vRecordTopLine) {
        this.rootView = rootView;
        this.barrierBottom = barrierBottom;
        this.barrierLeftBt = barrierLeftBt;
        this.clRecordRoot = clRecordRoot;
        this.groupCourseHomework = groupCourseHomework;
        this.itemCourseRecordDetailDownloadStatusView = itemCourseRecordDetailDownloadStatusView;
        this.itemCourseRecordDetailFirstDivideView = itemCourseRecordDetailFirstDivideView;
        this.itemCourseRecordDetailHomeworkView = itemCourseRecordDetailHomeworkView;
        this.itemCourseRecordDetailLearnStatusView = itemCourseRecordDetailLearnStatusView;
        this.itemCourseRecordDetailLessonTimeLength = itemCourseRecordDetailLessonTimeLength;
        this.itemCourseRecordDetailLessonTitle = itemCourseRecordDetailLessonTitle;
        this.itemCourseRecordDetailSecondDivideView = itemCourseRecordDetailSecondDivideView;
        this.itemCourseRecordDetailStatusLayout = itemCourseRecordDetailStatusLayout;
        this.itemCourseRecordDetailZeroDivideView = itemCourseRecordDetailZeroDivideView;
        this.ivCourseHomework = ivCourseHomework;
        this.ivCourseRecordPlayStatus = ivCourseRecordPlayStatus;
        this.ivRecordProgress = ivRecordProgress;
        this.ivRightEnterHomework = ivRightEnterHomework;
        this.tvCourseHomework = tvCourseHomework;
        this.tvCourseRecordPlayStatus = tvCourseRecordPlayStatus;
        this.tvRecordOrderNumber = tvRecordOrderNumber;
        this.tvRecordType = tvRecordType;
        this.tvRightHomeworkStatus = tvRightHomeworkStatus;
        this.vCourseHomeworkClick = vCourseHomeworkClick;
        this.vRecordTopLine = vRecordTopLine;
    }

    /**
     * Returns the exact object bind received, typed as ConstraintLayout rather than View so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and stays
     * detached. Use the three-argument form when the row will sit inside a list or another
     * ViewGroup.
     */
    @NonNull
    public static CourseScheduleItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the row layout and binds it. When attachToParent is true, parent must be non-null,
     * because the root is then added to it with addView.
     */
    @NonNull
    public static CourseScheduleItemLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when the caller asks to attach. The parent still supplies
        // layout parameters for the root, and inflate then returns the row root itself instead of
        // the parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.course_schedule_item_lesson, parent, false);
        // Attaching here, after inflation, keeps root pointing at the row rather than at the
        // container it joins.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child view by ID under rootView and builds the binding, or throws a
     * NullPointerException naming the first view not found. rootView must be the root of this row
     * layout, because on success it is cast to ConstraintLayout.
     */
    @NonNull
    public static CourseScheduleItemLessonBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The labeled block is the single exit for failures. Each lookup that returns null records
        // its field name in missingId and breaks out, which skips the remaining lookups and the
        // constructor call. Control reaches the throw below only when a view is missing.
        missingId: {
            // Lookups run in field declaration order, and that order decides which name is
            // reported. If barrier_bottom is found but barrier_left_bt is not, the block stops at
            // the second lookup and the message ends in barrierLeftBt, even if later views are
            // missing too.
            id = R.id.barrier_bottom;
            Barrier barrierBottom = rootView.findViewById(id);
            if (barrierBottom == null) {
                missingId = "barrierBottom";
                break missingId;
            }

            id = R.id.barrier_left_bt;
            Barrier barrierLeftBt = rootView.findViewById(id);
            if (barrierLeftBt == null) {
                missingId = "barrierLeftBt";
                break missingId;
            }

            id = R.id.cl_record_root;
            ConstraintLayout clRecordRoot = rootView.findViewById(id);
            if (clRecordRoot == null) {
                missingId = "clRecordRoot";
                break missingId;
            }

            id = R.id.group_course_homework;
            Group groupCourseHomework = rootView.findViewById(id);
            if (groupCourseHomework == null) {
                missingId = "groupCourseHomework";
                break missingId;
            }

            // findViewById is generic, so its result is cast to the declared type on assignment.
            // If the view under this ID is not a TextView, a ClassCastException is thrown here
            // instead of the missing-view error.
            id = R.id.item_course_record_detail_download_status_view;
            TextView itemCourseRecordDetailDownloadStatusView = rootView.findViewById(id);
            if (itemCourseRecordDetailDownloadStatusView == null) {
                missingId = "itemCourseRecordDetailDownloadStatusView";
                break missingId;
            }

            // A lookup typed as plain View accepts a view of any class under this ID; only the ID
            // has to match.
            id = R.id.item_course_record_detail_first_divide_view;
            View itemCourseRecordDetailFirstDivideView = rootView.findViewById(id);
            if (itemCourseRecordDetailFirstDivideView == null) {
                missingId = "itemCourseRecordDetailFirstDivideView";
                break missingId;
            }

            id = R.id.item_course_record_detail_homework_view;
            TextView itemCourseRecordDetailHomeworkView = rootView.findViewById(id);
            if (itemCourseRecordDetailHomeworkView == null) {
                missingId = "itemCourseRecordDetailHomeworkView";
                break missingId;
            }

            id = R.id.item_course_record_detail_learn_status_view;
            TextView itemCourseRecordDetailLearnStatusView = rootView.findViewById(id);
            if (itemCourseRecordDetailLearnStatusView == null) {
                missingId = "itemCourseRecordDetailLearnStatusView";
                break missingId;
            }

            id = R.id.item_course_record_detail_lesson_time_length;
            TextView itemCourseRecordDetailLessonTimeLength = rootView.findViewById(id);
            if (itemCourseRecordDetailLessonTimeLength == null) {
                missingId = "itemCourseRecordDetailLessonTimeLength";
                break missingId;
            }

            id = R.id.item_course_record_detail_lesson_title;
            TextView itemCourseRecordDetailLessonTitle = rootView.findViewById(id);
            if (itemCourseRecordDetailLessonTitle == null) {
                missingId = "itemCourseRecordDetailLessonTitle";
                break missingId;
            }

            id = R.id.item_course_record_detail_second_divide_view;
            View itemCourseRecordDetailSecondDivideView = rootView.findViewById(id);
            if (itemCourseRecordDetailSecondDivideView == null) {
                missingId = "itemCourseRecordDetailSecondDivideView";
                break missingId;
            }

            id = R.id.item_course_record_detail_status_layout;
            LinearLayout itemCourseRecordDetailStatusLayout = rootView.findViewById(id);
            if (itemCourseRecordDetailStatusLayout == null) {
                missingId = "itemCourseRecordDetailStatusLayout";
                break missingId;
            }

            id = R.id.item_course_record_detail_zero_divide_view;
            View itemCourseRecordDetailZeroDivideView = rootView.findViewById(id);
            if (itemCourseRecordDetailZeroDivideView == null) {
                missingId = "itemCourseRecordDetailZeroDivideView";
                break missingId;
            }

            id = R.id.iv_course_homework;
            ImageView ivCourseHomework = rootView.findViewById(id);
            if (ivCourseHomework == null) {
                missingId = "ivCourseHomework";
                break missingId;
            }

            id = R.id.iv_course_record_play_status;
            ImageView ivCourseRecordPlayStatus = rootView.findViewById(id);
            if (ivCourseRecordPlayStatus == null) {
                missingId = "ivCourseRecordPlayStatus";
                break missingId;
            }

            id = R.id.iv_record_progress;
            ImageView ivRecordProgress = rootView.findViewById(id);
            if (ivRecordProgress == null) {
                missingId = "ivRecordProgress";
                break missingId;
            }

            id = R.id.iv_right_enter_homework;
            ImageView ivRightEnterHomework = rootView.findViewById(id);
            if (ivRightEnterHomework == null) {
                missingId = "ivRightEnterHomework";
                break missingId;
            }

            id = R.id.tv_course_homework;
            TextView tvCourseHomework = rootView.findViewById(id);
            if (tvCourseHomework == null) {
                missingId = "tvCourseHomework";
                break missingId;
            }

            id = R.id.tv_course_record_play_status;
            TextView tvCourseRecordPlayStatus = rootView.findViewById(id);
            if (tvCourseRecordPlayStatus == null) {
                missingId = "tvCourseRecordPlayStatus";
                break missingId;
            }

            id = R.id.tv_record_order_number;
            TextView tvRecordOrderNumber = rootView.findViewById(id);
            if (tvRecordOrderNumber == null) {
                missingId = "tvRecordOrderNumber";
                break missingId;
            }

            id = R.id.tv_record_type;
            TextView tvRecordType = rootView.findViewById(id);
            if (tvRecordType == null) {
                missingId = "tvRecordType";
                break missingId;
            }

            id = R.id.tv_right_homework_status;
            TextView tvRightHomeworkStatus = rootView.findViewById(id);
            if (tvRightHomeworkStatus == null) {
                missingId = "tvRightHomeworkStatus";
                break missingId;
            }

            id = R.id.v_course_homework_click;
            View vCourseHomeworkClick = rootView.findViewById(id);
            if (vCourseHomeworkClick == null) {
                missingId = "vCourseHomeworkClick";
                break missingId;
            }

            id = R.id.v_record_top_line;
            View vRecordTopLine = rootView.findViewById(id);
            if (vRecordTopLine == null) {
                missingId = "vRecordTopLine";
                break missingId;
            }

            // Reached only after all twenty-four lookups succeeded, so every argument is non-null.
            // The cast of rootView to ConstraintLayout is the last check: a root of another type
            // throws a ClassCastException here even though every child was found.
            return new CourseScheduleItemLessonBinding((ConstraintLayout) rootView, barrierBottom,
                    barrierLeftBt, clRecordRoot, groupCourseHomework,
                    itemCourseRecordDetailDownloadStatusView, itemCourseRecordDetailFirstDivideView,
                    itemCourseRecordDetailHomeworkView, itemCourseRecordDetailLearnStatusView,
                    itemCourseRecordDetailLessonTimeLength, itemCourseRecordDetailLessonTitle,
                    itemCourseRecordDetailSecondDivideView, itemCourseRecordDetailStatusLayout,
                    itemCourseRecordDetailZeroDivideView, ivCourseHomework, ivCourseRecordPlayStatus,
                    ivRecordProgress, ivRightEnterHomework, tvCourseHomework,
                    tvCourseRecordPlayStatus, tvRecordOrderNumber, tvRecordType,
                    tvRightHomeworkStatus, vCourseHomeworkClick, vRecordTopLine);
        }
        // Builds the message from the name recorded before the break. For example, it reads
        // "Missing required view with ID: vRecordTopLine" when only the last lookup failed. The
        // name is the Java field name, so search the layout for its underscore form,
        // v_record_top_line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
