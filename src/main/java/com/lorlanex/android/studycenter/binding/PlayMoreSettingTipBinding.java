/*
 * Binds the play-more-setting tip layout and exposes an inner content layout, an assessment text
 * and a triangle view. inflate loads the layout and passes its root to bind. bind requires each of
 * the three children and throws NullPointerException naming the first absent one before any
 * binding is built.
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
public final class PlayMoreSettingTipBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout inside the root, separate from rootView; findViewById searches the root's
     * descendants, so it is found wherever it sits under the root.
     */
    @NonNull
    public final ConstraintLayout playTipContentLayout;

    @NonNull
    public final TextView assessmentText;

    /**
     * Kept as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View triangleView;

    private PlayMoreSettingTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout playTipContentLayout, @NonNull TextView assessmentText,
            @NonNull View triangleView) {
        this.rootView = rootView;
        this.playTipContentLayout = playTipContentLayout;
        this.assessmentText = assessmentText;
        this.triangleView = triangleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayMoreSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayMoreSettingTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned value as the new root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.cspro_play_more_setting_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayMoreSettingTipBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        String missingId;
        missingId: {
            // If play_tip_content_layout is absent, the message ends with "playTipContentLayout"
            // and the other two lookups never run.
            missingId = "playTipContentLayout";
            ConstraintLayout playTipContentLayout = rootView.findViewById(R.id.play_tip_content_layout);
            if (playTipContentLayout == null) {
                break missingId;
            }

            missingId = "tvAssessment";
            TextView assessmentText = rootView.findViewById(R.id.tv_assessment);
            if (assessmentText == null) {
                break missingId;
            }

            missingId = "viewTriangle";
            View triangleView = rootView.findViewById(R.id.view_triangle);
            if (triangleView == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view message.
            return new PlayMoreSettingTipBinding((ConstraintLayout) rootView,
                    playTipContentLayout, assessmentText, triangleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
