/*
 * Wraps widget_edit_item_layout, a RelativeLayout row with name and value texts, arrow and
 * bottom-line images, and a ViewStub. The inflate overloads create the tree and hand it to bind,
 * which checks five IDs in turn and throws a NullPointerException naming the first one absent. The
 * ViewStub is bound as found, and nothing here inflates it.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * EditItemBinding widget_edit_item_layout.xml
 */
public final class EditItemBinding implements ViewBinding {
  /**
   * Holds the bound root; bind casts to RelativeLayout, so a layout with a different root type
   * ends in ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final ImageView editArrow;

  /**
   * Bound while still a stub; once it is inflated, Android replaces the stub in the hierarchy, and
   * this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub editStub;

  @NonNull
  public final TextView editName;

  @NonNull
  public final TextView editValue;

  private EditItemBinding(@NonNull RelativeLayout root, @NonNull ImageView bottomLine,
      @NonNull ImageView editArrow, @NonNull ViewStub editStub, @NonNull TextView editName,
      @NonNull TextView editValue) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.editArrow = editArrow;
    this.editStub = editStub;
    this.editName = editName;
    this.editValue = editValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_edit_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    // The labels here differ from the field names: a missing R.id.stub_edit is reported as
    // "stubEdit", and a missing R.id.iv_bottom_line as "ivBottomLine", the first label set.
    missingId: {
      missingView = "ivBottomLine";
      ImageView bottomLine = rootView.findViewById(R.id.iv_bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      missingView = "ivEditArrow";
      ImageView editArrow = rootView.findViewById(R.id.iv_edit_arrow);
      if (editArrow == null) {
        break missingId;
      }

      missingView = "stubEdit";
      ViewStub editStub = rootView.findViewById(R.id.stub_edit);
      if (editStub == null) {
        break missingId;
      }

      missingView = "tvEditName";
      TextView editName = rootView.findViewById(R.id.tv_edit_name);
      if (editName == null) {
        break missingId;
      }

      missingView = "tvEditValue";
      TextView editValue = rootView.findViewById(R.id.tv_edit_value);
      if (editValue == null) {
        break missingId;
      }

      return new EditItemBinding((RelativeLayout) rootView, bottomLine, editArrow, editStub,
          editName, editValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
