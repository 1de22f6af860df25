/*
 * Gives typed access to five views of one inflated layout with a RelativeLayout root: a Button, a
 * LinearLayout, an HqWebView, a loading status view and a TitleBar. inflate builds the tree and
 * bind resolves each child by id in that order, returning a binding only when all five exist. A
 * missing child raises a NullPointerException naming the first id not found.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class ProtocolDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from agree_btn; missing-view messages use that id's name, agreeBtn.
   */
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final LinearLayout buttonBar;

  /**
   * The HqWebView is bound from id detail_ttx, so a failed lookup reports detailTtx rather than
   * the field name.
   */
  @NonNull
  public final HqWebView detailWebView;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final TitleBar titleBar;

  private ProtocolDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeButton,
      @NonNull LinearLayout buttonBar, @NonNull HqWebView detailWebView,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.buttonBar = buttonBar;
    this.detailWebView = detailWebView;
    this.loadingStatusView = loadingStatusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent lends layout params to the inflater, and the view is added to it through addView only
   * when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static ProtocolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protocol_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // Each check breaks to the throw with missingId still naming the lookup that just failed; if
    // the agree button and button bar are found but the web view is not, the message ends in
    // detailTtx.
    missingId: {
      missingId = "agreeBtn";
      Button agreeButton = rootView.findViewById(R.id.agree_btn);
      if (agreeButton == null) {
        break missingId;
      }

      missingId = "buttonBar";
      LinearLayout buttonBar = rootView.findViewById(R.id.button_bar);
      if (buttonBar == null) {
        break missingId;
      }

      missingId = "detailTtx";
      HqWebView detailWebView = rootView.findViewById(R.id.detail_ttx);
      if (detailWebView == null) {
        break missingId;
      }

      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new ProtocolDetailBinding((RelativeLayout) rootView, agreeButton, buttonBar,
          detailWebView, loadingStatusView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
