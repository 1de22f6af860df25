/*
 * Binds a report form layout with a ConstraintLayout root. It holds a title bar, six radio
 * buttons, two radio groups, a text field with a separate count label, and a submit button. Both
 * inflate paths hand the tree to bind, which looks up twelve required children in a fixed order.
 * Bind either returns the full holder or throws, naming the first child it could not find. No
 * listeners, selection or counting logic live here; callers wire those up on the exposed views.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class DiscoverActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * This class keeps no link between a radio button and a group. Which group holds which button is
   * decided by the layout alone.
   */
  @NonNull
  public final RadioButton rbAd;

  @NonNull
  public final RadioButton rbAttack;

  @NonNull
  public final RadioButton rbCrime;

  @NonNull
  public final RadioButton rbFake;

  @NonNull
  public final RadioButton rbLow;

  @NonNull
  public final RadioButton rbTort;

  @NonNull
  public final RadioGroup reportRg1;

  @NonNull
  public final RadioGroup reportRg2;

  @NonNull
  public final Button submit;

  /**
   * Nothing here ties textCount to editText, so updating the count as the text changes is left to
   * the caller.
   */
  @NonNull
  public final TextView textCount;

  @NonNull
  public final TitleBar titleBar;

  private DiscoverActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull RadioButton rbAd, @NonNull RadioButton rbAttack,
      @NonNull RadioButton rbCrime, @NonNull RadioButton rbFake, @NonNull RadioButton rbLow,
      @NonNull RadioButton rbTort, @NonNull RadioGroup reportRg1, @NonNull RadioGroup reportRg2,
      @NonNull Button submit, @NonNull TextView textCount, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.rbAd = rbAd;
    this.rbAttack = rbAttack;
    this.rbCrime = rbCrime;
    this.rbFake = rbFake;
    this.rbLow = rbLow;
    this.rbTort = rbTort;
    this.reportRg1 = reportRg1;
    this.reportRg2 = reportRg2;
    this.submit = submit;
    this.textCount = textCount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached tree with no parent layout params.
   */
  @NonNull
  public static DiscoverActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the optional attach below is the only one. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.discover_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverActivityReportBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookup stops at the first gap. For example, if both rb_crime and submit are absent,
    // missingId is "rbCrime" when the break runs, and submit is never searched.
    missingId: {
      missingId = "editText";
      // The resource id is already camel case here, so the reported name matches it unchanged.
      EditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      missingId = "rbAd";
      RadioButton rbAd = rootView.findViewById(R.id.rb_ad);
      if (rbAd == null) {
        break missingId;
      }

      missingId = "rbAttack";
      RadioButton rbAttack = rootView.findViewById(R.id.rb_attack);
      if (rbAttack == null) {
        break missingId;
      }

      missingId = "rbCrime";
      RadioButton rbCrime = rootView.findViewById(R.id.rb_crime);
      if (rbCrime == null) {
        break missingId;
      }

      missingId = "rbFake";
      RadioButton rbFake = rootView.findViewById(R.id.rb_fake);
      if (rbFake == null) {
        break missingId;
      }

      missingId = "rbLow";
      RadioButton rbLow = rootView.findViewById(R.id.rb_low);
      if (rbLow == null) {
        break missingId;
      }

      missingId = "rbTort";
      RadioButton rbTort = rootView.findViewById(R.id.rb_tort);
      if (rbTort == null) {
        break missingId;
      }

      missingId = "reportRg1";
      RadioGroup reportRg1 = rootView.findViewById(R.id.report_rg1);
      if (reportRg1 == null) {
        break missingId;
      }

      missingId = "reportRg2";
      RadioGroup reportRg2 = rootView.findViewById(R.id.report_rg2);
      if (reportRg2 == null) {
        break missingId;
      }

      missingId = "submit";
      Button submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "textCount";
      TextView textCount = rootView.findViewById(R.id.text_count);
      if (textCount == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DiscoverActivityReportBinding((ConstraintLayout) rootView, editText, rbAd,
          rbAttack, rbCrime, rbFake, rbLow, rbTort, reportRg1, reportRg2, submit, textCount,
          titleBar);
    }
    // The message joins the fixed prefix with the recorded name, for example "Missing required
    // view with ID: textCount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
