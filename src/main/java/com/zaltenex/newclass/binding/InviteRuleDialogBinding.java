/*
 * Binds the activity_invite_rule_dialog layout, a FrameLayout root holding a close icon, a
 * container, a content text and a title text, to typed fields. Both inflate overloads inflate the
 * tree and pass it to bind. bind looks up the four children in order and throws on the first
 * absent one, so the private constructor only ever receives non-null views.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class InviteRuleDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MediumBoldTextView titleText;

  private InviteRuleDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout container, @NonNull TextView contentText,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.container = container;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached; the addView below attaches it only on
    // request, and that branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_invite_rule_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRuleDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Lookups run as ivClose, linearLayout2, tvContent, tvTitle. A break jumps straight to the
    // throw, so if iv_close is present but linearLayout2 is absent, the message is "Missing
    // required view with ID: linearLayout2".
    missingId: {
      missingId = "ivClose";
      ImageView closeIcon = rootView.findViewById(R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      // The field is called container, but both the ID and the reported name are linearLayout2.
      // The view with that ID must be a ConstraintLayout, or the assignment throws
      // ClassCastException.
      missingId = "linearLayout2";
      ConstraintLayout container = rootView.findViewById(R.id.linearLayout2);
      if (container == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView contentText = rootView.findViewById(R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // The title view must be a MediumBoldTextView, not just any TextView, for this assignment to
      // succeed.
      MediumBoldTextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type fails at this cast.
      return new InviteRuleDialogBinding((FrameLayout) rootView, closeIcon, container, contentText,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
