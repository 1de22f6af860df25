/*
 * Binds the paper-explanation item layout and exposes its two text views as final fields. inflate
 * loads the layout and passes its root to bind. bind checks that each required text view is
 * present before building the binding, and otherwise throws NullPointerException with the name of
 * the absent one.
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
public final class ItemPaperExplainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView scExamExplainMsgText;

    @NonNull
    public final TextView examExplainText;

    private ItemPaperExplainBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView scExamExplainMsgText, @NonNull TextView examExplainText) {
        this.rootView = rootView;
        this.scExamExplainMsgText = scExamExplainMsgText;
        this.examExplainText = examExplainText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaperExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaperExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call so that bind receives the inflated root and
        // not the parent.
        View root = inflater.inflate(R.layout.cspro_item_paper_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaperExplainBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        String missingId;
        missingId: {
            // Example: if sc_tv_exam_explain_msg is absent, missingId stays "scTvExamExplainMsg",
            // the second lookup never runs, and the thrown message ends with that name.
            missingId = "scTvExamExplainMsg";
            TextView scExamExplainMsgText = rootView.findViewById(R.id.sc_tv_exam_explain_msg);
            if (scExamExplainMsgText == null) {
                break missingId;
            }

            missingId = "tvScExamExplain";
            TextView examExplainText = rootView.findViewById(R.id.tv_sc_exam_explain);
            if (examExplainText == null) {
                break missingId;
            }

            // Casting here means a root that is not a ConstraintLayout throws ClassCastException
            // even though both children were found.
            return new ItemPaperExplainBinding((ConstraintLayout) rootView, scExamExplainMsgText,
                    examExplainText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
