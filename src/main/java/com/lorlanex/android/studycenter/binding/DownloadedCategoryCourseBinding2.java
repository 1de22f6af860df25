/*
 * Wraps the view tree of the item_downloaded_category_course layout and exposes ten child views as
 * typed public fields, with the ConstraintLayout root private behind getRoot. Three of the
 * children are held only as plain View, one as a ConstraintLayout Group, and the rest as a
 * CheckBox, an ImageView and TextViews. Both inflate overloads lead to bind, which resolves each
 * child by id in a fixed order and constructs the binding only when all are present. A missing
 * child ends the search at once and produces a NullPointerException naming it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DownloadedCategoryCourseBinding2 implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * divider, dividerLine and mark are held as plain View, so callers get only the base View API
   * through them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerLine;

  /**
   * A ConstraintLayout Group; changing its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group gSection;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final View mark;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Private, so instances are built only by bind, after each argument passed a null check.
   */
  private DownloadedCategoryCourseBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull View divider, @NonNull View dividerLine,
      @NonNull Group gSection, @NonNull ImageView imageView13, @NonNull View mark,
      @NonNull TextView tvCategoryName, @NonNull TextView tvCourseName,
      @NonNull TextView tvDownloadCount, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.dividerLine = dividerLine;
    this.gSection = gSection;
    this.imageView13 = imageView13;
    this.mark = mark;
    this.tvCategoryName = tvCategoryName;
    this.tvCourseName = tvCourseName;
    this.tvDownloadCount = tvDownloadCount;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind; all fields reference views inside this same tree.
    return rootView;
  }

  @NonNull
  public static DownloadedCategoryCourseBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedCategoryCourseBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_downloaded_category_course, parent, false);
    // When attachToParent is true, parent must be non-null, as it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedCategoryCourseBinding2 bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, reported if that view is absent.
    int id;
    String missingView;
    // A null result at any step breaks out of this block and skips the return, so the throw below
    // runs with missingView naming the view that was not found.
    missingId: {
      id = R.id.cb_select;
      missingView = "cbSelect";
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      missingView = "divider";
      // Looked up as a plain View, so any view class with this id satisfies the check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_line;
      missingView = "dividerLine";
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      // The Group is found by id like any other child; its absence fails the bind the same way.
      id = R.id.g_section;
      missingView = "gSection";
      Group gSection = rootView.findViewById(id);
      if (gSection == null) {
        break missingId;
      }

      id = R.id.imageView13;
      missingView = "imageView13";
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.mark;
      missingView = "mark";
      View mark = rootView.findViewById(id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      missingView = "tvCategoryName";
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      missingView = "tvCourseName";
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_download_count;
      missingView = "tvDownloadCount";
      TextView tvDownloadCount = rootView.findViewById(id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      missingView = "tvTotalSize";
      TextView tvTotalSize = rootView.findViewById(id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, even when all ten children exist.
      return new DownloadedCategoryCourseBinding2((ConstraintLayout) rootView, cbSelect, divider,
          dividerLine, gSection, imageView13, mark, tvCategoryName, tvCourseName, tvDownloadCount,
          tvTotalSize);
    }
    // For example, if g_section is missing, the first three lookups succeed, missingView becomes
    // "gSection", and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
