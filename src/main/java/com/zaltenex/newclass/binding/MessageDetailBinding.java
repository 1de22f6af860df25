/*
 * Binds R.layout.activity_message_detail, whose ConstraintLayout root holds a divider image, a
 * title bar, date and title TextViews and an HqWebView. inflate builds the tree, adds it to a
 * parent only on request, and calls bind. bind finds the five views by ID in order and constructs
 * the binding once all are present. If one is missing, bind throws a NullPointerException whose
 * message ends with that view's ID-based name.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class MessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.divider, the same ID CloudTaskChildItemBinding uses; errors name it divider.
   */
  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  /**
   * Found by R.id.web_view and checked last, so it is reported as missing only after the other
   * four views were found.
   */
  @NonNull
  public final HqWebView webView;

  private MessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dividerImage, @NonNull TitleBar titleBar, @NonNull TextView dateText,
      @NonNull TextView titleText, @NonNull HqWebView webView) {
    this.rootView = rootView;
    this.dividerImage = dividerImage;
    this.titleBar = titleBar;
    this.dateText = dateText;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.divider;
      missingId = "divider";
      ImageView dividerImage = rootView.findViewById(id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      missingId = "tvDate";
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_view;
      missingId = "webView";
      HqWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MessageDetailBinding((ConstraintLayout) rootView, dividerImage, titleBar,
          dateText, titleText, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
