/*
 * Binds the notes panel layout, exposing the note list, a data group, the top section and the
 * divider, plus the checkbox, empty and note-count labels. inflate reads the note layout resource
 * and hands the tree to bind. bind checks seven children in order under a labelled block, then
 * casts the root to CanvasClipConst. If any child is absent, it throws a NullPointerException
 * naming that child instead of returning a binding.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.note.node.EBookNoteRecyclerView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;

public final class LayoutNoteBinding implements ViewBinding {
  @NonNull
  private final CanvasClipConst rootView;

  /**
   * Typed as EBookNoteRecyclerView but found in bind through the catalogue_recycler_view id, so
   * the view bearing that id in the note layout must be of this type.
   */
  @NonNull
  public final EBookNoteRecyclerView noteRecyclerView;

  /**
   * A ConstraintLayout Group is a View subclass, so it is found and null-checked like the other
   * children.
   */
  @NonNull
  public final Group groupData;

  @NonNull
  public final CanvasClipConst layoutTop;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvCheckbox;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNoteCount;

  /**
   * Private; only bind constructs it, passing the seven children in the order they are looked up.
   */
  private LayoutNoteBinding(@NonNull CanvasClipConst rootView,
      @NonNull EBookNoteRecyclerView noteRecyclerView, @NonNull Group groupData,
      @NonNull CanvasClipConst layoutTop, @NonNull View lineDivider,
      @NonNull TextView tvCheckbox, @NonNull TextView tvEmpty, @NonNull TextView tvNoteCount) {
    this.rootView = rootView;
    this.noteRecyclerView = noteRecyclerView;
    this.groupData = groupData;
    this.layoutTop = layoutTop;
    this.lineDivider = lineDivider;
    this.tvCheckbox = tvCheckbox;
    this.tvEmpty = tvEmpty;
    this.tvNoteCount = tvNoteCount;
  }

  @Override
  @NonNull
  public CanvasClipConst getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is added only when attachToParent is true,
    // and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.ebook_layout_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // The recorded name is catalogueRecyclerView, matching the id being looked up rather than
      // the noteRecyclerView field, so a failure here reports catalogueRecyclerView.
      missingId = "catalogueRecyclerView";
      EBookNoteRecyclerView noteRecyclerView = rootView.findViewById(R.id.catalogue_recycler_view);
      if (noteRecyclerView == null) {
        break missingId;
      }

      missingId = "groupData";
      Group groupData = rootView.findViewById(R.id.group_data);
      if (groupData == null) {
        break missingId;
      }

      missingId = "layoutTop";
      CanvasClipConst layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "lineDivider";
      View lineDivider = rootView.findViewById(R.id.line_divider);
      if (lineDivider == null) {
        break missingId;
      }

      // From here the three labels are checked in turn; for example, if tvEmpty alone is absent,
      // tvCheckbox passes, missingId becomes "tvEmpty" and the throw names it, while tvNoteCount
      // is never looked up.
      missingId = "tvCheckbox";
      TextView tvCheckbox = rootView.findViewById(R.id.tv_checkbox);
      if (tvCheckbox == null) {
        break missingId;
      }

      missingId = "tvEmpty";
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      missingId = "tvNoteCount";
      TextView tvNoteCount = rootView.findViewById(R.id.tv_note_count);
      if (tvNoteCount == null) {
        break missingId;
      }

      // The root must be a CanvasClipConst, otherwise this cast throws after all lookups have
      // passed.
      return new LayoutNoteBinding((CanvasClipConst) rootView, noteRecyclerView, groupData,
          layoutTop, lineDivider, tvCheckbox, tvEmpty, tvNoteCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
