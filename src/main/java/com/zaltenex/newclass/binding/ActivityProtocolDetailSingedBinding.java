/*
 * Holds the inflated activity_protocol_detail_singed tree and gives typed access to thirteen of
 * its views: buttons, image views, layouts, a RecyclerView, a scroll container, a loading status
 * view and text views. Instances come only from inflate, which builds the tree and hands it to
 * bind, or from bind on a tree the caller already has. bind resolves each id in a fixed order
 * against the root. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find. The root itself must be a
 * RelativeLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.zaltenex.newclass.ui.home.person.HQConstraintLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class ActivityProtocolDetailSingedBinding implements ViewBinding {
  /**
   * The outer root, typed as RelativeLayout by the cast in bind and handed out through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final ConstraintLayout contraintDataView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final CustomScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A RelativeLayout found by its own id, held apart from rootView. getRoot returns the tree's
   * root, which is not necessarily this view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final HQConstraintLayout topBar;

  @NonNull
  public final CanvasClipTextView tvGotoStudy;

  @NonNull
  public final TextView tvProtocolDetailLable;

  @NonNull
  public final TextView tvProtocolDetailLableTop;

  /**
   * Private, so every instance comes from bind after all thirteen lookups have returned views. It
   * only copies references.
   */
  private ActivityProtocolDetailSingedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button agreeBtn, @NonNull LinearLayout buttonBar,
      @NonNull ConstraintLayout contraintDataView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackTop, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull CustomScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlRoot, @NonNull HQConstraintLayout topBar,
      @NonNull CanvasClipTextView tvGotoStudy, @NonNull TextView tvProtocolDetailLable,
      @NonNull TextView tvProtocolDetailLableTop) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.buttonBar = buttonBar;
    this.contraintDataView = contraintDataView;
    this.ivBack = ivBack;
    this.ivBackTop = ivBackTop;
    this.loadingStatusView = loadingStatusView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.topBar = topBar;
    this.tvGotoStudy = tvGotoStudy;
    this.tvProtocolDetailLable = tvProtocolDetailLable;
    this.tvProtocolDetailLableTop = tvProtocolDetailLableTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolDetailSingedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The root then gets no layout params
    // from a parent, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolDetailSingedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching
    // happens below only when the flag asks for it. This keeps root pointing at the layout's own
    // top view.
    View root = inflater.inflate(R.layout.activity_protocol_detail_singed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run even after an attach, so a layout missing a required id throws while the
    // root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolDetailSingedBinding bind(@NonNull View rootView) {
    // Records each view's name before looking it up, so the first missing one can be reported.
    int id;
    String missingName;
    // Labeled block: each null lookup breaks to the throw after it, so later ids are never checked
    // and the message names only the first one missing.
    missingId: {
      id = R.id.agree_btn;
      missingName = "agreeBtn";
      // The assignment casts the found view to Button. A view with this id but another type throws
      // ClassCastException instead of counting as missing.
      Button agreeBtn = rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.button_bar;
      missingName = "buttonBar";
      LinearLayout buttonBar = rootView.findViewById(id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.contraint_data_view;
      missingName = "contraintDataView";
      ConstraintLayout contraintDataView = rootView.findViewById(id);
      if (contraintDataView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingName = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      missingName = "ivBackTop";
      ImageView ivBackTop = rootView.findViewById(id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.loading_status_view;
      missingName = "loadingStatusView";
      // LoadingDataStatusView, CustomScrollView, HQConstraintLayout and CanvasClipTextView are
      // project or library classes. The view found for each id must be one of them or a subclass,
      // or the assignment cast fails.
      LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      missingName = "nestedScrollView";
      CustomScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rlRoot is resolved like every other child. findViewById also matches rootView itself, so
      // if the root carries this id, rlRoot and getRoot refer to the same view.
      id = R.id.rl_root;
      missingName = "rlRoot";
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.top_bar;
      missingName = "topBar";
      HQConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_goto_study;
      missingName = "tvGotoStudy";
      CanvasClipTextView tvGotoStudy = rootView.findViewById(id);
      if (tvGotoStudy == null) {
        break missingId;
      }

      id = R.id.tv_protocol_detail_lable;
      missingName = "tvProtocolDetailLable";
      TextView tvProtocolDetailLable = rootView.findViewById(id);
      if (tvProtocolDetailLable == null) {
        break missingId;
      }

      id = R.id.tv_protocol_detail_lable_top;
      missingName = "tvProtocolDetailLableTop";
      TextView tvProtocolDetailLableTop = rootView.findViewById(id);
      if (tvProtocolDetailLableTop == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. The RelativeLayout cast of rootView comes
      // last, so a root of another type fails here after every child was found.
      return new ActivityProtocolDetailSingedBinding((RelativeLayout) rootView, agreeBtn, buttonBar,
          contraintDataView, ivBack, ivBackTop, loadingStatusView, nestedScrollView, recyclerView,
          rlRoot, topBar, tvGotoStudy, tvProtocolDetailLable, tvProtocolDetailLableTop);
    }
    // Example: if iv_back_top is missing, the first four lookups succeed, the fifth breaks out,
    // and the message ends with ivBackTop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
