/*
 * Holds the views of one downloaded-material folder row: two icons, an arrow, three text labels
 * and a divider, each fetched once by id. inflate parses the row layout and passes its root to
 * bind. bind checks the seven lookups in a fixed order and returns a holder only when all of them
 * succeed; otherwise it throws a NullPointerException naming the first absent view. The root must
 * be a ConstraintLayout, because bind casts it.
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

public final class ItemDownloadedMaterialFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderFileIcon;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView folderCategory;

  @NonNull
  public final TextView folderFileCount;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final View centerLine;

  private ItemDownloadedMaterialFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderFileIcon, @NonNull ImageView folderIcon,
      @NonNull ImageView rightArrow, @NonNull TextView folderCategory,
      @NonNull TextView folderFileCount, @NonNull TextView folderName, @NonNull View centerLine) {
    this.rootView = rootView;
    this.folderFileIcon = folderFileIcon;
    this.folderIcon = folderIcon;
    this.rightArrow = rightArrow;
    this.folderCategory = folderCategory;
    this.folderFileCount = folderFileCount;
    this.folderName = folderName;
    this.centerLine = centerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedMaterialFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedMaterialFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only for layout parameters, and attaching is a separate step
    // after inflation. Passing attachToParent true with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_downloaded_material_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedMaterialFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missing: {
      // Names in the error message follow the layout ids, not the field names: a missing
      // folderFileIcon is reported as "ivFolderFileIcon", which points at the id in the layout
      // file.
      missingId = "ivFolderFileIcon";
      ImageView folderFileIcon = rootView.findViewById(R.id.iv_folder_file_icon);
      if (folderFileIcon == null) {
        break missing;
      }

      missingId = "ivFolderIcon";
      ImageView folderIcon = rootView.findViewById(R.id.iv_folder_icon);
      if (folderIcon == null) {
        break missing;
      }

      missingId = "ivRightArrow";
      ImageView rightArrow = rootView.findViewById(R.id.iv_right_arrow);
      if (rightArrow == null) {
        break missing;
      }

      missingId = "tvFolderCategory";
      TextView folderCategory = rootView.findViewById(R.id.tv_folder_category);
      if (folderCategory == null) {
        break missing;
      }

      missingId = "tvFolderFileCount";
      TextView folderFileCount = rootView.findViewById(R.id.tv_folder_file_count);
      if (folderFileCount == null) {
        break missing;
      }

      missingId = "tvFolderName";
      TextView folderName = rootView.findViewById(R.id.tv_folder_name);
      if (folderName == null) {
        break missing;
      }

      // The plain View type lets any widget with this id pass the check; only its presence
      // matters.
      missingId = "vFolderCenterLine";
      View centerLine = rootView.findViewById(R.id.v_folder_center_line);
      if (centerLine == null) {
        break missing;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout,
      // even when every child was found.
      return new ItemDownloadedMaterialFolderBinding((ConstraintLayout) rootView, folderFileIcon,
          folderIcon, rightArrow, folderCategory, folderFileCount, folderName, centerLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
