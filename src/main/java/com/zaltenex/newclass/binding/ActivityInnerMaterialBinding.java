/*
 * Binds the activity_inner_material layout, exposing its RelativeLayout root together with a
 * failure view, a second RelativeLayout, a title bar and a web view. inflate builds the tree and
 * hands it to bind. bind resolves the four views in order and either returns a binding holding all
 * of them or throws a NullPointerException naming the first one it cannot find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.DataFailedView;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class ActivityInnerMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DataFailedView failedView;

  /**
   * Looked up by the id root_view and kept apart from the private rootView field, which is the
   * binding's root; findViewById also checks the view it is called on, so both refer to the same
   * object if the root itself carries that id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HqWebView webView;

  private ActivityInnerMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull DataFailedView dataFailedView, @NonNull RelativeLayout rootView1,
      @NonNull TitleBar titleBar, @NonNull HqWebView webView) {
    this.rootView = rootView;
    this.failedView = dataFailedView;
    this.rootLayout = rootView1;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInnerMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInnerMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, so bind receives
    // the layout's own top view; attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_inner_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInnerMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "dataFailedView";
      DataFailedView dataFailedView = rootView.findViewById(R.id.data_failed_view);
      if (dataFailedView == null) {
        break missingId;
      }

      // The reported name is rootView, after the id, although the local is rootView1 and the field
      // is rootLayout.
      missingId = "rootView";
      RelativeLayout rootView1 = rootView.findViewById(R.id.root_view);
      if (rootView1 == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "webView";
      HqWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      return new ActivityInnerMaterialBinding((RelativeLayout) rootView, dataFailedView, rootView1,
          titleBar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
