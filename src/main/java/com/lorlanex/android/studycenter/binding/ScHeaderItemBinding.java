/*
 * Binds a header item layout that is inflated straight into a given parent rather than into a root
 * of its own. inflate adds the layout's views to the parent and then binds against the parent, so
 * getRoot returns the container that was passed in. bind finds the two child views by ID and
 * throws a NullPointerException naming the first one missing.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * A view binding for layout {@code layout/sc_header_item_layout.xml}
 */
public final class ScHeaderItemBinding implements ViewBinding {
  @NonNull
  private final View rootLayout;

  @NonNull
  public final TextView studyHeaderItemView;

  @NonNull
  public final View studyHeaderRedPointView;

  /**
   * view is the container the layout was inflated into, or whatever view was passed to bind; no
   * cast is applied to it.
   */
  private ScHeaderItemBinding(@NonNull View view, @NonNull TextView studyHeaderItemView,
      @NonNull View studyHeaderRedPointView) {
    this.rootLayout = view;
    this.studyHeaderItemView = studyHeaderItemView;
    this.studyHeaderRedPointView = studyHeaderRedPointView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent because parent is non-null.
    // findViewById then returns the first match, so if parent already holds views with these IDs,
    // bind may pick those instead of the new ones.
    inflater.inflate(R.layout.sc_header_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ScHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.study_header_item_view;
      TextView studyHeaderItemView = rootView.findViewById(id);
      if (studyHeaderItemView == null) {
        missingName = "studyHeaderItemView";
        break missingId;
      }

      id = R.id.study_header_red_point_view;
      View studyHeaderRedPointView = rootView.findViewById(id);
      if (studyHeaderRedPointView == null) {
        missingName = "studyHeaderRedPointView";
        break missingId;
      }

      return new ScHeaderItemBinding(rootView, studyHeaderItemView, studyHeaderRedPointView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
