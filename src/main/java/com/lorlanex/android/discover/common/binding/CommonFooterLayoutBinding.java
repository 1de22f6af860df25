/*
 * Binds the footer bar of an item layout: three counter views, a container, a topic view and a
 * plain bottom view. inflate adds the footer layout to a given parent and binds that parent, so
 * getRoot returns the parent. bind alone works on any root that holds the six IDs and stops at the
 * first one it cannot find.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.ImageCountFuncView;
import com.zaltenex.newclass.discover.widget.article.DiscoverTopicContentView;
import com.lorlanex.android.discover.common.R;

public final class CommonFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Kept as a plain View, so any view class may carry bottom_seat_layout in the layout.
   */
  @NonNull
  public final View bottomSeatLayout;

  @NonNull
  public final ImageCountFuncView evaluateView;

  @NonNull
  public final ImageCountFuncView praiseView;

  @NonNull
  public final ImageCountFuncView shareView;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final DiscoverTopicContentView topicView;

  private CommonFooterLayoutBinding(@NonNull View rootView, @NonNull View bottomSeatLayout,
      @NonNull ImageCountFuncView evaluateView, @NonNull ImageCountFuncView praiseView,
      @NonNull ImageCountFuncView shareView, @NonNull LinearLayout footerContainer,
      @NonNull DiscoverTopicContentView topicView) {
    this.rootView = rootView;
    this.bottomSeatLayout = bottomSeatLayout;
    this.evaluateView = evaluateView;
    this.praiseView = praiseView;
    this.shareView = shareView;
    this.footerContainer = footerContainer;
    this.topicView = topicView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is attached rather than returned, the binding's root is parent, and the
    // lookups in bind also search any views parent already had.
    inflater.inflate(R.layout.discover_item_common_footer_layout, parent);
    return CommonFooterLayoutBinding.bind(parent);
  }

  @NonNull
  public static CommonFooterLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "bottomSeatLayout";
      View bottomSeatLayout = rootView.findViewById(R.id.bottom_seat_layout);
      if (bottomSeatLayout == null) {
        break missingId;
      }

      // The three counter views share one class, ImageCountFuncView, and differ only by ID; each
      // is checked separately so the error says which one is missing, e.g. "footerPraiseView" when
      // footer_praise_view is absent.
      missingId = "footerEvaluateView";
      ImageCountFuncView evaluateView =
          rootView.findViewById(R.id.footer_evaluate_view);
      if (evaluateView == null) {
        break missingId;
      }

      missingId = "footerPraiseView";
      ImageCountFuncView praiseView =
          rootView.findViewById(R.id.footer_praise_view);
      if (praiseView == null) {
        break missingId;
      }

      missingId = "footerShareView";
      ImageCountFuncView shareView =
          rootView.findViewById(R.id.footer_share_view);
      if (shareView == null) {
        break missingId;
      }

      missingId = "llFooterContainer";
      LinearLayout footerContainer = rootView.findViewById(R.id.ll_footer_container);
      if (footerContainer == null) {
        break missingId;
      }

      missingId = "topicView";
      DiscoverTopicContentView topicView =
          rootView.findViewById(R.id.topic_view);
      if (topicView == null) {
        break missingId;
      }

      // Only reached with all six views non-null; the constructor then stores them without further
      // checks.
      return new CommonFooterLayoutBinding(rootView, bottomSeatLayout, evaluateView, praiseView,
          shareView, footerContainer, topicView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
