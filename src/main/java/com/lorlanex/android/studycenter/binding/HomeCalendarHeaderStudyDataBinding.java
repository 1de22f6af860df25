/*
 * Holds the views of the study-data calendar header layout so callers reach its two text views
 * through final fields instead of repeated lookups. Both inflate overloads load the layout and
 * pass its root to bind. bind finds each required child by resource id and throws
 * NullPointerException naming the first one absent, so a returned binding never holds a null view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

@SuppressWarnings("all")
public final class HomeCalendarHeaderStudyDataBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textTargetKnowledgeCountText;

    @NonNull
    public final TextView textTargetStudyLengthText;

    private HomeCalendarHeaderStudyDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textTargetKnowledgeCountText,
            @NonNull TextView textTargetStudyLengthText) {
        this.rootView = rootView;
        this.textTargetKnowledgeCountText = textTargetKnowledgeCountText;
        this.textTargetStudyLengthText = textTargetStudyLengthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeCalendarHeaderStudyDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCalendarHeaderStudyDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because when attaching it returns the parent
        // rather than the new root, and bind must receive the root; attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.cspro_home_calendar_header_study_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCalendarHeaderStudyDataBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        String missingId;
        missingId: {
            // This string is only used in the exception message and is not the field name.
            // Example: a layout lacking text_target_study_length passes the first check, leaves
            // missingId as "textTargetStudyLength" and throws with that name.
            missingId = "textTargetKnowledgeCount";
            TextView textTargetKnowledgeCountText = rootView.findViewById(R.id.text_target_knowledge_count);
            if (textTargetKnowledgeCountText == null) {
                break missingId;
            }

            missingId = "textTargetStudyLength";
            TextView textTargetStudyLengthText = rootView.findViewById(R.id.text_target_study_length);
            if (textTargetStudyLengthText == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a root that is not a
            // ConstraintLayout fails with ClassCastException, not the missing-view message.
            return new HomeCalendarHeaderStudyDataBinding((ConstraintLayout) rootView,
                    textTargetKnowledgeCountText, textTargetStudyLengthText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
