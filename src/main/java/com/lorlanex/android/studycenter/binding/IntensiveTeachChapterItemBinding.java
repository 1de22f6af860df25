/*
 * Binds the cspro_item_intensive_teach_chapter layout, a ConstraintLayout holding an image view
 * and a chapter-name text view, to typed fields. The inflate overloads delegate to bind, which
 * resolves both children by ID. It builds the holder only if both are found and otherwise throws a
 * NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class IntensiveTeachChapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvChapterName;

  private IntensiveTeachChapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull TextView tvChapterName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvChapterName = tvChapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntensiveTeachChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntensiveTeachChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; addView below attaches the root when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cspro_item_intensive_teach_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntensiveTeachChapterItemBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view and leaves the block.
    String missingId;
    // iv_more is checked before tv_chapter_name, so a layout lacking both reports "ivMore".
    missingId: {
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        missingId = "ivMore";
        break missingId;
      }

      TextView tvChapterName = rootView.findViewById(R.id.tv_chapter_name);
      if (tvChapterName == null) {
        missingId = "tvChapterName";
        break missingId;
      }

      // bind accepts any view, but this cast requires its root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new IntensiveTeachChapterItemBinding((ConstraintLayout) rootView, ivMore,
          tvChapterName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
