/*
 * Binds the act_feedback layout: its ConstraintLayout root and thirteen views found within it,
 * among them the feedback text field, telephone field, photo grid, send button and title bar, are
 * exposed as final fields. The inflate overloads create the tree from the layout resource and pass
 * it to bind. bind resolves the views in a fixed order and stops at the first one absent, throwing
 * a NullPointerException with that view's name. Every field is set once in the private
 * constructor, so a binding either holds every view or is never created.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.photopicker.GridPhotoView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.platform.widgets.text.editText.MaxCountLimitEditText;

public final class ActFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentHint;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final MaxCountLimitEditText sendContent;

  @NonNull
  public final EditText telephone;

  /**
   * A ConstraintLayout found by id inside the tree, separate from the root ConstraintLayout held
   * in rootView.
   */
  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final GridPhotoView photoView;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final TextView imageTips;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final MediumBoldTextView typeLabel;

  /**
   * Parameter names follow the layout ids while the public fields use other names; the constructor
   * only maps one to the other and checks nothing, so its non-null guarantee rests on bind, its
   * only caller.
   */
  private ActFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fbContentHint,
      @NonNull LinearLayout fbInputLayout, @NonNull Button fbSendBtn,
      @NonNull MaxCountLimitEditText fbSendContent, @NonNull EditText fbTelephone,
      @NonNull ConstraintLayout feedBackLinearlayout, @NonNull ScrollView feedBackScrollview,
      @NonNull GridPhotoView gridPhotoView, @NonNull TextView textImage,
      @NonNull TextView textImageTips, @NonNull TitleBar titleBar, @NonNull TextView tvType,
      @NonNull MediumBoldTextView tvTypeLabel) {
    this.rootView = rootView;
    this.contentHint = fbContentHint;
    this.inputLayout = fbInputLayout;
    this.sendButton = fbSendBtn;
    this.sendContent = fbSendContent;
    this.telephone = fbTelephone;
    this.feedbackLayout = feedBackLinearlayout;
    this.scrollView = feedBackScrollview;
    this.photoView = gridPhotoView;
    this.imageText = textImage;
    this.imageTips = textImageTips;
    this.titleBar = titleBar;
    this.typeText = tvType;
    this.typeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root instead of the parent, and the parent
    // still provides layout parameters; the manual addView below therefore needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.act_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "fbContentHint";
      // findViewById takes its target type from the local variable, so a view whose real class
      // differs throws ClassCastException here instead of reaching the missing-view report.
      TextView fbContentHint = rootView.findViewById(R.id.fb_content_hint);
      if (fbContentHint == null) {
        break missingId;
      }

      missingId = "fbInputLayout";
      LinearLayout fbInputLayout = rootView.findViewById(R.id.fb_input_layout);
      if (fbInputLayout == null) {
        break missingId;
      }

      missingId = "fbSendBtn";
      Button fbSendBtn = rootView.findViewById(R.id.fb_send_btn);
      if (fbSendBtn == null) {
        break missingId;
      }

      missingId = "fbSendContent";
      // Library widgets are resolved the same way, so the layout must declare this class or a
      // subclass for the assignment to succeed.
      MaxCountLimitEditText fbSendContent =
          rootView.findViewById(R.id.fb_send_content);
      if (fbSendContent == null) {
        break missingId;
      }

      missingId = "fbTelephone";
      EditText fbTelephone = rootView.findViewById(R.id.fb_telephone);
      if (fbTelephone == null) {
        break missingId;
      }

      missingId = "feedBackLinearlayout";
      ConstraintLayout feedBackLinearlayout =
          rootView.findViewById(R.id.feed_back_linearlayout);
      if (feedBackLinearlayout == null) {
        break missingId;
      }

      missingId = "feedBackScrollview";
      ScrollView feedBackScrollview = rootView.findViewById(R.id.feed_back_scrollview);
      if (feedBackScrollview == null) {
        break missingId;
      }

      missingId = "gridPhotoView";
      GridPhotoView gridPhotoView = rootView.findViewById(R.id.grid_photo_view);
      if (gridPhotoView == null) {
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

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      missingId = "tvTypeLabel";
      MediumBoldTextView tvTypeLabel =
          rootView.findViewById(R.id.tv_type_label);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActFeedbackBinding((ConstraintLayout) rootView, fbContentHint, fbInputLayout,
          fbSendBtn, fbSendContent, fbTelephone, feedBackLinearlayout, feedBackScrollview,
          gridPhotoView, textImage, textImageTips, titleBar, tvType, tvTypeLabel);
    }
    // Reached only through a break, so missingId holds the name set just before the failed lookup;
    // the message uses those names, such as fbSendBtn, not field names such as sendButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
