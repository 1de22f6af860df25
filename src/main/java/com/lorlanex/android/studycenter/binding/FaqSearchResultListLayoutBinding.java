/*
 * Binds one FAQ search result row: a FAQQuestionTypeView plus three TextViews for exam name,
 * question content and question time, under a RelativeLayout root. inflate turns the item layout
 * into views and passes the root to bind. bind resolves each child by ID and builds the binding
 * only when all four are found; otherwise it throws, so a returned binding never has null fields.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.faq.ui.FAQQuestionTypeView;
import com.lorlanex.android.studycenter.R;

public final class FaqSearchResultListLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A custom view type. bind assigns the result of findViewById straight to it, so a view with
     * search_res_question_type of some other class fails with ClassCastException at that lookup.
     */
    @NonNull
    public final FAQQuestionTypeView questionTypeView;

    @NonNull
    public final TextView examNameText;

    @NonNull
    public final TextView questionContentText;

    @NonNull
    public final TextView questionTimeText;

    private FaqSearchResultListLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull FAQQuestionTypeView questionTypeView, @NonNull TextView examNameText,
            @NonNull TextView questionContentText, @NonNull TextView questionTimeText) {
        this.rootView = rootView;
        this.questionTypeView = questionTypeView;
        this.examNameText = examNameText;
        this.questionContentText = questionContentText;
        this.questionTimeText = questionTimeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqSearchResultListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that add the row themselves. No parent is used, so no
        // layout params are created for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqSearchResultListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching, so the root gets layout params of the
        // parent's type. Attaching is left to the next step.
        View root = inflater.inflate(R.layout.item_faq_search_result_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqSearchResultListLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first one missing is named in the exception.
        String missingId;
        // If the content text is missing, missingId was last set to "searchResTextQuestionContent"
        // and the message is "Missing required view with ID: searchResTextQuestionContent". The
        // time text is then never looked up.
        missingId: {
            missingId = "searchResQuestionType";
            FAQQuestionTypeView questionTypeView = rootView.findViewById(R.id.search_res_question_type);
            if (questionTypeView == null) {
                break missingId;
            }

            missingId = "searchResTextExamName";
            TextView examNameText = rootView.findViewById(R.id.search_res_text_exam_name);
            if (examNameText == null) {
                break missingId;
            }

            missingId = "searchResTextQuestionContent";
            TextView questionContentText = rootView.findViewById(R.id.search_res_text_question_content);
            if (questionContentText == null) {
                break missingId;
            }

            missingId = "searchResTextQuestionTime";
            TextView questionTimeText = rootView.findViewById(R.id.search_res_text_question_time);
            if (questionTimeText == null) {
                break missingId;
            }

            return new FaqSearchResultListLayoutBinding((RelativeLayout) rootView, questionTypeView, examNameText, questionContentText, questionTimeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
