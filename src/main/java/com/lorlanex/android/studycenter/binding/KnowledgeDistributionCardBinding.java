/*
 * Inflates the knowledge distribution card, whose root is a CardView, and binds five children: a
 * title text, a CSProStudyReportKnowledgeDistributionBottomLayout widget, and an empty-state
 * ConstraintLayout with its image and message. bind resolves them in order and throws on the first
 * absent one. Callers therefore receive either a complete binding or an exception, never one with
 * null fields.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.CSProStudyReportKnowledgeDistributionBottomLayout;
import com.lorlanex.android.studycenter.R;

public final class KnowledgeDistributionCardBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clKnowledgeEmpty;

    @NonNull
    public final ImageView ivKnowledgeEmptyImage;

    /**
     * A TextView despite its prefix. The lookup result is assigned to this type, so a different
     * widget class at that id fails with ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final TextView ivKnowledgeEmptyMsg;

    @NonNull
    public final TextView tvKnowledgeDistribution;

    @NonNull
    public final CSProStudyReportKnowledgeDistributionBottomLayout widgetKnowledgeDistribution;

    private KnowledgeDistributionCardBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout clKnowledgeEmpty, @NonNull ImageView ivKnowledgeEmptyImage,
            @NonNull TextView ivKnowledgeEmptyMsg, @NonNull TextView tvKnowledgeDistribution,
            @NonNull CSProStudyReportKnowledgeDistributionBottomLayout widgetKnowledgeDistribution) {
        this.rootView = rootView;
        this.clKnowledgeEmpty = clKnowledgeEmpty;
        this.ivKnowledgeEmptyImage = ivKnowledgeEmptyImage;
        this.ivKnowledgeEmptyMsg = ivKnowledgeEmptyMsg;
        this.tvKnowledgeDistribution = tvKnowledgeDistribution;
        this.widgetKnowledgeDistribution = widgetKnowledgeDistribution;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static KnowledgeDistributionCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeDistributionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root must be a CardView, because bind casts it to one before construction.
        View root = inflater.inflate(R.layout.cspro_include_study_report_knowledge_distribution_cardview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeDistributionCardBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Children are found by searching the whole subtree under rootView, so they need not be
        // direct children of the card.
        missingId: {
            id = R.id.cl_knowledge_empty;
            ConstraintLayout clKnowledgeEmpty = rootView.findViewById(id);
            if (clKnowledgeEmpty == null) {
                missingId = "clKnowledgeEmpty";
                break missingId;
            }

            id = R.id.iv_knowledge_empty_image;
            ImageView ivKnowledgeEmptyImage = rootView.findViewById(id);
            if (ivKnowledgeEmptyImage == null) {
                missingId = "ivKnowledgeEmptyImage";
                break missingId;
            }

            id = R.id.iv_knowledge_empty_msg;
            TextView ivKnowledgeEmptyMsg = rootView.findViewById(id);
            if (ivKnowledgeEmptyMsg == null) {
                missingId = "ivKnowledgeEmptyMsg";
                break missingId;
            }

            id = R.id.tv_knowledge_distribution;
            TextView tvKnowledgeDistribution = rootView.findViewById(id);
            if (tvKnowledgeDistribution == null) {
                missingId = "tvKnowledgeDistribution";
                break missingId;
            }

            // The custom widget is required like the rest; if the layout lacks it, none of the
            // views found earlier in the block are kept.
            id = R.id.widget_knowledge_distribution;
            CSProStudyReportKnowledgeDistributionBottomLayout widgetKnowledgeDistribution = rootView.findViewById(id);
            if (widgetKnowledgeDistribution == null) {
                missingId = "widgetKnowledgeDistribution";
                break missingId;
            }

            return new KnowledgeDistributionCardBinding((CardView) rootView, clKnowledgeEmpty,
                    ivKnowledgeEmptyImage, ivKnowledgeEmptyMsg, tvKnowledgeDistribution,
                    widgetKnowledgeDistribution);
        }
        // For example, a card without tv_knowledge_distribution passes the first three checks and
        // throws "Missing required view with ID: tvKnowledgeDistribution".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
