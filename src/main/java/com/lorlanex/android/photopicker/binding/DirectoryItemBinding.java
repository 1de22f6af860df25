/*
 * Wraps the root view of the directory list item layout and its four child views (check icon,
 * cover image, count text and name text) in one object, so callers reach them through final fields
 * instead of repeated lookups. Either inflate overload builds the layout and passes its root to
 * bind; bind can also be called on a root inflated elsewhere. bind finds each child by ID and
 * returns an instance only when all four exist; otherwise it throws.
 */
package com.lorlanex.android.photopicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.photopicker.R;

public final class DirectoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  private DirectoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIcon,
      @NonNull ImageView coverImage, @NonNull TextView countText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.coverImage = coverImage;
    this.countText = countText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is left
    // unattached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.__picker_item_directory, parent, false);
    // A true flag needs a non-null parent; with a null parent this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoryItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingView;
    // Each step records a name before its lookup and breaks on null, so the exception names the
    // first missing view in lookup order. For example, a root with iv_checked but no iv_dir_cover
    // reports ivDirCover, and the later lookups never run.
    missingId: {
      missingView = "ivChecked";
      ImageView checkIcon = rootView.findViewById(R.id.iv_checked);
      if (checkIcon == null) {
        break missingId;
      }

      missingView = "ivDirCover";
      ImageView coverImage = rootView.findViewById(R.id.iv_dir_cover);
      if (coverImage == null) {
        break missingId;
      }

      missingView = "tvDirCount";
      TextView countText = rootView.findViewById(R.id.tv_dir_count);
      if (countText == null) {
        break missingId;
      }

      missingView = "tvDirName";
      TextView nameText = rootView.findViewById(R.id.tv_dir_name);
      if (nameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children were found.
      return new DirectoryItemBinding((ConstraintLayout) rootView, checkIcon, coverImage, countText,
          nameText);
    }
    // Reached only through a break, because the success path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
