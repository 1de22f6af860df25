/*
 * Binds the study_report_act_header_layout layout: a LinearLayout root holding three TextViews.
 * The inflate methods build the tree and hand it to bind, which resolves the three TextViews by ID
 * in order and throws on the first missing one, so a constructed binding holds no null view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyReportActHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView effectiveDateView;

  @NonNull
  public final TextView effectiveDistanceDateView;

  @NonNull
  public final TextView goodsNameView;

  private StudyReportActHeaderBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView effectiveDateView, @NonNull TextView effectiveDistanceDateView,
      @NonNull TextView goodsNameView) {
    this.rootLayout = rootLayout;
    this.effectiveDateView = effectiveDateView;
    this.effectiveDistanceDateView = effectiveDistanceDateView;
    this.goodsNameView = goodsNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StudyReportActHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyReportActHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned to bind; attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.study_report_act_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyReportActHeaderBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, for the error below.
    String missingId;
    // Three lookups run in sequence; a null result breaks to the throw without trying the rest.
    missingView: {
      missingId = "studyReportGoodsDetailEffectiveDate";
      TextView effectiveDateView =
          rootView.findViewById(R.id.study_report_goods_detail_effective_date);
      if (effectiveDateView == null) {
        break missingView;
      }

      missingId = "studyReportGoodsDetailEffectiveDistanceDate";
      TextView effectiveDistanceDateView =
          rootView.findViewById(R.id.study_report_goods_detail_effective_distance_date);
      if (effectiveDistanceDateView == null) {
        break missingView;
      }

      missingId = "studyReportGoodsDetailName";
      TextView goodsNameView = rootView.findViewById(R.id.study_report_goods_detail_name);
      if (goodsNameView == null) {
        break missingView;
      }

      // effectiveDateView and effectiveDistanceDateView are both TextViews and adjacent here, so
      // swapping them would compile yet bind each field to the other's view.
      return new StudyReportActHeaderBinding((LinearLayout) rootView, effectiveDateView,
          effectiveDistanceDateView, goodsNameView);
    }
    // For example, with study_report_goods_detail_name absent, both date lookups succeed and the
    // message ends in studyReportGoodsDetailName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
