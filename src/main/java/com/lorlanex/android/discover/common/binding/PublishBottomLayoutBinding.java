/*
 * Gives typed access to the toolbar at the bottom of the publish screen: a divider line, several
 * image buttons, a publish-mode text and a nested toolbar container. The inflate methods build the
 * layout and pass its root to bind. Bind looks up eleven views by id in a fixed order and throws
 * naming the first one that is absent. Eight views go through the private constructor, and bind
 * assigns the last three fields directly afterwards, so a binding returned by bind has all eleven
 * set.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class PublishBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other final view fields, it is set once by the constructor.
   */
  @NonNull
  public final ImageView atSomeoneButton;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final ImageView emotionButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView keyboardButton;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final CanvasClipTextView publishModeView;

  @NonNull
  public final ImageView topicButton;

  /** The question form's own toolbar views (FAQ commit screens). */
  @NonNull
  public TextView privacyView;

  /**
   * Not final, like privacyView and extraOptionView: bind fills it in after construction.
   */
  @NonNull
  public ImageView addPictureView;

  @NonNull
  public View extraOptionView;

  /**
   * The divider line comes second in the parameter list, before the buttons, matching the order of
   * the lookups in bind.
   */
  private PublishBottomLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
      @NonNull ImageView atSomeoneButton, @NonNull ImageView cameraButton,
      @NonNull ImageView emotionButton, @NonNull ImageView keyboardButton,
      @NonNull ConstraintLayout toolbarLayout, @NonNull CanvasClipTextView publishModeView,
      @NonNull ImageView topicButton) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.atSomeoneButton = atSomeoneButton;
    this.cameraButton = cameraButton;
    this.emotionButton = emotionButton;
    this.keyboardButton = keyboardButton;
    this.toolbarLayout = toolbarLayout;
    this.publishModeView = publishModeView;
    this.topicButton = topicButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the toolbar root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the toolbar root is returned. It is added to the parent by
    // hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.discover_publish_bottom_layout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishBottomLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // Each of the eleven lookups breaks to the throw on null. The binding is built only after all
    // of them succeed.
    missingId: {
      missingId = "line";
      // The divider is kept as a plain View, so any view class under this id is accepted.
      View lineView = rootView.findViewById(R.id.line);
      if (lineView == null) {
        break missingId;
      }

      missingId = "toolbarAtSomeone";
      ImageView atSomeoneButton = rootView.findViewById(R.id.toolbar_at_someone);
      if (atSomeoneButton == null) {
        break missingId;
      }

      missingId = "toolbarCamera";
      ImageView cameraButton = rootView.findViewById(R.id.toolbar_camera);
      if (cameraButton == null) {
        break missingId;
      }

      missingId = "toolbarEmotion";
      ImageView emotionButton = rootView.findViewById(R.id.toolbar_emotion);
      if (emotionButton == null) {
        break missingId;
      }

      missingId = "toolbarKeyboard";
      ImageView keyboardButton = rootView.findViewById(R.id.toolbar_keyboard);
      if (keyboardButton == null) {
        break missingId;
      }

      missingId = "toolbarLayout";
      // The toolbar container is a ConstraintLayout found inside the root, separate from the root
      // itself. A different class under this id throws a ClassCastException.
      ConstraintLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }

      missingId = "toolbarPublishMode";
      CanvasClipTextView publishModeView = rootView.findViewById(R.id.toolbar_publish_mode);
      if (publishModeView == null) {
        break missingId;
      }

      missingId = "toolbarTopic";
      ImageView topicButton = rootView.findViewById(R.id.toolbar_topic);
      if (topicButton == null) {
        break missingId;
      }

      missingId = "toolbarPrivacy";
      // The last three lookups also fail the whole bind if absent, even though their fields are
      // set outside the constructor.
      TextView privacyView = rootView.findViewById(R.id.toolbar_privacy);
      if (privacyView == null) {
        break missingId;
      }

      missingId = "toolbarAddPicture";
      ImageView addPictureView = rootView.findViewById(R.id.toolbar_add_picture);
      if (addPictureView == null) {
        break missingId;
      }

      missingId = "toolbarExtraOption";
      // Typed as plain View, so any view class under this id is accepted.
      View extraOptionView = rootView.findViewById(R.id.toolbar_extra_option);
      if (extraOptionView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      PublishBottomLayoutBinding binding = new PublishBottomLayoutBinding((ConstraintLayout) rootView, lineView, atSomeoneButton,
          cameraButton, emotionButton, keyboardButton, toolbarLayout, publishModeView, topicButton);
      // These three assignments must stay before the return, or the binding would leave these
      // fields null.
      binding.privacyView = privacyView;
      binding.addPictureView = addPictureView;
      binding.extraOptionView = extraOptionView;
      return binding;
    }
    // For example, a layout lacking the camera button fails with "Missing required view with ID:
    // toolbarCamera", and the remaining lookups are not made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
