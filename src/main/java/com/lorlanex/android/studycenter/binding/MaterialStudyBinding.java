/*
 * Binds a layout whose LinearLayout root contains eleven required children: a LinearLayout, a
 * FrameLayout, a LoadingDataStatusView, three RelativeLayouts, a TitleBar, three TextViews and an
 * HqWebView. Both inflate overloads end in bind, which also wraps views inflated elsewhere. bind
 * checks the children in field order and either returns a binding with every field set or throws a
 * NullPointerException naming the first absent child.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class MaterialStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout distinct from the root; bind finds it by ID, so it may sit at any depth under
   * the root.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final RelativeLayout rlDayi;

  @NonNull
  public final RelativeLayout rlHomework;

  @NonNull
  public final RelativeLayout rlNextTask;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDayi;

  @NonNull
  public final TextView tvHomework;

  @NonNull
  public final TextView tvNextTask;

  /**
   * The lookup result is assigned to HqWebView, so a different view class under this ID makes bind
   * throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final HqWebView webView;

  /**
   * Private, so only bind creates instances, after every argument has been found.
   */
  private MaterialStudyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull FrameLayout flContainer, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull RelativeLayout rlDayi, @NonNull RelativeLayout rlHomework,
      @NonNull RelativeLayout rlNextTask, @NonNull TitleBar titleBar, @NonNull TextView tvDayi,
      @NonNull TextView tvHomework, @NonNull TextView tvNextTask, @NonNull HqWebView webView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.flContainer = flContainer;
    this.loadingStatusView = loadingStatusView;
    this.rlDayi = rlDayi;
    this.rlHomework = rlHomework;
    this.rlNextTask = rlNextTask;
    this.titleBar = titleBar;
    this.tvDayi = tvDayi;
    this.tvHomework = tvHomework;
    this.tvNextTask = tvNextTask;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment.
   */
  @NonNull
  public static MaterialStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the inflater returns the layout root for bind, not the parent.
    View root = inflater.inflate(R.layout.activity_cspro_material_study, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialStudyBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    String missingId;
    // Example: if the layout lacks loading_status_view, the bottomBar and flContainer checks pass,
    // the block exits at the third check, and the message ends with loadingStatusView.
    missingId: {
      missingId = "bottomBar";
      LinearLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "rlDayi";
      RelativeLayout rlDayi = rootView.findViewById(R.id.rl_dayi);
      if (rlDayi == null) {
        break missingId;
      }

      missingId = "rlHomework";
      RelativeLayout rlHomework = rootView.findViewById(R.id.rl_homework);
      if (rlHomework == null) {
        break missingId;
      }

      missingId = "rlNextTask";
      RelativeLayout rlNextTask = rootView.findViewById(R.id.rl_next_task);
      if (rlNextTask == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvDayi";
      TextView tvDayi = rootView.findViewById(R.id.tv_dayi);
      if (tvDayi == null) {
        break missingId;
      }

      missingId = "tvHomework";
      TextView tvHomework = rootView.findViewById(R.id.tv_homework);
      if (tvHomework == null) {
        break missingId;
      }

      missingId = "tvNextTask";
      TextView tvNextTask = rootView.findViewById(R.id.tv_next_task);
      if (tvNextTask == null) {
        break missingId;
      }

      missingId = "webView";
      // Last of the eleven checks; the constructor below runs only if every lookup returned a
      // view.
      HqWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new MaterialStudyBinding((LinearLayout) rootView, bottomBar, flContainer,
          loadingStatusView, rlDayi, rlHomework, rlNextTask, titleBar, tvDayi, tvHomework,
          tvNextTask, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
