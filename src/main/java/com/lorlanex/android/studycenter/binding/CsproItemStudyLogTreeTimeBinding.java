/*
 * Binds one time row of the study-log tree: a ConstraintLayout root holding an inner
 * ConstraintLayout, an arrow image, a time text and a top-line View. inflate builds it from
 * cspro_item_study_log_tree_time and passes it to bind. bind requires all four children and throws
 * a NullPointerException naming the first one absent.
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

import com.lorlanex.android.studycenter.R;

public final class CsproItemStudyLogTreeTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clStudyLogTime;

    @NonNull
    public final ImageView ivStudyLogTimeArrow;

    @NonNull
    public final TextView tvStudyLogTimeData;

    /**
     * Typed as plain View, so this lookup cannot fail on class, only on absence.
     */
    @NonNull
    public final View vStudyLogTimeTopLine;

    private CsproItemStudyLogTreeTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clStudyLogTime, @NonNull ImageView ivStudyLogTimeArrow,
            @NonNull TextView tvStudyLogTimeData, @NonNull View vStudyLogTimeTopLine) {
        this.rootView = rootView;
        this.clStudyLogTime = clStudyLogTime;
        this.ivStudyLogTimeArrow = ivStudyLogTimeArrow;
        this.tvStudyLogTimeData = tvStudyLogTimeData;
        this.vStudyLogTimeTopLine = vStudyLogTimeTopLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproItemStudyLogTreeTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproItemStudyLogTreeTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; with attachToParent true it must be non-null, and
        // the add precedes bind.
        View root = inflater.inflate(R.layout.cspro_item_study_log_tree_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run cl, arrow, text, top line. When the arrow and the top line are both missing, the
     * message names ivStudyLogTimeArrow, because it is checked second.
     */
    @NonNull
    public static CsproItemStudyLogTreeTimeBinding bind(@NonNull View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        ConstraintLayout clStudyLogTime = rootView.findViewById(R.id.cl_study_log_time);
        if (clStudyLogTime != null) {
            ImageView ivStudyLogTimeArrow = rootView.findViewById(R.id.iv_study_log_time_arrow);
            if (ivStudyLogTimeArrow != null) {
                TextView tvStudyLogTimeData = rootView.findViewById(R.id.tv_study_log_time_data);
                if (tvStudyLogTimeData != null) {
                    View vStudyLogTimeTopLine = rootView.findViewById(R.id.v_study_log_time_top_line);
                    if (vStudyLogTimeTopLine != null) {
                        // Reached only when all four exist; the root must be a ConstraintLayout or
                        // the cast throws.
                        return new CsproItemStudyLogTreeTimeBinding((ConstraintLayout) rootView,
                                clStudyLogTime, ivStudyLogTimeArrow, tvStudyLogTimeData, vStudyLogTimeTopLine);
                    }
                    missingId = "vStudyLogTimeTopLine";
                } else {
                    missingId = "tvStudyLogTimeData";
                }
            } else {
                missingId = "ivStudyLogTimeArrow";
            }
        } else {
            missingId = "clStudyLogTime";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
