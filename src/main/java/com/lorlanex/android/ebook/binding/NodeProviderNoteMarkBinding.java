/*
 * Gives typed access to the six child views of a note-mark row: divider, note-type icon, inner
 * content layout, sign, delete text and mark-content text. inflate builds the view and passes it
 * to bind, which looks the children up in declaration order. It returns a holder only when all six
 * exist, otherwise it throws with the first missing field name. Every reference is final and
 * assigned once in the private constructor.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.widgets.layout.NoteItemIconImageView;

public final class NodeProviderNoteMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final NoteItemIconImageView ivNoteType;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View sign;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMarkContent;

  private NodeProviderNoteMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull NoteItemIconImageView ivNoteType,
      @NonNull ConstraintLayout layoutContent, @NonNull View sign, @NonNull TextView tvDelete,
      @NonNull TextView tvMarkContent) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivNoteType = ivNoteType;
    this.layoutContent = layoutContent;
    this.sign = sign;
    this.tvDelete = tvDelete;
    this.tvMarkContent = tvMarkContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeProviderNoteMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row comes back detached and without layout parameters built
    // from its XML root attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeProviderNoteMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row, not the parent; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_node_provider_note_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeProviderNoteMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "bottomDivider";
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingId = "ivNoteType";
      NoteItemIconImageView ivNoteType = rootView.findViewById(R.id.iv_note_type);
      if (ivNoteType == null) {
        break missingId;
      }

      missingId = "layoutContent";
      // This inner ConstraintLayout is a separate reference from the root that getRoot returns.
      // The two have the same type but are different views.
      ConstraintLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "sign";
      View sign = rootView.findViewById(R.id.sign);
      if (sign == null) {
        break missingId;
      }

      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvMarkContent";
      TextView tvMarkContent = rootView.findViewById(R.id.tv_mark_content);
      if (tvMarkContent == null) {
        break missingId;
      }

      return new NodeProviderNoteMarkBinding((ConstraintLayout) rootView, bottomDivider, ivNoteType,
          layoutContent, sign, tvDelete, tvMarkContent);
    }
    // For example, if the first three children are found but sign is missing, the message ends in
    // sign, and tvDelete and tvMarkContent are never searched. Only the first missing field is
    // ever reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
