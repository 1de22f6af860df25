/*
 * Gives typed access to the four required views of the activity_cspro_study_log layout: a
 * FrameLayout content container, a tab strip, a title bar and a pager, all under a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind. bind resolves the
 * children in a fixed order and either returns a complete instance or throws, so a returned
 * binding never holds a null field.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class CsproStudyLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  /**
   * This TabLayout is the Material Components one. The category manager and question set bindings
   * use the platform widgets TabLayout instead, so their APIs are not interchangeable.
   */
  @NonNull
  public final TabLayout tbCategory;

  @NonNull
  public final TitleBar titleBar;

  /**
   * This is a plain androidx ViewPager, unlike the HackyViewPager fields in the category manager
   * and question set bindings.
   */
  @NonNull
  public final ViewPager vpCategory;

  private CsproStudyLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull TabLayout tbCategory,
      @NonNull TitleBar titleBar, @NonNull ViewPager vpCategory) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.tbCategory = tbCategory;
    this.titleBar = titleBar;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproStudyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproStudyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cspro_study_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproStudyLogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        missingId = "fragmentContent";
        break missingId;
      }

      id = R.id.tb_category;
      TabLayout tbCategory = rootView.findViewById(id);
      if (tbCategory == null) {
        missingId = "tbCategory";
        break missingId;
      }

      // This id is spelled titleBar in camel case, while its neighbours use underscores, such as
      // vp_category. Each lookup resolves only if the layout declares the id with exactly this
      // spelling.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.vp_category;
      ViewPager vpCategory = rootView.findViewById(id);
      if (vpCategory == null) {
        missingId = "vpCategory";
        break missingId;
      }

      return new CsproStudyLogBinding((ConstraintLayout) rootView, fragmentContent, tbCategory,
          titleBar, vpCategory);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
