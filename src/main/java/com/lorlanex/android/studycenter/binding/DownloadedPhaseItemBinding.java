/*
 * Provides typed handles to the six required views inside the item_downloaded_phase layout and to
 * its ConstraintLayout root. Every holder is built by bind, called either directly on an existing
 * view or after one of the inflate overloads has created the tree. bind looks the children up in a
 * fixed order and stops at the first one it cannot find.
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

/**
 * ViewBinding实现类
 */
public final class DownloadedPhaseItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.linearLayout and held as a ConstraintLayout. If the view with that ID has
     * another type, the implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final ImageView rightArrow;

    /**
     * Held as a plain View, so any widget type under R.id.space_line is accepted.
     */
    @NonNull
    public final View spaceLine;

    @NonNull
    public final TextView taskNumber;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    private DownloadedPhaseItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout linearLayout, @NonNull ImageView rightArrow,
            @NonNull View spaceLine, @NonNull TextView taskNumber, @NonNull TextView timeText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.rightArrow = rightArrow;
        this.spaceLine = spaceLine;
        this.taskNumber = taskNumber;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadedPhaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadedPhaseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. When attaching is requested, addView does it,
        // so bind always receives the inflated root rather than the parent that inflate would
        // otherwise return.
        View root = inflater.inflate(R.layout.item_downloaded_phase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadedPhaseItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Order affects only the error. If both right_arrow and time_text are missing, missingId
        // is rightArrow when the break happens, so only that name appears in the exception.
        missingId: {
            missingId = "linearLayout";
            ConstraintLayout linearLayout = rootView.findViewById(R.id.linearLayout);
            if (linearLayout == null) {
                break missingId;
            }
            missingId = "rightArrow";
            ImageView rightArrow = rootView.findViewById(R.id.right_arrow);
            if (rightArrow == null) {
                break missingId;
            }
            missingId = "spaceLine";
            View spaceLine = rootView.findViewById(R.id.space_line);
            if (spaceLine == null) {
                break missingId;
            }
            missingId = "taskNumber";
            TextView taskNumber = rootView.findViewById(R.id.task_number);
            if (taskNumber == null) {
                break missingId;
            }
            missingId = "timeText";
            TextView timeText = rootView.findViewById(R.id.time_text);
            if (timeText == null) {
                break missingId;
            }
            missingId = "titleText";
            TextView titleText = rootView.findViewById(R.id.title_text);
            if (titleText == null) {
                break missingId;
            }
            // The holder is built only after all six lookups succeed, and the root cast needs a
            // ConstraintLayout.
            return new DownloadedPhaseItemBinding((ConstraintLayout) rootView, linearLayout, rightArrow, spaceLine,
                    taskNumber, timeText, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
