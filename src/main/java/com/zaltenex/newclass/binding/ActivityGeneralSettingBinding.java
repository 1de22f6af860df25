/*
 * Holds direct references to a settings screen whose root is a LinearLayout: four Switch views and
 * a TitleBar. An instance comes from inflate, which builds R.layout.activity_general_setting and
 * hands its root to bind, or from bind alone on a view tree that already exists. bind finds every
 * child before it calls the private constructor, so each public field of a returned object is
 * non-null.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class ActivityGeneralSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Switch allowBgDownloadSwitch;

  @NonNull
  public final Switch autoPlayListVideoSwitch;

  @NonNull
  public final Switch importedSwitch;

  @NonNull
  public final Switch stopDownloadSwitch;

  @NonNull
  public final TitleBar titleBar;

  private ActivityGeneralSettingBinding(@NonNull LinearLayout root,
      @NonNull Switch allowBgDownloadSwitch, @NonNull Switch autoPlayListVideoSwitch,
      @NonNull Switch importedSwitch, @NonNull Switch stopDownloadSwitch,
      @NonNull TitleBar titleBar) {
    this.root = root;
    this.allowBgDownloadSwitch = allowBgDownloadSwitch;
    this.autoPlayListVideoSwitch = autoPlayListVideoSwitch;
    this.importedSwitch = importedSwitch;
    this.stopDownloadSwitch = stopDownloadSwitch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and the caller must place it, for
    // example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to addView because inflating with attachToRoot true would return the parent, while bind
    // needs the layout's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in order inside this labeled block. The first one that returns null stores a
    // readable name and breaks out to the throw below, so later IDs are never searched. A layout
    // that lacks switch_imported fails with "Missing required view with ID: switchImported".
    missingId: {
      id = R.id.switch_allow_bg_download;
      Switch allowBgDownloadSwitch = rootView.findViewById(id);
      if (allowBgDownloadSwitch == null) {
        missingId = "switchAllowBgDownload";
        break missingId;
      }

      id = R.id.switch_auto_play_list_video;
      Switch autoPlayListVideoSwitch = rootView.findViewById(id);
      if (autoPlayListVideoSwitch == null) {
        missingId = "switchAutoPlayListVideo";
        break missingId;
      }

      id = R.id.switch_imported;
      Switch importedSwitch = rootView.findViewById(id);
      if (importedSwitch == null) {
        missingId = "switchImported";
        break missingId;
      }

      id = R.id.switch_stop_download;
      Switch stopDownloadSwitch = rootView.findViewById(id);
      if (stopDownloadSwitch == null) {
        missingId = "switchStopDownload";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityGeneralSettingBinding((LinearLayout) rootView, allowBgDownloadSwitch,
          autoPlayListVideoSwitch, importedSwitch, stopDownloadSwitch, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
