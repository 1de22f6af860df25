/*
 * Binds the material download manager list layout, linking its title bar, tab strip, pager and
 * storage-usage views to typed fields. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves the six children in order and throws naming the first missing one, so a
 * returned binding has no null fields.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.SlideChangeViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class MaterialDownloadManagerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from material_download_man_tab_layout; a failed lookup reports
   * materialDownloadManTabLayout rather than this field's name.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SlideChangeViewPager viewPager;

  /**
   * Resolved from pro_storage_ratio and reported as proStorageRatio when absent.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvStorage;

  /**
   * The view at tv_storage_info must be a RelativeLayout or a subclass for the implicit cast in
   * bind to succeed.
   */
  @NonNull
  public final RelativeLayout tvStorageInfo;

  private MaterialDownloadManagerListBinding(@NonNull LinearLayout root,
      @NonNull TabLayout tabLayout, @NonNull SlideChangeViewPager viewPager,
      @NonNull ProgressBar progressBar, @NonNull TitleBar titleBar, @NonNull TextView tvStorage,
      @NonNull RelativeLayout tvStorageInfo) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.tvStorage = tvStorage;
    this.tvStorageInfo = tvStorageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MaterialDownloadManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDownloadManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_material_download_manager_list; a supplied parent only
    // provides layout params, and attaching via addView below needs it non-null.
    View root = inflater.inflate(R.layout.activity_material_download_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialDownloadManagerListBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId carries the id-derived name of the lookup in progress, so the message names the
    // view id, such as materialDownloadManViewPager when only the pager is missing.
    missingId: {
      missingId = "materialDownloadManTabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.material_download_man_tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "materialDownloadManViewPager";
      SlideChangeViewPager viewPager = rootView.findViewById(R.id.material_download_man_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "proStorageRatio";
      ProgressBar progressBar = rootView.findViewById(R.id.pro_storage_ratio);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvStorage";
      TextView tvStorage = rootView.findViewById(R.id.tv_storage);
      if (tvStorage == null) {
        break missingId;
      }

      missingId = "tvStorageInfo";
      RelativeLayout tvStorageInfo = rootView.findViewById(R.id.tv_storage_info);
      if (tvStorageInfo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout's outermost element.
      return new MaterialDownloadManagerListBinding((LinearLayout) rootView, tabLayout, viewPager,
          progressBar, titleBar, tvStorage, tvStorageInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
