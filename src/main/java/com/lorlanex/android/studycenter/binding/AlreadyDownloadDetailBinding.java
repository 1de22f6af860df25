/*
 * Wraps one inflated screen layout and holds typed references to its root LinearLayout and four
 * children: a text view, a tab layout, a title bar and a view pager. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind finds each child once by id, so later code reads the public
 * fields instead of searching the tree again. It fails fast with a NullPointerException that names
 * the first view it cannot find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

public final class AlreadyDownloadDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadMoreText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final HackyViewPager viewPager;

  private AlreadyDownloadDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadMoreText, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.downloadMoreText = downloadMoreText;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlreadyDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes get no parent to build layout
    // params from, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlreadyDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, and the parent only supplies layout params. Attaching, when asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.act_already_download_detail, parent, false);
    // attachToParent true requires a non-null parent; with a null parent this throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlreadyDownloadDetailBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; the block is left as soon as one is absent.
    String missingId;
    missingId: {
      missingId = "rlDownloadMore";
      TextView downloadMoreText = rootView.findViewById(R.id.rl_download_more);
      if (downloadMoreText == null) {
        break missingId;
      }

      missingId = "tabs";
      TabLayout tabLayout = rootView.findViewById(R.id.tabs);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "viewpager";
      HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes this throw
      // ClassCastException.
      return new AlreadyDownloadDetailBinding((LinearLayout) rootView, downloadMoreText, tabLayout,
          titleBar, viewPager);
    }
    // Reached only through a break. For example, if rl_download_more is found but tabs is not, the
    // message ends in tabs, and the lookups for title_bar and viewpager never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
