/*
 * Binds one feedback list item: a ConstraintLayout root holding a photo grid, a reply container,
 * six text views and a plain View. inflate builds the item from cspro_item_feedback and passes it
 * to bind. bind looks up nine children in a fixed order and builds the object only when all exist;
 * otherwise it throws a NullPointerException with the first absent field name. Only bind calls the
 * private constructor, so no field is ever null.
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

import com.zaltenex.newclass.cspro.widget.CSProGridPhotoView;
import com.lorlanex.android.studycenter.R;

public final class CsproItemFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * CSProGridPhotoView is a custom type; a view of another class under pic_recycler_view throws
     * ClassCastException during the lookup.
     */
    @NonNull
    public final CSProGridPhotoView picRecyclerView;

    @NonNull
    public final ConstraintLayout replyView;

    @NonNull
    public final TextView textNotReply;

    @NonNull
    public final TextView textQuestionContent;

    @NonNull
    public final TextView textQuestionType;

    @NonNull
    public final TextView textReplyContent;

    @NonNull
    public final TextView textReplySign;

    @NonNull
    public final TextView textReplyTitle;

    /**
     * Typed as plain View, so any view class under this ID is accepted without a cast failure.
     */
    @NonNull
    public final View viewTriangle;

    private CsproItemFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull CSProGridPhotoView picRecyclerView, @NonNull ConstraintLayout replyView,
            @NonNull TextView textNotReply, @NonNull TextView textQuestionContent,
            @NonNull TextView textQuestionType, @NonNull TextView textReplyContent,
            @NonNull TextView textReplySign, @NonNull TextView textReplyTitle,
            @NonNull View viewTriangle) {
        this.rootView = rootView;
        this.picRecyclerView = picRecyclerView;
        this.replyView = replyView;
        this.textNotReply = textNotReply;
        this.textQuestionContent = textQuestionContent;
        this.textQuestionType = textQuestionType;
        this.textReplyContent = textReplyContent;
        this.textReplySign = textReplySign;
        this.textReplyTitle = textReplyTitle;
        this.viewTriangle = viewTriangle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; the item is added to it before bind checks
        // the children.
        View root = inflater.inflate(R.layout.cspro_item_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from pic_recycler_view to view__triangle. If text_not_reply and text_reply_sign
     * are both missing, the message names textNotReply, since it is checked third of nine.
     */
    @NonNull
    public static CsproItemFeedbackBinding bind(@NonNull View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        CSProGridPhotoView picRecyclerView = rootView.findViewById(R.id.pic_recycler_view);
        if (picRecyclerView != null) {
            ConstraintLayout replyView = rootView.findViewById(R.id.reply_view);
            if (replyView != null) {
                TextView textNotReply = rootView.findViewById(R.id.text_not_reply);
                if (textNotReply != null) {
                    TextView textQuestionContent = rootView.findViewById(R.id.text_question_content);
                    if (textQuestionContent != null) {
                        TextView textQuestionType = rootView.findViewById(R.id.text_question_type);
                        if (textQuestionType != null) {
                            TextView textReplyContent = rootView.findViewById(R.id.text_reply_content);
                            if (textReplyContent != null) {
                                TextView textReplySign = rootView.findViewById(R.id.text_reply_sign);
                                if (textReplySign != null) {
                                    TextView textReplyTitle = rootView.findViewById(R.id.text_reply_title);
                                    if (textReplyTitle != null) {
                                        // The XML ID is view__triangle, while the reported name is
                                        // viewTriangle, so search layouts by the resource name
                                        // rather than the message text.
                                        View viewTriangle = rootView.findViewById(R.id.view__triangle);
                                        if (viewTriangle != null) {
                                            // Reached only after all nine lookups succeed; a root
                                            // that is not a ConstraintLayout throws
                                            // ClassCastException here.
                                            return new CsproItemFeedbackBinding((ConstraintLayout) rootView,
                                                    picRecyclerView, replyView, textNotReply, textQuestionContent,
                                                    textQuestionType, textReplyContent, textReplySign, textReplyTitle,
                                                    viewTriangle);
                                        }
                                        missingId = "viewTriangle";
                                    } else {
                                        missingId = "textReplyTitle";
                                    }
                                } else {
                                    missingId = "textReplySign";
                                }
                            } else {
                                missingId = "textReplyContent";
                            }
                        } else {
                            missingId = "textQuestionType";
                        }
                    } else {
                        missingId = "textQuestionContent";
                    }
                } else {
                    missingId = "textNotReply";
                }
            } else {
                missingId = "replyView";
            }
        } else {
            missingId = "picRecyclerView";
        }
        // Prefix plus the recorded name, e.g. "Missing required view with ID: replyView" when
        // reply_view is the first absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
