/*
 * Binds the activity_question_record layout, exposing its eleven required child views as typed
 * public final fields. Among them are a title bar, a filter view, a refresh layout and a loading
 * status view from the platform widgets packages. inflate builds the view tree detached,
 * optionally adds it to a parent and passes it to bind. bind checks each id in a fixed order,
 * returns a binding once all eleven are found, and otherwise throws, naming the first absent view.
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

/**
 * Inflation target: layout = R.layout.activity_question_record
 */
public final class QuestionRecordBinding implements ViewBinding {
    /**
     * Named root here; it is the same ConstraintLayout that bind received, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The exam and type containers, arrows and name views are each found from the root; bind does
     * not check that an arrow or name view sits inside its container.
     */
    @NonNull
    public final ConstraintLayout clScRecordExam;

    @NonNull
    public final ConstraintLayout clScRecordType;

    @NonNull
    public final ImageView ivScCalendarExamDownArrow;

    @NonNull
    public final ImageView ivScCalendarTypeDownArrow;

    @NonNull
    public final ImageView ivScRecordDelete;

    @NonNull
    public final HqwxRefreshLayout refreshLayout;

    @NonNull
    public final FilterView scRecordFilter;

    @NonNull
    public final TitleBar scWqsTitleBar;

    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final TextView tvScRecordExamName;

    @NonNull
    public final TextView tvScRecordTypeName;

    private QuestionRecordBinding(@NonNull ConstraintLayout root,
                                  @NonNull ConstraintLayout clScRecordExam,
                                  @NonNull ConstraintLayout clScRecordType,
                                  @NonNull ImageView ivScCalendarExamDownArrow,
                                  @NonNull ImageView ivScCalendarTypeDownArrow,
                                  @NonNull ImageView ivScRecordDelete,
                                  @NonNull HqwxRefreshLayout refreshLayout,
                                  @NonNull FilterView scRecordFilter,
                                  @NonNull TitleBar scWqsTitleBar,
                                  @NonNull LoadingDataStatusView statusView,
                                  @NonNull TextView tvScRecordExamName,
                                  @NonNull TextView tvScRecordTypeName) {
        this.root = root;
        this.clScRecordExam = clScRecordExam;
        this.clScRecordType = clScRecordType;
        this.ivScCalendarExamDownArrow = ivScCalendarExamDownArrow;
        this.ivScCalendarTypeDownArrow = ivScCalendarTypeDownArrow;
        this.ivScRecordDelete = ivScRecordDelete;
        this.refreshLayout = refreshLayout;
        this.scRecordFilter = scRecordFilter;
        this.scWqsTitleBar = scWqsTitleBar;
        this.statusView = statusView;
        this.tvScRecordExamName = tvScRecordExamName;
        this.tvScRecordTypeName = tvScRecordTypeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuestionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflation with no container, the same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately after inflation, so bind always gets this layout's own
        // root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_question_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionRecordBinding bind(@NonNull View rootView) {
        // Each step records the name of the view it looks up, so the exception reports the first missing one.
        int id;
        String missingId;
        missingId: {
            id = R.id.cl_sc_record_exam;
            missingId = "clScRecordExam";
            ConstraintLayout clScRecordExam = rootView.findViewById(id);
            if (clScRecordExam == null) {
                break missingId;
            }

            id = R.id.cl_sc_record_type;
            missingId = "clScRecordType";
            ConstraintLayout clScRecordType = rootView.findViewById(id);
            if (clScRecordType == null) {
                break missingId;
            }

            id = R.id.iv_sc_calendar_exam_down_arrow;
            missingId = "ivScCalendarExamDownArrow";
            ImageView ivScCalendarExamDownArrow = rootView.findViewById(id);
            if (ivScCalendarExamDownArrow == null) {
                break missingId;
            }

            id = R.id.iv_sc_calendar_type_down_arrow;
            missingId = "ivScCalendarTypeDownArrow";
            ImageView ivScCalendarTypeDownArrow = rootView.findViewById(id);
            if (ivScCalendarTypeDownArrow == null) {
                break missingId;
            }

            id = R.id.iv_sc_record_delete;
            missingId = "ivScRecordDelete";
            ImageView ivScRecordDelete = rootView.findViewById(id);
            if (ivScRecordDelete == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            missingId = "refreshLayout";
            // Each typed assignment, including this one and the other platform widgets below,
            // casts whatever view carries the id. A different widget type in the layout throws
            // ClassCastException rather than the missing-view exception.
            HqwxRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.sc_record_filter;
            missingId = "scRecordFilter";
            FilterView scRecordFilter = rootView.findViewById(id);
            if (scRecordFilter == null) {
                break missingId;
            }

            id = R.id.sc_wqs_title_bar;
            missingId = "scWqsTitleBar";
            TitleBar scWqsTitleBar = rootView.findViewById(id);
            if (scWqsTitleBar == null) {
                break missingId;
            }

            id = R.id.status_view;
            missingId = "statusView";
            LoadingDataStatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tv_sc_record_exam_name;
            missingId = "tvScRecordExamName";
            TextView tvScRecordExamName = rootView.findViewById(id);
            if (tvScRecordExamName == null) {
                break missingId;
            }

            id = R.id.tv_sc_record_type_name;
            missingId = "tvScRecordTypeName";
            TextView tvScRecordTypeName = rootView.findViewById(id);
            if (tvScRecordTypeName == null) {
                break missingId;
            }

            // All eleven lookups have succeeded by this point. The arguments follow the
            // constructor's order, and the cast requires a ConstraintLayout root.
            return new QuestionRecordBinding((ConstraintLayout) rootView, clScRecordExam,
                    clScRecordType, ivScCalendarExamDownArrow, ivScCalendarTypeDownArrow,
                    ivScRecordDelete, refreshLayout, scRecordFilter, scWqsTitleBar, statusView,
                    tvScRecordExamName, tvScRecordTypeName);
        }
        // Reached only through a break. For example, a layout lacking refresh_layout and
        // status_view reports refreshLayout, since that id is looked up first and the block ends
        // there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
