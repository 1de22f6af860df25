/*
 * Binds one course download list row: a checkbox, a nested container, a ConstraintLayout Group, an
 * icon, three text views and a vertical line. Each inflate overload ends in bind. bind checks the
 * eight children in a fixed order and either builds the holder or throws with the name of the
 * first missing one. All fields are final, so one holder stays tied to one inflated row for its
 * whole life.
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

public final class CourseDownloadListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A Group is a ConstraintLayout helper, not a container; changing its visibility changes every
   * view it references together.
   */
  @NonNull
  public final Group downloadingGroup;

  @NonNull
  public final ImageView downloadedIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView downloadingText;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as a plain View, so any view class at R.id.v_downloaded_v_line passes the lookup.
   */
  @NonNull
  public final View verticalLine;

  private CourseDownloadListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox selectBox, @NonNull ConstraintLayout container,
      @NonNull Group downloadingGroup, @NonNull ImageView downloadedIcon,
      @NonNull TextView countText, @NonNull TextView downloadingText, @NonNull TextView nameText,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.selectBox = selectBox;
    this.container = container;
    this.downloadingGroup = downloadingGroup;
    this.downloadedIcon = downloadedIcon;
    this.countText = countText;
    this.downloadingText = downloadingText;
    this.nameText = nameText;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the row is returned detached and
   * without parent layout params.
   */
  @NonNull
  public static CourseDownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachToParent true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_course_download_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may be freshly inflated or an existing row view; findViewById searches it and all its
   * descendants.
   */
  @NonNull
  public static CourseDownloadListItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a failed lookup can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.cb_select;
      // The reported name follows the id, not the field: a missing R.id.cb_select gives "Missing
      // required view with ID: cbSelect" even though the field is selectBox.
      missingId = "cbSelect";
      CheckBox selectBox = rootView.findViewById(id);
      if (selectBox == null) {
        break missingId;
      }

      // findViewById checks the view it is called on before its children, so if the root itself
      // carries R.id.container, this field is the root.
      id = R.id.container;
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.g_downloading;
      missingId = "gDownloading";
      // Each assignment also casts to the declared type, so a view of another class at this id
      // throws ClassCastException instead of the missing-view exception.
      Group downloadingGroup = rootView.findViewById(id);
      if (downloadingGroup == null) {
        break missingId;
      }

      id = R.id.iv_downloaded_icon;
      missingId = "ivDownloadedIcon";
      ImageView downloadedIcon = rootView.findViewById(id);
      if (downloadedIcon == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_count;
      missingId = "tvDownloadedCount";
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_downloading;
      missingId = "tvDownloadedDownloading";
      TextView downloadingText = rootView.findViewById(id);
      if (downloadingText == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_name;
      missingId = "tvDownloadedName";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v_downloaded_v_line;
      missingId = "vDownloadedVLine";
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // Every local is non-null here, since any null lookup broke out earlier; the root cast still
      // requires a ConstraintLayout root.
      return new CourseDownloadListItemBinding((ConstraintLayout) rootView, selectBox, container,
          downloadingGroup, downloadedIcon, countText, downloadingText, nameText, verticalLine);
    }
    // Reachable only through a break, and it carries the name set just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
