/*
 * Holds the views of the material_down_man_frg_layout layout: two buttons, a
 * LoadingDataStatusView, a RecyclerView and a bottom LinearLayout. inflate builds the layout and
 * passes its root to bind. bind finds each child by id in a fixed order and builds the binding
 * only once all five are present. The root must be a LinearLayout, because bind casts it without a
 * check.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class MaterialDownManBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOption1;

  @NonNull
  public final Button btnOption2;

  @NonNull
  public final LoadingDataStatusView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  private MaterialDownManBinding(@NonNull LinearLayout rootView, @NonNull Button btnOption1,
      @NonNull Button btnOption2, @NonNull LoadingDataStatusView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialDownManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDownManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params
    // without adding the view twice. The attach happens only through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.material_down_man_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialDownManBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // All five lookups share missingId, and each overwrites it just before its findViewById, so
    // the message names the first id that came back null. For example, if both buttons are
    // missing, only btnOption1 is reported.
    missingId: {
      missingId = "btnOption1";
      Button btnOption1 = rootView.findViewById(R.id.btn_option_1);
      if (btnOption1 == null) {
        break missingId;
      }

      missingId = "btnOption2";
      Button btnOption2 = rootView.findViewById(R.id.btn_option_2);
      if (btnOption2 == null) {
        break missingId;
      }

      // The reported name here is materialDownManFrgLoadingView rather than the field name
      // loadingView. The recycler and bottom-layout checks below likewise report names taken from
      // their ids, not their fields.
      missingId = "materialDownManFrgLoadingView";
      LoadingDataStatusView loadingView = rootView.findViewById(R.id.material_down_man_frg_loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "materialDownManFrgRecyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.material_down_man_frg_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "materialDownloadManBottomLayout";
      LinearLayout bottomLayout = rootView.findViewById(R.id.material_download_man_bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, and any other root type throws
      // ClassCastException here. Fields are passed in lookup order.
      return new MaterialDownManBinding((LinearLayout) rootView, btnOption1, btnOption2,
          loadingView, recyclerView, bottomLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
