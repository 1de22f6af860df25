/*
 * Holds typed references to six views of the second study-setting step layout, under a
 * LinearLayout root. Inflation goes through bind, which finds the day tag flow layout, the scroll
 * view and four text views by ID before building the object. If any is absent, bind stops at that
 * one and throws a NullPointerException with its ID name. On success, every field is non-null and
 * final.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.studycenter.R;

public final class FragmentCsproNewStudySettingStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TagFlowLayout dayFlowLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView bottomDesc;

  @NonNull
  public final TextView bottomDescSecond;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private FragmentCsproNewStudySettingStep2Binding(@NonNull LinearLayout rootLayout,
      @NonNull TagFlowLayout dayFlowLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView bottomDesc, @NonNull TextView bottomDescSecond, @NonNull TextView desc,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.dayFlowLayout = dayFlowLayout;
    this.nestedScrollView = nestedScrollView;
    this.bottomDesc = bottomDesc;
    this.bottomDescSecond = bottomDescSecond;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCsproNewStudySettingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsproNewStudySettingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching happens through addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_cspro_new_study_setting_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsproNewStudySettingStep2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups happen in the order written, so when two views are missing only the first is
    // reported. For example, dayFlowLayout is reported before tvTitle.
    missingId: {
      id = R.id.day_flow_layout;
      TagFlowLayout dayFlowLayout = rootView.findViewById(id);
      if (dayFlowLayout == null) {
        missingId = "dayFlowLayout";
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        missingId = "nestedScrollView";
        break missingId;
      }

      id = R.id.tv_bottom_desc;
      TextView bottomDesc = rootView.findViewById(id);
      if (bottomDesc == null) {
        missingId = "tvBottomDesc";
        break missingId;
      }

      id = R.id.tv_bottom_desc1;
      TextView bottomDescSecond = rootView.findViewById(id);
      if (bottomDescSecond == null) {
        // The message uses the ID-derived form "tvBottomDesc1", which differs from the field name
        // bottomDescSecond.
        missingId = "tvBottomDesc1";
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root cast happens only after all six lookups succeed. A non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentCsproNewStudySettingStep2Binding((LinearLayout) rootView, dayFlowLayout,
          nestedScrollView, bottomDesc, bottomDescSecond, desc, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
