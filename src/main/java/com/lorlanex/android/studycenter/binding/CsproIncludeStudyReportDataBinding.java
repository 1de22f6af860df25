/*
 * Binds the cspro_include_study_report_data_layout layout, which is built from five included
 * sections, each exposed through its own binding class instead of as a plain view. inflate creates
 * the tree and passes it to bind. bind finds each section's root view by id and hands it to that
 * section's bind, so all five sections are bound as part of this one call. The resulting object
 * links the five section bindings to the shared root and holds no other state.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Inflation target: layout = R.layout.cspro_include_study_report_data_layout
 */
public final class CsproIncludeStudyReportDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a binding, not a view; the view found under bootom_share was passed to
     * BottomShareBinding.bind.
     */
    @NonNull
    public final BottomShareBinding bottomShare;

    @NonNull
    public final KnowledgeDistributionCardBinding knowledgeDistributionCard;

    @NonNull
    public final CsproIncludeStudyReportStudyLengthCardviewBinding studyLengthCard;

    @NonNull
    public final StudyProgressCardBinding studyProgressCard;

    /**
     * Named after the constraint_layout_header id, but it holds the StudyReportHeaderInfoBinding
     * built from that view, not the view itself.
     */
    @NonNull
    public final StudyReportHeaderInfoBinding constraintLayoutHeader;

    private CsproIncludeStudyReportDataBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull BottomShareBinding bottomShare,
                                               @NonNull KnowledgeDistributionCardBinding knowledgeDistributionCard,
                                               @NonNull CsproIncludeStudyReportStudyLengthCardviewBinding studyLengthCard,
                                               @NonNull StudyProgressCardBinding studyProgressCard,
                                               @NonNull StudyReportHeaderInfoBinding constraintLayoutHeader) {
        this.rootView = rootView;
        this.bottomShare = bottomShare;
        this.knowledgeDistributionCard = knowledgeDistributionCard;
        this.studyLengthCard = studyLengthCard;
        this.studyProgressCard = studyProgressCard;
        this.constraintLayoutHeader = constraintLayoutHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproIncludeStudyReportDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproIncludeStudyReportDataBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Attaching is kept out of the inflater call, so bind always receives this layout's own
        // root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.cspro_include_study_report_data_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproIncludeStudyReportDataBinding bind(@NonNull View rootView) {
        // Each step records the name of the view it looks up, so the exception reports the first missing one.
        int id;
        String missingId;
        missingId: {
            // The id and the recorded name both keep the bootom_share spelling; only the field is
            // called bottomShare.
            id = R.id.bootom_share;
            missingId = "bootomShare";
            View bootomShare = rootView.findViewById(id);
            if (bootomShare == null) {
                break missingId;
            }
            // Runs only after the null check, so the section's bind always receives an existing
            // view. It is called before the next id is tried, so the sections are bound in the
            // order they are looked up.
            BottomShareBinding bottomShare = BottomShareBinding.bind(bootomShare);

            id = R.id.card_view_study_knowledge_distribution;
            missingId = "cardViewStudyKnowledgeDistribution";
            // Looked up as a plain View, since only the section binding needs its concrete type.
            View cardViewStudyKnowledgeDistribution = rootView.findViewById(id);
            if (cardViewStudyKnowledgeDistribution == null) {
                break missingId;
            }
            KnowledgeDistributionCardBinding knowledgeDistributionCard = KnowledgeDistributionCardBinding.bind(cardViewStudyKnowledgeDistribution);

            id = R.id.card_view_study_length;
            missingId = "cardViewStudyLength";
            View cardViewStudyLength = rootView.findViewById(id);
            if (cardViewStudyLength == null) {
                break missingId;
            }
            CsproIncludeStudyReportStudyLengthCardviewBinding studyLengthCard = CsproIncludeStudyReportStudyLengthCardviewBinding.bind(cardViewStudyLength);

            id = R.id.card_view_study_progress;
            missingId = "cardViewStudyProgress";
            View cardViewStudyProgress = rootView.findViewById(id);
            if (cardViewStudyProgress == null) {
                break missingId;
            }
            StudyProgressCardBinding studyProgressCard = StudyProgressCardBinding.bind(cardViewStudyProgress);

            id = R.id.constraint_layout_header;
            missingId = "constraintLayoutHeader";
            View constraintLayoutHeader = rootView.findViewById(id);
            if (constraintLayoutHeader == null) {
                break missingId;
            }
            // The trailing underscore keeps this binding apart from the View local of the same
            // base name declared just above it.
            StudyReportHeaderInfoBinding constraintLayoutHeader_ = StudyReportHeaderInfoBinding.bind(constraintLayoutHeader);

            // The cast requires the layout root to be a ConstraintLayout, and the arguments follow
            // the constructor's order.
            return new CsproIncludeStudyReportDataBinding((ConstraintLayout) rootView, bottomShare,
                    knowledgeDistributionCard, studyLengthCard, studyProgressCard,
                    constraintLayoutHeader_);
        }
        // Only a null lookup reaches this line. For example, with card_view_study_length absent,
        // the message ends in cardViewStudyLength, after the two sections before it have already
        // been bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
