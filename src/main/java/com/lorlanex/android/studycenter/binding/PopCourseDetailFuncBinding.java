/*
 * Gives typed, non-null handles to a close icon, an inner frame and a list inside a FrameLayout
 * root. Both inflate overloads load the layout and pass its root to bind. bind looks up each
 * child, throws on the first one absent, and only then builds the instance, whose final fields
 * keep those views once bind returns.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class PopCourseDetailFuncBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeFuncView;

  @NonNull
  public final FrameLayout funcRootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so an instance only comes from bind, after all three lookups have succeeded.
   */
  private PopCourseDetailFuncBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeFuncView, @NonNull FrameLayout funcRootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeFuncView = closeFuncView;
    this.funcRootView = funcRootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCourseDetailFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCourseDetailFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root instead of
    // parent, while parent still supplies layout parameters; attaching is then done by hand, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_course_detail_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCourseDetailFuncBinding bind(@NonNull View rootView) {
    // Records the name of each view before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.pop_course_detail_close_func_view;
      missingId = "popCourseDetailCloseFuncView";
      ImageView closeFuncView = rootView.findViewById(id);
      if (closeFuncView == null) {
        break missingId;
      }

      id = R.id.pop_course_detail_func_root_view;
      missingId = "popCourseDetailFuncRootView";
      FrameLayout funcRootView = rootView.findViewById(id);
      if (funcRootView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a FrameLayout; any other view type throws
      // ClassCastException here.
      return new PopCourseDetailFuncBinding((FrameLayout) rootView, closeFuncView, funcRootView,
          recyclerView);
    }
    // Reached only by a break, so missingId names the first failed lookup, for example "Missing
    // required view with ID: recyclerView" when just the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
