/*
 * Gives typed access to the views of the downloaded_item_first_node layout: a checkbox, an inner
 * ConstraintLayout, an arrow image, two text views and a plain View, under a ConstraintLayout
 * root. Both inflate overloads end in bind. bind finds each view by ID under the root once, in a
 * fixed order. It returns a fully filled binding, or throws naming the first view it could not
 * find, so callers read the public fields instead of repeating findViewById calls.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DownloadedFirstNodeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which hands back the exact view passed to bind,
   * already cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout downloadedFirstRoot;

  @NonNull
  public final ImageView ivDownloadedArrow;

  @NonNull
  public final TextView tvDownloadedCount;

  @NonNull
  public final TextView tvDownloadedFirstName;

  @NonNull
  public final View vRightClick;

  private DownloadedFirstNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ConstraintLayout downloadedFirstRoot,
      @NonNull ImageView ivDownloadedArrow, @NonNull TextView tvDownloadedCount,
      @NonNull TextView tvDownloadedFirstName, @NonNull View vRightClick) {
    // All seven references are final and come from one bind call, so a binding stays tied to a
    // single inflated view tree for its whole life.
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.downloadedFirstRoot = downloadedFirstRoot;
    this.ivDownloadedArrow = ivDownloadedArrow;
    this.tvDownloadedCount = tvDownloadedCount;
    this.tvDownloadedFirstName = tvDownloadedFirstName;
    this.vRightClick = vRightClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedFirstNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so LayoutInflater ignores the root's layout_
    // attributes and the caller must supply layout params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedFirstNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root, not parent, and
    // bind sees the right tree. parent is still passed so the root gets layout params that suit
    // that container. If attachToParent is true, parent must be non-null, or the addView call
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.downloaded_item_first_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedFirstNodeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    int id;
    String missingId;
    // The labelled block ends normally only by the return at its end, and each failed lookup
    // breaks to the throw after it, so the constructor never receives a null view. Example: if
    // tv_downloaded_count is absent, the first three lookups succeed, the message becomes "Missing
    // required view with ID: tvDownloadedCount", and the last two lookups never run.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        missingId = "cbSelect";
        break missingId;
      }

      id = R.id.downloaded_first_root;
      ConstraintLayout downloadedFirstRoot = rootView.findViewById(id);
      if (downloadedFirstRoot == null) {
        missingId = "downloadedFirstRoot";
        break missingId;
      }

      id = R.id.iv_downloaded_arrow;
      ImageView ivDownloadedArrow = rootView.findViewById(id);
      if (ivDownloadedArrow == null) {
        missingId = "ivDownloadedArrow";
        break missingId;
      }

      id = R.id.tv_downloaded_count;
      TextView tvDownloadedCount = rootView.findViewById(id);
      if (tvDownloadedCount == null) {
        missingId = "tvDownloadedCount";
        break missingId;
      }

      id = R.id.tv_downloaded_first_name;
      TextView tvDownloadedFirstName = rootView.findViewById(id);
      if (tvDownloadedFirstName == null) {
        missingId = "tvDownloadedFirstName";
        break missingId;
      }

      id = R.id.v_right_click;
      View vRightClick = rootView.findViewById(id);
      if (vRightClick == null) {
        missingId = "vRightClick";
        break missingId;
      }

      // The cast applies to the root given to bind, not to a looked-up child, so a root of another
      // type fails here with ClassCastException even after all six children were found.
      return new DownloadedFirstNodeBinding((ConstraintLayout) rootView, cbSelect,
          downloadedFirstRoot, ivDownloadedArrow, tvDownloadedCount, tvDownloadedFirstName,
          vRightClick);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
