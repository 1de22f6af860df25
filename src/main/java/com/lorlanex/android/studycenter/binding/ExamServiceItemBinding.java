/*
 * Holds typed references to fourteen required child views of the sc_item_layout_exam_service
 * layout, plus its ConstraintLayout root. inflate builds the tree from that layout and hands it to
 * bind, which can also be given a tree built elsewhere. bind resolves the views in a fixed order
 * and calls the private constructor only after every lookup succeeds, so every public field of an
 * instance is non-null. A layout that lacks any of these ids makes bind throw instead of returning
 * a partly filled holder.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ExamServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so toggling
   * this one field shows or hides a set of views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView serviceIconImage;

  @NonNull
  public final LinearLayout centerLayout;

  /**
   * This field is looked up by R.id.root_view and is separate from the private rootView field,
   * which is simply the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView centerRefundExplain;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView lastCountText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView leftRefundExplain;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView serviceNameText;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and bind has
   * already checked each argument for null.
   */
  private ExamServiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView lineImage, @NonNull ImageView lockImage, @NonNull ImageView serviceIconImage,
      @NonNull LinearLayout centerLayout, @NonNull ConstraintLayout innerLayout,
      @NonNull TextView centerText, @NonNull TextView centerRefundExplain,
      @NonNull TextView introText, @NonNull TextView lastCountText, @NonNull TextView leftText,
      @NonNull TextView leftRefundExplain, @NonNull TextView rightText,
      @NonNull TextView serviceNameText) {
    this.rootView = rootView;
    this.group = group;
    this.lineImage = lineImage;
    this.lockImage = lockImage;
    this.serviceIconImage = serviceIconImage;
    this.centerLayout = centerLayout;
    this.innerLayout = innerLayout;
    this.centerText = centerText;
    this.centerRefundExplain = centerRefundExplain;
    this.introText = introText;
    this.lastCountText = lastCountText;
    this.leftText = leftText;
    this.leftRefundExplain = leftRefundExplain;
    this.rightText = rightText;
    this.serviceNameText = serviceNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches the view. The view is added to parent only
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.sc_item_layout_exam_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamServiceItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the
      // earliest. For example, if both iv_lock and tv_intro are missing, the message is "Missing
      // required view with ID: ivLock".
      id = R.id.group_tuifeihuochongxue;
      // findViewById is generic, so assigning its result to Group inserts a cast. A view with this
      // id but a different type fails with a ClassCastException, not with the missing-view
      // message.
      Group group = rootView.findViewById(id);
      if (group == null) {
        missingId = "groupTuifeihuochongxue";
        break missingId;
      }

      id = R.id.iv_line;
      ImageView lineImage = rootView.findViewById(id);
      if (lineImage == null) {
        missingId = "ivLine";
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView lockImage = rootView.findViewById(id);
      if (lockImage == null) {
        missingId = "ivLock";
        break missingId;
      }

      id = R.id.iv_service_icon;
      ImageView serviceIconImage = rootView.findViewById(id);
      if (serviceIconImage == null) {
        missingId = "ivServiceIcon";
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        missingId = "llCenter";
        break missingId;
      }

      // findViewById also checks the view it is called on. If the passed root itself carries the
      // id root_view, innerLayout is that same root object.
      id = R.id.root_view;
      ConstraintLayout innerLayout = rootView.findViewById(id);
      if (innerLayout == null) {
        missingId = "rootView";
        break missingId;
      }

      id = R.id.tv_center;
      TextView centerText = rootView.findViewById(id);
      if (centerText == null) {
        missingId = "tvCenter";
        break missingId;
      }

      id = R.id.tv_center_refund_explain;
      TextView centerRefundExplain = rootView.findViewById(id);
      if (centerRefundExplain == null) {
        missingId = "tvCenterRefundExplain";
        break missingId;
      }

      id = R.id.tv_intro;
      TextView introText = rootView.findViewById(id);
      if (introText == null) {
        missingId = "tvIntro";
        break missingId;
      }

      id = R.id.tv_last_count;
      TextView lastCountText = rootView.findViewById(id);
      if (lastCountText == null) {
        missingId = "tvLastCount";
        break missingId;
      }

      id = R.id.tv_left;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        missingId = "tvLeft";
        break missingId;
      }

      id = R.id.tv_left_refund_explain;
      TextView leftRefundExplain = rootView.findViewById(id);
      if (leftRefundExplain == null) {
        missingId = "tvLeftRefundExplain";
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        missingId = "tvRight";
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView serviceNameText = rootView.findViewById(id);
      if (serviceNameText == null) {
        missingId = "tvServiceName";
        break missingId;
      }

      // This line is reached only after all fourteen lookups succeed. The passed root must be a
      // ConstraintLayout, or the cast throws a ClassCastException.
      return new ExamServiceItemBinding((ConstraintLayout) rootView, group, lineImage, lockImage,
          serviceIconImage, centerLayout, innerLayout, centerText, centerRefundExplain, introText,
          lastCountText, leftText, leftRefundExplain, rightText, serviceNameText);
    }
    // id keeps the last resource id tried, but only the name in missingId goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
