/*
 * Binds the basic-subject card of the evaluation report: a CardView root holding a next-test
 * button, two images, an inner CardView, a RadarView and a suggestion text. inflate builds the
 * hierarchy from cspro_include_evaluate_report_basic_subject and passes it to bind. bind requires
 * all six children and throws a NullPointerException naming the first one absent. The constructor
 * is private and only bind calls it, so every field of an instance is non-null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.radarview.RadarView;
import com.lorlanex.android.studycenter.R;

public final class CsproIncludeEvaluateReportBasicSubjectBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnBasicSubjectNextTest;

    @NonNull
    public final ImageView iconBasicSubject;

    @NonNull
    public final ImageView ivRobotBasicSubject;

    /**
     * A second CardView found by ID among the root's views; the root itself is never looked up,
     * only cast.
     */
    @NonNull
    public final CardView layoutBasicSubject;

    @NonNull
    public final RadarView radarView;

    @NonNull
    public final TextView tvBasicSubjectSuggestion;

    private CsproIncludeEvaluateReportBasicSubjectBinding(@NonNull CardView rootView,
            @NonNull Button btnBasicSubjectNextTest, @NonNull ImageView iconBasicSubject,
            @NonNull ImageView ivRobotBasicSubject, @NonNull CardView layoutBasicSubject,
            @NonNull RadarView radarView, @NonNull TextView tvBasicSubjectSuggestion) {
        this.rootView = rootView;
        this.btnBasicSubjectNextTest = btnBasicSubjectNextTest;
        this.iconBasicSubject = iconBasicSubject;
        this.ivRobotBasicSubject = ivRobotBasicSubject;
        this.layoutBasicSubject = layoutBasicSubject;
        this.radarView = radarView;
        this.tvBasicSubjectSuggestion = tvBasicSubjectSuggestion;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView passed to bind, which is separate from the layoutBasicSubject
        // field.
        return rootView;
    }

    @NonNull
    public static CsproIncludeEvaluateReportBasicSubjectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproIncludeEvaluateReportBasicSubjectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true requires it to be non-null,
        // and the add happens before bind.
        View root = inflater.inflate(R.layout.cspro_include_evaluate_report_basic_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order button, icon, robot image, inner card, radar, suggestion. If
     * iv_robot_basic_subject and radarView are both absent, the message names ivRobotBasicSubject,
     * because it is checked third.
     */
    @NonNull
    public static CsproIncludeEvaluateReportBasicSubjectBinding bind(@NonNull View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        Button btnBasicSubjectNextTest = rootView.findViewById(R.id.btn_basic_subject_next_test);
        if (btnBasicSubjectNextTest != null) {
            ImageView iconBasicSubject = rootView.findViewById(R.id.icon_basic_subject);
            if (iconBasicSubject != null) {
                ImageView ivRobotBasicSubject = rootView.findViewById(R.id.iv_robot_basic_subject);
                if (ivRobotBasicSubject != null) {
                    CardView layoutBasicSubject = rootView.findViewById(R.id.layout_basic_subject);
                    if (layoutBasicSubject != null) {
                        // The generic lookup is cast to RadarView on assignment, so another view
                        // type under this ID throws ClassCastException rather than the
                        // missing-view message.
                        RadarView radarView = rootView.findViewById(R.id.radarView);
                        if (radarView != null) {
                            TextView tvBasicSubjectSuggestion = rootView.findViewById(R.id.tv_basic_subject_suggestion);
                            if (tvBasicSubjectSuggestion != null) {
                                // Reached only when all six children exist; a root that is not a
                                // CardView throws ClassCastException here.
                                return new CsproIncludeEvaluateReportBasicSubjectBinding((CardView) rootView,
                                        btnBasicSubjectNextTest, iconBasicSubject, ivRobotBasicSubject,
                                        layoutBasicSubject, radarView, tvBasicSubjectSuggestion);
                            }
                            missingId = "tvBasicSubjectSuggestion";
                        } else {
                            missingId = "radarView";
                        }
                    } else {
                        missingId = "layoutBasicSubject";
                    }
                } else {
                    missingId = "ivRobotBasicSubject";
                }
            } else {
                missingId = "iconBasicSubject";
            }
        } else {
            missingId = "btnBasicSubjectNextTest";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
