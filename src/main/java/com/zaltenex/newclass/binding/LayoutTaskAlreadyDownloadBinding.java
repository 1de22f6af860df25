/*
 * Wraps the root of the layout_task_already_download layout, which exposes no child views, so bind
 * only checks for null and casts the root to RelativeLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class LayoutTaskAlreadyDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutTaskAlreadyDownloadBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskAlreadyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskAlreadyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_task_already_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskAlreadyDownloadBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path; a null root is reported as "rootView"
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the view passed in is a RelativeLayout.
    return new LayoutTaskAlreadyDownloadBinding((RelativeLayout) rootView);
  }
}
