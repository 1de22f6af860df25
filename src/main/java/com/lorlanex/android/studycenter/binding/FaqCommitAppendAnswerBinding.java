/*
 * Binds the screen for submitting an appended question: a title bar, a detail EditText with a
 * limit label, a photo grid, image labels and a commit button, all under a RelativeLayout root.
 * bind resolves ten children in a fixed order and throws at the first one missing. Otherwise it
 * passes them to the private constructor, which stores each in a public final field. Two
 * RelativeLayout references are held: the root passed to bind and a separately looked-up
 * root_view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.GridPhotoView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

/**
 * {@link FaqCommitAppendAnswerBinding} 答疑追问提交页面 ViewBinding
 */
public final class FaqCommitAppendAnswerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView commitButton;

    @NonNull
    public final EditText questionDetailText;

    @NonNull
    public final GridPhotoView photoGridView;

    @NonNull
    public final TextView questionDescriptionTitle;

    /**
     * Looked up by R.id.root_view starting from the root. findViewById also matches the view it is
     * called on, so if the root itself carries that ID, this field and rootView refer to the same
     * object.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final TextView detailLimitText;

    @NonNull
    public final TextView imageLabel;

    @NonNull
    public final TextView imageTipsText;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final View commitAppendDivider;

    /**
     * The argument order must match the call in bind exactly. The two RelativeLayout parameters
     * share a type, so swapping them would still compile and silently store the wrong views.
     */
    private FaqCommitAppendAnswerBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView commitButton,
                                        @NonNull EditText questionDetailText,
                                        @NonNull GridPhotoView photoGridView,
                                        @NonNull TextView questionDescriptionTitle,
                                        @NonNull RelativeLayout rootView2,
                                        @NonNull TextView detailLimitText,
                                        @NonNull TextView imageLabel,
                                        @NonNull TextView imageTipsText,
                                        @NonNull TitleBar titleBar,
                                        @NonNull View commitAppendDivider) {
        this.rootView = rootView;
        this.commitButton = commitButton;
        this.questionDetailText = questionDetailText;
        this.photoGridView = photoGridView;
        this.questionDescriptionTitle = questionDescriptionTitle;
        this.rootContainer = rootView2;
        this.detailLimitText = detailLimitText;
        this.imageLabel = imageLabel;
        this.imageTipsText = imageTipsText;
        this.titleBar = titleBar;
        this.commitAppendDivider = commitAppendDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqCommitAppendAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqCommitAppendAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params, and attachment happens through
        // addView. When attachToParent is true, parent must be non-null, and the inflated root
        // must be a RelativeLayout for bind's cast to succeed.
        View root = inflater.inflate(R.layout.activity_faq_commit_append_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqCommitAppendAnswerBinding bind(@NonNull View rootView) {
        // Reports the first missing child view by its field name.
        String missingId;
        // Lookups run top to bottom and stop at the first null. A layout missing both
        // commit_button and title_bar reports only commitButton.
        missingId:
        {
            TextView commitButton = rootView.findViewById(R.id.commit_button);
            if (commitButton == null) {
                missingId = "commitButton";
                break missingId;
            }
            EditText questionDetailText = rootView.findViewById(R.id.commit_question_detail_text);
            if (questionDetailText == null) {
                missingId = "commitQuestionDetailText";
                break missingId;
            }
            GridPhotoView photoGridView = rootView.findViewById(R.id.grid_photo_view);
            if (photoGridView == null) {
                missingId = "gridPhotoView";
                break missingId;
            }
            TextView questionDescriptionTitle = rootView.findViewById(R.id.question_description_title);
            if (questionDescriptionTitle == null) {
                missingId = "questionDescriptionTitle";
                break missingId;
            }
            // When absent this is recorded as rootView, the camel-case form of the layout ID,
            // while the value found is stored in rootContainer.
            RelativeLayout rootContainer = rootView.findViewById(R.id.root_view);
            if (rootContainer == null) {
                missingId = "rootView";
                break missingId;
            }
            TextView detailLimitText = rootView.findViewById(R.id.text_detail_limit);
            if (detailLimitText == null) {
                missingId = "textDetailLimit";
                break missingId;
            }
            TextView imageLabel = rootView.findViewById(R.id.text_image);
            if (imageLabel == null) {
                missingId = "textImage";
                break missingId;
            }
            TextView imageTipsText = rootView.findViewById(R.id.text_image_tips);
            if (imageTipsText == null) {
                missingId = "textImageTips";
                break missingId;
            }
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                missingId = "titleBar";
                break missingId;
            }
            View commitAppendDivider = rootView.findViewById(R.id.v_commit_append);
            if (commitAppendDivider == null) {
                missingId = "vCommitAppend";
                break missingId;
            }
            // Reached only after all ten lookups succeed. The first argument is the root given to
            // bind, and the sixth is the root_view lookup.
            return new FaqCommitAppendAnswerBinding((RelativeLayout) rootView, commitButton,
                    questionDetailText, photoGridView, questionDescriptionTitle, rootContainer,
                    detailLimitText, imageLabel, imageTipsText, titleBar, commitAppendDivider);
        }
        // The message joins a fixed prefix and the recorded name, for example "Missing required
        // view with ID: gridPhotoView" when grid_photo_view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
