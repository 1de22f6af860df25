/*
 * Inflates the self-task knowledge item layout and binds fifteen children. These are a nested
 * ConstraintLayout container, a ConstraintLayout Group with a status image, text and View, a plain
 * View line1, and text views for name, tag, mastery rate and requirement with their labels, plus
 * three further action texts. bind looks these up in declaration order and throws a
 * NullPointerException naming the first missing one. An instance therefore exists only with all
 * fifteen views present and a ConstraintLayout root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class SelfTaskKnowledgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Separate from rootView even though both are ConstraintLayouts. findViewById also matches the
     * root itself, so if the root carried R.id.container both fields would point at the same view.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A ConstraintLayout Group changes the visibility of the views it references together; the
     * binding only exposes it and sets nothing on it.
     */
    @NonNull
    public final Group groupCsproStudyStatus;

    @NonNull
    public final ImageView ivCsproStudyStatus;

    /**
     * line1 and vCsproStudyStatus are plain Views, so any widget class at their ids passes the
     * lookup.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final TextView tvCsproStudyStatus;

    @NonNull
    public final TextView tvEnterHomework;

    @NonNull
    public final TextView tvLiveDownloadMaterial;

    @NonNull
    public final TextView tvMasteryLabel;

    @NonNull
    public final TextView tvMasteryRate;

    @NonNull
    public final TextView tvMasteryRequirement;

    @NonNull
    public final TextView tvMasteryRequirementLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStartStudy;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final View vCsproStudyStatus;

    /**
     * Takes sixteen parameters, the root plus one per field, in the same order as the lookups in
     * bind.
     */
    private SelfTaskKnowledgeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull Group groupCsproStudyStatus,
            @NonNull ImageView ivCsproStudyStatus, @NonNull View line1,
            @NonNull TextView tvCsproStudyStatus, @NonNull TextView tvEnterHomework,
            @NonNull TextView tvLiveDownloadMaterial, @NonNull TextView tvMasteryLabel,
            @NonNull TextView tvMasteryRate, @NonNull TextView tvMasteryRequirement,
            @NonNull TextView tvMasteryRequirementLabel, @NonNull TextView tvName,
            @NonNull TextView tvStartStudy, @NonNull TextView tvTag,
            @NonNull View vCsproStudyStatus) {
        this.rootView = rootView;
        this.container = container;
        this.groupCsproStudyStatus = groupCsproStudyStatus;
        this.ivCsproStudyStatus = ivCsproStudyStatus;
        this.line1 = line1;
        this.tvCsproStudyStatus = tvCsproStudyStatus;
        this.tvEnterHomework = tvEnterHomework;
        this.tvLiveDownloadMaterial = tvLiveDownloadMaterial;
        this.tvMasteryLabel = tvMasteryLabel;
        this.tvMasteryRate = tvMasteryRate;
        this.tvMasteryRequirement = tvMasteryRequirement;
        this.tvMasteryRequirementLabel = tvMasteryRequirementLabel;
        this.tvName = tvName;
        this.tvStartStudy = tvStartStudy;
        this.tvTag = tvTag;
        this.vCsproStudyStatus = vCsproStudyStatus;
    }

    /**
     * The return type is narrowed to ConstraintLayout so callers get the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelfTaskKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelfTaskKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point. The view is added to it separately
        // so the returned object stays the inflated root.
        View root = inflater.inflate(R.layout.cspro_self_task_knowledge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelfTaskKnowledgeBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Fifteen lookups run in order. The first null records its field name and jumps past the
        // constructor, so later ids are never searched.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                missingId = "container";
                break missingId;
            }

            // Typed as Group; if the view at this id is another class, the assignment throws
            // ClassCastException instead of taking the missingId path.
            id = R.id.group_cspro_study_status;
            Group groupCsproStudyStatus = rootView.findViewById(id);
            if (groupCsproStudyStatus == null) {
                missingId = "groupCsproStudyStatus";
                break missingId;
            }

            id = R.id.iv_cspro_study_status;
            ImageView ivCsproStudyStatus = rootView.findViewById(id);
            if (ivCsproStudyStatus == null) {
                missingId = "ivCsproStudyStatus";
                break missingId;
            }

            id = R.id.line_1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                missingId = "line1";
                break missingId;
            }

            id = R.id.tv_cspro_study_status;
            TextView tvCsproStudyStatus = rootView.findViewById(id);
            if (tvCsproStudyStatus == null) {
                missingId = "tvCsproStudyStatus";
                break missingId;
            }

            id = R.id.tv_enter_homework;
            TextView tvEnterHomework = rootView.findViewById(id);
            if (tvEnterHomework == null) {
                missingId = "tvEnterHomework";
                break missingId;
            }

            id = R.id.tv_live_download_material;
            TextView tvLiveDownloadMaterial = rootView.findViewById(id);
            if (tvLiveDownloadMaterial == null) {
                missingId = "tvLiveDownloadMaterial";
                break missingId;
            }

            // The mastery label, rate, requirement and requirement label are four independent
            // lookups; a layout with only tv_mastery_rate removed fails right after passing
            // tv_mastery_label.
            id = R.id.tv_mastery_label;
            TextView tvMasteryLabel = rootView.findViewById(id);
            if (tvMasteryLabel == null) {
                missingId = "tvMasteryLabel";
                break missingId;
            }

            id = R.id.tv_mastery_rate;
            TextView tvMasteryRate = rootView.findViewById(id);
            if (tvMasteryRate == null) {
                missingId = "tvMasteryRate";
                break missingId;
            }

            id = R.id.tv_mastery_requirement;
            TextView tvMasteryRequirement = rootView.findViewById(id);
            if (tvMasteryRequirement == null) {
                missingId = "tvMasteryRequirement";
                break missingId;
            }

            id = R.id.tv_mastery_requirement_label;
            TextView tvMasteryRequirementLabel = rootView.findViewById(id);
            if (tvMasteryRequirementLabel == null) {
                missingId = "tvMasteryRequirementLabel";
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                missingId = "tvName";
                break missingId;
            }

            id = R.id.tv_start_study;
            TextView tvStartStudy = rootView.findViewById(id);
            if (tvStartStudy == null) {
                missingId = "tvStartStudy";
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                missingId = "tvTag";
                break missingId;
            }

            id = R.id.v_cspro_study_status;
            View vCsproStudyStatus = rootView.findViewById(id);
            if (vCsproStudyStatus == null) {
                missingId = "vCsproStudyStatus";
                break missingId;
            }

            // Reached only when all fifteen children were found; the root must be a
            // ConstraintLayout or this cast throws.
            return new SelfTaskKnowledgeBinding((ConstraintLayout) rootView, container,
                    groupCsproStudyStatus, ivCsproStudyStatus, line1, tvCsproStudyStatus,
                    tvEnterHomework, tvLiveDownloadMaterial, tvMasteryLabel, tvMasteryRate,
                    tvMasteryRequirement, tvMasteryRequirementLabel, tvName, tvStartStudy, tvTag,
                    vCsproStudyStatus);
        }
        // For example, a layout missing tv_tag, after finding the thirteen views before it, throws
        // "Missing required view with ID: tvTag".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
