/*
 * Inflates the study_center_node_product_live_lesson layout and exposes its ConstraintLayout root
 * plus eleven required children, mostly TextViews, along with an ImageView, a MediumBoldTextView,
 * a nested ConstraintLayout and a plain View. inflate creates the tree and hands it to bind. bind
 * looks up the eleven IDs one after another and stops at the first missing view, throwing
 * NullPointerException with that view's reported name. Only a tree with all eleven children
 * present yields a holder.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class StudyCenterProductLiveLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconTv;

  @NonNull
  public final MediumBoldTextView indexTv;

  @NonNull
  public final TextView lastTv;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView rightTv;

  /**
   * This is a child found by ID root_view and is distinct from the private rootView field, which
   * is the inflated root. findViewById also matches the view it is called on, so if the layout
   * root itself carries root_view, both fields refer to the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView scResourseTypeTv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View slideView;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView timeTv;

  private StudyCenterProductLiveLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconTv, @NonNull MediumBoldTextView indexTv, @NonNull TextView lastTv,
      @NonNull TextView nameView, @NonNull TextView rightTv, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView scResourseTypeTv, @NonNull View slideView, @NonNull TextView startTv,
      @NonNull TextView tagTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.iconTv = iconTv;
    this.indexTv = indexTv;
    this.lastTv = lastTv;
    this.nameView = nameView;
    this.rightTv = rightTv;
    this.rootLayout = rootLayout;
    this.scResourseTypeTv = scResourseTypeTv;
    this.slideView = slideView;
    this.startTv = startTv;
    this.tagTv = tagTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCenterProductLiveLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCenterProductLiveLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root, not the parent. Layout
    // parameters are still taken from parent when one is given.
    View root = inflater.inflate(R.layout.study_center_node_product_live_lesson, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCenterProductLiveLessonBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.icon_tv;
      missingName = "iconTv";
      ImageView iconTv = rootView.findViewById(id);
      if (iconTv == null) {
        break missingId;
      }

      id = R.id.index_tv;
      missingName = "indexTv";
      // The target type is inferred from the local. A view with this ID that is not a
      // MediumBoldTextView throws ClassCastException instead of reaching the missing-view branch.
      MediumBoldTextView indexTv = rootView.findViewById(id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.last_tv;
      missingName = "lastTv";
      TextView lastTv = rootView.findViewById(id);
      if (lastTv == null) {
        break missingId;
      }

      id = R.id.name_view;
      missingName = "nameView";
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.right_tv;
      missingName = "rightTv";
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.root_view;
      // A missing root_view is reported as rootView, the same word as the private root field. That
      // message refers to this child, not to the inflated root.
      missingName = "rootView";
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The ID is sc_tv_resourse_type and the reported name is scTvResourseType, while the field
      // is scResourseTypeTv.
      id = R.id.sc_tv_resourse_type;
      missingName = "scTvResourseType";
      TextView scResourseTypeTv = rootView.findViewById(id);
      if (scResourseTypeTv == null) {
        break missingId;
      }

      id = R.id.slide_view;
      missingName = "slideView";
      View slideView = rootView.findViewById(id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.start_tv;
      missingName = "startTv";
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      missingName = "tagTv";
      TextView tagTv = rootView.findViewById(id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      missingName = "timeTv";
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several children share the
      // TextView type, so swapping two of them would still compile but bind the wrong views.
      return new StudyCenterProductLiveLessonBinding((ConstraintLayout) rootView, iconTv, indexTv,
          lastTv, nameView, rightTv, rootLayout, scResourseTypeTv, slideView, startTv, tagTv,
          timeTv);
    }
    // For example, a layout lacking only tag_tv passes nine lookups and fails on the tenth, with a
    // message ending in tagTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
