/*
 * Binds the downloading screen layout, rooted in a RelativeLayout, exposing a chapter ListView, a
 * bottom-bar LinearLayout and a TitleBar. Both inflate paths end in bind, which checks the three
 * children in order and throws, naming the first absent one, before it casts the root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the XML file act_downloading
 */
public final class DownloadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvChapter;

  @NonNull
  public final LinearLayout rlytBottomBar;

  @NonNull
  public final TitleBar titleBar;

  private DownloadingBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvChapter,
      @NonNull LinearLayout rlytBottomBar, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.lvChapter = lvChapter;
    this.rlytBottomBar = rlytBottomBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only supplies layout params; if attachToParent is
    // true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.act_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    // missingId tracks the lookup in progress: if lv_chapter and rlyt_bottom_bar resolve but
    // title_bar does not, the break leaves "titleBar" for the exception.
    missing: {
      missingId = "lvChapter";
      ListView lvChapter = rootView.findViewById(R.id.lv_chapter);
      if (lvChapter == null) {
        break missing;
      }

      missingId = "rlytBottomBar";
      LinearLayout rlytBottomBar = rootView.findViewById(R.id.rlyt_bottom_bar);
      if (rlytBottomBar == null) {
        break missing;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missing;
      }

      // Casting only after the lookups means a root that is not a RelativeLayout fails here with a
      // ClassCastException.
      return new DownloadingBinding((RelativeLayout) rootView, lvChapter, rlytBottomBar, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
