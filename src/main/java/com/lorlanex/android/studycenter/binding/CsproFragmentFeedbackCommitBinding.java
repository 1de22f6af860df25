/*
 * Binds the feedback-commit form layout to typed fields for its labels, photo grid, text inputs
 * and radio choices. Both inflate overloads funnel into bind, which resolves all fourteen children
 * by id in declaration order and throws naming the first missing one, so a returned binding has no
 * null fields. The binding only holds references; reading input text or the selected choice is
 * done by the caller through these views.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.photopicker.GridPhotoView;
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;
import com.lorlanex.android.studycenter.R;

public final class CsproFragmentFeedbackCommitBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed back by getRoot and assumed in bind to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as TextView, so the view at commit_button may be any TextView subclass; a type outside
   * that hierarchy fails the implicit cast in bind.
   */
  @NonNull
  public final TextView commitButton;

  @NonNull
  public final GridPhotoView gridPhotoView;

  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final TextView questionType;

  /**
   * The group and the three RadioButton fields are resolved separately by id; bind does not check
   * that the buttons are children of this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The view at text_content must be a MaxCountLimitEditText or a subclass; a plain EditText there
   * fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final MaxCountLimitEditText textContent;

  @NonNull
  public final TextView textImage;

  @NonNull
  public final TextView textImageTips;

  @NonNull
  public final TextView textLimitView;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final EditText textPhoneNumber;

  @NonNull
  public final RadioButton typeOther;

  @NonNull
  public final RadioButton typeQuestion;

  @NonNull
  public final RadioButton typeSuggest;

  private CsproFragmentFeedbackCommitBinding(@NonNull LinearLayout root,
      @NonNull TextView commitButton, @NonNull GridPhotoView gridPhotoView,
      @NonNull TextView questionDescription, @NonNull TextView questionType,
      @NonNull RadioGroup radioGroup, @NonNull MaxCountLimitEditText textContent,
      @NonNull TextView textImage, @NonNull TextView textImageTips,
      @NonNull TextView textLimitView, @NonNull TextView textPhone,
      @NonNull EditText textPhoneNumber, @NonNull RadioButton typeOther,
      @NonNull RadioButton typeQuestion, @NonNull RadioButton typeSuggest) {
    this.root = root;
    this.commitButton = commitButton;
    this.gridPhotoView = gridPhotoView;
    this.questionDescription = questionDescription;
    this.questionType = questionType;
    this.radioGroup = radioGroup;
    this.textContent = textContent;
    this.textImage = textImage;
    this.textImageTips = textImageTips;
    this.textLimitView = textLimitView;
    this.textPhone = textPhone;
    this.textPhoneNumber = textPhoneNumber;
    this.typeOther = typeOther;
    this.typeQuestion = typeQuestion;
    this.typeSuggest = typeSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproFragmentFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproFragmentFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching follows
    // separately and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_fragment_feedback_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproFragmentFeedbackCommitBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its name in missingId, and a null result breaks to the throw
    // below. With both radio_group and type_other absent, the message ends in radioGroup, the
    // earlier of the two.
    missingId: {
      missingId = "commitButton";
      TextView commitButton = rootView.findViewById(R.id.commit_button);
      if (commitButton == null) {
        break missingId;
      }

      missingId = "gridPhotoView";
      GridPhotoView gridPhotoView = rootView.findViewById(R.id.grid_photo_view);
      if (gridPhotoView == null) {
        break missingId;
      }

      missingId = "questionDescription";
      TextView questionDescription = rootView.findViewById(R.id.question_description);
      if (questionDescription == null) {
        break missingId;
      }

      missingId = "questionType";
      TextView questionType = rootView.findViewById(R.id.question_type);
      if (questionType == null) {
        break missingId;
      }

      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      missingId = "textContent";
      MaxCountLimitEditText textContent = rootView.findViewById(R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      missingId = "textImage";
      TextView textImage = rootView.findViewById(R.id.text_image);
      if (textImage == null) {
        break missingId;
      }

      missingId = "textImageTips";
      TextView textImageTips = rootView.findViewById(R.id.text_image_tips);
      if (textImageTips == null) {
        break missingId;
      }

      missingId = "textLimitView";
      TextView textLimitView = rootView.findViewById(R.id.text_limit_view);
      if (textLimitView == null) {
        break missingId;
      }

      missingId = "textPhone";
      TextView textPhone = rootView.findViewById(R.id.text_phone);
      if (textPhone == null) {
        break missingId;
      }

      missingId = "textPhoneNumber";
      EditText textPhoneNumber = rootView.findViewById(R.id.text_phone_number);
      if (textPhoneNumber == null) {
        break missingId;
      }

      missingId = "typeOther";
      RadioButton typeOther = rootView.findViewById(R.id.type_other);
      if (typeOther == null) {
        break missingId;
      }

      missingId = "typeQuestion";
      RadioButton typeQuestion = rootView.findViewById(R.id.type_question);
      if (typeQuestion == null) {
        break missingId;
      }

      missingId = "typeSuggest";
      RadioButton typeSuggest = rootView.findViewById(R.id.type_suggest);
      if (typeSuggest == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast fails if the layout's outermost
      // element is not a LinearLayout.
      return new CsproFragmentFeedbackCommitBinding((LinearLayout) rootView, commitButton,
          gridPhotoView, questionDescription, questionType, radioGroup, textContent, textImage,
          textImageTips, textLimitView, textPhone, textPhoneNumber, typeOther, typeQuestion,
          typeSuggest);
    }
    // Throwing instead of returning null means callers of bind never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
