/*
 * Wraps the cspro_dialog_three_level layout as four typed child views, among them a RecyclerView
 * and a TextView, plus the ConstraintLayout root. The inflate overloads build the tree and pass
 * its root to bind. bind resolves the four IDs in declaration order and throws on the first absent
 * one, so a returned binding never holds a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CsproDialogThreeLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View ivLine;

  @NonNull
  public final ImageView ivTopLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChapterName;

  /**
   * Private and reached only from bind, once all four lookups have succeeded.
   */
  private CsproDialogThreeLevelBinding(@NonNull ConstraintLayout root, @NonNull View ivLine,
      @NonNull ImageView ivTopLine, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvChapterName) {
    this.root = root;
    this.ivLine = ivLine;
    this.ivTopLine = ivTopLine;
    this.recyclerView = recyclerView;
    this.tvChapterName = tvChapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsproDialogThreeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproDialogThreeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root that bind needs. The parent only supplies
    // layout params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.cspro_dialog_three_level, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproDialogThreeLevelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "ivLine";
      // Declared as a plain View, so any view class under iv_line passes, while iv_top_line must
      // hold an ImageView.
      View ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      missingId = "ivTopLine";
      ImageView ivTopLine = rootView.findViewById(R.id.iv_top_line);
      if (ivTopLine == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvChapterName";
      TextView tvChapterName = rootView.findViewById(R.id.tv_chapter_name);
      if (tvChapterName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CsproDialogThreeLevelBinding((ConstraintLayout) rootView, ivLine, ivTopLine,
          recyclerView, tvChapterName);
    }
    // For example, a layout without recycler_view stops at the third lookup, and the message ends
    // in recyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
