/*
 * Binds a list section header whose LinearLayout root holds a single TextView for the section
 * name. inflate builds R.layout.item_category_edit_section_title and passes the root to bind. bind
 * returns a binding only when tv_section_name is present and the root is a LinearLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ItemCategoryEditSectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView sectionNameView;

  private ItemCategoryEditSectionTitleBinding(@NonNull LinearLayout root,
      @NonNull TextView sectionNameView) {
    this.root = root;
    this.sectionNameView = sectionNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCategoryEditSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, so a parent such as a RecyclerView can attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryEditSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the parent is a list container, passing it here gives the row correct LayoutParams
    // without attaching it. attachToParent should stay false in that case, since the list adds the
    // row itself.
    View root = inflater.inflate(R.layout.item_category_edit_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryEditSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // This is the only child lookup. Its absence yields "Missing required view with ID:
      // tvSectionName".
      id = R.id.tv_section_name;
      TextView sectionNameView = rootView.findViewById(id);
      if (sectionNameView == null) {
        missingId = "tvSectionName";
        break missingId;
      }

      // Casting to LinearLayout makes the root type part of the contract, and another root type
      // throws ClassCastException.
      return new ItemCategoryEditSectionTitleBinding((LinearLayout) rootView, sectionNameView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
