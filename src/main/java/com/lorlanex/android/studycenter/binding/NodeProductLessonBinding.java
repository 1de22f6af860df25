/*
 * Binds the study_center_node_product_lesson layout, whose root must be a ConstraintLayout, to
 * public fields that hold its child views. The inflate overloads create the view tree and pass its
 * root to bind. bind finds each required child by ID and builds the binding through the private
 * constructor. If a child is absent, bind stops there and throws a NullPointerException naming it.
 * Callers set content through the fields and attach the view returned by getRoot.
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

public final class NodeProductLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MediumBoldTextView indexView;

  @NonNull
  public final TextView lastView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView rightView;

  /**
   * Found with findViewById(R.id.root_view) on the layout root. findViewById also tests the view
   * it is called on, so this is the root itself when the root carries that ID, and a descendant
   * otherwise.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final View recordTopLine;

  @NonNull
  public final TextView resourceTypeView;

  @NonNull
  public final View slideView;

  @NonNull
  public final TextView startView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView timeView;

  private NodeProductLessonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull MediumBoldTextView indexView, @NonNull TextView lastView,
      @NonNull TextView nameView, @NonNull TextView rightView, @NonNull ConstraintLayout rootView1,
      @NonNull View recordTopLine, @NonNull TextView resourceTypeView, @NonNull View slideView,
      @NonNull TextView startView, @NonNull TextView tagView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.indexView = indexView;
    this.lastView = lastView;
    this.nameView = nameView;
    this.rightView = rightView;
    this.rootView1 = rootView1;
    this.recordTopLine = recordTopLine;
    this.resourceTypeView = resourceTypeView;
    this.slideView = slideView;
    this.startView = startView;
    this.tagView = tagView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeProductLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeProductLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params. With false, inflate
    // returns the new root rather than the parent, which is what bind needs. Passing
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.study_center_node_product_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeProductLessonBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its field name goes into the exception.
    String missingId;
    // Lookups run in alphabetical order of the reported names, not in constructor order. If
    // several views are missing, the message names the first one in that order: with name_view and
    // tag_tv both absent, the message reports nameView.
    missingId: {
      // Reported names are the ID with each underscore removed and the next letter uppercased, so
      // a missing icon_tv gives "Missing required view with ID: iconTv", not iconView.
      missingId = "iconTv";
      ImageView iconView = rootView.findViewById(R.id.icon_tv);
      if (iconView == null) {
        break missingId;
      }

      missingId = "indexTv";
      // findViewById is generic, so assigning its result to MediumBoldTextView inserts a cast. A
      // view of another class under index_tv throws ClassCastException here instead of taking the
      // missing-view path.
      MediumBoldTextView indexView = rootView.findViewById(R.id.index_tv);
      if (indexView == null) {
        break missingId;
      }

      missingId = "lastTv";
      TextView lastView = rootView.findViewById(R.id.last_tv);
      if (lastView == null) {
        break missingId;
      }

      missingId = "nameView";
      TextView nameView = rootView.findViewById(R.id.name_view);
      if (nameView == null) {
        break missingId;
      }

      missingId = "rightTv";
      TextView rightView = rootView.findViewById(R.id.right_tv);
      if (rightView == null) {
        break missingId;
      }

      missingId = "rootView";
      ConstraintLayout rootView1 = rootView.findViewById(R.id.root_view);
      if (rootView1 == null) {
        break missingId;
      }

      missingId = "scRecordTopLine";
      View recordTopLine = rootView.findViewById(R.id.sc_record_top_line);
      if (recordTopLine == null) {
        break missingId;
      }

      missingId = "scTvResourseType";
      TextView resourceTypeView = rootView.findViewById(R.id.sc_tv_resourse_type);
      if (resourceTypeView == null) {
        break missingId;
      }

      missingId = "slideView";
      View slideView = rootView.findViewById(R.id.slide_view);
      if (slideView == null) {
        break missingId;
      }

      missingId = "startTv";
      TextView startView = rootView.findViewById(R.id.start_tv);
      if (startView == null) {
        break missingId;
      }

      missingId = "tagTv";
      TextView tagView = rootView.findViewById(R.id.tag_tv);
      if (tagView == null) {
        break missingId;
      }

      missingId = "timeTv";
      TextView timeView = rootView.findViewById(R.id.time_tv);
      if (timeView == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when all children are present.
      return new NodeProductLessonBinding((ConstraintLayout) rootView, iconView, indexView,
          lastView, nameView, rightView, rootView1, recordTopLine, resourceTypeView, slideView,
          startView, tagView, timeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
