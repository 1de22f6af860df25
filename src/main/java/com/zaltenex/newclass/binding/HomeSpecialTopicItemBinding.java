/*
 * Binds home_item_special_topic, a ConstraintLayout with a RecyclerView and a title TextView. bind
 * locates both children by ID, so the same path serves freshly inflated items and views inflated
 * elsewhere. Any missing child aborts with a NullPointerException naming its label.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * HomeSpecialTopicItemBinding home_item_special_topic.xml
 * 首页专题
 */
public final class HomeSpecialTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Only the reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView specialTopicRecyclerView;

  @NonNull
  public final TextView titleView;

  private HomeSpecialTopicItemBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView specialTopicRecyclerView, @NonNull TextView titleView) {
    this.root = root;
    this.specialTopicRecyclerView = specialTopicRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeSpecialTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSpecialTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSpecialTopicItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its binding field.
    String missingView;
    missingId: {
      missingView = "specialTopicRecyclerView";
      RecyclerView specialTopicRecyclerView =
          rootView.findViewById(R.id.special_topic_recycler_view);
      if (specialTopicRecyclerView == null) {
        break missingId;
      }

      // The title field is filled from R.id.textView8, so a missing title is reported as
      // "textView8" rather than by the field's name.
      missingView = "textView8";
      TextView titleView = rootView.findViewById(R.id.textView8);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; if the layout's root is another view type, this
      // throws ClassCastException after both lookups have succeeded.
      return new HomeSpecialTopicItemBinding((ConstraintLayout) rootView, specialTopicRecyclerView,
          titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
