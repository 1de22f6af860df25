/*
 * Binds the home study-log include layout and gives callers typed final references to its header
 * texts, icon, divider and log container. inflate loads the layout and defers to bind. bind checks
 * the required children one at a time in a fixed order and throws on the first absent one, so
 * every field is non-null once a binding exists. The root is exposed through getRoot and must be a
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

@SuppressWarnings("all")
public final class IncludeHomeStudyLogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final LinearLayout studyLogContainer;

    @NonNull
    public final ImageView studyLogIcon;

    /**
     * Declared as a plain View, so only View methods are available on it without casting.
     */
    @NonNull
    public final View titleDivider;

    @NonNull
    public final TextView studyLogDateText;

    @NonNull
    public final TextView titleStudyLogText;

    @NonNull
    public final TextView todayText;

    /**
     * Four of the arguments are TextViews, so swapping two of them in the call at the end of bind
     * would still compile yet wire the wrong views to the fields; the argument order must match
     * that call.
     */
    private IncludeHomeStudyLogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView moreText, @NonNull LinearLayout studyLogContainer,
            @NonNull ImageView studyLogIcon, @NonNull View titleDivider,
            @NonNull TextView studyLogDateText, @NonNull TextView titleStudyLogText,
            @NonNull TextView todayText) {
        this.rootView = rootView;
        this.moreText = moreText;
        this.studyLogContainer = studyLogContainer;
        this.studyLogIcon = studyLogIcon;
        this.titleDivider = titleDivider;
        this.studyLogDateText = studyLogDateText;
        this.titleStudyLogText = titleStudyLogText;
        this.todayText = todayText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeHomeStudyLogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the inflater has no container from which to
        // build the root's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHomeStudyLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cspro_include_home_study_log, parent, false);
        if (attachToParent) {
            // This is the only place parent is dereferenced, so passing true with a null parent
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHomeStudyLogBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        String missingId;
        missingId: {
            // Lookups run in this order, so only the first absent view is reported: a layout
            // lacking both more and tv_today throws "Missing required view with ID: more". The
            // recorded strings differ from the field names, such as "more" for moreText.
            missingId = "more";
            TextView moreText = rootView.findViewById(R.id.more);
            if (moreText == null) {
                break missingId;
            }

            missingId = "studyLogContainer";
            LinearLayout studyLogContainer = rootView.findViewById(R.id.study_log_container);
            if (studyLogContainer == null) {
                break missingId;
            }

            missingId = "studyLogIcon";
            ImageView studyLogIcon = rootView.findViewById(R.id.study_log_icon);
            if (studyLogIcon == null) {
                break missingId;
            }

            missingId = "titleDivider";
            View titleDivider = rootView.findViewById(R.id.title_divider);
            if (titleDivider == null) {
                break missingId;
            }

            missingId = "tvStudyLogDate";
            TextView studyLogDateText = rootView.findViewById(R.id.tv_study_log_date);
            if (studyLogDateText == null) {
                break missingId;
            }

            missingId = "tvTitleStudyLog";
            TextView titleStudyLogText = rootView.findViewById(R.id.tv_title_study_log);
            if (titleStudyLogText == null) {
                break missingId;
            }

            missingId = "tvToday";
            TextView todayText = rootView.findViewById(R.id.tv_today);
            if (todayText == null) {
                break missingId;
            }

            return new IncludeHomeStudyLogBinding((ConstraintLayout) rootView, moreText,
                    studyLogContainer, studyLogIcon, titleDivider, studyLogDateText,
                    titleStudyLogText, todayText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
