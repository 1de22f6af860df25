/*
 * Binds a tab layout that is merged into a caller-supplied container instead of producing its own
 * root: the container becomes the binding root and getRoot returns it.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class MaterialCourseTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  private MaterialCourseTabBinding(@NonNull View rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCourseTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so the null case is rejected here with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent and returns parent, so bind searches the whole container;
    // if parent already held a view with id text1, findViewById returns that earlier one.
    inflater.inflate(R.layout.material_course_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static MaterialCourseTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.text1;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        missingId = "text1";
        break missingId;
      }

      return new MaterialCourseTabBinding(rootView, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
