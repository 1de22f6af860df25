/*
 * View binding for the logistics info widget layout. inflate adds the layout's views straight into
 * the given parent and then calls bind on that parent, so the parent becomes the root. bind looks
 * up the twelve required views by id in a fixed order. It then either builds an immutable binding
 * holding them or throws an exception naming the first view it could not find.
 */
package com.zaltenex.newclass.order.logisticsinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.order.R;

public final class LogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMulti;

  @NonNull
  public final ConstraintLayout clSingle;

  @NonNull
  public final ImageView ivLogisticsIcon;

  @NonNull
  public final ImageView ivMultiLogisticsIcon;

  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDeliveryCompany;

  @NonNull
  public final TextView tvDeliveryDetailInfo;

  @NonNull
  public final TextView tvDeliveryStatus;

  @NonNull
  public final TextView tvLogisticsName;

  @NonNull
  public final TextView tvMultiLogisticsName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LogisticsInfoBinding(@NonNull View rootView, @NonNull ConstraintLayout clMulti,
      @NonNull ConstraintLayout clSingle, @NonNull ImageView ivLogisticsIcon,
      @NonNull ImageView ivMultiLogisticsIcon, @NonNull View lineHorizontal,
      @NonNull View lineVertical, @NonNull TextView tvCheckAll, @NonNull TextView tvDeliveryCompany,
      @NonNull TextView tvDeliveryDetailInfo, @NonNull TextView tvDeliveryStatus,
      @NonNull TextView tvLogisticsName, @NonNull TextView tvMultiLogisticsName) {
    this.rootView = rootView;
    this.clMulti = clMulti;
    this.clSingle = clSingle;
    this.ivLogisticsIcon = ivLogisticsIcon;
    this.ivMultiLogisticsIcon = ivMultiLogisticsIcon;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.tvCheckAll = tvCheckAll;
    this.tvDeliveryCompany = tvDeliveryCompany;
    this.tvDeliveryDetailInfo = tvDeliveryDetailInfo;
    this.tvDeliveryStatus = tvDeliveryStatus;
    this.tvLogisticsName = tvLogisticsName;
    this.tvMultiLogisticsName = tvMultiLogisticsName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding was created through inflate, this is the parent view.
    return rootView;
  }

  @NonNull
  public static LogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflated views are attached to parent, which is why bind can find
    // them by searching parent.
    inflater.inflate(R.layout.order_widget_order_logistics_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LogisticsInfoBinding bind(@NonNull View rootView) {
    // The error message names the field of the first view that could not be found.
    int id;
    // Updated before each lookup, so when a lookup fails it holds that view's field name.
    String missingName;
    // Any break leaves this block and falls through to the throw; completing all lookups returns
    // from inside the block.
    missingId: {
      // If cl_multi is found but cl_single is not, the search stops there and the message reads
      // "Missing required view with ID: clSingle".
      id = R.id.cl_multi;
      missingName = "clMulti";
      ConstraintLayout clMulti = rootView.findViewById(id);
      if (clMulti == null) {
        break missingId;
      }

      id = R.id.cl_single;
      missingName = "clSingle";
      ConstraintLayout clSingle = rootView.findViewById(id);
      if (clSingle == null) {
        break missingId;
      }

      id = R.id.iv_logistics_icon;
      missingName = "ivLogisticsIcon";
      ImageView ivLogisticsIcon = rootView.findViewById(id);
      if (ivLogisticsIcon == null) {
        break missingId;
      }

      id = R.id.iv_multi_logistics_icon;
      missingName = "ivMultiLogisticsIcon";
      ImageView ivMultiLogisticsIcon = rootView.findViewById(id);
      if (ivMultiLogisticsIcon == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      missingName = "lineHorizontal";
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      missingName = "lineVertical";
      View lineVertical = rootView.findViewById(id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      missingName = "tvCheckAll";
      TextView tvCheckAll = rootView.findViewById(id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_delivery_company;
      missingName = "tvDeliveryCompany";
      TextView tvDeliveryCompany = rootView.findViewById(id);
      if (tvDeliveryCompany == null) {
        break missingId;
      }

      id = R.id.tv_delivery_detail_info;
      missingName = "tvDeliveryDetailInfo";
      TextView tvDeliveryDetailInfo = rootView.findViewById(id);
      if (tvDeliveryDetailInfo == null) {
        break missingId;
      }

      id = R.id.tv_delivery_status;
      missingName = "tvDeliveryStatus";
      TextView tvDeliveryStatus = rootView.findViewById(id);
      if (tvDeliveryStatus == null) {
        break missingId;
      }

      id = R.id.tv_logistics_name;
      missingName = "tvLogisticsName";
      TextView tvLogisticsName = rootView.findViewById(id);
      if (tvLogisticsName == null) {
        break missingId;
      }

      id = R.id.tv_multi_logistics_name;
      missingName = "tvMultiLogisticsName";
      TextView tvMultiLogisticsName = rootView.findViewById(id);
      if (tvMultiLogisticsName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned a view.
      return new LogisticsInfoBinding(rootView, clMulti, clSingle, ivLogisticsIcon,
          ivMultiLogisticsIcon, lineHorizontal, lineVertical, tvCheckAll, tvDeliveryCompany,
          tvDeliveryDetailInfo, tvDeliveryStatus, tvLogisticsName, tvMultiLogisticsName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
