/*
 * Maps the item_downloaded_material_file row to typed fields. The row holds a selection check box,
 * a ConstraintLayout Group, two image views, three text views and a plain line view. inflate
 * produces the row and passes it to bind. bind looks up all eight children by id and returns the
 * binding only when none is missing; otherwise it throws NullPointerException naming the first
 * absent one. The row root is a ConstraintLayout, exposed through getRoot.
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

public final class ItemDownloadedMaterialFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * A ConstraintLayout Group, not a container. Setting its visibility changes the visibility of
   * the views it references in the layout.
   */
  @NonNull
  public final Group gDownloading;

  @NonNull
  public final ImageView downloadedDecIcon;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView downloadedCount;

  @NonNull
  public final TextView downloadedDownloading;

  @NonNull
  public final TextView downloadedName;

  @NonNull
  public final View downloadedVLine;

  /**
   * Receives the views already resolved by bind, in the same order as they are looked up.
   */
  private ItemDownloadedMaterialFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull Group gDownloading,
      @NonNull ImageView downloadedDecIcon, @NonNull ImageView fileIcon,
      @NonNull TextView downloadedCount, @NonNull TextView downloadedDownloading,
      @NonNull TextView downloadedName, @NonNull View downloadedVLine) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.gDownloading = gDownloading;
    this.downloadedDecIcon = downloadedDecIcon;
    this.fileIcon = fileIcon;
    this.downloadedCount = downloadedCount;
    this.downloadedDownloading = downloadedDownloading;
    this.downloadedName = downloadedName;
    this.downloadedVLine = downloadedVLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedMaterialFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container from which to
    // produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedMaterialFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is attached in the next step when
    // requested. That step needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_downloaded_material_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedMaterialFileBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step stores the id, then breaks out on null after setting a name taken from the
    // resource id. For example, a missing iv_file_icon reports ivFileIcon, not the field name
    // fileIcon.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        missingName = "cbSelect";
        break missingId;
      }

      id = R.id.g_downloading;
      Group gDownloading = rootView.findViewById(id);
      if (gDownloading == null) {
        missingName = "gDownloading";
        break missingId;
      }

      id = R.id.iv_downloaded_dec_icon;
      ImageView downloadedDecIcon = rootView.findViewById(id);
      if (downloadedDecIcon == null) {
        missingName = "ivDownloadedDecIcon";
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView fileIcon = rootView.findViewById(id);
      if (fileIcon == null) {
        missingName = "ivFileIcon";
        break missingId;
      }

      id = R.id.tv_downloaded_count;
      TextView downloadedCount = rootView.findViewById(id);
      if (downloadedCount == null) {
        missingName = "tvDownloadedCount";
        break missingId;
      }

      id = R.id.tv_downloaded_downloading;
      TextView downloadedDownloading = rootView.findViewById(id);
      if (downloadedDownloading == null) {
        missingName = "tvDownloadedDownloading";
        break missingId;
      }

      id = R.id.tv_downloaded_name;
      TextView downloadedName = rootView.findViewById(id);
      if (downloadedName == null) {
        missingName = "tvDownloadedName";
        break missingId;
      }

      id = R.id.v_downloaded_v_line;
      // Looked up as a plain View, so any view type carrying this id is accepted.
      View downloadedVLine = rootView.findViewById(id);
      if (downloadedVLine == null) {
        missingName = "vDownloadedVLine";
        break missingId;
      }

      // The cast fails with ClassCastException if the row's root element is not a
      // ConstraintLayout.
      return new ItemDownloadedMaterialFileBinding((ConstraintLayout) rootView, cbSelect,
          gDownloading, downloadedDecIcon, fileIcon, downloadedCount, downloadedDownloading,
          downloadedName, downloadedVLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
