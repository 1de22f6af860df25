/*
 * Binds one row of the study_goods_detail_product_child_item layout: a ConstraintLayout root
 * holding an image, a MediumBoldTextView, a nested ConstraintLayout, a plain View and seven text
 * views. inflate creates the row and passes it to bind, which checks eleven ids one after another
 * and stops at the first that is missing. The private constructor stores the eleven found views
 * plus the root in final fields, and bind calls it only after every lookup has succeeded.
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

public final class StudyGoodsProductChildItemBinding implements ViewBinding {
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
   * Found through the root_view id, so it is distinct from the rootView field, which is the view
   * bind was called on; error messages use the name rootView for this child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView resourceTypeView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View slideView;

  @NonNull
  public final TextView startView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView timeView;

  private StudyGoodsProductChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull MediumBoldTextView indexView,
      @NonNull TextView lastView, @NonNull TextView nameView, @NonNull TextView rightView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView resourceTypeView,
      @NonNull View slideView, @NonNull TextView startView, @NonNull TextView tagView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.indexView = indexView;
    this.lastView = lastView;
    this.nameView = nameView;
    this.rightView = rightView;
    this.contentLayout = contentLayout;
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
  public static StudyGoodsProductChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyGoodsProductChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is acted on by addView below, so a true value with a null parent fails there
    // rather than in the inflater.
    View root = inflater.inflate(R.layout.study_goods_detail_product_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyGoodsProductChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      // Reported names follow the ids, not the fields: icon_tv is an ImageView here but appears in
      // errors as iconTv.
      missingId = "iconTv";
      ImageView iconView = rootView.findViewById(R.id.icon_tv);
      if (iconView == null) {
        break missingId;
      }

      missingId = "indexTv";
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

      // findViewById also tests the view it is called on, so if the root itself carried root_view
      // this would return the root rather than a child.
      missingId = "rootView";
      ConstraintLayout contentLayout = rootView.findViewById(R.id.root_view);
      if (contentLayout == null) {
        break missingId;
      }

      // The lookup depends on the exact id sc_tv_resourse_type, so renaming it in the layout alone
      // would make every bind throw here.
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

      // Twelve arguments are matched by position, and seven of them are TextViews, so a swapped
      // pair would compile and silently bind the wrong views.
      return new StudyGoodsProductChildItemBinding((ConstraintLayout) rootView, iconView,
          indexView, lastView, nameView, rightView, contentLayout, resourceTypeView, slideView,
          startView, tagView, timeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
