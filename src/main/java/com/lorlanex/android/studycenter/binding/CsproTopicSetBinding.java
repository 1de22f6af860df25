/*
 * Binds the topic-set activity layout, rooted in a LinearLayout, to eleven final child-view
 * fields, including a radio group with its buttons, a tab layout and a HackyViewPager. inflate
 * creates the view tree and passes its root to bind. bind finds every child by ID and refuses to
 * build the binding if any of them is missing. Once constructed, the binding's fields do not
 * change.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * A view binding class for the XML file activity_cspro_topic_set
 */
public final class CsproTopicSetBinding implements ViewBinding {
  /**
   * The root of the whole layout, kept apart from rootContainer, which is a child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flBack;

  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioButton radioBtn3;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Looked up through R.id.root_view; if that view is missing, the exception names "rootView", not
   * this field.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final HackyViewPager viewpager;

  private CsproTopicSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView flBack,
      @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2, @NonNull RadioButton radioBtn3,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout rootContainer,
      @NonNull TextView settingTv, @NonNull ImageView shadow, @NonNull TabLayout tabLayout,
      @NonNull TextView titleTv, @NonNull HackyViewPager viewpager) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioBtn3 = radioBtn3;
    this.radioGroup = radioGroup;
    this.rootContainer = rootContainer;
    this.settingTv = settingTv;
    this.shadow = shadow;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsproTopicSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller is responsible for placing getRoot() in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsproTopicSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the root takes the parent's
    // layout params without being added twice; the explicit addView below does the attaching, and
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cspro_topic_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproTopicSetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missing: {
      missingId = "flBack";
      ImageView flBack = rootView.findViewById(R.id.fl_back);
      if (flBack == null) {
        break missing;
      }

      missingId = "radioBtn1";
      RadioButton radioBtn1 = rootView.findViewById(R.id.radio_btn1);
      if (radioBtn1 == null) {
        break missing;
      }

      missingId = "radioBtn2";
      RadioButton radioBtn2 = rootView.findViewById(R.id.radio_btn2);
      if (radioBtn2 == null) {
        break missing;
      }

      missingId = "radioBtn3";
      RadioButton radioBtn3 = rootView.findViewById(R.id.radio_btn3);
      if (radioBtn3 == null) {
        break missing;
      }

      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        break missing;
      }

      // The name recorded here comes from the view's ID, root_view, not from the field it fills.
      // An exception mentioning "rootView" therefore refers to rootContainer, not to the binding's
      // root.
      missingId = "rootView";
      LinearLayout rootContainer = rootView.findViewById(R.id.root_view);
      if (rootContainer == null) {
        break missing;
      }

      missingId = "settingTv";
      TextView settingTv = rootView.findViewById(R.id.setting_tv);
      if (settingTv == null) {
        break missing;
      }

      missingId = "shadow";
      ImageView shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missing;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missing;
      }

      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missing;
      }

      missingId = "viewpager";
      HackyViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missing;
      }

      // The cast happens after all eleven lookups, so a root of the wrong type yields a
      // ClassCastException rather than a missing-view report.
      return new CsproTopicSetBinding((LinearLayout) rootView, flBack, radioBtn1, radioBtn2,
          radioBtn3, radioGroup, rootContainer, settingTv, shadow, tabLayout, titleTv, viewpager);
    }
    // Reached only by a break out of the labelled block, when missingId holds the first lookup
    // that returned null; for example, "radioBtn2" when radio_btn2 is absent but fl_back and
    // radio_btn1 exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
