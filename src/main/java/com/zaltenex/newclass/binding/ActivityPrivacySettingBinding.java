/*
 * Inflates or binds the privacy setting layout and checks that its recommendation switch is there.
 * It keeps the root and the switch so callers reach them without lookups.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * Holds the views of R.layout.activity_privacy_setting: the personalised recommendation switch.
 */
public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchRecommend;

  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchRecommend) {
    this.rootView = rootView;
    this.switchRecommend = switchRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the inflater returns the layout root, which bind needs. The
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    SwitchCompat switchRecommend = rootView.findViewById(R.id.switch_recommend);
    if (switchRecommend == null) {
      // getResourceName puts the full package:type/entry name of the id into the message.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.switch_recommend)));
    }
    // The cast comes only after the switch is found, so a root that is not a LinearLayout fails
    // here with ClassCastException.
    return new ActivityPrivacySettingBinding((LinearLayout) rootView, switchRecommend);
  }
}
