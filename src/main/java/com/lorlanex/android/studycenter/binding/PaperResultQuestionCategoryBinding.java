/*
 * Binds the cspro_paper_result_question_category layout, whose root is a TableRow, to its three
 * TextView cells. An instance comes from inflate, which delegates to bind, or from bind applied to
 * an existing row. bind looks up textQuestionType, textRightNumber and textWrongNumber in that
 * order and throws on the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * 试卷报告题目类别
 */
public final class PaperResultQuestionCategoryBinding implements ViewBinding {
    /**
     * The row itself. bind casts to TableRow, so the layout root must be one.
     */
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView textQuestionType;

    @NonNull
    public final TextView textRightNumber;

    @NonNull
    public final TextView textWrongNumber;

    /**
     * This constructor only stores references. bind has already rejected any null.
     */
    private PaperResultQuestionCategoryBinding(@NonNull TableRow rootView,
            @NonNull TextView textQuestionType, @NonNull TextView textRightNumber,
            @NonNull TextView textWrongNumber) {
        this.rootView = rootView;
        this.textQuestionType = textQuestionType;
        this.textRightNumber = textRightNumber;
        this.textWrongNumber = textWrongNumber;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static PaperResultQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row gets no layout params from a table. Callers that
        // place it in one can pass the table to the other overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperResultQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflated row take layout params suited to that container, while
        // attaching is left to the step below. That step needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cspro_paper_result_question_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaperResultQuestionCategoryBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is updated before each lookup, so the exception after the block names the
        // first cell not found. For example, when only text_wrong_number is absent, it reports
        // "textWrongNumber".
        missingId: {
            missingId = "textQuestionType";
            TextView textQuestionType = rootView.findViewById(R.id.text_question_type);
            if (textQuestionType == null) {
                break missingId;
            }

            missingId = "textRightNumber";
            TextView textRightNumber = rootView.findViewById(R.id.text_right_number);
            if (textRightNumber == null) {
                break missingId;
            }

            missingId = "textWrongNumber";
            TextView textWrongNumber = rootView.findViewById(R.id.text_wrong_number);
            if (textWrongNumber == null) {
                break missingId;
            }

            // This line runs only when all three cells were found. The cast throws
            // ClassCastException if the root is not a TableRow.
            return new PaperResultQuestionCategoryBinding((TableRow) rootView,
                                                          textQuestionType, textRightNumber,
                                                          textWrongNumber);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
