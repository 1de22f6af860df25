/*
 * Wraps a layout whose only required view is a text view with id text1. inflate attaches the
 * layout's views directly to the given parent and then binds against that parent, so getRoot
 * returns the parent rather than a newly inflated view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyCenterFrameTextThemeTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  private StudyCenterFrameTextThemeTabBinding(@NonNull View rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterFrameTextThemeTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check fails before inflating rather than
    // inflating detached views and then failing in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.study_center_frame_text_theme_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static StudyCenterFrameTextThemeTabBinding bind(@NonNull View rootView) {
    TextView text = rootView.findViewById(R.id.text1);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }
    return new StudyCenterFrameTextThemeTabBinding(rootView, text);
  }
}
