/*
 * Wraps the fragment_home_mall layout and exposes seventeen required child views of several widget
 * types under a ConstraintLayout root. inflate creates the tree and delegates to bind, which
 * resolves every child by ID in a fixed order and constructs the holder only when none is missing.
 * The fields are final and assigned once, so a binding reflects the tree it was built from and
 * does not track views added or replaced later.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.examchannel.widget.ActivityImageView;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;

/**
 * The binding class for the layout fragment_home_mall.
 */
public final class FragmentHomeMallBinding implements ViewBinding {
  /**
   * The root is stored typed as ConstraintLayout, which is why bind casts the incoming view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final View divider;

  /**
   * Typed as ActivityImageView, so the view found under iv_activity must be of that class.
   * findViewById's result is cast on assignment, and a different type throws ClassCastException.
   */
  @NonNull
  public final ActivityImageView ivActivity;

  @NonNull
  public final ImageView ivCategoryMgr;

  @NonNull
  public final ImageView ivHqwx;

  @NonNull
  public final ImageView ivHqwxSlogan;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final View shadow;

  /**
   * tabLayout and viewPager are held as separate fields, and this class does not connect them to
   * each other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabLayoutContainer;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final FrameLayout topbarContainer;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final HackyViewPager viewPager;

  private FragmentHomeMallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull View divider, @NonNull ActivityImageView ivActivity,
      @NonNull ImageView ivCategoryMgr, @NonNull ImageView ivHqwx, @NonNull ImageView ivHqwxSlogan,
      @NonNull ImageView ivMessage, @NonNull ImageView ivSearch,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull ConstraintLayout loginLayout,
      @NonNull View shadow, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout tabLayoutContainer, @NonNull ConstraintLayout topbar,
      @NonNull FrameLayout topbarContainer, @NonNull TextView tvMessageCount,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.divider = divider;
    this.ivActivity = ivActivity;
    this.ivCategoryMgr = ivCategoryMgr;
    this.ivHqwx = ivHqwx;
    this.ivHqwxSlogan = ivHqwxSlogan;
    this.ivMessage = ivMessage;
    this.ivSearch = ivSearch;
    this.loadingStatusView = loadingStatusView;
    this.loginLayout = loginLayout;
    this.shadow = shadow;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.topbar = topbar;
    this.topbarContainer = topbarContainer;
    this.tvMessageCount = tvMessageCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. The explicit addView
    // below attaches when asked, and a true flag with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_home_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      // Lookups run in the order the fields are declared, and missingId is updated before each
      // one, so the exception names exactly the first absent view. For example, if only
      // tvMessageCount is absent, the fifteen earlier lookups succeed, the message ends in
      // tvMessageCount, and viewPager is never looked up.
      missingId = "btnLogin";
      TextView btnLogin = rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "ivActivity";
      ActivityImageView ivActivity = rootView.findViewById(R.id.iv_activity);
      if (ivActivity == null) {
        break missingId;
      }

      missingId = "ivCategoryMgr";
      ImageView ivCategoryMgr = rootView.findViewById(R.id.iv_category_mgr);
      if (ivCategoryMgr == null) {
        break missingId;
      }

      missingId = "ivHqwx";
      ImageView ivHqwx = rootView.findViewById(R.id.iv_hqwx);
      if (ivHqwx == null) {
        break missingId;
      }

      missingId = "ivHqwxSlogan";
      ImageView ivHqwxSlogan = rootView.findViewById(R.id.iv_hqwx_slogan);
      if (ivHqwxSlogan == null) {
        break missingId;
      }

      missingId = "ivMessage";
      ImageView ivMessage = rootView.findViewById(R.id.iv_message);
      if (ivMessage == null) {
        break missingId;
      }

      missingId = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "loadingStatusView";
      LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
      if (loadingStatusView == null) {
        break missingId;
      }

      missingId = "loginLayout";
      ConstraintLayout loginLayout = rootView.findViewById(R.id.login_layout);
      if (loginLayout == null) {
        break missingId;
      }

      missingId = "shadow";
      View shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tabLayoutContainer";
      ConstraintLayout tabLayoutContainer = rootView.findViewById(R.id.tab_layout_container);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      missingId = "topbar";
      ConstraintLayout topbar = rootView.findViewById(R.id.topbar);
      if (topbar == null) {
        break missingId;
      }

      missingId = "topbarContainer";
      FrameLayout topbarContainer = rootView.findViewById(R.id.topbar_container);
      if (topbarContainer == null) {
        break missingId;
      }

      missingId = "tvMessageCount";
      TextView tvMessageCount = rootView.findViewById(R.id.tv_message_count);
      if (tvMessageCount == null) {
        break missingId;
      }

      missingId = "viewPager";
      // This lookup uses the ID named viewPager rather than a snake_case name like the others, so
      // the layout must declare that exact ID.
      HackyViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // All seventeen references are non-null at this point. The one remaining failure is the root
      // cast, which throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentHomeMallBinding((ConstraintLayout) rootView, btnLogin, divider, ivActivity,
          ivCategoryMgr, ivHqwx, ivHqwxSlogan, ivMessage, ivSearch, loadingStatusView, loginLayout,
          shadow, tabLayout, tabLayoutContainer, topbar, topbarContainer, tvMessageCount,
          viewPager);
    }
    // Only reached through a break, so missingId always holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
