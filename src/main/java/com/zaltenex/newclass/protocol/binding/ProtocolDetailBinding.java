/*
 * View binding for the protocol detail layout. It looks up the check box, the two text views and
 * the nested-scroll web view once and holds them as final fields. inflate adds the layout to a
 * required parent and binds against that parent, so the binding's root is the parent itself. bind
 * can also wrap a view that is already inflated.
 */
package com.zaltenex.newclass.protocol.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.protocol.R;
import com.zaltenex.newclass.protocol.funsupervision.NestedScrollWebView;

public final class ProtocolDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvProtocolTips;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final NestedScrollWebView webView;

  private ProtocolDetailBinding(@NonNull View rootView, @NonNull CheckBox checkBox,
      @NonNull TextView tvProtocolTips, @NonNull TextView tvProtocolTitle,
      @NonNull NestedScrollWebView webView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvProtocolTips = tvProtocolTips;
    this.tvProtocolTitle = tvProtocolTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because inflate attaches the layout to parent and then searches parent
    // for the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.protocol_detail_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProtocolDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break reports the first view not found. For
    // example, a layout lacking tv_protocol_title throws "Missing required view with ID:
    // tvProtocolTitle". Lookups run in field order.
    missingId: {
      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "tvProtocolTips";
      TextView tvProtocolTips = rootView.findViewById(R.id.tv_protocol_tips);
      if (tvProtocolTips == null) {
        break missingId;
      }

      missingId = "tvProtocolTitle";
      TextView tvProtocolTitle = rootView.findViewById(R.id.tv_protocol_title);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      missingId = "webView";
      NestedScrollWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views exist.
      return new ProtocolDetailBinding(rootView, checkBox, tvProtocolTips, tvProtocolTitle,
          webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
