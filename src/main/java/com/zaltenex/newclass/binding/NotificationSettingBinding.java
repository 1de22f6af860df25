/*
 * Binds the activity_notification_setting layout, whose ConstraintLayout root holds twenty-two
 * views: a TitleBar, a constraint Group, three Switches, eight TextViews, four RelativeLayouts, an
 * ImageButton and four plain Views. inflate creates the tree and hands its root to bind, and bind
 * can also be given an existing root. bind looks up all twenty-two IDs one by one in a fixed
 * order. It returns a binding only when every one is found; otherwise it throws a
 * NullPointerException carrying the name of the first missing view.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class NotificationSettingBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. Setting its visibility changes the visibility of all the views it
   * references in one call.
   */
  @NonNull
  public final Group groupPrivateSchool;

  /**
   * Declared as android.widget.Switch, so callers read or set its checked state directly.
   */
  @NonNull
  public final Switch privateSchoolSetupButton;

  @NonNull
  public final TextView privateSchoolSetupNotice;

  @NonNull
  public final TextView privateSchoolSetupNoticeSelectTime;

  @NonNull
  public final TextView privateSchoolSetupNoticeTime;

  @NonNull
  public final ImageButton privateSchoolSetupNoticeTimeImage;

  @NonNull
  public final RelativeLayout privateSchoolSetupNoticeTimeLayout;

  @NonNull
  public final TextView privateSchoolSetupNoticeType;

  @NonNull
  public final RelativeLayout rlCommunicationAuthorization;

  @NonNull
  public final RelativeLayout rlDiscountNotice;

  @NonNull
  public final RelativeLayout rlPrivateSchoolSetupNotice;

  @NonNull
  public final Switch switchCommunicationAuthorization;

  @NonNull
  public final Switch switchDiscountNotice;

  /**
   * A TitleBar widget from the platform widgets package, looked up by R.id.title_bar like any
   * other view.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCommunicationAuthorization;

  @NonNull
  public final TextView tvCommunicationAuthorizationDesc;

  @NonNull
  public final TextView tvDiscountNotice;

  @NonNull
  public final TextView tvDiscountNoticeDesc;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewLine;

  /**
   * Private. bind calls it only after all twenty-two lookups have returned non-null views.
   */
  private NotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPrivateSchool, @NonNull Switch privateSchoolSetupButton,
      @NonNull TextView privateSchoolSetupNotice,
      @NonNull TextView privateSchoolSetupNoticeSelectTime,
      @NonNull TextView privateSchoolSetupNoticeTime,
      @NonNull ImageButton privateSchoolSetupNoticeTimeImage,
      @NonNull RelativeLayout privateSchoolSetupNoticeTimeLayout,
      @NonNull TextView privateSchoolSetupNoticeType,
      @NonNull RelativeLayout rlCommunicationAuthorization,
      @NonNull RelativeLayout rlDiscountNotice,
      @NonNull RelativeLayout rlPrivateSchoolSetupNotice,
      @NonNull Switch switchCommunicationAuthorization, @NonNull Switch switchDiscountNotice,
      @NonNull TitleBar titleBar, @NonNull TextView tvCommunicationAuthorization,
      @NonNull TextView tvCommunicationAuthorizationDesc, @NonNull TextView tvDiscountNotice,
      @NonNull TextView tvDiscountNoticeDesc, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewDivider3, @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupPrivateSchool = groupPrivateSchool;
    this.privateSchoolSetupButton = privateSchoolSetupButton;
    this.privateSchoolSetupNotice = privateSchoolSetupNotice;
    this.privateSchoolSetupNoticeSelectTime = privateSchoolSetupNoticeSelectTime;
    this.privateSchoolSetupNoticeTime = privateSchoolSetupNoticeTime;
    this.privateSchoolSetupNoticeTimeImage = privateSchoolSetupNoticeTimeImage;
    this.privateSchoolSetupNoticeTimeLayout = privateSchoolSetupNoticeTimeLayout;
    this.privateSchoolSetupNoticeType = privateSchoolSetupNoticeType;
    this.rlCommunicationAuthorization = rlCommunicationAuthorization;
    this.rlDiscountNotice = rlDiscountNotice;
    this.rlPrivateSchoolSetupNotice = rlPrivateSchoolSetupNotice;
    this.switchCommunicationAuthorization = switchCommunicationAuthorization;
    this.switchDiscountNotice = switchDiscountNotice;
    this.titleBar = titleBar;
    this.tvCommunicationAuthorization = tvCommunicationAuthorization;
    this.tvCommunicationAuthorizationDesc = tvCommunicationAuthorizationDesc;
    this.tvDiscountNotice = tvDiscountNotice;
    this.tvDiscountNoticeDesc = tvDiscountNoticeDesc;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so there is no parent from which to build
    // LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent is; parent only supplies LayoutParams for
    // the root.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated ConstraintLayout, which is also what getRoot will return.
    return bind(root);
  }

  @NonNull
  public static NotificationSettingBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // Every lookup first records its name in missingId. A null result breaks out of this labeled
    // block, skipping all later lookups and the constructor.
    missingId: {
      // Lookups run in alphabetical order of the names. If none of the IDs is present, bind fails
      // here with "Missing required view with ID: groupPrivateSchool".
      missingId = "groupPrivateSchool";
      Group groupPrivateSchool = rootView.findViewById(R.id.group_private_school);
      if (groupPrivateSchool == null) {
        break missingId;
      }

      // The generic findViewById casts at this assignment. If the view with this ID is not a
      // Switch, a ClassCastException is thrown rather than a break to the NullPointerException
      // below.
      missingId = "privateSchoolSetupButton";
      Switch privateSchoolSetupButton = rootView.findViewById(R.id.private_school_setup_button);
      if (privateSchoolSetupButton == null) {
        break missingId;
      }

      missingId = "privateSchoolSetupNotice";
      TextView privateSchoolSetupNotice = rootView.findViewById(R.id.private_school_setup_notice);
      if (privateSchoolSetupNotice == null) {
        break missingId;
      }

      missingId = "privateSchoolSetupNoticeSelectTime";
      TextView privateSchoolSetupNoticeSelectTime =
          rootView.findViewById(R.id.private_school_setup_notice_select_time);
      if (privateSchoolSetupNoticeSelectTime == null) {
        break missingId;
      }

      missingId = "privateSchoolSetupNoticeTime";
      TextView privateSchoolSetupNoticeTime =
          rootView.findViewById(R.id.private_school_setup_notice_time);
      if (privateSchoolSetupNoticeTime == null) {
        break missingId;
      }

      // The name recorded here, "privateSchoolSetupNoticeTimeIamge", follows the resource ID's
      // spelling. It is what the exception message shows, not the field name
      // privateSchoolSetupNoticeTimeImage.
      missingId = "privateSchoolSetupNoticeTimeIamge";
      ImageButton privateSchoolSetupNoticeTimeImage =
          rootView.findViewById(R.id.private_school_setup_notice_time_iamge);
      if (privateSchoolSetupNoticeTimeImage == null) {
        break missingId;
      }

      missingId = "privateSchoolSetupNoticeTimeLayout";
      RelativeLayout privateSchoolSetupNoticeTimeLayout =
          rootView.findViewById(R.id.private_school_setup_notice_time_layout);
      if (privateSchoolSetupNoticeTimeLayout == null) {
        break missingId;
      }

      missingId = "privateSchoolSetupNoticeType";
      TextView privateSchoolSetupNoticeType =
          rootView.findViewById(R.id.private_school_setup_notice_type);
      if (privateSchoolSetupNoticeType == null) {
        break missingId;
      }

      missingId = "rlCommunicationAuthorization";
      RelativeLayout rlCommunicationAuthorization =
          rootView.findViewById(R.id.rl_communication_authorization);
      if (rlCommunicationAuthorization == null) {
        break missingId;
      }

      missingId = "rlDiscountNotice";
      RelativeLayout rlDiscountNotice = rootView.findViewById(R.id.rl_discount_notice);
      if (rlDiscountNotice == null) {
        break missingId;
      }

      missingId = "rlPrivateSchoolSetupNotice";
      RelativeLayout rlPrivateSchoolSetupNotice =
          rootView.findViewById(R.id.rl_private_school_setup_notice);
      if (rlPrivateSchoolSetupNotice == null) {
        break missingId;
      }

      missingId = "switchCommunicationAuthorization";
      Switch switchCommunicationAuthorization =
          rootView.findViewById(R.id.switch_communication_authorization);
      if (switchCommunicationAuthorization == null) {
        break missingId;
      }

      missingId = "switchDiscountNotice";
      Switch switchDiscountNotice = rootView.findViewById(R.id.switch_discount_notice);
      if (switchDiscountNotice == null) {
        break missingId;
      }

      // titleBar is the fourteenth lookup, so its absence is reported only if the thirteen lookups
      // before it succeeded.
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvCommunicationAuthorization";
      TextView tvCommunicationAuthorization =
          rootView.findViewById(R.id.tv_communication_authorization);
      if (tvCommunicationAuthorization == null) {
        break missingId;
      }

      missingId = "tvCommunicationAuthorizationDesc";
      TextView tvCommunicationAuthorizationDesc =
          rootView.findViewById(R.id.tv_communication_authorization_desc);
      if (tvCommunicationAuthorizationDesc == null) {
        break missingId;
      }

      missingId = "tvDiscountNotice";
      TextView tvDiscountNotice = rootView.findViewById(R.id.tv_discount_notice);
      if (tvDiscountNotice == null) {
        break missingId;
      }

      missingId = "tvDiscountNoticeDesc";
      TextView tvDiscountNoticeDesc = rootView.findViewById(R.id.tv_discount_notice_desc);
      if (tvDiscountNoticeDesc == null) {
        break missingId;
      }

      // The four plain Views at the end are looked up as View, so a view of any class carrying
      // these IDs satisfies them.
      missingId = "viewDivider1";
      View viewDivider1 = rootView.findViewById(R.id.view_divider1);
      if (viewDivider1 == null) {
        break missingId;
      }

      missingId = "viewDivider2";
      View viewDivider2 = rootView.findViewById(R.id.view_divider2);
      if (viewDivider2 == null) {
        break missingId;
      }

      missingId = "viewDivider3";
      View viewDivider3 = rootView.findViewById(R.id.view_divider3);
      if (viewDivider3 == null) {
        break missingId;
      }

      // viewLine is the last check. Getting past it means all twenty-two views exist under
      // rootView.
      missingId = "viewLine";
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown even
      // though every ID was found. Arguments must follow the constructor's parameter order.
      // Several have the same type, so two TextViews passed in swapped positions would still
      // compile.
      return new NotificationSettingBinding((ConstraintLayout) rootView, groupPrivateSchool,
          privateSchoolSetupButton, privateSchoolSetupNotice, privateSchoolSetupNoticeSelectTime,
          privateSchoolSetupNoticeTime, privateSchoolSetupNoticeTimeImage,
          privateSchoolSetupNoticeTimeLayout, privateSchoolSetupNoticeType,
          rlCommunicationAuthorization, rlDiscountNotice, rlPrivateSchoolSetupNotice,
          switchCommunicationAuthorization, switchDiscountNotice, titleBar,
          tvCommunicationAuthorization, tvCommunicationAuthorizationDesc, tvDiscountNotice,
          tvDiscountNoticeDesc, viewDivider1, viewDivider2, viewDivider3, viewLine);
    }
    // Reached only through a break. The message is the fixed prefix plus missingId, for example
    // "Missing required view with ID: viewLine" when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
