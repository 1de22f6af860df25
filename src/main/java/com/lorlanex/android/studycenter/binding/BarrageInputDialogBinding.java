/*
 * Holds typed references to the comment input field, the send text and the top divider line of
 * layout_barrage_input_dialog, so callers skip repeated ID lookups. Either inflate overload builds
 * the view tree and hands its root to bind, which looks up the three views once and throws if any
 * is absent. bind can also wrap a view that other code already inflated. After construction the
 * binding only holds the views it was given and exposes the root through getRoot.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class BarrageInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final TextView textSendComment;

  @NonNull
  public final View vInputTopLine;

  private BarrageInputDialogBinding(@NonNull ConstraintLayout root,
      @NonNull EditText editComment, @NonNull TextView textSendComment,
      @NonNull View vInputTopLine) {
    this.root = root;
    this.editComment = editComment;
    this.textSendComment = textSendComment;
    this.vInputTopLine = vInputTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BarrageInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout parameters for
    // the root, and attaching is done by the addView call below. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_barrage_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageInputDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId still naming that view.
    // For example, if text_send_comment is absent, the message ends with textSendComment.
    missingView: {
      missingId = "editComment";
      EditText editComment = rootView.findViewById(R.id.edit_comment);
      if (editComment == null) {
        break missingView;
      }

      missingId = "textSendComment";
      TextView textSendComment = rootView.findViewById(R.id.text_send_comment);
      if (textSendComment == null) {
        break missingView;
      }

      missingId = "vInputTopLine";
      View vInputTopLine = rootView.findViewById(R.id.v_input_top_line);
      if (vInputTopLine == null) {
        break missingView;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other class throws
      // ClassCastException here, even after every lookup succeeded.
      return new BarrageInputDialogBinding((ConstraintLayout) rootView, editComment, textSendComment,
          vInputTopLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
