/*
 * Binds the class record screen's layout to typed fields by inflating it and looking up each
 * required child by id, failing at once if any child is absent. The inflate overloads only create
 * the view tree and optionally attach it. bind then does the lookups in a fixed order and passes
 * every found view to the private constructor, so an instance exists only when all ten children
 * were found. Callers take the root from getRoot and reach the title bar, filter, refresh layout,
 * status view and the exam and type rows through the public fields.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;
import com.lorlanex.android.studycenter.R;

public final class ActivityClassRecordBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed view to
     * ConstraintLayout, so a layout whose root is any other type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRecordExam;

    @NonNull
    public final ConstraintLayout clRecordType;

    @NonNull
    public final ImageView examDownArrow;

    @NonNull
    public final FilterView filterView;

    /**
     * 下拉刷新
     */
    @NonNull
    public final HqwxRefreshLayout refreshLayout;

    /**
     * 状态视图
     */
    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final TextView examNameView;

    /**
     * 班课记录标题栏
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ImageView typeDownArrow;

    @NonNull
    public final TextView typeNameView;

    /**
     * Private so that instances come only from bind, where every argument has already been checked
     * for null. The parameter order differs from the field declaration order, so arguments are
     * matched by position in this list, not by field order.
     */
    private ActivityClassRecordBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clRecordExam,
                                       @NonNull ConstraintLayout clRecordType,
                                       @NonNull ImageView examDownArrow,
                                       @NonNull ImageView typeDownArrow,
                                       @NonNull HqwxRefreshLayout refreshLayout,
                                       @NonNull TitleBar titleBar,
                                       @NonNull FilterView filterView,
                                       @NonNull LoadingDataStatusView statusView,
                                       @NonNull TextView examNameView,
                                       @NonNull TextView typeNameView) {
        this.rootView = rootView;
        this.clRecordExam = clRecordExam;
        this.clRecordType = clRecordType;
        this.examDownArrow = examDownArrow;
        this.typeDownArrow = typeDownArrow;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.filterView = filterView;
        this.statusView = statusView;
        this.examNameView = examNameView;
        this.typeNameView = typeNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static ActivityClassRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The attach flag is always false here. The parent only supplies layout params for the
        // root, and attaching is done explicitly below. With true, inflate would return the
        // parent, and bind would then be handed the wrong view.
        View root = inflater.inflate(R.layout.activity_class_record, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassRecordBinding bind(@NonNull View rootView) {
        // Name of the required view currently being looked up, reported if it is missing
        String missingId;
        // In this labeled block each step records a name before its lookup, and any missing view
        // breaks out to the throw below. The message therefore names the first absent view in
        // lookup order. For example, if cl_sc_record_exam is found but cl_sc_record_type is not,
        // the message ends in clScRecordType. Only one name is reported even when several views
        // are missing.
        missingId:
        {
            // The recorded string is the camel-cased layout id, not the field name. So
            // cl_sc_record_exam is reported as clScRecordExam, although the field is called
            // clRecordExam.
            missingId = "clScRecordExam";
            ConstraintLayout clRecordExam = rootView.findViewById(R.id.cl_sc_record_exam);
            if (clRecordExam == null) {
                break missingId;
            }

            missingId = "clScRecordType";
            ConstraintLayout clRecordType = rootView.findViewById(R.id.cl_sc_record_type);
            if (clRecordType == null) {
                break missingId;
            }

            missingId = "ivScCalendarExamDownArrow";
            ImageView examDownArrow = rootView.findViewById(R.id.iv_sc_calendar_exam_down_arrow);
            if (examDownArrow == null) {
                break missingId;
            }

            missingId = "ivScCalendarTypeDownArrow";
            ImageView typeDownArrow = rootView.findViewById(R.id.iv_sc_calendar_type_down_arrow);
            if (typeDownArrow == null) {
                break missingId;
            }

            missingId = "refreshLayout";
            HqwxRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "scClassRecordTitleBar";
            TitleBar titleBar = rootView.findViewById(R.id.sc_class_record_title_bar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "scRecordFilter";
            FilterView filterView = rootView.findViewById(R.id.sc_record_filter);
            if (filterView == null) {
                break missingId;
            }

            missingId = "statusView";
            LoadingDataStatusView statusView = rootView.findViewById(R.id.status_view);
            if (statusView == null) {
                break missingId;
            }

            missingId = "tvScRecordExamName";
            TextView examNameView = rootView.findViewById(R.id.tv_sc_record_exam_name);
            if (examNameView == null) {
                break missingId;
            }

            missingId = "tvScRecordTypeName";
            TextView typeNameView = rootView.findViewById(R.id.tv_sc_record_type_name);
            if (typeNameView == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new ActivityClassRecordBinding((ConstraintLayout) rootView, clRecordExam,
                    clRecordType, examDownArrow, typeDownArrow, refreshLayout, titleBar, filterView,
                    statusView, examNameView, typeNameView);
        }
        // Runs only after a break, so missingId holds the name of the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
